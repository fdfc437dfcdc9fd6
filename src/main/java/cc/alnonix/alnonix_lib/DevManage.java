/*
 * Puts Wi-Fi modules onto a router and confirms them over UDP, choosing the esptouch or the
 * smartlink library by module type. searchDev starts provisioning and registers the caller's
 * callback. When the library reports a linked module, its MAC is stored in searchModleMac,
 * isDevMatch is set, and a Timer starts broadcasting UDP search messages every 5 s. Replies reach
 * searchDevCallback, which checks the MAC and product ID, fills Alnonix_Lib.lmConnectDev and
 * notifies the connect callbacks, or notifies IP-change listeners for a device already known. All
 * state is static and shared across runs. APlink instead sends the settings over TCP to a device
 * in AP mode, and stopTimer and stopSearchDev tear the parts down.
 */
package cc.alnonix.alnonix_lib;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.CallBack.LMDevConnectCallback;
import cc.alnonix.alnonix_lib.CallBack.LMDevIPChangeCallback;
import cc.alnonix.alnonix_lib.Esptouch.EsptouchAsyncTask4;
import cc.alnonix.alnonix_lib.Netty.NettyTCPClient;
import cc.alnonix.alnonix_lib.Netty.NettyUdpClient;
import cc.alnonix.alnonix_lib.Netty.NettyUdpClient2;
import cc.alnonix.alnonix_lib.Util.ByteUtils;
import cc.alnonix.alnonix_lib.Util.DateAssembly;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.EspNetUtil;
import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class DevManage {
    static String mac = DeviceUtils.getMacAddress().replace(":", "").toUpperCase();
    static String ip = NetworkUtils.getIPAddress(true);


    /**
     * Repeating UDP search timer. It is created by the first provisioning result of a run and set
     * back to null by stopSearchTimer; its nullness is how later results decide whether to start
     * one.
     */
    static Timer devSearchTimer;
    static TimerTask devSearchTimerTask;
    static Handler mHandler;

    /**
     * MAC reported by the provisioning library (upper-cased for esptouch results).
     * searchDevCallback treats a UDP reply as the new device only when its MAC equals this value.
     */
    static String searchModleMac;
    static String devMatchFailMsg;
    /**
     * True from a provisioning result until a matching reply succeeds. While it is false, every
     * reply goes to the IP-change branch of searchDevCallback.
     */
    static Boolean isDevMatch = false;
    /**
     * Set by any UDP search reply and cleared when a timed provisioning run starts. The timeout
     * handlers report time_out only if no reply came at all in that run, even a reply from another
     * device.
     */
    static Boolean devMatchHaveDev = false;

    /**
     * Accepted moduleType values. Any other value makes searchDev do nothing and call no callback.
     */
    public static final int LX_MODLE = 1;
    public static final int HF_MODLE = 2;



    public static EsptouchAsyncTask4 mTask;
    /**
     * Set true once smartlink start returns, and false on completion, on timeout or in
     * stopSearchDev.
     */
    private static boolean mIsConncting;
    //汉枫对象
    public static ISmartLinker mSmartLinker;



    /**
     * @param ssid       路由器名称
     * @param bssid      路由器mac 地址
     * @param password   路由器密码
     * @param productId  产品id
     * @param moduleType 设备模块类型
     */
    public static void searchDev(String ssid, String bssid, String password, String productId, int moduleType, LMDevConnectCallback lmDevConnectCallback) {
        // Without a timeout, nothing reports failure if no device answers. The callback stays
        // registered until a matching reply removes it.
        switch (moduleType) {
            case LX_MODLE: {
                start8266DevMatchNetwork(ssid, bssid, password, productId, lmDevConnectCallback);
                break;
            }

            case HF_MODLE: {
                startHFDevMatchNetwork(ssid, bssid, password, productId, lmDevConnectCallback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * @param ssid           路由器名称
     * @param bssid          路由器mac 地址
     * @param password       路由器密码
     * @param productId      产品id
     * @param moduleType     设备模块类型
     * @param timeOut        设备设置超时时间
     * @param lmDevConnectCallback 设备连接回调
     */
    public static void searchDev(String ssid, String bssid, String password, String productId, int moduleType, int timeOut, LMDevConnectCallback lmDevConnectCallback) {
        // timeOut is in seconds. A value of 0 or less posts no timeout check for either module
        // type.
        switch (moduleType) {
            case LX_MODLE: {
                start8266DevMatchNetwork(ssid, bssid, password, productId, timeOut, lmDevConnectCallback);
                break;
            }

            case HF_MODLE: {
                startHFDevMatchNetwork(ssid, bssid, password, productId, timeOut, lmDevConnectCallback);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 启动乐鑫Wify配网模块
     *
     * @param ssid           路由器名称
     * @param bssid          路由器mac 地址
     * @param password       路由器密码
     * @param productId      产品id
     * @param lmDevConnectCallback 设备连接回调
     */
    private static void start8266DevMatchNetwork(String ssid, String bssid, String password, String productId, LMDevConnectCallback lmDevConnectCallback) {

        // Any running ConnectDev timer is stopped through ConnectDev.stopUDPClient before a new
        // provisioning run starts.
        if (ConnectDev.timer != null) {
            ConnectDev.stopUDPClient();
        }
        // Stored globally because searchDevCallback compares each reply's product ID against it.
        Alnonix_Lib.setProductID(productId);
        byte[] ssidBytes = ByteUtil.getBytesByString(ssid);
        byte[] passwordBytes = ByteUtil.getBytesByString(password);
        byte[] bssidBytes = EspNetUtil.parseBssid2bytes(bssid);

        // Only one esptouch task is kept: the previous one is cancelled before mTask is replaced.
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask4(Alnonix_Lib.sApplication);
        mTask.execute(ssidBytes, bssidBytes, passwordBytes);

        // The callback is invoked from searchDevCallback when a UDP reply matches, not from the
        // task itself.
        addDevConnectCallback(lmDevConnectCallback);

    }

    private static void start8266DevMatchNetwork(String ssid, String bssid, String password, String productId, int timeOut, LMDevConnectCallback lmDevConnectCallback) {

        if (ConnectDev.timer != null) {
            ConnectDev.stopUDPClient();
        }
        Alnonix_Lib.setProductID(productId);
        // Cleared so that the timeout check below can tell whether any UDP reply arrived during
        // this run.
        devMatchHaveDev = false;
        byte[] ssidBytes = ByteUtil.getBytesByString(ssid);
        byte[] passwordBytes = ByteUtil.getBytesByString(password);
        byte[] bssidBytes = EspNetUtil.parseBssid2bytes(bssid);

        if (mTask != null) {
            mTask.cancelEsptouch();
        }

        mTask = new EsptouchAsyncTask4(Alnonix_Lib.sApplication);
        mTask.execute(ssidBytes, bssidBytes, passwordBytes);
        addDevConnectCallback(lmDevConnectCallback);
        if (timeOut > 0) {
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one, normally the main thread.
            Handler handler = new Handler();
            // The delay is the timeout plus 5 s, leaving time for UDP replies after provisioning;
            // timeOut 30 gives 35000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTask != null) {
                        mTask.cancelEsptouch();
                    }
                    // Removed before the check, so a reply arriving after the timeout no longer
                    // reaches this callback.
                    removeDevConnectCallback(lmDevConnectCallback);
                    // time_out is reported only if no reply came at all. If only another device
                    // answered, or a product mismatch was already reported through onFail, this
                    // check stays silent.
                    if (!devMatchHaveDev) {
                        lmDevConnectCallback.onFail(LMConnectDev.DevMatchFailMsg.time_out, timeOut + "秒内没有搜索到设备");

                    }
                }
            },timeOut*1000+5000);
        }


    }

    /**
     * 启动汉枫Wify配网模块
     *
     * @param ssid           路由器名称
     * @param bssid          路由器mac 地址
     * @param password       路由器密码
     * @param productId      产品id
     * @param lmDevConnectCallback 设备连接回调
     */
    private static void startHFDevMatchNetwork(String ssid, String bssid, String password, String productId, LMDevConnectCallback lmDevConnectCallback) {
        Alnonix_Lib.setProductID(productId);
        addDevConnectCallback(lmDevConnectCallback);

        // setupSmartLinker returns the instance from MulticastSmartLinker.getInstance with the
        // manifest mix type applied, if one is set.
        mSmartLinker = setupSmartLinker();
        try {
            mSmartLinker.setOnSmartLinkListener(new OnSmartLinkListener() {
                @Override
                public void onLinked(SmartLinkedModule module) {

                    // A search timer starts only if none exists, so several modules linked in one
                    // run share a single timer.
                    if (devSearchTimer == null & devSearchTimerTask == null) {
                        try {
                            NettyUdpClient.getInstance().start();
                            devSearchTimer = new Timer();
                            devSearchTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    NettyUdpClient.sendMsg();
                                }
                            };
                            // The first send happens after 5 ms, then every 5000 ms until
                            // stopSearchTimer.
                            devSearchTimer.schedule(devSearchTimerTask, 5, 5000);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }


                    String mac = module.getMac();
                    LogUtils.e("汉枫搜索设备——设备MAC:" + mac + "    设备IP:" + module.getModuleIP());
                    // Each linked module overwrites this value, so only the MAC reported last can
                    // match a UDP reply.
                    searchModleMac = mac;
                    isDevMatch = true;
                }

                @Override
                public void onCompleted() {
                    LogUtils.w("onCompleted");
                    mIsConncting = false;
                }

                @Override
                public void onTimeOut() {
                    LogUtils.w("onCompleted");
                    mIsConncting = false;
                }
            });
            // start takes the password before the ssid, the reverse of searchDev's parameter
            // order.
            mSmartLinker.start(Alnonix_Lib.sApplication, password, ssid);
            mIsConncting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void startHFDevMatchNetwork(String ssid, String bssid, String password, String productId, int timeOut, LMDevConnectCallback lmDevConnectCallback) {
        Alnonix_Lib.setProductID(productId);
        devMatchHaveDev = false;
        addDevConnectCallback(lmDevConnectCallback);

        mSmartLinker = setupSmartLinker();
        // The library timeout is in milliseconds; timeOut 20 gives 20000, so the library stops 5 s
        // before the check posted below runs.
        mSmartLinker.setTimeoutPeriod(timeOut * 1000);

        if (timeOut > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // stop is called even if linking already finished, ending the library run
                    // before this callback is dropped.
                    mSmartLinker.stop();
                    removeDevConnectCallback(lmDevConnectCallback);
                    if (!devMatchHaveDev) {
                        lmDevConnectCallback.onFail(LMConnectDev.DevMatchFailMsg.time_out, timeOut + "秒内没有搜索到设备");

                    }
                }
            }, timeOut * 1000 + 5000);
        }
        try {
            // The listener is attached after the timeout check is posted but before start, so no
            // linking event is missed.
            mSmartLinker.setOnSmartLinkListener(new OnSmartLinkListener() {
                @Override
                public void onLinked(SmartLinkedModule module) {

                    if (devSearchTimer == null & devSearchTimerTask == null) {
                        try {
                            NettyUdpClient.getInstance().start();
                            devSearchTimer = new Timer();
                            devSearchTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    NettyUdpClient.sendMsg();
                                }
                            };
                            devSearchTimer.schedule(devSearchTimerTask, 5, 5000);
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }
                    }

                    String mac = module.getMac();
                    LogUtils.e("汉枫搜索设备——设备MAC:" + mac + "    设备IP:" + module.getModuleIP());
                    searchModleMac = mac;
                    isDevMatch = true;
                }

                @Override
                public void onCompleted() {
                    LogUtils.w("onCompleted");
                    mIsConncting = false;
                    // Detaches this run's listener so that later library events do not re-enter
                    // this handler.
                    mSmartLinker.setOnSmartLinkListener(null);

                }

                @Override
                public void onTimeOut() {
                    LogUtils.w("onCompleted");
                    mIsConncting = false;
                    mSmartLinker.setOnSmartLinkListener(null);
                }
            });
            mSmartLinker.start(Alnonix_Lib.sApplication, password, ssid);
            mIsConncting = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * @param apName         设备名称
     * @param productId      产品ID
     * @param mac            设备MAC
     * @param password       路由器密码
     * @param moduleType     设备模块类型
     * @param lmDevConnectCallback 设备连接回调
     */
    public static void APlink(String apName, String productId, String mac, String password, int moduleType, LMDevConnectCallback lmDevConnectCallback) {
        String payload = "/" + productId + "/" + mac + "/10000000001/" + Alnonix_Lib.serverUrl.substring(Alnonix_Lib.serverUrl.indexOf("://") + 3, Alnonix_Lib.serverUrl.indexOf(":1883")) + "/" + Alnonix_Lib.httpServerUrl;
        // The payload bytes go out as hex after a "02" prefix; DateAssembly.AssemblyData and
        // AssemblyMsg build the frame from "7007" and that hex.
        String command = DateAssembly.AssemblyData("7007", "02" + ByteUtils.bytesToHexNoSpace(payload.getBytes()));
        byte[] bytes = DateAssembly.AssemblyMsg(ByteUtils.hexStringToBytes(command));
        LogUtils.e(ByteUtils.bytesToHexNoSpace(bytes));
        try {
            // apName is used as the TCP host on port 18111. Only an exception thrown here reaches
            // onFail; this method reports no success.
            NettyTCPClient.connect(apName, 18111, bytes);
        } catch (Exception e) {
            e.printStackTrace();
            lmDevConnectCallback.onFail(LMConnectDev.DevMatchFailMsg.time_out, e.toString());
        }
    }


    /**
     * Applies an optional integer from the app's manifest meta-data key
     * com.hiflying.smartlink.v7.mix as the mix type. If the key is absent, or any exception occurs
     * (including null meta-data), the linker is returned without a mix type set.
     */
    public static ISmartLinker setupSmartLinker() {
        MulticastSmartLinker smartLinker = MulticastSmartLinker.getInstance();
        try {
            LogUtils.e(Alnonix_Lib.sApplication.getPackageName() + "         " + Alnonix_Lib.sApplication.getPackageManager());
            ApplicationInfo appInfo = Alnonix_Lib.sApplication.getPackageManager().getApplicationInfo(Alnonix_Lib.sApplication.getPackageName(), PackageManager.GET_META_DATA);
            LogUtils.e(appInfo.metaData);

            if (appInfo.metaData.containsKey("com.hiflying.smartlink.v7.mix")) {
                //混淆模式
                int mixInt = appInfo.metaData.getInt("com.hiflying.smartlink.v7.mix");

                smartLinker.setMixType(mixInt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return smartLinker;
    }


    public static IEsptouchListener myListener = new IEsptouchListener() {
        @Override
        public void onEsptouchResultAdded(IEsptouchResult result) {
            onEsptoucResultAddedPerform(result);
        }
    };

    /**
     * Records the result's upper-cased BSSID as the MAC to match, starts the search timer if none
     * exists, then cancels the esptouch task so provisioning ends after this result. mTask must be
     * non-null here.
     */
    public static void onEsptoucResultAddedPerform(final IEsptouchResult result) {
        String devStr = "乐鑫搜索设备——设备MAC:" + result.getBssid().toUpperCase() + "    设备IP:" + result.getInetAddress().getHostAddress();
        LogUtils.e(devStr);

        String bssid = result.getBssid().toUpperCase();
        searchModleMac = bssid;
        isDevMatch = true;

        if (devSearchTimer == null & devSearchTimerTask == null) {
            try {
                NettyUdpClient.getInstance().start();
                devSearchTimer = new Timer();
                devSearchTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        NettyUdpClient.sendMsg();
                    }
                };
                // Unlike the smartlink path, the first search message here is sent immediately
                // (delay 0).
                devSearchTimer.schedule(devSearchTimerTask, 0, 5000);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        mTask.cancelEsptouch();
    }

    /**
     * Handles a UDP search reply: the product ID, the IP and the MAC of the device.
     */
    static public void searchDevCallback(String productId, String ip, String mac) {
        // Set for every reply, even one from another device or with a different product ID, which
        // suppresses the time_out report in the timed runs.
        devMatchHaveDev = true;
        // A reply counts as the new device only while isDevMatch is true and its MAC equals the
        // one the provisioning library reported.
        if (isDevMatch && mac.equals(searchModleMac)) {
            if (productId.equals(Alnonix_Lib.productID)) {
                if (Alnonix_Lib.lmConnectDev != null) {
                    Alnonix_Lib.lmConnectDev.setDeviceId(productId);
                    Alnonix_Lib.lmConnectDev.setMac(mac);
                    Alnonix_Lib.lmConnectDev.setModuleIp(ip);

                    LogUtils.e("设备MAC:" + mac + "    设备IP:" + ip + "   设备ID" + productId);

                    try {
                        // CopyOnWriteArrayList iterates over a snapshot, so removing each callback
                        // inside the loop is allowed. Every callback registered at that moment
                        // gets onSucess exactly once.
                        for (LMDevConnectCallback lmDevConnectCallback : lmDevConnectCallbacks
                                ) {
                            lmDevConnectCallback.onSucess(Alnonix_Lib.lmConnectDev);
                            removeDevConnectCallback(lmDevConnectCallback);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e);
                    }
                    // Cleared only on success, so later replies from this device fall through to
                    // the IP-change branch. A product mismatch leaves it set, and the removed
                    // callbacks are not called again.
                    isDevMatch = false;
                }
            } else {
                devMatchFailMsg = "搜索到的设备ID和传入的设备ID不一致";

                try {
                    for (LMDevConnectCallback lmDevConnectCallback : lmDevConnectCallbacks
                            ) {
                        lmDevConnectCallback.onFail(LMConnectDev.DevMatchFailMsg.productID_NotSame, devMatchFailMsg);
                        removeDevConnectCallback(lmDevConnectCallback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e);
                }

            }
        } else {//搜索过的设备ip地址变了
            if (Alnonix_Lib.lmConnectDev.getMac() != null) {
                if (Alnonix_Lib.lmConnectDev.getMac().equals(mac)) {
                    if (!Alnonix_Lib.lmConnectDev.getModuleIp().equals(ip)) {
                        Alnonix_Lib.lmConnectDev.setModuleIp(ip);

                        try {
                            for (LMDevIPChangeCallback lmDevIPChangeCallback : lmDevIPChangeCallbacks
                                    ) {
                                lmDevIPChangeCallback.LMDevIPChange(mac, ip, productId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e(e);
                        }
                    }

                }
            }
        }

    }

    /**
     * Each part is stopped only if it exists, so this can be called whether or not a search is
     * running.
     */
    public static void stopTimer() {
        if (ConnectDev.timer != null) {
            ConnectDev.stopUDPClient();
        }
        if (devSearchTimer != null) {
            stopSearchTimer();
        }
    }

    /**
     * Requires devSearchTimer and devSearchTimerTask to be non-null; stopTimer checks the timer
     * first. Setting both to null lets the next provisioning result start a new timer.
     */
    public static void stopSearchTimer() {
        devSearchTimer.cancel();
        devSearchTimer = null;
        devSearchTimerTask.cancel();
        devSearchTimerTask = null;
        NettyUdpClient.stopChannel();
        NettyUdpClient2.stopChannel2();
    }

    /**
     * Listeners told when a known device answers from a new IP. stopSearchDev clears this list.
     */
    private static CopyOnWriteArrayList<LMDevIPChangeCallback> lmDevIPChangeCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Duplicates are ignored, so a listener added twice is notified once.
     */
    public static void addLMDevIPChangeCallback(LMDevIPChangeCallback lmDevIPChangeCallback) {
        if (!lmDevIPChangeCallbacks.contains(lmDevIPChangeCallback)) {
            lmDevIPChangeCallbacks.add(lmDevIPChangeCallback);
        }
    }

    /**
     * A null argument is ignored.
     */
    public static void removeLMDevIPChangeCallback(LMDevIPChangeCallback lmDevIPChangeCallback) {
        if (lmDevIPChangeCallback != null) {
            lmDevIPChangeCallbacks.remove(lmDevIPChangeCallback);
        }
    }

    public static void registerLMDevIPChangeCallback(LMDevIPChangeCallback lmDevIPChangeCallback) {
        addLMDevIPChangeCallback(lmDevIPChangeCallback);
    }

    public static void unregisterLMDevIPChangeCallback(LMDevIPChangeCallback lmDevIPChangeCallback) {
        removeLMDevIPChangeCallback(lmDevIPChangeCallback);
    }

    private static CopyOnWriteArrayList<LMDevConnectCallback> lmDevConnectCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Duplicates are ignored. A callback stays registered until success, failure, its run's
     * timeout or removeDevConnectCallback removes it.
     */
    public static void addDevConnectCallback(LMDevConnectCallback lmDevConnectCallback) {
        if (!lmDevConnectCallbacks.contains(lmDevConnectCallback)) {
            lmDevConnectCallbacks.add(lmDevConnectCallback);
        }
    }

    public static void removeDevConnectCallback(LMDevConnectCallback lmDevConnectCallback) {
        if (lmDevConnectCallback != null) {
            lmDevConnectCallbacks.remove(lmDevConnectCallback);
        }
    }

    /**
     * Stops both provisioning libraries and drops every IP-change listener. The UDP search timer
     * and connect callbacks stay in place; stopTimer ends the UDP search.
     */
    public static void stopSearchDev() {
        if (mTask != null) {

            mTask.cancelEsptouch();

        }
        lmDevIPChangeCallbacks.clear();
        if (mSmartLinker != null) {
            mSmartLinker.stop();
            mIsConncting = false;
            mSmartLinker.setOnSmartLinkListener(null);
        }
    }
}
