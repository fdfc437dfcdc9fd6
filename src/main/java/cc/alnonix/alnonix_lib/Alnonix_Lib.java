/*
 * Holds the library's global settings (broker and HTTP hosts, product ID, debug flag, UDP/TCP
 * ports) and the single MQTT service. init builds an MQTT client ID from the package name and the
 * device MAC, then creates the service and connects it. Because init reads serverUrl and DevManage
 * reads productID, serverUrl and httpServerUrl, the setters take effect only for calls made after
 * them.
 */
package cc.alnonix.alnonix_lib;

import android.app.Application;
import android.support.annotation.NonNull;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.MQTT.EasyMqttService;
import cc.alnonix.alnonix_lib.MQTT.MQTTService;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

public class Alnonix_Lib {
    /**
     * Broker address. init passes it to the MQTT service, and DevManage.APlink cuts the host out
     * of it, so set it before either runs.
     */
    static String serverUrl = "tcp://mqtt.iotvendor.example:1883";

    /**
     * Host appended to the payload that DevManage.APlink sends to a device in AP mode.
     */
    static String httpServerUrl = "api.iotvendor.example";

    public static Application sApplication;
    public static EasyMqttService mqttService;
    public static boolean mqttConnect = true;
    static String productID;
    public static boolean debug;
    /**
     * Filled by DevManage.searchDevCallback when a provisioned device answers. Its MAC and IP are
     * later compared with new replies to detect an IP change.
     */
    public static LMConnectDev lmConnectDev = new LMConnectDev();

    public static int tcpPort = 7979;
    public static int udpPort = 7989;
    public static int udpPort2 = 7990;

    String mac = DeviceUtils.getMacAddress().replace(":", "").toUpperCase();
    String ip = NetworkUtils.getIPAddress(true);

    /**
     * An empty URL is ignored and the current value is kept; a null one throws on isEmpty.
     */
    public static void setServerUrl(String url) {
        if (!url.isEmpty()) {
            serverUrl = url;
        }
    }

    public static void setHttpServerUrl(String url) {
        if (!url.isEmpty()) {
            httpServerUrl = url;
        }
    }

    public static void setProductID(String ProductID) {
        productID = ProductID;
    }

    public static void setDebug(boolean is) {
        // Also switches LogUtils output, so library logging follows this flag.
        debug = is;
        LogUtils.getConfig().setLogSwitch(debug);
    }

    public static void init(@NonNull Application application) {
        // Only the first application passed is kept, but every call still rebuilds and reconnects
        // the MQTT service.
        if (sApplication == null) {
            sApplication = application;
        }
        String mac = DeviceUtils.getMacAddress().replace(":", "").toUpperCase();
        if (StringUtils.isEmpty(mac)) {
            // Where no MAC is available, the last 12 hex digits of this install's own lasting id
            // stand in for it, so the client ID stays non-empty and differs between installs.
            mac = DeviceUtils.getUniqueDeviceId().substring(21).toUpperCase();
        }
        // For example, package com.a.b and MAC AABBCCDDEEFF give com.a.b/ANDROID/AABBCCDDEEFF.
        String clientId = sApplication.getPackageName() + "/" + "ANDROID" + "/" + mac;

        mqttService = MQTTService.buildEasyMqttService(
                sApplication,
                clientId, serverUrl, AppUtils.getAppPackageName() + mac,
                AppUtils.getAppPackageName() + mac);

        MQTTService.connect(mqttService);
    }

}
