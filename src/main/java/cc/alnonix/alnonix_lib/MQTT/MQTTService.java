/*
 * Wraps an EasyMqttService in static helpers: one builds a client with fixed options, connect
 * attaches the callback that handles all incoming traffic, and the rest forward subscribe,
 * unsubscribe, publish, disconnect, close and isConnected. Each incoming message is tied to the
 * device ID in the third segment of its topic. Two fixed payloads update that device's WAN state
 * through ConnectDev, and every other payload is posted on EventBus as a ByteMsgEvent.
 * Alnonix_Lib.mqttConnect follows connect success, failure and loss, and publish remembers the
 * latest message so a lost connection resends it once after five seconds.
 */
package cc.alnonix.alnonix_lib.MQTT;

import android.content.Context;

import cc.alnonix.alnonix_lib.Bean.LMConnectDev;
import cc.alnonix.alnonix_lib.CallBack.IEasyMqttCallBack;
import cc.alnonix.alnonix_lib.ConnectDev;
import cc.alnonix.alnonix_lib.Event.ByteMsgEvent;
import cc.alnonix.alnonix_lib.Alnonix_Lib;
import cc.alnonix.alnonix_lib.Util.ByteUtils;

import com.blankj.utilcode.util.LogUtils;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.greenrobot.eventbus.EventBus;

/**
 * MQTT服务
 *
 */
public class MQTTService {

    /**
     * Holds the last message passed to publish. publish writes these fields and the resend timer
     * reads them, both under the MQTTService class lock.
     */
    static EasyMqttService lastMqttService;
    static byte[] lastMsg;
    static String lastTopic;
    static int lastQos;
    static boolean lastRetained;

    /**
     * Only builds the client; pass it to connect to open the connection and attach the message
     * handler.
     */
    public static EasyMqttService buildEasyMqttService(Context context, String clientId, String serverUrl, String userName, String passWord) {
        // cleanSession(false) keeps subscriptions and queued QoS messages across reconnects.
        return new EasyMqttService.Builder()
                .autoReconnect(true)
                .cleanSession(false)
                .clientId(clientId)
                .serverUrl(serverUrl)
                .keepAliveInterval(30)
                .userName(userName)
                .passWord(passWord)
                .bulid(context);
    }


    public static void connect(final EasyMqttService mqttService) {
        mqttService.connect(new IEasyMqttCallBack() {
            @Override
            public void messageArrived(String topic, byte[] message, int id) {
                // Topics need at least three '/'-separated parts: "/x/ABC" splits into "", "x" and
                // "ABC", giving devId ABC.
                String devId = topic.split("/")[2];
                // Only a payload equal to the whole marker counts; a longer payload that begins
                // with it goes to EventBus like any other data.
                if (Arrays.equals(message, ByteUtils.hexStringToBytes("111111"))) {
                    LogUtils.e(devId + ":上线了");
                    ConnectDev.updateDevWANState(devId,LMConnectDev.DevNetState.WAN_OnLine);
                } else if(Arrays.equals(message, ByteUtils.hexStringToBytes("000000"))) {
                    LogUtils.e(devId + ":离线了");
                    ConnectDev.updateDevWANState(devId,LMConnectDev.DevNetState.WAN_Off_Line);
                }else {
                    // The second constructor argument is null for every message arriving through
                    // this handler.
                    EventBus.getDefault().post(new ByteMsgEvent(devId, null, message));
                }

            }

            @Override
            public void connectionLost(Throwable cause) {
                LogUtils.e("连接断开：" + cause);
                Alnonix_Lib.mqttConnect = false;
                // Schedules one resend of the last published message five seconds from now,
                // whether or not the client has reconnected by then.
                delaySendMsg();
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                LogUtils.e("交付完成：" + token);
            }

            @Override
            public void connectSuccess(IMqttToken token) {
                LogUtils.e(mqttService + "：连接成功：" + isConnected(mqttService) + "   " + token);
                // The global flag mirrors the most recent connect outcome, reconnects included, and
                // is cleared when the connection is lost.
                Alnonix_Lib.mqttConnect = true;
            }

            @Override
            public void connectFailed(IMqttToken token, Throwable e) {
                LogUtils.e("连接失败：" + token + "    " + e + "     " + getMqttException(e));
                Alnonix_Lib.mqttConnect = false;
            }
        });
    }


