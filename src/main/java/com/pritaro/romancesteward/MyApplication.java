package com.pritaro.romancesteward;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.DevManage;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.huawei.android.hms.agent.HMSAgent;
import com.pritaro.romancesteward.Activity.account.LoginActivity;
import com.pritaro.romancesteward.Activity.main.MainActivity;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Greendao.util.UserDatabaseUtil;
import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Sets up the libraries, restores the stored user and holds the current user and gateway.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static User currentUser;
    private static GateWayDeviceBean gateWay;
    /**
     * Push channel of this phone: 0 Xiaomi, 1 Huawei, 3 JPush.
     */
    public static int pushType;
    /**
     * The app's ids at the Xiaomi push platform; empty until the product's are filled in.
     */
    private static final String MIPUSH_APP_ID = "";
    private static final String MIPUSH_APP_KEY = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        currentUser = UserDatabaseUtil.getCurrentUser();
        // The system property mqtt.url points the gateway link at another broker; empty keeps the
        // library's own.
        Alnonix_Lib.setServerUrl(System.getProperty("mqtt.url", ""));
        Alnonix_Lib.init(this);
        // Xiaomi phones get their pushes through MiPush, Huawei and Honor ones through HMS, all
        // others through JPush; MainActivity registers this phone with the chosen channel.
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            pushType = 0;
            MiPushClient.registerPush(this, MIPUSH_APP_ID, MIPUSH_APP_KEY);
        } else if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER)) {
            pushType = 1;
            HMSAgent.init(this);
        } else {
            pushType = 3;
            JPushInterface.init(this);
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
    }

    public static GateWayDeviceBean getGateWay() {
        return gateWay;
    }

    public void setGateWay(GateWayDeviceBean gateWayDeviceBean) {
        gateWay = gateWayDeviceBean;
    }

    /**
     * Drops the stored user with its gateway and devices, stops polling and the LAN search, and
     * opens the login screen on a new task.
     */
    public void signOut() {
        if (MainActivity.pollingTimer != null) {
            MainActivity.pollingTimer.cancel();
        }
        DevManage.stopTimer();
        UserDatabaseUtil.deleteAllData();
        currentUser = null;
        gateWay = null;
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
