/*
 * Stand-in for HMS Push 2.x's PushReceiver (com.huawei.hms.support.api.push): turns the push
 * broadcasts into the token, message, event and state callbacks.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (String.valueOf(intent.getAction())) {
            case "com.huawei.android.push.intent.REGISTRATION":
                // Any HMS broadcast with the CLICK action becomes NOTIFICATION_OPENED here. HMS
                // Push also reports a tap on a notification button as NOTIFICATION_CLICK_BTN,
                // which this stub never sends.
                onToken(context, new String(extras.getByteArray("device_token")), extras);
                break;
            case "com.huawei.android.push.intent.RECEIVE":
                onPushMsg(context, extras.getByteArray("msg_data"), extras);
                break;
            case "com.huawei.android.push.intent.CLICK":
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            case "com.huawei.intent.action.PUSH_STATE":
                onPushState(context, extras.getBoolean("push_state"));
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
