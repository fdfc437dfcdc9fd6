/*
 * Stand-in for the Huawei HMS Agent kit with HMS Push 2.x (com.huawei.android.hms.agent,
 * com.huawei.hms), which no registry serves and whose push service can't be had here. connect()
 * succeeds; getToken() answers 0 and then delivers this install's token, the same across starts,
 * to the app's PushReceiver as the REGISTRATION broadcast, the way HMS hands out tokens.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public class HMSAgent {
    private static Context context;

    public static boolean init(Application application) {
        context = application;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
        handler.onConnect(0);
    }

    public static class Push {
        public static void getToken(GetTokenHandler handler) {
            SharedPreferences prefs = context.getSharedPreferences("hms_stand_in", Context.MODE_PRIVATE);
            String token = prefs.getString("token", null);
            if (token == null) {
                token = "hw" + UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("token", token).apply();
            }
            handler.onResult(0);
            context.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                    .setPackage(context.getPackageName())
                    .putExtra("device_token", token.getBytes())
                    .putExtra("belongId", "1"));
        }
    }
}
