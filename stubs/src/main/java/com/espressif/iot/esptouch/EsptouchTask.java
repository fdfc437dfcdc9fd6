/*
 * Stand-in for EsptouchForAndroid (com.espressif.iot.esptouch), not served by any registry. Real
 * SmartConfig encodes the Wi-Fi name and password in the lengths of broadcast packets; this one
 * sends them in one UDP datagram to port 7001 of the address named by the system property
 * lan.host (the broadcast address by default), once a second, and takes each device that
 * answers (1 byte, its 6-byte BSSID, its 4-byte IPv4 address) as a result, until the expected
 * count is reached, the task is interrupted or 60 s pass.
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EsptouchTask implements IEsptouchTask {
    static final int PORT = 7001;
    private final byte[] datagram;
    private IEsptouchListener listener;
    private volatile boolean interrupted;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(apSsid.length);
        out.write(apSsid, 0, apSsid.length);
        out.write(apBssid, 0, 6);
        out.write(apPassword.length);
        out.write(apPassword, 0, apPassword.length);
        datagram = out.toByteArray();
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        long end = System.currentTimeMillis() + 60000;
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            socket.setSoTimeout(1000);
            InetAddress target = InetAddress.getByName(System.getProperty("lan.host", "255.255.255.255"));
            while (!interrupted && System.currentTimeMillis() < end
                    && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)) {
                socket.send(new DatagramPacket(datagram, datagram.length, target, PORT));
                try {
                    DatagramPacket reply = new DatagramPacket(new byte[11], 11);
                    socket.receive(reply);
                    byte[] data = reply.getData();
                    StringBuilder bssid = new StringBuilder();
                    for (int i = 1; i < 7; i++) {
                        bssid.append(String.format(Locale.US, "%02x", data[i] & 0xFF));
                    }
                    Result result = new Result(true, false, bssid.toString(),
                            InetAddress.getByAddress(new byte[]{data[7], data[8], data[9], data[10]}));
                    results.add(result);
                    if (listener != null) {
                        listener.onEsptouchResultAdded(result);
                    }
                } catch (SocketTimeoutException ignored) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (results.isEmpty()) {
            results.add(new Result(false, interrupted, null, null));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress inetAddress;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress inetAddress) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.inetAddress = inetAddress;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return inetAddress;
        }
    }
}
