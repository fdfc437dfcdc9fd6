/*
 * Handles traffic for the single device held in Alnonix_Lib.lmConnectDev: it receives device
 * frames posted on EventBus, tracks whether the device is reachable by WAN (MQTT) and LAN, and
 * sends it commands. onMessageEvent decrypts each frame, works out the channel, updates
 * reachability, splits the frame with DismantleData, drops repeats and passes the result to the
 * registered listener lists. connectDev is the entry point: it subscribes the device's MQTT topic,
 * resets its state and, on Wi-Fi, starts the UDP clients, the LAN check timer and a 5-second UDP
 * send loop, which stopUDPClient tears down. sendData prefers TCP when the LAN is up on Wi-Fi, and
 * otherwise publishes over MQTT.
 */
package cc.alnonix.alnonix_lib;

import android.app.Activity;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.CallBack.LMDevMsgCallback;
import cc.alnonix.alnonix_lib.CallBack.LMDevStateCallback;
import cc.alnonix.alnonix_lib.CallBack.LMFirmwareUpdateCheckCallback;
import cc.alnonix.alnonix_lib.CallBack.LMFirmwareUpdateStateCallback;
import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;
import cc.alnonix.alnonix_lib.Event.ByteMsgEvent;
import cc.alnonix.alnonix_lib.MQTT.MQTTService;
import cc.alnonix.alnonix_lib.Netty.NettyTCPClient;
import cc.alnonix.alnonix_lib.Netty.NettyUdpClient;
import cc.alnonix.alnonix_lib.Netty.NettyUdpClient2;
import cc.alnonix.alnonix_lib.Util.AES256Cipher;
import cc.alnonix.alnonix_lib.Util.ByteUtils;
import cc.alnonix.alnonix_lib.Util.DateAssembly;
import cc.alnonix.alnonix_lib.Util.DismantleData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectDev {

    /**
     * Holds the most recently constructed instance; stopConnectDev unregisters only this one from
     * EventBus.
     */
    public static ConnectDev context;

    /**
     * Registering with EventBus is what routes posted ByteMsgEvent objects into onMessageEvent.
     */
    public ConnectDev(Activity activity) {
        // 注册订阅者
        EventBus.getDefault().register(this);
        context = this;
    }

    // recently handled messages, used to drop duplicates arriving within one second
    static List<String> recentMessages = Collections.synchronizedList(new ArrayList<>());
    @Subscribe
    public void onMessageEvent(ByteMsgEvent event) {
        // Starts empty so that a frame whose decryption throws falls through to the length check
        // below and is dropped.
        byte[] eByteArr = new byte[0];
        String channel = null;
        try {
            eByteArr = AES256Cipher.AES_Decode(event.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mac = event.getMac(); //发送方MAC地址
        String moduleIp = event.getIp(); //发送方IP地址

        // The channel is chosen by which sender field is set: IP only is TCP, MAC only is MQTT,
        // neither is UDP; when both are set the channel stays null and no state is updated.
        if (mac == null && moduleIp != null) { //TCP
            channel = "tcp";
            updateDevWANState(mac, LMConnectDev.DevNetState.LAN_OnLine);
        } else if (mac != null && moduleIp == null) { //MQTT
            channel = "mqtt";
            updateDevWANState(mac, LMConnectDev.DevNetState.WAN_OnLine);
        } else if (mac == null && moduleIp == null) { //UDP
            channel = "udp";
            // UDP frames carry a NEAR_PREFIX-byte header that is stripped here, so a frame of
            // NEAR_PREFIX + 12 bytes leaves 12; a frame no longer than the prefix becomes empty
            // and is rejected below.
            eByteArr = eByteArr.length > DateAssembly.NEAR_PREFIX ? Arrays.copyOfRange(eByteArr, DateAssembly.NEAR_PREFIX, eByteArr.length) : new byte[0];
            updateDevWANState(mac, LMConnectDev.DevNetState.LAN_OnLine);
        }

        // Frames under 10 bytes are rejected before DismantleData parses them.
        if (eByteArr.length < 10) {
            LogUtils.e("数据长度小于10");
            return;
        }
        DismantleData dismantled = new DismantleData(eByteArr);
        String cmd = dismantled.cmd;
        byte[] data = dismantled.data;
        String devMac = dismantled.mac;
        // The key holds the device MAC, command and hex payload but not the channel, so the same
        // frame arriving by both MQTT and TCP within the window is delivered once.
        String listMsg = devMac + ":" + cmd + ":" + ByteUtils.bytesToHexNoSpace(data);
        if (!recentMessages.contains(listMsg)) {
            recentMessages.add(listMsg);
            // Frames from other devices are not dispatched, but they still enter the duplicate
            // list and still start a clear timer.
            if (Alnonix_Lib.lmConnectDev.getMac().equals(devMac)) {
                // An exception from one message listener skips the remaining listeners, but the
                // firmware dispatch below still runs.
                try {
                    for (LMDevMsgCallback lmDevMsgCallback : lmDevMsgCallbacks)
                        lmDevMsgCallback.onMessageReceive(channel, devMac, cmd, data);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    LogUtils.e(exception);
                }
                switch (cmd) {
                    // Reply to the 7001 update check: a first byte equal to 1 becomes the boolean
                    // passed to each check listener. For example, data {1, 5, 0} gives true and
                    // "5", while data {1, 5} gives true and null.
                    case "7801":
                        if (data == null || data.length < 1)
                            break;
                        String version = null;
                        // The version is read only when there are at least three bytes, even
                        // though it comes from data[1]; otherwise it is passed as null.
                        if(data.length > 2)
                            version = Byte.toString(data[1]);
                        for (LMFirmwareUpdateCheckCallback lmFirmwareUpdateCheckCallback : lmFirmwareUpdateCheckCallbacks)
                            lmFirmwareUpdateCheckCallback.onFirmwareUpdateCheckReceive(devMac, data[0] == 1, version);
                        break;
                    // Reply to the 7002 update request: the first byte is passed unchanged as the
                    // state; this loop is not wrapped in a try, so a listener exception leaves
                    // onMessageEvent.
                    case "7802":
                        if (data == null || data.length < 1)
                            break;
                        for (LMFirmwareUpdateStateCallback lmFirmwareUpdateStateCallback : lmFirmwareUpdateStateCallbacks)
                            lmFirmwareUpdateStateCallback.onFirmwareUpdateStateReceive(devMac, data[0]);
                        break;
                }
            }

            // Every new message schedules a clear of the whole list one second later, so the
            // window is shared by all messages rather than timed per message.
            // A new Timer thread is created for each accepted message and ends after its clear.
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    recentMessages.clear();
                    timer.cancel();
                }
            };
            // Delay in milliseconds before the shared list is emptied.
            timer.schedule(task, 1000);
        }
    }

    /**
     * The register and unregister methods are aliases of the add and remove methods below.
     */
    public static void registerDevMsgCallback(LMDevMsgCallback callback) {
        addDevMsgCallback(callback);
    }
    public static void unregisterDevMsgCallback(LMDevMsgCallback callback) {
        removeDevMsgCallback(callback);
    }
    /**
     * Copy-on-write lets listeners be added or removed while a dispatch loop runs; the loop keeps
     * iterating over the snapshot it started with.
     */
    private static CopyOnWriteArrayList<LMDevMsgCallback> lmDevMsgCallbacks = new CopyOnWriteArrayList<>();
    /**
     * The contains check keeps each listener at most once, so one listener registered twice is
     * called once per message.
     */
    public static void addDevMsgCallback(LMDevMsgCallback callback) {
        if (!lmDevMsgCallbacks.contains(callback))
            lmDevMsgCallbacks.add(callback);
    }
    /**
     * Null is ignored; removing a listener that is not present does nothing.
     */
    public static void removeDevMsgCallback(LMDevMsgCallback callback) {
        if (callback != null)
            lmDevMsgCallbacks.remove(callback);
    }

    /**
     * The old combined state is read before any change so that updateDevNetState can tell whether
     * it flipped. When mac is null or belongs to another device, the WAN state stays as it is and
     * only the combined state is recomputed, which is what happens on the TCP and UDP paths.
     */
    public static void updateDevWANState(String mac, int state) {
        int old_state = Alnonix_Lib.lmConnectDev.getNetState();
        if (mac != null && mac.equals(Alnonix_Lib.lmConnectDev.getMac())) {
            Alnonix_Lib.lmConnectDev.setWAN_NetState(state);
        }
        updateDevNetState(old_state, Alnonix_Lib.lmConnectDev);
    }

    /**
     * Same as updateDevWANState, but the device is matched by its module IP and the LAN state is
     * set and logged.
     */
    public static void updateDevLANState(String moduleIp, int state) {
        int old_state = Alnonix_Lib.lmConnectDev.getNetState();
        if (moduleIp != null && moduleIp.equals(Alnonix_Lib.lmConnectDev.getModuleIp())) {
            Alnonix_Lib.lmConnectDev.setLAN_NetState(state);
            LogUtils.e(Alnonix_Lib.lmConnectDev.getMac() + (state == LMConnectDev.DevNetState.LAN_OnLine ? ":局域网在线" : ":局域网离线"));
        }
        updateDevNetState(old_state, Alnonix_Lib.lmConnectDev);
    }

    /**
     * The combined state is Off_Line only when both WAN and LAN are offline; any other mix gives
     * On_Line. Listeners are told only when it differs from old_state, so LAN dropping while WAN
     * stays up sends no notice.
     */
    public static void updateDevNetState(int old_state, LMConnectDev dev) {

        if (dev.getWAN_NetState() == LMConnectDev.DevNetState.WAN_Off_Line &&
                dev.getLAN_NetState() == LMConnectDev.DevNetState.LAN_Off_Line) {
            dev.setNetState(LMConnectDev.DevNetState.Off_Line);
        } else {
            dev.setNetState(LMConnectDev.DevNetState.On_Line);
        }

        if (old_state != dev.getNetState())
            upDateLMDevStateCallback(dev);
    }

    /**
     * A state other than Off_Line or On_Line notifies nobody; an exception from one listener stops
     * delivery to the rest.
     */
    private static void upDateLMDevStateCallback(LMConnectDev dev) {
        try {
            for (LMDevStateCallback lmDevStateCallback : lmDevStateCallbacks) {
                if (dev.getNetState() == LMConnectDev.DevNetState.Off_Line) {
                    lmDevStateCallback.onDeviceOfflineNotice(dev.getMac(), dev.getNetState());
                } else if (dev.getNetState() == LMConnectDev.DevNetState.On_Line) {
                    lmDevStateCallback.onDeviceOnlineNotice(dev.getMac(), dev.getNetState());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    private static CopyOnWriteArrayList<LMDevStateCallback> lmDevStateCallbacks = new CopyOnWriteArrayList<>();
    public static void addLMDevStateCallback(LMDevStateCallback lmDevStateCallbackR) {
        if (!lmDevStateCallbacks.contains(lmDevStateCallbackR))
            lmDevStateCallbacks.add(lmDevStateCallbackR);
    }
    public static void removeLMDevStateCallback(LMDevStateCallback lmDevStateCallback) {
        if (lmDevStateCallback != null)
            lmDevStateCallbacks.remove(lmDevStateCallback);
    }
    public static void registerLMDevStateCallback(LMDevStateCallback callback) {
        addLMDevStateCallback(callback);
    }
    public static void unregisterLMDevStateCallback(LMDevStateCallback callback) {
        removeLMDevStateCallback(callback);
    }

    public static void connectDev(String mac, String moduleIp) {

        // An empty MAC skips the MQTT subscription, but the device fields below are still
        // overwritten.
        if (!StringUtils.isEmpty(mac))
            MQTTService.subscribe(Alnonix_Lib.mqttService, "dt2014/app/" + mac, 0);

        Alnonix_Lib.lmConnectDev.setMac(mac);
        Alnonix_Lib.lmConnectDev.setModuleIp(moduleIp);
        // The combined state starts as the WAN_OnLine value until the next updateDevNetState call
        // replaces it with On_Line or Off_Line.
        Alnonix_Lib.lmConnectDev.setNetState(LMConnectDev.DevNetState.WAN_OnLine);

        // WAN is marked online only when an MQTT service exists; otherwise it keeps its earlier
        // value. LAN starts offline until DevLanStateListen hears a UDP packet.
        if (Alnonix_Lib.mqttService != null)
            Alnonix_Lib.lmConnectDev.setWAN_NetState(LMConnectDev.DevNetState.WAN_OnLine);
        Alnonix_Lib.lmConnectDev.setLAN_NetState(LMConnectDev.DevNetState.LAN_Off_Line);
        if (DevManage.devSearchTimer != null)
            DevManage.stopSearchTimer();
        LogUtils.e(NetworkUtils.getNetworkType());
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            // The LAN machinery starts only when no send loop exists, so a second call does
            // nothing until stopUDPClient has cleared both fields.
            if (timer == null & timerTask == null) {
                try {
                    NettyUdpClient.getInstance().start();
                    NettyUdpClient2.getInstance().start();
                    DevLanStateListen.startDevLanTimer(moduleIp);
                    timerTask = new TimerTask() {
                        public void run() {
                            NettyUdpClient.sendMsg();
                        }
                    };
                    timer = new Timer();
                    // The first UDP send happens at once and then repeats every 5000 ms.
                    timer.schedule(timerTask, 0, 5000);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
    }

    static Timer timer;

    static TimerTask timerTask;
    /**
     * Each call starts its own Timer, which publishes command 1001 with payload 01 over MQTT at
     * once and then every 60000 ms; nothing in this class cancels it.
     */
    private static void nothingPush(String mac) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    String command = DateAssembly.AssemblyData("1001", "01");
                    byte[] bytes = DateAssembly.AssemblyMsg(ByteUtils.hexStringToBytes(command));
                    String encrypted = AES256Cipher.AES_Encode(bytes);
                    MQTTService.publish(Alnonix_Lib.mqttService, encrypted.getBytes(), "dt2014/" + mac, 0, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 60000);
    }

    /**
     * Must follow a connectDev call that started the Wi-Fi loop, because timer and timerTask are
     * dereferenced without null checks. Nulling them lets a later connectDev start again.
     */
    public static void stopUDPClient() {
        timer.cancel();
        timerTask.cancel();
        timer = null;
        timerTask = null;
        if (DevLanStateListen.lanStateListenTimer != null) {
            DevLanStateListen.lanStateListenTimer.cancel();
            DevLanStateListen.lanStateListenTimer = null;
        }
        if (DevLanStateListen.lanStateListenTimerTask != null) {
            DevLanStateListen.lanStateListenTimerTask.cancel();
            DevLanStateListen.lanStateListenTimerTask = null;
        }
        NettyUdpClient.stopChannel();
        NettyUdpClient2.stopChannel2();
    }

    /**
     * Unsubscribes the device topic before disconnecting and closing MQTT; the UDP clients and
     * timers are left to stopUDPClient.
     */
    public static void stopConnectDev(String mac) {
        // 注销订阅者
        EventBus.getDefault().unregister(context);
        MQTTService.unsubscribe(Alnonix_Lib.mqttService, "dt2014/app/" + mac);
        MQTTService.disconnect(Alnonix_Lib.mqttService);
        MQTTService.close(Alnonix_Lib.mqttService);
    }

    /**
     * The frame is built and logged before the offline check; an offline device gets onFail with
     * code 1. A MAC that is not the current device's gets no callback at all.
     */
    public static void sendData(String mac, String cmdid, String msgData, LMSendDataCallback lmSendDataCallback) {
        String command = DateAssembly.AssemblyData(cmdid, msgData);
        byte[] bytes = DateAssembly.AssemblyMsg(ByteUtils.hexStringToBytes(command));
        LogUtils.e(mac + "  " + ByteUtils.bytesToHex(bytes));
        if (Alnonix_Lib.lmConnectDev.getNetState() == LMConnectDev.DevNetState.Off_Line) {
            lmSendDataCallback.onFail("设备离线", 1, mac);
            return;
        }
        if (Alnonix_Lib.lmConnectDev.getMac().equals(mac)) {
            try {
                // TCP needs both a LAN-online device and a Wi-Fi connection; the frame then gets
                // near-link framing before encryption and goes to the module IP on
                // Alnonix_Lib.tcpPort.
                if (Alnonix_Lib.lmConnectDev.getLAN_NetState() == LMConnectDev.DevNetState.LAN_OnLine && NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    String encrypted = AES256Cipher.AES_Encode(DateAssembly.AssemblyNearMsg(bytes));
                    NettyTCPClient.connect(Alnonix_Lib.lmConnectDev.getModuleIp(), Alnonix_Lib.tcpPort, encrypted);
                    LogUtils.e("TCP:" + ByteUtils.bytesToHex(bytes));
                } else {
                    String encrypted = AES256Cipher.AES_Encode(bytes);
                    MQTTService.publish(Alnonix_Lib.mqttService, encrypted.getBytes(), "dt2014/" + mac, 0, false);
                    LogUtils.e("MQTT:" + ByteUtils.bytesToHex(bytes));
                }
                // Success means only that the send call returned without throwing, not that the
                // device replied.
                lmSendDataCallback.onSuccess(mac, LMSendDataCallback.sendDate_Succ);
            } catch (Exception e) {
                e.printStackTrace();
                lmSendDataCallback.onFail(e.toString(), LMSendDataCallback.devoff_Line, mac);
            }
        }
    }

    /**
     * Sends 7001 with an empty payload and ignores the send result; the answer arrives later as
     * 7801 and goes to the listeners registered with registerFirmwareUpdateCheckCallback.
     */
    public static void firmwareUpdateCheck(String mac, LMFirmwareUpdateCheckCallback lmFirmwareUpdateCheckCallback) {
        sendData(mac, "7001", "", new LMSendDataCallback() {
            @Override
            public void onSuccess(Object o, int channel) {

            }

            @Override
            public void onFail(Object o, int channel, String mac) {

            }
        });
    }

    public static void registerFirmwareUpdateCheckCallback(LMFirmwareUpdateCheckCallback callback) {
        addFirmwareUpdateCheckCallback(callback);
    }
    public static void unregisterFirmwareUpdateCheckCallback(LMFirmwareUpdateCheckCallback callback) {
        removeFirmwareUpdateCheckCallback(callback);
    }
    private static CopyOnWriteArrayList<LMFirmwareUpdateCheckCallback> lmFirmwareUpdateCheckCallbacks = new CopyOnWriteArrayList<>();
    public static void addFirmwareUpdateCheckCallback(LMFirmwareUpdateCheckCallback callback) {
        if (!lmFirmwareUpdateCheckCallbacks.contains(callback))
            lmFirmwareUpdateCheckCallbacks.add(callback);
    }
    public static void removeFirmwareUpdateCheckCallback(LMFirmwareUpdateCheckCallback callback) {
        if (callback != null)
            lmFirmwareUpdateCheckCallbacks.remove(callback);
    }

    /**
     * Sends 7002 with an empty payload; progress arrives as 7802 and goes to the listeners
     * registered with registerFirmwareUpdateStateCallback.
     */
    public static void firmwareUpdate(String mac, LMFirmwareUpdateStateCallback lmFirmwareUpdateStateCallback) {
        sendData(mac, "7002", "", new LMSendDataCallback() {
            @Override
            public void onSuccess(Object o, int channel) {

            }

            @Override
            public void onFail(Object o, int channel, String mac) {

            }
        });
    }

    public static void registerFirmwareUpdateStateCallback(LMFirmwareUpdateStateCallback callback) {
        addFirmwareUpdateStateCallback(callback);
    }
    public static void unregisterFirmwareUpdateStateCallback(LMFirmwareUpdateStateCallback callback) {
        removeFirmwareUpdateStateCallback(callback);
    }
    private static CopyOnWriteArrayList<LMFirmwareUpdateStateCallback> lmFirmwareUpdateStateCallbacks = new CopyOnWriteArrayList<>();
    public static void addFirmwareUpdateStateCallback(LMFirmwareUpdateStateCallback callback) {
        if (!lmFirmwareUpdateStateCallbacks.contains(callback))
            lmFirmwareUpdateStateCallbacks.add(callback);
    }
    public static void removeFirmwareUpdateStateCallback(LMFirmwareUpdateStateCallback callback) {
        if (callback != null)
            lmFirmwareUpdateStateCallbacks.remove(callback);
    }

    /**
     * Sends 700B with an empty payload and ignores the send result.
     */
    public static void sendModuleDebuge(String mac) {
        sendData(mac, "700B", "", new LMSendDataCallback() {
            @Override
            public void onSuccess(Object o, int channel) {

            }

            @Override
            public void onFail(Object o, int channel, String mac) {

            }
        });
    }
}
