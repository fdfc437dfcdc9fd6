/*
 * Singleton hub between the gateway connection library and the app: it receives the library's
 * message, online/offline and IP-change callbacks, and sends outgoing frames built by
 * CommandManager to the current gateway. Incoming data with cmd "1801" is parsed by
 * ReceiverDataModel and, if accepted, passed to every registered OnMessageListener. Online and
 * offline notices both become a boolean passed to every OnDeviceStateChangedListener. Listeners
 * register through static add/remove methods that forward to the single instance, which keeps two
 * copy-on-write lists. Each send path looks up the gateway from MyApplication and reports failure
 * through the callback when none is set.
 */
package com.pritaro.romancesteward.Model.type;

import android.util.Log;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.CallBack.LMDevIPChangeCallback;
import cc.alnonix.alnonix_lib.CallBack.LMDevMsgCallback;
import cc.alnonix.alnonix_lib.CallBack.LMDevStateCallback;
import cc.alnonix.alnonix_lib.CallBack.LMSendDataCallback;
import cc.alnonix.alnonix_lib.ConnectDev;

import com.blankj.utilcode.util.LogUtils;
import com.pritaro.romancesteward.Greendao.util.GateWayDataBaseUtils;
import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;
import com.pritaro.romancesteward.MyApplication;
import com.pritaro.romancesteward.Utils.ByteUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 * 设备 消息 管理
 */
public class SFDDeviceManager implements LMDevMsgCallback, LMDevIPChangeCallback, LMDevStateCallback {
    private static final String TAG = "SFDDeviceManager";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed instance.
     */
    private static volatile SFDDeviceManager mInstance;
    /**
     * Gateway command id that every sendCommand overload passes to ConnectDev.sendData; only
     * sendCom lets the caller supply a different one.
     */
    private static String mCmdId = "1001";

    public interface OnMessageListener {
        void onMessage(String deviceMac, String msgType, byte[] msgBody);
    }