    public static void subscribe(EasyMqttService mqttService, String topic, int qos) {
        mqttService.subscribe(topic, qos);
    }

    public static void unsubscribe(EasyMqttService mqttService, String topic) {
        mqttService.unsubscribe(topic);
    }

    public static void close(EasyMqttService mqttService) {
        mqttService.close();
    }

    public static void disconnect(EasyMqttService mqttService) {
        mqttService.disconnect();
    }

    public static boolean isConnected(EasyMqttService mqttService) {
        return mqttService.isConnected();
    }

    /**
     * Synchronizes on MQTTService.class, as the resend timer does. The fields are recorded after
     * the publish call, so if that call throws, the previous message stays the one that would be
     * resent.
     */
    public static synchronized void publish(EasyMqttService mqttService, byte[] msg, String topic, int qos, boolean retained) {
        mqttService.publish(msg, topic, qos, retained);
        MQTTService.lastMqttService = mqttService;
        MQTTService.lastMsg = msg;
        MQTTService.lastTopic = topic;
        MQTTService.lastQos = qos;
        MQTTService.lastRetained = retained;
    }

    private static void delaySendMsg() {
        // A new Timer, with its own thread, is created for each connection loss and ends after
        // its resend.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skipped when nothing has been published yet; the message being resent may be
                // stale. The lock keeps its topic and payload from two different publishes.
                synchronized (MQTTService.class) {
                    if (lastMqttService != null) {
                        // Goes straight to the client rather than through publish, so the recorded
                        // message stays unchanged.
                        lastMqttService.publish(lastMsg, lastTopic, lastQos, lastRetained);
                    }
                }
                timer.cancel();
            }
        }, 5000);
    }

    /**
     * 根据mqttException获取异常信息
     */
    public static String getMqttException(Throwable mqttException) {

        LogUtils.e(mqttException.getMessage());

        String message = mqttException.toString();
        // Takes the text between the first '(' and the first ')' of toString(). A message
        // containing "(4)" gives code 4 and the result 无效的用户名或密码, so the text must hold such a
        // bracketed integer for parsing to succeed.
        String code = message.substring(message.indexOf("(") + 1,
                message.indexOf(")"));
        String result = "";
        switch (Integer.parseInt(code)) {
            case 0:
                result = "失败";
                break;
            case 1:
                result = "不支持的协议版本";
                break;
            case 2:
                result = "不合格的客户端标识";
                break;
            case 3:
                result = "服务端不可用";
                break;
            case 4:
                result = "无效的用户名或密码";
                break;
            case 5:
                result = "客户端未被授权";
                break;
            case 6:
                result = "标志保留位不为0";
                break;
            case 7:
                result = "客户端标识符为空";
                break;
            case 8:
                result = "非法的客户端标识符";
                break;
            case 9:
                result = "非法的客户端标识符-应用包名为空";
                break;
            case 10:
                result = "非法的客户端标识符-未经授权的应用";
                break;
            case 11:
                result = "非法的客户端标识符-设备类型为空";
                break;
            case 12:
                result = "非法的客户端标识符-未经授权的设备";
                break;
            case 13:
                result = "非法的客户端标识符-设备Mac地址为空";
                break;
            case 14:
                result = "用户名或密码为空";
                break;
            // Codes 6, 15 and 16 all map to the same text.
            case 15:
                result = "标志保留位不为0";
                break;
            case 16:
                result = "标志保留位不为0";
                break;
            case 255:
                result = "系统异常";
                break;
            // Any code not listed, such as 20, falls through to this generic text.
            default:
                result = "其他错误";
        }
        return result;
    }
}
