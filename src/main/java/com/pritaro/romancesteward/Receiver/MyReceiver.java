/*
 * Handles JPush broadcasts by action name; only the notification-received and notification-opened
 * actions lead to any work. When a notification arrives, its JSON extras are parsed into a
 * PushBean and turned into EventBus posts. When one is opened, the same payload chooses which lock
 * screen to start for the device's mac.
 */
package com.pritaro.romancesteward.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.pritaro.romancesteward.Activity.lockdev.LockRecordActivity;
import com.pritaro.romancesteward.Activity.lockdev.PeepHoleActivity;
import com.pritaro.romancesteward.Model.bean.PushBean;
import com.pritaro.romancesteward.Model.bean.PushType;
import com.pritaro.romancesteward.Utils.GsonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            receivingNotification(context,bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // The title and alert text are only logged here; the choice of screen rests on the
            // parsed extras alone.
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String msg = bundle.getString("cn.jpush.android.ALERT");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            LogUtils.e("title:"+title+"   msg:"+msg+"    extras:"+extras);
            // extras is the JSON payload of the push. If it is missing or does not parse into a
            // PushBean, nothing is opened.
            PushBean pushBean = GsonUtil.GsonToBean(extras,PushBean.class);
            if (pushBean == null) {
                return;
            }

            String type = pushBean.getType();
            String mac = pushBean.getMac();
            Intent openIntent = new Intent();
            // Only mac is forwarded on this path, whereas HWPushCustomActivity also forwards type.
            openIntent.putExtra("mac",mac);
            openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A type that is neither "lock" nor "peephole" opens nothing. NEW_TASK is needed
            // because the start comes from a receiver context.
            switch (type){
                case "lock":
                    openIntent.setClass(context, LockRecordActivity.class);
                    break;
                case "peephole":
                    openIntent.setClass(context, PeepHoleActivity.class);
                    break;
                default:
                    return;
            }
            context.startActivity(openIntent);
        }
    }


    private void receivingNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        String msg = bundle.getString("cn.jpush.android.ALERT");
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        PushBean pushBean = GsonUtil.GsonToBean(extras,PushBean.class);
        // A payload that is missing or does not parse is not posted.
        if (pushBean == null) {
            return;
        }
        // Each parsed notification first posts a PushType carrying msg_type, whatever its type, so
        // PushType subscribers hear about all of them.
        PushType pushType = new PushType();
        pushType.setMsg_type(pushBean.getMsg_type());
        EventBus.getDefault().post(pushType);

        LogUtils.e("title:"+title+"   msg:"+msg+"    extras:"+extras);
        String type = pushBean.getType();
        switch (type){
            // For "lock", the alert text picks an Integer event. If it contains the first phrase,
            // 1004 is posted; otherwise, if it contains the second, 1005 is posted; if it contains
            // neither, no Integer is posted. Because of the else, an alert containing both phrases
            // posts only 1004. "peephole" and any other type post nothing beyond the PushType.
            case "lock":
                if (msg.contains("手机开门")){
                    EventBus.getDefault().post(1004);
                }else if (msg.contains("电池低压")){
                    EventBus.getDefault().post(1005);
                }
                break;
            case "peephole":
                break;
        }
    }
}
