/*
 * Assembles the form parameters for account, device, scene, lock-user and push-registration
 * requests. Every builder starts from the shared common parameters of BaseParamsHelper and then
 * adds its own fields. Most builders finish by putting a sign that BaseParamsHelper.getSign
 * computes over the map as it stands at that moment, so sign has to be the last entry. Most
 * builders also read uid, token and pm_house_id from MyApplication's current user, so a user must
 * be set before they are called.
 */
package com.pritaro.romancesteward.Net.params;

import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;
import com.pritaro.romancesteward.Model.helper.BaseParamsHelper;
import com.pritaro.romancesteward.MyApplication;

import java.util.Map;

/**
 * 首页有关★
 */
public class MainParamsHelper {

    /**
     * Base recipe reused by buildGetUserInfoParams: common parameters plus the current user's uid
     * and token, then the sign. getCurrentUser must return a user, because a null one throws
     * NullPointerException at the first field read.
     */
    public static Map<String, String> buildUidTokenParams() {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The sign is computed from every entry already in the map, so any field put after this
        // line would travel outside the sign.
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * Unlike the other builders, this adds only uid, with no token and no sign, so the result is
     * the common parameters plus the user id.
     */
    public static Map<String, String> getConect() {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        return params;
    }

    /**
     * Login reads no current user; the credentials passed in identify the caller, and the sign
     * covers username and password along with the common parameters.
     */
    public static Map<String, String> buildLoginParams(String userName, String password) {

        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("username", userName);
        params.put("password", password);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    public static Map<String, String> buildRegisterParams(String userName, String password, String code) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("username", userName);
        params.put("password", password);
        // The confirmation field qrpassword receives the same password argument, so the two values
        // are always identical.
        params.put("qrpassword", password);
        params.put("vcode", code);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * Unlike registration, the repeat password comes from the caller, so password and repassword
     * are sent exactly as given, whether or not they match.
     */
    public static Map<String, String> buildForgePwdParams(String userName, String password, String rePassword, String code) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("username", userName);
        params.put("password", password);
        params.put("repassword", rePassword);
        params.put("vcode", code);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * Delegates so that fetching user info uses exactly the uid, token and sign set of
     * buildUidTokenParams.
     */
    public static Map<String, String> buildGetUserInfoParams() {
        return buildUidTokenParams();
    }

    public static Map<String, String> buildVerifyUser(String user_name) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("username", user_name);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * uid is taken from the argument rather than from MyApplication's current user.
     */
    public static Map<String, String> buildSendChangePwdCode(String mobile, String uid) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", uid);
        params.put("bind_mobile", mobile);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * uid and token come from the arguments, not from the current user, and the sign covers uid,
     * token, password and vcode.
     */
    public static Map<String, String> buildChangePwd(String uid, String mobile, String token, String pwd, String code) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", uid);
        params.put("token", token);
        params.put("password", pwd);
        params.put("vcode", code);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * Same field names as buildSendChangePwdCode, but uid is read from the current user instead of
     * being passed in.
     */
    public static Map<String, String> buildSendVerifyCode(String no_key_bind_mobile) {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("bind_mobile", no_key_bind_mobile);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * House-scoped request: pm_house_id is read from the current user, so it reflects whichever
     * house that user object holds at call time.
     */
    public static Map<String, String> buildGatewayGetDevice() {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    public static Map<String, String> unbindCamera(String device_mac, String device_sub_id) {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("device_mac", device_mac);
        params.put("device_sub_id", device_sub_id);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * Identical fields to unbindCamera, so the two maps differ only in where the caller sends
     * them.
     */
    public static Map<String, String> deleteDongshunCamera(String device_mac, String device_sub_id) {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("device_mac", device_mac);
        params.put("device_sub_id", device_sub_id);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * The caller's mac goes under the key mac, not device_mac as in the camera builders, and the
     * name goes under device_name.
     */
    public static Map<String, String> buildGatewayUpdateDevice(String mac, String name) {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("mac", mac);
        params.put("device_name", name);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    public static Map<String, String> buildHomeGetBindDevice() {
        User user = MyApplication.getInstance().getCurrentUser();
        // The gateway is read from MyApplication and supplies pm_gateway_device_id.
        GateWayDeviceBean gateWay = MyApplication.getInstance().getGateWay();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // With no gateway, the method returns only the common parameters, without uid, token or
        // sign. With a gateway, six fields are added and then signed.
        if (gateWay != null) {
            params.put("uid", user.uid);
            params.put("token", user.token);
            params.put("pm_house_id", user.pm_house_id);
            params.put("pm_gateway_device_id", gateWay.getId());
            params.put("house_type_id", user.house_type_id);
            params.put("community_id", user.community_id);
            params.put("sign", BaseParamsHelper.getSign(params));
        }
        return params;
    }

    /**
     * Same fields as buildGatewayGetDevice and buildPolling: uid, token and pm_house_id, then the
     * sign.
     */
    public static Map<String, String> buildSceneGetList() {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    public static Map<String, String> jiguang(String device_token) {
        // The common parameters are fetched before the user here, which changes nothing because
        // the sign is still computed last.
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        User user = MyApplication.getInstance().getCurrentUser();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("device_token", device_token);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }
    //查询锁

    public static Map<String, String> buildDeviceGetLockUser(String sub_device_mac) {
        // Lock-user requests carry uid, token, pm_house_id and the lock's sub_device_mac, and this
        // lookup adds nothing else.
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("sub_device_mac", sub_device_mac);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    //添加钥匙

    public static Map<String, String> buildDeviceLockAddUser(String sub_device_mac, String user_code, String user_name) {
        // Adding a key sends user_code and user_name without an id, which is what separates it
        // from buildDeviceLockEditUser.
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("user_code", user_code);
        params.put("user_name", user_name);
        params.put("sub_device_mac", sub_device_mac);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    //修改钥匙

    public static Map<String, String> buildDeviceLockEditUser(String lockid, String sub_device_mac, String user_code, String user_name) {
        // The edit variant carries the existing record's id, passed in as lockid, on top of every
        // field the add variant sends.
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("user_code", user_code);
        params.put("user_name", user_name);
        params.put("sub_device_mac", sub_device_mac);
        params.put("id", lockid);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    //删除锁

    public static Map<String, String> buildDeviceLockDelUser(String lockid, String sub_device_mac) {
        // Delete sends only id and sub_device_mac on top of the house fields, with no user_code or
        // user_name.
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("sub_device_mac", sub_device_mac);
        params.put("id", lockid);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    public static Map<String, String> buildPolling() {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }
    //小米

    public static Map<String, String> xiaomiPush(String regID) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        User user = MyApplication.getInstance().getCurrentUser();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("regID", regID);
        // push_type is fixed to the string "1" here, whereas HuaWeiPush sends no push_type at all.
        params.put("push_type", "1");
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    //华为

    public static Map<String, String> HuaWeiPush(String regID) {
        // Same fields as xiaomiPush, minus push_type.
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        User user = MyApplication.getInstance().getCurrentUser();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("regID", regID);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    //push  type替换

    public static Map<String, String> updatePushType(String push_type) {
        // Carries push_type without any regID or device_token, so only the type value itself is
        // sent alongside the user's uid and token.
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        User user = MyApplication.getInstance().getCurrentUser();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("push_type", push_type);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }
}
