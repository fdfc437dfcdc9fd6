package com.pritaro.romancesteward;

import java.io.File;
import java.io.FileWriter;
import java.net.Socket;

import standin.CloudServer;
import standin.DeviceServer;

/**
 * The stand-in hosts on loopback, started once for all tests, and the settings that point the app
 * at them. The MQTT broker is Debian's mosquitto, started here when none listens
 * (its log in target/mosquitto.log) and stopped when the test JVM ends.
 */
public class Hosts {
    private static CloudServer cloud;
    private static DeviceServer device;

    public static synchronized CloudServer cloud() {
        if (cloud == null) {
            try {
                cloud = CloudServer.start(0, 8080, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cloud.url", cloud.url());
            System.setProperty("pgyer.url", cloud.url() + "pgyer/check");
        }
        return cloud;
    }

    /** The gateway stand-in, on the broker; a test that stops it sets it to null. */
    public static synchronized DeviceServer device() {
        if (device == null) {
            try {
                broker();
                device = DeviceServer.start("tcp://127.0.0.1:1883", cloud().url());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return device;
    }

    public static synchronized void stopDevice() throws Exception {
        if (device != null) {
            device.stop();
            device = null;
        }
    }

    static void broker() throws Exception {
        try (Socket ignored = new Socket("127.0.0.1", 1883)) {
            return;
        } catch (Exception notRunning) {
            File conf = new File("target/mosquitto.conf");
            try (FileWriter w = new FileWriter(conf)) {
                w.write("listener 1883 127.0.0.1\nallow_anonymous true\n");
            }
            Process broker = new ProcessBuilder("mosquitto", "-c", conf.getPath())
                    .redirectErrorStream(true).redirectOutput(new File("target/mosquitto.log")).start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            for (int i = 0; i < 50; i++) {
                try (Socket ignored = new Socket("127.0.0.1", 1883)) {
                    return;
                } catch (Exception e) {
                    Thread.sleep(100);
                }
            }
        }
    }
}
