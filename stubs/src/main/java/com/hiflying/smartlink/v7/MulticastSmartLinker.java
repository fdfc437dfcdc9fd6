/*
 * Stand-in for HF SmartLink v7 (com.hiflying.smartlink), a vendor jar no registry serves. Real
 * SmartLink encodes the Wi-Fi name and password in multicast packets; this one sends
 * "ssid\npassword" in a UDP datagram to port 49999 of the address named by the system property
 * lan.host (the broadcast address by default), once a second. A module answers
 * "smart_config <MAC>" from its address: it is reported linked, then the run completes. With no
 * answer in the timeout period the run times out.
 */
package com.hiflying.smartlink.v7;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

public class MulticastSmartLinker implements ISmartLinker {
    static final int PORT = 49999;
    private static final MulticastSmartLinker instance = new MulticastSmartLinker();
    private OnSmartLinkListener listener;
    private int timeoutPeriod = 60000;
    private volatile boolean running;

    public static MulticastSmartLinker getInstance() {
        return instance;
    }

    public void setMixType(int mixType) {
    }

    @Override
    public void setOnSmartLinkListener(OnSmartLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTimeoutPeriod(int timeoutPeriod) {
        this.timeoutPeriod = timeoutPeriod;
    }

    @Override
    public void start(Context context, String password, String... ssids) throws Exception {
        byte[] data = (ssids[0] + "\n" + password).getBytes(StandardCharsets.UTF_8);
        InetAddress target = InetAddress.getByName(System.getProperty("lan.host", "255.255.255.255"));
        running = true;
        new Thread(() -> {
            long end = System.currentTimeMillis() + timeoutPeriod;
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setBroadcast(true);
                socket.setSoTimeout(1000);
                while (running && System.currentTimeMillis() < end) {
                    socket.send(new DatagramPacket(data, data.length, target, PORT));
                    try {
                        DatagramPacket reply = new DatagramPacket(new byte[64], 64);
                        socket.receive(reply);
                        String text = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
                        if (text.startsWith("smart_config ")) {
                            running = false;
                            OnSmartLinkListener l = listener;
                            if (l != null) {
                                l.onLinked(new SmartLinkedModule(text.substring(13).trim(), reply.getAddress().getHostAddress()));
                                l.onCompleted();
                            }
                            return;
                        }
                    } catch (SocketTimeoutException ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            OnSmartLinkListener l = listener;
            if (running && l != null) {
                l.onTimeOut();
            }
            running = false;
        }).start();
    }

    @Override
    public void stop() {
        running = false;
    }
}
