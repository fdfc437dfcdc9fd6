/*
 * Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no registry serves and whose
 * push service can't be had here. registerPush() gives this install a registration id that stays
 * the same across starts; getRegId() is null until then.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static final String PREFS = "mipush_stand_in";

    public static void registerPush(Context context, String appId, String appKey) {
        if (getRegId(context) == null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("reg_id", "mi" + UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("reg_id", null);
    }
}
