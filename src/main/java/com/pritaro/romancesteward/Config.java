package com.pritaro.romancesteward;

import android.os.Environment;

/**
 * App-wide constants. The server addresses keep their product values unless the Java system
 * properties cloud.url and tms.host point them elsewhere (runs and tests use loopback).
 */
public class Config {
    public static final String BASE_URL = System.getProperty("cloud.url", "http://api.homesteward.example/");
    public static final String FilePath = Environment.getExternalStorageDirectory().getPath() + "/RomanceSteward/";
    public static final String PATH_CACHE = FilePath + "cache";
    /**
     * Appended to every request signature; the server signs with the same value.
     */
    public static final String SIGN_EXTRA = "7c1e5a93d04b42f8a6e2b1c9f05d3e88";
    public static final String PRODUCT_ID = "2693";
    /**
     * Product id of the gateway, reported by it in the LAN search reply.
     */
    public static final String DEVICE_TYPE_ID = "2693";

    public static final String DATA_BEAN = "data_bean";
    public static final String DEVICE_KEY = "device_key";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PASSWORD = "login_password";
    public static final String WIFI_PASSWORD = "wifi_password_";

    /**
     * Peephole device server (TMS): host, port 8080, and the app type in its paths.
     */
    public static final String deviceTMSAddress = System.getProperty("tms.host", "tms.homesteward.example");
    public static final String deviceAppType = "ibell";
    /**
     * Host pinged to check the phone is back online after peephole setup; empty is the library's
     * default host. The property ping.host points it elsewhere (runs and tests use loopback).
     */
    public static final String PING_HOST = System.getProperty("ping.host", "");
}