    /**
     * Copy-on-write so that onMessage iterates over a snapshot, and a listener that adds or
     * removes listeners during delivery cannot cause a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    private SFDDeviceManager() {
        messageListeners = new CopyOnWriteArrayList<>();
    }

    public static SFDDeviceManager getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (mInstance == null) {
            synchronized (SFDDeviceManager.class) {
                if (mInstance == null) {
                    mInstance = new SFDDeviceManager();
                }
            }
        }
        return mInstance;
    }


    private void setMessageListener(OnMessageListener messageListener) {
        // Adding a listener that is already registered (by equals) does nothing, so each listener
        // is called only once per message.
        if (messageListeners.contains(messageListener)) {
            return;
        }
        messageListeners.add(messageListener);
    }

    private void deleteMessageListener(OnMessageListener messageListener) {
        messageListeners.remove(messageListener);
    }

    private void setDeviceStateChangeListeners(OnDeviceStateChangedListener deviceStateChangeListener) {
        if (deviceStateChangeListeners.contains(deviceStateChangeListener)) {
            return;
        }
        this.deviceStateChangeListeners.add(deviceStateChangeListener);
    }

    private void deleteDeviceStateChangeListeners(OnDeviceStateChangedListener deviceStateChangeListener) {
        deviceStateChangeListeners.remove(deviceStateChangeListener);
    }

    private void onMessage(String deviceMac, String msgType, byte[] msgBody) {
        // Listeners run synchronously on the library's callback thread, in registration order. An
        // exception from one listener skips the rest and ends up in onMessageReceive's catch.
        for (OnMessageListener messageListener : messageListeners) {
            messageListener.onMessage(deviceMac, msgType, msgBody);
        }
    }


    /**
     * 设备的消息都通过这里返回
     *
     * @param channel 消息通道
     * @param mac     设备网关地址
     * @param cmd     消息编号
     * @param msg     消息内容
     */
    @Override
    public void onMessageReceive(String channel, String mac, String cmd, byte[] msg) {
        Log.d(TAG, "onMessageReceive: ----" + channel + "----" + mac + "---" + cmd + "---"+ ByteUtils.bytesToHexStringSpace(msg));
        // Any throwable from parsing or from a listener is printed and swallowed, so a malformed
        // frame never propagates back into the library callback.
        try {
            // 网关数据处理
            if ("1801".equals(cmd)) {
                // Data with any other cmd is only logged; here the model's isTrueCommand decides
                // whether listeners hear about it.
                ReceiverDataModel dataModel = new ReceiverDataModel(msg);
                if (dataModel.isTrueCommand()) { // 从网关来的命令
                    Log.d(TAG, "onMessageReceive: ----" + dataModel.getDeviceMac() + "-----" + dataModel.getMsgType()+ "------" + ByteUtils.bytesToHexString(dataModel.getMsgBody()));
                    onMessage(dataModel.getDeviceMac(), dataModel.getMsgType(), dataModel.getMsgBody());
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * 设备在线通知回调方法
     *
     * @param devId 设备ID
     * @param type  网关在线的类型
     */
    @Override
    public void onDeviceOnlineNotice(String devId, int type) {
        LogUtils.e("网关：" + devId + "上线了");
        // Online and offline notices share one routine, so the online flag comes from type alone
        // rather than from which callback fired.
        deviceStateChanged(devId, type);
    }

    /**
     * 设备离线通知回调方法
     *
     * @param devId 设备ID
     * @param type  网关掉线的类型
     */
    @Override
    public void onDeviceOfflineNotice(String devId, int type) {
        LogUtils.e("网关：" + devId + "掉线了");
        deviceStateChanged(devId, type);
    }

    private void deviceStateChanged(String devId, int type) {
        try {
            // 只有 On_Line 算在线，其余类型都按离线通知
            for (OnDeviceStateChangedListener deviceStateChangeListener : deviceStateChangeListeners) {
                deviceStateChangeListener.onDeviceStateChange(devId, type == LMConnectDev.DevNetState.On_Line);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


    }

    /**
     * Public entry point for registration; the instance methods it forwards to are private, so
     * callers never need getInstance.
     */
    public static void addMessageListener(OnMessageListener messageListener) {
        getInstance().setMessageListener(messageListener);
    }

    public static void removeMessageListener(OnMessageListener messageListener) {
        getInstance().deleteMessageListener(messageListener);
    }


    /**
     * Declared below its first use, but instance field initializers run before the constructor
     * body, so the list exists before any callback arrives.
     */
    private CopyOnWriteArrayList<OnDeviceStateChangedListener> deviceStateChangeListeners = new CopyOnWriteArrayList<>();

    public interface OnDeviceStateChangedListener {
        void onDeviceStateChange(String deviceMac, boolean online);
    }

    public static void addDeviceStateChangeListeners(OnDeviceStateChangedListener deviceStateChangeListener) {
        getInstance().setDeviceStateChangeListeners(deviceStateChangeListener);
    }

    public static void removeDeviceStateChangeListeners(OnDeviceStateChangedListener deviceStateChangeListener) {
        getInstance().deleteDeviceStateChangeListeners(deviceStateChangeListener);
    }


    /**
     * 发送控制命令
     */
    public static void sendCommand(String deviceMac, String msgType, String body, LMSendDataCallback callback) {
        // The frame is built before the gateway check. With no gateway, the callback gets onFail
        // with code 0 and an empty string, and nothing is sent.
        String sendCommand = CommandManager.getSendCommand(deviceMac, msgType, body);
        GateWayDeviceBean gateWay = MyApplication.getInstance().getGateWay();
        if (gateWay == null) {
            callback.onFail("网关未连接", 0, "");
            return;
        }
        Log.d(TAG, "sendCommand: ---" + gateWay.getMac() + "-------" + deviceMac + "-----" + sendCommand);
        // The frame always goes to the current gateway's mac; deviceMac travels only inside the
        // frame built by CommandManager.
        ConnectDev.sendData(gateWay.getMac(), mCmdId, sendCommand, callback);
    }

    public static void sendCommand(String msgType, String body, LMSendDataCallback callback) {
        // Same flow as the overload above, but CommandManager builds the frame without a device
        // mac.
        String sendCommand = CommandManager.getSendCommand(msgType, body);
        GateWayDeviceBean gateWay = MyApplication.getInstance().getGateWay();
        if (gateWay == null) {
            callback.onFail("网关未连接", 0, "");
            return;
        }
        Log.d(TAG, "sendCommand: ---" + gateWay.getMac() + "-----" + sendCommand);
        ConnectDev.sendData(gateWay.getMac(), mCmdId, sendCommand, callback);
    }

    /**
     * Unlike the sendCommand overloads, the caller chooses the gateway command instead of the fixed
     * 1001.
     */
    public static void sendCom(String cmdId, String msgType, String body, LMSendDataCallback callback) {
        String sendCommand = CommandManager.getSendCommand(msgType, body);
        GateWayDeviceBean gateWay = MyApplication.getInstance().getGateWay();
        if (gateWay == null) {
            callback.onFail("网关未连接", 0, "");
            return;
        }
        Log.d(TAG, "sendCommand: ---" + gateWay.getMac() + "-----" + sendCommand);
        ConnectDev.sendData(gateWay.getMac(), cmdId, sendCommand, callback);
    }

    public static void sendCommand(int deviceType, String deviceMac, String msgType, String body, LMSendDataCallback callback) {
        // Same flow again, with the numeric device type also placed in the frame by
        // CommandManager.
        String sendCommand = CommandManager.getSendCommand(deviceType, deviceMac, msgType, body);
        GateWayDeviceBean gateWay = MyApplication.getInstance().getGateWay();
        if (gateWay == null) {
            callback.onFail("网关未连接", 0, "");
            return;
        }
        Log.d(TAG, "sendCommand: ---" + gateWay.getMac() + "-------" + deviceMac + "-----" + sendCommand);
        ConnectDev.sendData(gateWay.getMac(), mCmdId, sendCommand, callback);
    }


    @Override
    public void LMDevIPChange(String mac, String ip, String productId) {
        LogUtils.e("IP变化了" + mac +"  ： " + ip + "   ：  " + productId );
        // The new address is stored against the gateway's mac, so later connections use the
        // updated IP.
        GateWayDataBaseUtils.updateGateWayIP(mac,ip);
    }
}
