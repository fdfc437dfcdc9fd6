/*
 * Builds the form-parameter maps for the app's signed HTTP requests, plus the multipart bodies
 * used for file uploads. Each static builder starts from BaseParamsHelper.addCommonParams(). It
 * then adds session fields read from MyApplication.getCurrentUser(), such as uid, token and often
 * pm_house_id or community_id, and for some requests the gateway id from
 * MyApplication.getGateWay(), followed by its own arguments. As the last step,
 * BaseParamsHelper.getSign is called on the finished map and its result is stored under "sign", so
 * the signature is computed over every other entry. The builders keep no state of their own and
 * read the current user and gateway at call time, while the two instance methods wrap a file path
 * or a string as OkHttp request bodies.
 */
package com.pritaro.romancesteward.Net.params;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;
import com.pritaro.romancesteward.Model.helper.BaseParamsHelper;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Utils.AES256Cipher;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The class is final and has only the implicit public constructor. Every builder is static, but
 * prepareFilePart and createPartFromString are instance methods, so callers of those two need a
 * ParamsHelper object.
 */
public final class ParamsHelper {
    /**
     * 上传图片专用 MediaType
     */
    public static final String IMGJPEG = "image/jpeg";

    /**
     * multipart 文本部分 MediaType
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";

    /**
     * @param deviceMac  mac
     * @param deviceType 协议中的设备type
     * @return 返回参数
     */
    public static Map<String, String> delet_device(String deviceMac, int deviceType) {
        User currentUser = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWayDeviceBean = MyApplication.getGateWay();
        // When either the current user or the gateway is null, every put and the signing step are
        // skipped, and the method returns only the common params from addCommonParams, unsigned.
        if (currentUser != null && gateWayDeviceBean != null) {
            params.put("uid", currentUser.uid);
            params.put("token", currentUser.token);
            params.put("pm_house_id", currentUser.pm_house_id);
            // The gateway id comes from the gateway currently held by MyApplication, not from an
            // argument, so the request targets whichever gateway is current when the map is built.
            params.put("pm_gateway_device_id", gateWayDeviceBean.getId());
            params.put("device_mac", deviceMac);
            // The int type is sent as its decimal text, so 12 becomes "12".
            params.put("device_type", String.valueOf(deviceType));
            // getSign runs after every field is in the map and before "sign" itself is added, so
            // the signature covers all other entries. The same order appears in every builder
            // here, and any put placed after the signing step would not be covered by the
            // signature.
            String sign = BaseParamsHelper.getSign(params);
            params.put("sign", sign);
        }
        return params;
    }

    public static Map<String, String> buildLoginParams(String account, String password) {
        // Reads nothing from MyApplication, so it works before any user is stored. Only the common
        // params, the account under "username" and the password as passed in are signed.
        Map<String, String> client = BaseParamsHelper.addCommonParams();
        client.put("username", account);
        client.put("password", password);
        String sign = BaseParamsHelper.getSign(client);
        client.put("sign", sign);
        return client;
    }

