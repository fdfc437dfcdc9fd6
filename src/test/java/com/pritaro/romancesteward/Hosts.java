package com.pritaro.romancesteward;

import standin.CloudServer;

/**
 * The stand-in hosts on loopback, started once for all tests, and the settings that point the app
 * at them.
 */
public class Hosts {
    private static CloudServer cloud;

    public static synchronized CloudServer cloud() {
        if (cloud == null) {
            try {
                cloud = CloudServer.start(0, 8080, null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cloud.url", cloud.url());
            System.setProperty("tms.host", "127.0.0.1");
            System.setProperty("lan.host", "127.0.0.1");
            System.setProperty("mqtt.url", "tcp://127.0.0.1:1883");
        }
        return cloud;
    }
}
