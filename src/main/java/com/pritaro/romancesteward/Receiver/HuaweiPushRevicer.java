/*
 * Handles Huawei push callbacks. A new token is uploaded to the server, and on success the
 * account's push type is set; opened notifications are dismissed. Both network calls make their
 * request on an IO thread and deliver results on the main thread. They are chained so that
 * updatePushType runs only after the token upload returns errcode 0, and errors from either call
 * end in onNetError. Pass-through messages are only decoded as UTF-8 and logged.
 */
package com.pritaro.romancesteward.Receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.pritaro.romancesteward.Model.result.BaseResult;
import com.pritaro.romancesteward.Net.RetrofitHelper;
import com.pritaro.romancesteward.Net.params.MainParamsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HuaweiPushRevicer extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        LogUtils.e("tokenIn:"+token);
        LogUtils.e("belongId is:"+ belongId + " Token is:"+token);
        // belongId from the extras is only logged; the token alone is sent to the server.
        registerHWPush(token);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        String content = null;
        try {
            // Decoding with a named charset can throw, which the catch below handles; content then
            // stays null, and the log after the catch prints null.
            content = new String(msg, "UTF-8");
            LogUtils.e("HuaweiPush.HWcontent:"+content);
            LogUtils.e( "Receive a push pass message with the message:" + content);
        } catch (Exception e) {
            LogUtils.e("log", "Receive push pass message, exception:" + e.getMessage());
        }
        LogUtils.e("HuaweiPush.HWcontent:"+content);
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is the default when the extra is absent, so a notification is cancelled only when
            // a nonzero id was supplied.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        LogUtils.e("HuaweiPush.message:"+extras.getString("pushMsg"));
        super.onEvent(context, event, extras);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogUtils.e("The Push connection status is:"+pushState);
    }

    //HWPush
    private void registerHWPush(String token){
        LogUtils.e("HWPUSH_registrationID:"+token);
        // subscribeOn(io) moves the request off the main thread, and observeOn(main) delivers
        // onHWResult or onNetError back on it.
        RetrofitHelper.getMainApis().registerHWpush(MainParamsHelper.HuaWeiPush(token))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onHWResult,this::onNetError);
    }
    private void onNetError(Throwable throwable) {
    }
    private void onHWResult(BaseResult baseResult) {
        LogUtils.e("onHWResult: ----"+baseResult.getErrmsg());
        // The push type is reported as "2" only once the server has taken the token.
        if (baseResult.getErrcode() == 0) {
            updatePushType("2");
        }
    }
    public void updatePushType(String pushType){
        RetrofitHelper.getMainApis().updatePushType(MainParamsHelper.updatePushType(pushType))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updatePushTypeResult,this::onNetError);
    }
    public void updatePushTypeResult(BaseResult baseResult){
        LogUtils.e("updatePushTypeResult: ----"+baseResult.getErrmsg());
    }

}
