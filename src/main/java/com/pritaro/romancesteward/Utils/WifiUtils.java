/*
 * Static helpers over the Android system services: one opens the system Wi-Fi settings screen, one
 * tells whether the active network is a connected Wi-Fi one, and one reads the last Wi-Fi scan
 * results.
 */
package com.pritaro.romancesteward.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.List;

public class WifiUtils {

    public static void openWifiSettingActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network (null info), when it is not yet connected, or when
        // it is mobile data or any other type.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static List<ScanResult> getScanResults(Context context) {
        // The Wi-Fi service is taken from the application context rather than from the caller's
        // context.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager.getScanResults();
    }
}
