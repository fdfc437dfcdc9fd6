/*
 * Builds the signed parameter maps sent with the app's server requests. Each builder starts from
 * addCommonParams, which supplies the device MAC, app version code, request time, platform and
 * product id. It then adds its own fields, encrypting usernames and passwords with AES256Cipher
 * where needed, and puts "sign" last from getSign. Builders that act for a signed-in user read uid
 * and token from MyApplication.getCurrentUser, so a current user must be set before they are
 * called. The signature covers only the entries present when getSign runs, so a field put into the
 * map after the sign line is not covered.
 */
package com.pritaro.romancesteward.Model.helper;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pritaro.romancesteward.Config;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Utils.AES256Cipher;
import com.pritaro.romancesteward.Utils.MD5Utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class BaseParamsHelper {


    /**
     * Natural String ordering, used by getSign to sort keys. The comparison is by UTF-16 code
     * unit, so "platform" sorts before "productId" and "productId" before "rtime".
     */
    private static Comparator<String> myComparator = new Comparator<String>() {
        public int compare(String key, String key2) {
            return key.compareTo(key2);
        }
    };

    /**
     * Both credentials are encrypted before they go in, so the signature is computed over the
     * ciphertext the server receives.
     */
    public static Map<String, String> buildLoginParams(String name, String password) {
        Map<String, String> data = addCommonParams();
        try {
            name = AES256Cipher.AES_Encode(name);
            password = AES256Cipher.AES_Encode(password);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | IllegalBlockSizeException | UnsupportedEncodingException | NoSuchAlgorithmException | BadPaddingException | InvalidKeyException e) {
            e.printStackTrace();
        }
        data.put("username", name);
        data.put("password", password);
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * Unlike the builders further down, this one takes uid and token as arguments and does not
     * read the current user.
     */
    public static Map<String, String> buildUidTokenParams(String uid, String token) {
        Map<String, String> data = addCommonParams();
        data.put("uid", uid);
        data.put("token", token);
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * Only the username is encrypted; type is sent as given.
     */
    public static Map<String, String> buildCaptchaParams(String name, String type) {
        Map<String, String> data = addCommonParams();
        try {
            name = AES256Cipher.AES_Encode(name);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        data.put("username", name);
        data.put("type", type);
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * The captcha goes under the key "vcode" without encryption, beside the encrypted username and
     * password.
     */
    public static Map<String, String> buildRegisterParams(String name, String password, String captcha) {
        Map<String, String> data = addCommonParams();
        try {
            name = AES256Cipher.AES_Encode(name);
            password = AES256Cipher.AES_Encode(password);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        data.put("username", name);
        data.put("password", password);
        data.put("vcode", captcha);
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * uid and token are put in before the encrypted passwords, but that order does not affect the
     * sign, because getSign sorts the keys.
     */
    public static Map<String, String> buildChangePasswordParams(String oldPwd, String newPwd) {
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        try {
            oldPwd = AES256Cipher.AES_Encode(oldPwd);
            newPwd = AES256Cipher.AES_Encode(newPwd);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | UnsupportedEncodingException | IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
        }
        data.put("old_pwd", oldPwd);
        data.put("new_pwd", newPwd);
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * contact_way is added only when phone is non-empty, so a missing phone leaves the key out of
     * both the request and the signature. type_id is the configured device type id turned into a
     * string.
     */
    public static Map<String, String> buildFeedbackParams(String content, String phone) {
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        data.put("content", content);
        data.put("type_id", Config.DEVICE_TYPE_ID + "");
        if (!TextUtils.isEmpty(phone)) {
            data.put("contact_way", phone);
        }
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * Each profile field is added only when non-empty, so callers can send just the fields they
     * have. The occupation argument is sent under "contact" and wechat under "mail".
     */
    public static Map<String, String> buildUserInfoParams(String nickName, String gender, String birthday, String occupation, String wechat, String pname, String cname, String dname) {
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        if (!TextUtils.isEmpty(nickName)) {
            data.put("nickname", nickName);
        }
        if (!TextUtils.isEmpty(gender)) {
            data.put("sex", gender);
        }
        if (!TextUtils.isEmpty(birthday)) {
            data.put("birth", birthday);
        }
        if (!TextUtils.isEmpty(occupation)) {
            data.put("contact", occupation);
        }
        if (!TextUtils.isEmpty(wechat)) {
            data.put("mail", wechat);
        }
        if (!TextUtils.isEmpty(pname)) {
            data.put("province", pname);
        }
        if (!TextUtils.isEmpty(cname)) {
            data.put("city", cname);
        }
        if (!TextUtils.isEmpty(dname)) {
            data.put("district", dname);
        }
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * Follows the same pattern as buildUserInfoParams, with the avatar URL under "image". Here
     * occupation is sent under "height" and wechat under "weight".
     */
    public static Map<String, String> buildSetUserInfoParams(String headImgUrl, String nickName, String gender, String birthday, String occupation, String wechat) {
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        if (!TextUtils.isEmpty(headImgUrl)) {
            data.put("image", headImgUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            data.put("nickname", nickName);
        }
        if (!TextUtils.isEmpty(gender)) {
            data.put("sex", gender);
        }
        if (!TextUtils.isEmpty(birthday)) {
            data.put("birth", birthday);
        }
        if (!TextUtils.isEmpty(occupation)) {
            data.put("height", occupation);
        }
        if (!TextUtils.isEmpty(wechat)) {
            data.put("weight", wechat);
        }
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * Holds only the common fields plus uid, token and sign; no file data is part of this map.
     */
    public static Map<String, String> buildUploadAvatarParams() {
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        data.put("sign",getSign(data));
        return data;
    }


    /**
     * Produces the same keys as buildUploadAvatarParams: the common fields, uid, token and sign.
     */
    public static Map<String, String> getUserInfo() {
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        data.put("sign",getSign(data));
        return data;
    }


    /**
     * Joins the pairs as "k1=v1&k2=v2" in sorted key order, appends "&key=" and Config.SIGN_EXTRA,
     * and returns the MD5Utils digest of that text. For example, {rtime=5, mac=M} becomes
     * "mac=M&rtime=5&key=" followed by SIGN_EXTRA. A null value is appended as the text "null".
     * Call this before "sign" is in the map, or that entry is signed as well.
     */
    public static String getSign(Map<String, String> data) {
        StringBuilder builder = new StringBuilder();
        int i = 0;
        // Sorting a copy of the keys makes the result independent of HashMap iteration order.
        String[] keys = data.keySet().toArray(new String[0]);
        Arrays.sort(keys, myComparator);
        for (String key : keys) {
            // The separator goes only between pairs, so the text has no leading "&".
            if (i > 0) {
                builder.append("&");
            }
            builder.append(key).append("=").append(data.get(key));
            i++;
        }
        // The suffix is added after all pairs and is never sorted in with them.
        builder.append("&key=" + Config.SIGN_EXTRA);
        return MD5Utils.stringToMD5(builder.toString());
    }


    /**
     * Returns a new mutable HashMap on each call. rtime is the current epoch milliseconds, so maps
     * built at different moments produce different signs. platform is always "3".
     */
    public static Map<String, String> addCommonParams() {
        Map<String, String> data = new HashMap<>();
        String mac = getMac();
        String version = getVersion();
        String rtime = String.valueOf(System.currentTimeMillis());
        data.put("mac", mac);
        data.put("version", version);
        data.put("rtime", rtime);
        data.put("platform", "3");//平台固定值3
        data.put("productId", Config.PRODUCT_ID);
        return data;
    }

    //极光推送
    public static Map<String, String> jiguang(String deviceToken) {
        // Adds the given device token under device_token, alongside the current user's uid and
        // token.
        Map<String, String> data = addCommonParams();
        User user = MyApplication.getCurrentUser();
        data.put("uid", user.uid);
        data.put("token", user.token);
        data.put("device_token",deviceToken);
        data.put("sign",getSign(data));
        return data;
    }

    /**
     * Falls back to a fixed literal when the library returns an empty MAC, so the mac field is
     * never empty.
     */
    public static String getMac() {
        String mac = DeviceUtils.getMacAddress();
        if (StringUtils.isEmpty(mac)) {
            mac = "ABCDEF123456";
        }
        return mac;
    }

    /**
     * The integer version code as a decimal string; for example, 12 becomes "12".
     */
    public static String getVersion() {
        return AppUtils.getAppVersionCode() + "";
    }


}
