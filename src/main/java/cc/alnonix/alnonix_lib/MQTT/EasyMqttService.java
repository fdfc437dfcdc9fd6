/*
 * Wraps one Paho asynchronous client whose options are fixed at build time by the Builder. connect
 * installs the event callback first and then starts the connection. Subscriptions live in a
 * topic-to-QoS map that outlives any single connection: subscribe and unsubscribe edit the map
 * first and touch the broker only while connected. subscribeAll replays the whole map after the
 * first connect and after each automatic reconnect. Publish, disconnect and unsubscribe are
 * skipped while the connection is down, and MqttException from them is only logged.
 */
package cc.alnonix.alnonix_lib.MQTT;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cc.alnonix.alnonix_lib.CallBack.IEasyMqttCallBack;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * MQTT client of the gateway link on Paho. Topics subscribed before the connection is up are
 * subscribed once it is, and again after every reconnect. Messages reach the callback on the main
 * thread, after what runs there (choosing the device whose topic was just subscribed).
 */
public class EasyMqttService {
    /**
     * Filled once in the constructor and handed to connect; reconnects made by Paho reuse the same
     * options.
     */
    private final MqttConnectOptions options = new MqttConnectOptions();
    /**
     * Topic to QoS. A concurrent map lets subscribeAll iterate it on a Paho callback thread while
     * another thread adds or removes topics, without throwing.
     */
    private final Map<String, Integer> topics = new ConcurrentHashMap<>();
    /**
     * Stays null when the constructor could not create the client; connect then returns without
     * connecting, and isConnected reports false.
     */
    private MqttAsyncClient client;
    private IEasyMqttCallBack callBack;
    /**
     * Moves messageArrived onto the main looper, so a message is handled after the work already
     * queued there.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private EasyMqttService(Builder builder) {
        options.setAutomaticReconnect(builder.autoReconnect);
        options.setCleanSession(builder.cleanSession);
        options.setKeepAliveInterval(builder.keepAliveInterval);
        options.setUserName(builder.userName);
        options.setPassword(builder.passWord.toCharArray());
        try {
            // In-flight QoS 1 and 2 state is kept in memory only, so it does not survive the
            // process.
            client = new MqttAsyncClient(builder.serverUrl, builder.clientId, new MemoryPersistence());
        } catch (MqttException e) {
            LogUtils.e(e);
        }
    }

    /**
     * The Paho callback is set before the connect call, so no event of the first connection can
     * arrive without a handler.
     */
    public void connect(IEasyMqttCallBack callBack) {
        this.callBack = callBack;
        if (client == null) {
            return;
        }
        client.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                // First connects are reported by onSuccess below, so only reconnects are handled
                // here. They replay every stored topic and report success with a null token.
                if (reconnect) {
                    subscribeAll();
                    callBack.connectSuccess(null);
                }
            }

            @Override
            public void connectionLost(Throwable cause) {
                callBack.connectionLost(cause);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) {
                // The payload and id are read on the Paho thread; the caller's callback runs later
                // on the main thread.
                main.post(() -> callBack.messageArrived(topic, message.getPayload(), message.getId()));
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                callBack.deliveryComplete(token);
            }
        });
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Topics added before the connection was up were only stored in the map. They
                    // reach the broker here, before the caller hears of the connection.
                    subscribeAll();
                    callBack.connectSuccess(asyncActionToken);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    callBack.connectFailed(asyncActionToken, exception);
                }
            });
        } catch (MqttException e) {
            // A synchronous refusal to start connecting is reported like an asynchronous failure,
            // with no token.
            callBack.connectFailed(null, e);
        }
    }

    /**
     * Subscribes every stored topic at its stored QoS, including topics already subscribed. A
     * failure on one topic is logged and the remaining topics are still tried.
     */
    private void subscribeAll() {
        for (Map.Entry<String, Integer> topic : topics.entrySet()) {
            try {
                client.subscribe(topic.getKey(), topic.getValue());
            } catch (MqttException e) {
                LogUtils.e(e);
            }
        }
    }

    public void subscribe(String topic, int qos) {
        // Putting an existing topic replaces its QoS. While connected, the whole map is
        // resubscribed, not just this topic.
        topics.put(topic, qos);
        if (isConnected()) {
            subscribeAll();
        }
    }

    public void unsubscribe(String topic) {
        // Removed from the map even when disconnected, so a later connect or reconnect does not
        // subscribe it again.
        topics.remove(topic);
        try {
            if (isConnected()) {
                client.unsubscribe(topic);
            }
        } catch (MqttException e) {
            LogUtils.e(e);
        }
    }

    /**
     * A message published while the connection is down is dropped.
     */
    public void publish(byte[] msg, String topic, int qos, boolean retained) {
        try {
            if (isConnected()) {
                client.publish(topic, msg, qos, retained);
            }
        } catch (MqttException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Only a connected client is disconnected. The stored topics are kept, so a later connect
     * subscribes them again.
     */
    public void disconnect() {
        try {
            if (isConnected()) {
                client.disconnect();
            }
        } catch (MqttException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Paho refuses to close a client that is still connected, and that refusal is only logged
     * here, so disconnect should come first.
     */
    public void close() {
        try {
            client.close();
        } catch (MqttException e) {
            LogUtils.e(e);
        }
    }

    public boolean isConnected() {
        return client != null && client.isConnected();
    }

    /**
     * Setters left uncalled keep Java defaults: false, 0 and null.
     */
    public static class Builder {
        private boolean autoReconnect;
        private boolean cleanSession;
        private String clientId;
        private String serverUrl;
        private int keepAliveInterval;
        private String userName;
        private String passWord;

        public Builder autoReconnect(boolean autoReconnect) {
            this.autoReconnect = autoReconnect;
            return this;
        }

        public Builder cleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public Builder clientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder keepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder passWord(String passWord) {
            this.passWord = passWord;
            return this;
        }

        /**
         * Each call creates a separate service with its own Paho client.
         */
        public EasyMqttService bulid(Context context) {
            return new EasyMqttService(this);
        }
    }
}
