package com.pritaro.romancesteward;

import cc.alnonix.alnonix_lib.Alnonix_Lib;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application of each test and of the start (Robolectric takes a Test-prefixed class in the
 * application's package). It points the gateway link and the peephole server at loopback before
 * the app connects; and as a phone keeps one MQTT connection, the one of the previous test's
 * application is closed before the next connects with the same client id.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        System.setProperty("tms.host", "127.0.0.1");
        System.setProperty("lan.host", "127.0.0.1");
        System.setProperty("ping.host", "127.0.0.1");
        System.setProperty("mqtt.url", "tcp://127.0.0.1:1883");
        if (Alnonix_Lib.mqttService != null) {
            MqttAsyncClient client = ReflectionHelpers.getField(Alnonix_Lib.mqttService, "client");
            try {
                client.disconnectForcibly(0, 0, false);
                client.close(true);
            } catch (Exception ignored) {
                // already closed
            }
        }
        super.onCreate();
    }
}
