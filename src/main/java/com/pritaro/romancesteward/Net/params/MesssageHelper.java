/*
 * Builds signed parameter maps for notice-list requests, keyed either by house id or by device
 * mac, one variant paged. Each starts from BaseParamsHelper's common parameters, adds the current
 * user's uid and token plus the lookup key, and signs last, so the sign covers every field.
 */
package com.pritaro.romancesteward.Net.params;

import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Model.helper.BaseParamsHelper;
import com.pritaro.romancesteward.MyApplication;

import java.util.Map;

public final class MesssageHelper {

    /**
     * The house id comes from the caller rather than the current user, so it need not match the
     * house stored on the user.
     */
    public static Map<String, String> buildGetDeviceNoticeList(String pm_house_id) {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("pm_house_id", pm_house_id);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    public static Map<String, String> buildGetDeviceMacNoticeList(String device_mac) {//mac
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("device_mac", device_mac);
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }

    /**
     * page is sent as given, total is always the string "20", and both are covered by the sign.
     */
    public static Map<String, String> buildGetPeepHoleNoticeList(String device_mac, String page) {
        User user = MyApplication.getInstance().getCurrentUser();
        Map<String, String> params = BaseParamsHelper.addCommonParams();
        params.put("uid", user.uid);
        params.put("token", user.token);
        params.put("device_mac", device_mac);//mac
        params.put("page", page);
        params.put("total", "20");
        params.put("sign", BaseParamsHelper.getSign(params));
        return params;
    }
}