    public static Map<String, String> buildBindYinShiSdk(String mobile, String yinShiToken) {
        // Requires a current user: if getCurrentUser() returned null, reading user.uid would throw
        // NullPointerException. The same holds for every builder below that reads user fields
        // without a check.
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("mobile", mobile);
        // The token argument is sent under the key "yinshi_token", and mobile is sent as given.
        params.put("yinshi_token", yinShiToken);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * uid 与 token 公共参数
     *
     * @return 返回参数
     */
    public static Map<String, String> buildUidTokenParams() {
        // Produces the minimal authenticated set: common params, uid, token and sign.
        // buildGetUserInfoParams returns exactly this map, and several other builders produce the
        // same key set.
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 小白设备参数
     *
     * @return 返回参数
     */
    public static Map<String, String> xiaobaiMap() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // Adds pm_house_id to the uid and token pair, which scopes the request to the current
        // user's house.
        params.put("pm_house_id", user.pm_house_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 小白绑定列表删除
     *
     * @return 返回参数
     */
    public static Map<String, String> deletXiao(String sn) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // sn identifies the device record and is added next to uid and token, with no house id.
        params.put("sn", sn);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> editXiao(String sn, String name) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("sn", sn);
        // Uses the same keys as deletXiao plus "name", so the sn and the new name travel together
        // in one signed map.
        params.put("name", name);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> jiguang(String id) {
        // Here the common map is created before the user is read; the order does not matter,
        // because nothing is signed until every field is in. The id argument is sent as
        // "device_token".
        Map<String, String> client = BaseParamsHelper.addCommonParams();
        User user = MyApplication.getCurrentUser();
        client.put("uid", user.uid);
        client.put("token", user.token);
        client.put("device_token", id);
        String sign = BaseParamsHelper.getSign(client);
        client.put("sign", sign);
        return client;
    }

    /**
     * 获取用户个人信息
     *
     * @return 返回参数
     */
    public static Map<String, String> buildGetUserInfoParams() {

        // Delegates, so both entry points produce identical maps, and a change to
        // buildUidTokenParams changes this request as well.
        return buildUidTokenParams();
    }

    /**
     * 用户验证
     *
     * @param accountNumber 账号
     * @return 返回参数
     */
    public static Map<String, String> buildVerifyUser(String accountNumber) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // Only the account is sent, under "username". No session values are read, so this can be
        // built before login.
        params.put("username", accountNumber);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 发送验证码
     *
     * @param bindMobile 手机号
     * @return 返回参数
     */
    public static Map<String, String> buildSendVerifyCode(String bindMobile) {
        User userInfoBean = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // Sends uid but no token, unlike most builders here; the mobile number goes under
        // "bind_mobile".
        params.put("uid", userInfoBean.uid);
        params.put("bind_mobile", bindMobile);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 绑定手机号
     *
     * @param bindMobile 手机号
     * @return 返回参数
     */
    public static Map<String, String> buildBindMobile(String bindMobile, String vcode) {
        User userInfoBean = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", userInfoBean.uid);
        params.put("token", userInfoBean.token);
        // The verification code vcode and bind_mobile are sent together, next to uid and token.
        params.put("vcode", vcode);
        params.put("bind_mobile", bindMobile);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 更新用户个人信息
     *
     * @return 返回参数
     */
    public static Map<String, String> buildSaveUserInfo(String username, String sex, String bindMobile,
                                                        String job, String email, String birthday) {
        User userInfoBean = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", userInfoBean.uid);
        params.put("token", userInfoBean.token);
        // community_id is always put, before any of the optional fields.
        params.put("community_id", userInfoBean.community_id);
        // Each optional field is added only when it is non-null and non-empty, since
        // TextUtils.isEmpty treats both as empty. For example, username "Ann" with every other
        // argument null sends full_name=Ann and none of bind_mobile, sex, job, email or birthday,
        // and the signature covers only the keys present. The username argument is sent as
        // "full_name".
        if (!TextUtils.isEmpty(bindMobile)) {
            params.put("bind_mobile", bindMobile);
        }
        if (!TextUtils.isEmpty(username)) {
            params.put("full_name", username);
        }
        if (!TextUtils.isEmpty(sex)) {
            params.put("sex", sex);
        }
        if (!TextUtils.isEmpty(job)) {
            params.put("job", job);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 上传头像
     *
     * @return 返回参数
     */
    public static Map<String, String> buildUploadAvatarParams() {
        User userInfoBean = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // No image data goes into this map; it holds only the signed identity and community
        // fields.
        params.put("uid", userInfoBean.uid);
        params.put("token", userInfoBean.token);
        params.put("community_id", userInfoBean.community_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 添加房间
     *
     * @return 返回参数
     */
    public static Map<String, String> buildAddRoomParams(String defineName) {
        User userInfoBean = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", userInfoBean.uid);
        params.put("token", userInfoBean.token);
        // The room is scoped by both pm_house_id and community_id, and defineName is sent as
        // "define_name".
        params.put("pm_house_id", userInfoBean.pm_house_id);
        params.put("community_id", userInfoBean.community_id);
        params.put("define_name", defineName);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 修改房间名称
     *
     * @return 返回参数
     */
    public static Map<String, String> buildUploadRoomParams(String defineName, String id) {
        User userInfoBean = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", userInfoBean.uid);
        params.put("token", userInfoBean.token);
        params.put("pm_house_id", userInfoBean.pm_house_id);
        params.put("community_id", userInfoBean.community_id);
        // Differs from buildAddRoomParams only by "id", which selects the room whose name changes.
        params.put("id", id);
        params.put("define_name", defineName);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 修改密码
     *
     * @return 返回参数
     */
    public static Map<String, String> buildChangePwd(String uid, String token, String oldpwd,
                                                     String newPwd, String verifyCode) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // uid and token come from the arguments rather than from MyApplication, so this map can be
        // built from values the caller holds. The new password goes under "password" and the code
        // under "vcode".
        params.put("uid", uid);
        params.put("token", token);
        params.put("password", newPwd);
        params.put("vcode", verifyCode);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 发送修改密码验证码
     *
     * @param bindMobile 手机号
     * @return 返回参数
     */
    public static Map<String, String> buildSendChangePwdCode(String bindMobile, String uid) {
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // Also takes uid from the caller and sends no token. The map contains the common params,
        // uid, bind_mobile and sign.
        params.put("uid", uid);
        params.put("bind_mobile", bindMobile);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取成员列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildMemberList() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("community_id", user.community_id);
        // pid falls back to "0" when the user's pid is null or empty, so the key is always
        // present. For example, pid "" sends pid=0, while pid "15" sends pid=15.
        if (!TextUtils.isEmpty(user.pid)) {
            params.put("pid", user.pid);
        } else {
            params.put("pid", "0");
        }
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 添加成员
     *
     * @return 返回参数
     */
    public static Map<String, String> buildAddMember() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // Produces the same key set as buildUidTokenParams; no member data goes into this map.
        params.put("uid", user.uid);
        params.put("token", user.token);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 删除成员
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeleteMember(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The id argument is sent as "member_id", and the request is scoped by community_id.
        params.put("member_id", id);
        params.put("community_id", user.community_id);

        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 保存成员
     *
     * @return 返回参数
     */
    public static Map<String, String> buildSaveMember(String user_name, String full_name,
                                                      String sex, String pwd) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        try {
            // Username and password are replaced by their AES256Cipher.AES_Encode output before
            // being put, so the map and its signature carry the encoded forms rather than the text
            // the caller passed.
            user_name = AES256Cipher.AES_Encode(user_name);
            pwd = AES256Cipher.AES_Encode(pwd);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException
                | UnsupportedEncodingException | NoSuchAlgorithmException | BadPaddingException
                | InvalidKeyException e) {
            e.printStackTrace();
        }
        params.put("username", user_name);
        params.put("password", pwd);
        // full_name and sex are put as given. The location fields after them are copied from the
        // current user only when non-empty, so a user with no building data sends no
        // pm_building_id or building_name keys.
        params.put("full_name", full_name);
        params.put("sex", sex);
        if (!TextUtils.isEmpty(user.community_id))
            params.put("community_id", user.community_id);
        if (!TextUtils.isEmpty(user.community_name))
            params.put("community_name", user.community_name);
        if (!TextUtils.isEmpty(user.pm_building_id))
            params.put("pm_building_id", user.pm_building_id);
        if (!TextUtils.isEmpty(user.building_name))
            params.put("building_name", user.building_name);
        if (!TextUtils.isEmpty(user.pm_house_id))
            params.put("pm_house_id", user.pm_house_id);
        if (!TextUtils.isEmpty(user.house_num))
            params.put("house_num", user.house_num);
        if (!TextUtils.isEmpty(user.house_type_id))
            params.put("house_type_id", user.house_type_id);
        if (!TextUtils.isEmpty(user.house_type_name))
            params.put("house_type_name", user.house_type_name);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 改变成员编辑状态
     *
     * @return 返回参数
     */
    public static Map<String, String> buildChangeEditMode(String id, String pwd, String is_edit) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The id argument is sent under "username" and pwd under "password", both exactly as
        // passed in; is_edit carries the edit state.
        params.put("username", id);
        params.put("password", pwd);
        params.put("is_edit", is_edit);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取房间列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildGetHouseList() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The house list is scoped by pm_house_id, house_type_id and community_id, all taken from
        // the current user.
        params.put("pm_house_id", user.pm_house_id);
        params.put("house_type_id", user.house_type_id);
        params.put("community_id", user.community_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取房间背景列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildHouseBgList() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // Uses the same scope as buildGetHouseList minus pm_house_id, so the background list
        // depends only on house type and community.
        params.put("house_type_id", user.house_type_id);
        params.put("community_id", user.community_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 删除房间列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildHouseDelete(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // id selects the room to delete; no house or community keys are sent.
        params.put("id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 添加房间
     *
     * @return 返回参数
     */
    public static Map<String, String> buildHouseAddHouse(String defineName, String image) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("community_id", user.community_id);
        // image is a plain string value in this map, not an uploaded file part.
        params.put("image", image);
        params.put("define_name", defineName);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    // build multipart body parts.
    @NonNull
    public MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        // The path is wrapped in a File without checking that it exists. RequestBody.create only
        // references the file, and OkHttp reads its bytes when the request body is written, so a
        // missing file fails at that point rather than here.
        File file = new File(fileUri);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse(IMGJPEG), file);
        // The filename sent is the last path segment under form field partName, so
        // "/sdcard/pics/a.png" is sent as "a.png".
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }

    // build multipart body parts.
    public RequestBody createPartFromString(String data) {
        // Wraps a plain string as a body typed multipart/form-data, for text fields sent alongside
        // file parts in the same multipart request.
        return RequestBody.create(
                MediaType.parse(MULTIPART_FORM_DATA), data);
    }

    /**
     * 修改房间
     *
     * @return 返回参数
     */
    public static Map<String, String> buildHouseEditHouse(String id, String defineName, String image) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("community_id", user.community_id);
        params.put("image", image);
        params.put("define_name", defineName);
        // Uses the same keys as buildHouseAddHouse plus "id", which picks the room to change.
        params.put("id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取设备分类列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeviceCategoryList(String type, String category) {

        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWayDeviceBean = MyApplication.getGateWay();
        // Guarded like delet_device: with no user or no gateway, the map stays at the common
        // params only, unsigned.
        if (user != null && gateWayDeviceBean != null) {
            params.put("uid", user.uid);
            params.put("token", user.token);
            params.put("pm_house_id", user.pm_house_id);
            params.put("pm_gateway_device_id", gateWayDeviceBean.getId());
            // type and category are optional. For example, type "2" with category null sends
            // type=2 and no device_category key.
            if (!TextUtils.isEmpty(type))
                params.put("type", type);
            if (!TextUtils.isEmpty(category))
                params.put("device_category", category);
            String sign = BaseParamsHelper.getSign(params);
            params.put("sign", sign);
        }
        return params;
    }

    /**
     * 获取所有列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeviceGetAll(String id, String category, String type) {

        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // Unlike buildDeviceCategoryList, the gateway id is the caller's id argument, and the
        // current user is not null-checked.
        params.put("pm_gateway_device_id", id);
        if (!TextUtils.isEmpty(type))
            params.put("type", type);
        // An empty or null category is left out, so the signature covers only the filters that are
        // actually sent.
        if (!TextUtils.isEmpty(category))
            params.put("device_category", category);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 网关获取所有设备
     *
     * @return 返回参数
     */
    public static Map<String, String> buildGatewayGetDevice() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The map is limited to the house scope; no gateway id is put.
        params.put("pm_house_id", user.pm_house_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 删除网关下所有设备
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeviceDeleteAll(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // The id argument is sent as pm_gateway_device_id, naming the gateway the request refers
        // to.
        params.put("pm_gateway_device_id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildHouseSaveAllPosition(String data) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The positions arrive as one pre-serialised string under "json_data"; this method neither
        // builds nor checks that JSON.
        params.put("json_data", data);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 房间获取所有键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeviceGetAllKey(int type, String macCode) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // The int type is converted with String.valueOf, so 4 becomes "4", and macCode is sent
        // under pm_gateway_device_id.
        params.put("device_category", String.valueOf(type));
        params.put("pm_gateway_device_id", macCode);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取开关的所有键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeviceGetSwitchKey(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // id selects the switch, and the request is scoped by pm_house_id.
        params.put("id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 网关更新设备名
     *
     * @return 返回参数
     */
    public static Map<String, String> buildGatewayUpdateDevice(String macCode, String deviceType) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("mac", macCode);
        // macCode is sent as "mac" and the argument named deviceType as "device_name", so the
        // second argument is the name to store.
        params.put("device_name", deviceType);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 保存非音响设备键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildSaveDeviceKey(String data, String id, String hoHouseId) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // data is sent as "key_name". The house goes under "house_id" rather than "pm_house_id",
        // and hoHouseId goes under "ho_house_define_id".
        params.put("key_name", data);
        params.put("id", id);
        params.put("house_id", user.pm_house_id);
        params.put("ho_house_define_id", hoHouseId);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 保存音响设备键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildSaveMusicDeviceKey(String deviceMac, String data, String id, String hoHouseId, String isDefault) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        // Adds device_mac and is_default to the fields of buildSaveDeviceKey, and sends the house
        // under "pm_house_id" where that method uses "house_id".
        params.put("device_mac", deviceMac);
        params.put("token", user.token);
        params.put("key_name", data);
        params.put("id", id);
        params.put("is_default", isDefault);
        params.put("ho_house_define_id", hoHouseId);
        params.put("pm_house_id", user.pm_house_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildSceneGetList() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // Scenes are listed per house, so only uid, token and pm_house_id are sent.
        params.put("pm_house_id", user.pm_house_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildDeviceSearchAdd(String deviceMac, String deviceType, String deviceName) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // The gateway is read without a null check: if getGateWay() returned null, gateWay.getId()
        // would throw NullPointerException. The same applies in buildAddCamera,
        // buildHomeGetBindDevice, buildDeviceSceneInfo and buildAddInfraredDevice.
        GateWayDeviceBean gateWay = MyApplication.getGateWay();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("device_type", deviceType);
        params.put("device_mac", deviceMac);
        params.put("device_name", deviceName);
        params.put("pm_house_id", user.pm_house_id);
        params.put("pm_gateway_device_id", gateWay.getId());
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildAddCamera(String deviceMac, String deviceType, String deviceName, String vcode) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWay = MyApplication.getGateWay();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("device_type", deviceType);
        params.put("device_mac", deviceMac);
        // Adds "vcode" to the keys of buildDeviceSearchAdd.
        params.put("vcode", vcode);
        params.put("device_name", deviceName);
        params.put("pm_house_id", user.pm_house_id);
        params.put("pm_gateway_device_id", gateWay.getId());
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildSceneGetSingle(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // A scene is addressed by "chang_jing_id".
        params.put("chang_jing_id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildSceneSaveInfo(String data, String json_data) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("scene_name", data);
        // This two-argument overload puts no chang_jing_id. data is sent as "scene_name", and
        // json_data is passed through unchanged.
        params.put("json_data", json_data);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildSceneSaveInfo(String id, String data, String json_data) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("scene_name", data);
        // This three-argument overload adds chang_jing_id, addressing an existing scene; Java
        // selects the overload by argument count.
        params.put("chang_jing_id", id);
        params.put("json_data", json_data);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildSceneDelete(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The delete request carries only the scene id besides uid and token.
        params.put("chang_jing_id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildHomeGetBindDevice() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWay = MyApplication.getGateWay();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // Sends the widest scope used here: house, gateway from MyApplication, house type and
        // community.
        params.put("pm_gateway_device_id", gateWay.getId());
        params.put("house_type_id", user.house_type_id);
        params.put("community_id", user.community_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildDeviceSceneInfo() {

        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWay = MyApplication.getGateWay();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // Builds exactly the same key set as buildHomeGetBindDevice.
        params.put("pm_gateway_device_id", gateWay.getId());
        params.put("house_type_id", user.house_type_id);
        params.put("community_id", user.community_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildGetDeviceNotice() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // Scoped to the user's house through pm_house_id.
        params.put("pm_house_id", user.pm_house_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    public static Map<String, String> buildGetLatestMsg() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // Produces the same key set as buildUidTokenParams.
        params.put("uid", user.uid);
        params.put("token", user.token);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 传感器修改
     *
     * @return 返回参数
     */
    public static Map<String, String> buildupdateChuanGanQiDevice(String deviceId, String iRD, String cmd) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("chuan_gan_qi_device_id", deviceId);
        // The argument named iRD is sent as "cmd" and the argument named cmd as "status", so
        // callers pass values by position. For example, (id, "a", "1") sends cmd=a and status=1.
        params.put("cmd", iRD);
        params.put("status", cmd);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 传感器列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildgetChuanGanQiDevice(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        // The id argument is sent as pm_gateway_device_id, selecting the gateway whose sensors are
        // listed.
        params.put("pm_gateway_device_id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 添加红外接口
     *
     * @return 返回参数
     */
    public static Map<String, String> buildAddInfraredDevice(int startKey, int endKey,
                                                             int yaokong_type, String devmac,
                                                             String name, String pid) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWay = MyApplication.getGateWay();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", user.pm_house_id);
        params.put("pm_gateway_device_id", gateWay.getId());
        // pid is sent as "ho_hong_wai_device_id", and the gateway id comes from MyApplication.
        params.put("ho_hong_wai_device_id", pid);
        params.put("device_name", name);
        params.put("device_mac", devmac);
        // The three ints become decimal strings, so startKey 1, endKey 20 and yaokong_type 3 are
        // sent as "1", "20" and "3".
        params.put("start_key", String.valueOf(startKey));
        params.put("end_key", String.valueOf(endKey));
        params.put("yaokong_type", String.valueOf(yaokong_type));
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 删除红外接口
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeleteInfraredDevice(String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The infrared device is addressed by "id" alone, with no house or gateway key.
        params.put("id", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 修改红外接口
     *
     * @return 返回参数
     */
    public static Map<String, String> buildEditInfraredDevice(String id, final String name, int type) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("id", id);
        // type is sent as the decimal string under "yaokong_type", and name under "device_name".
        params.put("yaokong_type", String.valueOf(type));
        params.put("device_name", name);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 变更红外接口名称
     *
     * @return 返回参数
     */
    public static Map<String, String> buildUpdateHongWaiName(String pid, String mac, String key, String old, String name) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // mac goes under "devmac" and the key argument under "type". Both names are sent: old as
        // "oldname" and name as "newname".
        params.put("devmac", mac);
        params.put("pid", pid);
        params.put("type", key);
        params.put("oldname", old);
        params.put("newname", name);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 删除红外新的按键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeleteHongWaiNewKey(String pid, String mac, String key, String name) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // Uses the same addressing keys as buildUpdateHongWaiName (devmac, pid, type), but with a
        // single "name".
        params.put("devmac", mac);
        params.put("pid", pid);
        params.put("type", key);
        params.put("name", name);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 修改摄像头
     *
     * @param deviceMac 设备 mac
     * @param scurity   验证码
     * @return 返回数据
     */
    public static Map<String, String> changeDongshunCamera(String deviceMac, String scurity) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWayDeviceBean = MyApplication.getGateWay();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // scurity is sent as "vcode", next to device_mac and pm_house_id.
        params.put("device_mac", deviceMac);
        params.put("vcode", scurity);
        params.put("pm_house_id", user.pm_house_id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 添加红外新的按键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildHongWaiNewKey(String jsonData) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // All key data travels as one json_data string that the caller has already built.
        params.put("json_data", jsonData);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 修改红外新的按键
     *
     * @return 返回参数
     */
    public static Map<String, String> updateHongWaiNewKey(String jsonData) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The resulting map has the same shape as the one from buildHongWaiNewKey.
        params.put("json_data", jsonData);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 查找红外新的按键
     *
     * @return 返回参数
     */
    public static Map<String, String> buildSelectHongWaiNewKey(String mac, String pid, String key, int status) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("devmac", mac);
        params.put("pid", pid);
        // key goes under "name", and the int status goes under "type" by string concatenation, so
        // 0 becomes "0".
        params.put("name", key);
        params.put("type", status + "");
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 修改红外新的按键code
     *
     * @return 返回参数
     */
    public static Map<String, String> buildupdateHongWaiCode(String id, String name, String code) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // name is sent as "keyname" and code as "newkeycode"; id selects the stored key.
        params.put("id", id);
        params.put("keyname", name);
        params.put("newkeycode", code);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 保存门锁猫眼 SN
     *
     * @return 返回参数
     */
    public static Map<String, String> buildSaveLockPeepHoleSn(String data, String id) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // The argument named data is sent as "id", and the argument named id as "peepholesn".
        params.put("id", data);
        params.put("peepholesn", id);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 获取固件列表
     *
     * @return 返回参数
     */
    public static Map<String, String> buildGetFirmware() {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        // Produces the same minimal uid, token and sign set as buildUidTokenParams.
        params.put("uid", user.uid);
        params.put("token", user.token);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 添加可视猫眼
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeviceAddPeepHoleData(String SN, String devInitString, String devdid) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        // SN, devInitString and devdid are sent as given, under keys with exactly that spelling
        // and case.
        params.put("SN", SN);
        params.put("devInitString", devInitString);
        params.put("devdid", devdid);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 更改猫眼设备
     *
     * @return 返回参数
     */
    public static Map<String, String> buildUpdatePeepDeviceName(String deviceName, String position_id, String SN) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("device_name", deviceName);
        // position_id is sent as "id", and the house goes under "house_id" next to SN and
        // device_name.
        params.put("id", position_id);
        params.put("house_id", user.pm_house_id);
        params.put("SN", SN);
        String sign = BaseParamsHelper.getSign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * 删除猫眼设备
     *
     * @return 返回参数
     */
    public static Map<String, String> buildDeletePeep(String position_id, String SN) {
        User user = MyApplication.getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        GateWayDeviceBean gateWayDeviceBean = MyApplication.getGateWay();
        // Guarded like delet_device: when the user or gateway is null, the caller gets the
        // unsigned common params only.
        if (user != null && gateWayDeviceBean != null) {
            params.put("uid", user.uid);
            params.put("token", user.token);
            params.put("pm_house_id", user.pm_house_id);
            params.put("pm_gateway_device_id", gateWayDeviceBean.getId());
            params.put("id", position_id);
            params.put("SN", SN);
            String sign = BaseParamsHelper.getSign(params);
            params.put("sign", sign);
        }
        return params;
    }

}
