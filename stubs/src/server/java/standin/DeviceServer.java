/*
 * Stand-in for the gateway and the door locks behind it, devices that can't be had here. It plays
 * one gateway: it takes Wi-Fi settings from the provisioning packets (Esptouch on UDP 7001, HF
 * SmartLink on UDP 49999), answers the LAN search on UDP 7989 (and sends its LAN heartbeat to
 * the asker's port 7990), serves its TCP port 7979, and on the MQTT broker listens on
 * dt2014/<mac>, answers on dt2014/app/<mac> and keeps its online marker there. Frames are taken
 * apart and built with the gateway library's own classes. Its locks pair while pairing is open,
 * open with their PIN or a temporary one, lock, report their versions and leave the gateway; each
 * opening is reported to the cloud stand-in as a notice. Everything listens on 127.0.0.1.
 *
 *   java -cp <classpath> standin.DeviceServer [brokerUrl] [cloudUrl]
 */
package standin;

import cc.alnonix.alnonix_lib.Util.AES256Cipher;
import cc.alnonix.alnonix_lib.Util.ByteUtils;
import cc.alnonix.alnonix_lib.Util.DateAssembly;
import cc.alnonix.alnonix_lib.Util.DismantleData;

import com.pritaro.romancesteward.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class DeviceServer {
    public static final String MAC = "A1B2C3D4E5F6";
    static final byte[] MAC_BYTES = ByteUtils.hexStringToBytes(MAC);
    static final String ONLINE = "111111";
    static final String OFFLINE = "000000";
    static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    /** A lock behind the gateway; locks start unpaired and waiting for the pairing window. */
    public static class Lock {
        public final String mac;
        public String pin = "123456";
        public boolean paired;
        public boolean open;
        final Map<String, Long> tempPins = new ConcurrentHashMap<>();

        Lock(String mac) {
            this.mac = mac;
        }
    }

    public final List<Lock> locks = new ArrayList<>();
    public String wifiSsid;
    public String wifiPassword;
    public int firmware = 2;
    int offeredFirmware;
    long pairingUntil;
    final String cloudUrl;
    final MqttClient mqtt;
    final List<AutoCloseable> sockets = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "tcp://127.0.0.1:1883", args.length > 1 ? args[1] : null);
    }

    public static DeviceServer start(String brokerUrl, String cloudUrl) throws Exception {
        return new DeviceServer(brokerUrl, cloudUrl);
    }

    DeviceServer(String brokerUrl, String cloudUrl) throws Exception {
        this.cloudUrl = cloudUrl;
        addLock("A1B2C3D4E5F60B01");
        udp(7989, this::search);
        udp(7001, this::esptouch);
        udp(49999, this::smartLink);
        ServerSocket tcp = new ServerSocket(7979, 8, LOOPBACK);
        sockets.add(tcp);
        thread(() -> {
            while (true) {
                Socket socket = tcp.accept();
                thread(() -> serveTcp(socket));
            }
        });
        mqtt = new MqttClient(brokerUrl, "gateway-" + MAC, new MemoryPersistence());
        mqtt.setTimeToWait(3000);
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        options.setWill("dt2014/app/" + MAC, ByteUtils.hexStringToBytes(OFFLINE), 0, true);
        mqtt.connect(options);
        // Answered off Paho's callback thread: a publish from inside it waits for a completion that
        // thread would deliver, times out and drops the connection with its subscription.
        mqtt.subscribe("dt2014/" + MAC, (topic, message) ->
                thread(() -> handle(message.getPayload(), reply -> publish(reply.getBytes()))));
        publish(ByteUtils.hexStringToBytes(ONLINE));
        log("gateway " + MAC + " online at " + brokerUrl);
    }

    /** A lock behind the gateway, not paired yet. */
    public Lock addLock(String mac) {
        Lock lock = new Lock(mac);
        locks.add(lock);
        return lock;
    }

    /** Goes offline on the broker and closes its ports. */
    public void stop() throws Exception {
        try {
            publish(ByteUtils.hexStringToBytes(OFFLINE));
            mqtt.disconnect();
        } catch (Exception e) {
            mqtt.disconnectForcibly(0, 0);
        }
        mqtt.close();
        for (AutoCloseable socket : sockets) socket.close();
        log("gateway " + MAC + " stopped");
    }

    static void log(String line) {
        System.out.println("[gateway] " + line);
    }

    interface Body {
        void run() throws Exception;
    }

    static void thread(Body body) {
        Thread t = new Thread(() -> {
            try {
                body.run();
            } catch (java.net.SocketException closed) {
                // stopped
            } catch (Exception e) {
                log("stopped: " + e);
            }
        });
        t.setDaemon(true);
        t.start();
    }

    interface Reply {
        void send(String frame) throws Exception;
    }

    interface Packet {
        void take(DatagramSocket socket, DatagramPacket packet) throws Exception;
    }

    private void udp(int port, Packet handler) throws Exception {
        DatagramSocket socket = new DatagramSocket(new InetSocketAddress(LOOPBACK, port));
        sockets.add(socket);
        thread(() -> {
            while (true) {
                DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                socket.receive(packet);
                try {
                    handler.take(socket, packet);
                } catch (Exception e) {
                    log("bad packet on " + port + ": " + e);
                }
            }
        });
    }

    private void publish(byte[] payload) throws Exception {
        mqtt.publish("dt2014/app/" + MAC, payload, 0, payload.length == 3);
    }

    /** Answers the LAN search with product id and MAC, and sends the LAN heartbeat. */
    private void search(DatagramSocket socket, DatagramPacket packet) throws Exception {
        byte[] data = lanFrame("1001", ByteUtils.bytesToHexNoSpace(Config.DEVICE_TYPE_ID.getBytes()));
        socket.send(new DatagramPacket(data, data.length, packet.getSocketAddress()));
        socket.send(new DatagramPacket(data, data.length, packet.getAddress(), 7990));
    }

    private byte[] lanFrame(String cmd, String hex) throws Exception {
        byte[] msg = DateAssembly.AssemblyMsg(MAC_BYTES, ByteUtils.hexStringToBytes(DateAssembly.AssemblyData(cmd, hex)));
        return AES256Cipher.AES_Encode(DateAssembly.AssemblyNearMsg(msg)).getBytes();
    }

    /** Esptouch: ssid length, ssid, BSSID(6), password length, password; answers 1, MAC, IPv4. */
    private void esptouch(DatagramSocket socket, DatagramPacket packet) throws Exception {
        // Real Esptouch devices recover the SSID and password from the lengths of many UDP
        // datagrams and answer on the app's port 18266; this stub reads them as bytes of one
        // datagram and answers to whatever port the sender used.
        byte[] d = Arrays.copyOf(packet.getData(), packet.getLength());
        int ssidLen = d[0] & 0xFF;
        wifiSsid = new String(d, 1, ssidLen, StandardCharsets.UTF_8);
        wifiPassword = new String(d, 1 + ssidLen + 7, d[1 + ssidLen + 6] & 0xFF, StandardCharsets.UTF_8);
        log("Wi-Fi set by Esptouch: " + wifiSsid);
        byte[] reply = new byte[11];
        reply[0] = (byte) (ssidLen + wifiPassword.length());
        System.arraycopy(MAC_BYTES, 0, reply, 1, 6);
        System.arraycopy(LOOPBACK.getAddress(), 0, reply, 7, 4);
        socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
    }

    /** HF SmartLink: "ssid\npassword"; answers "smart_config MAC". */
    private void smartLink(DatagramSocket socket, DatagramPacket packet) throws Exception {
        String[] parts = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n", 2);
        wifiSsid = parts[0];
        wifiPassword = parts[1];
        log("Wi-Fi set by SmartLink: " + wifiSsid);
        byte[] reply = ("smart_config " + MAC).getBytes();
        socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
    }

    private void serveTcp(Socket socket) throws Exception {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
            PrintStream out = new PrintStream(s.getOutputStream(), true);
            for (String line; (line = in.readLine()) != null; ) {
                byte[] near = AES256Cipher.AES_Decode(line.getBytes());
                handle(AES256Cipher.AES_Encode(Arrays.copyOfRange(near, DateAssembly.NEAR_PREFIX, near.length)).getBytes(),
                        reply -> {
                            synchronized (out) {
                                out.print(reply + "\n");
                            }
                        });
            }
        }
    }

    /** Takes one encrypted frame apart and answers it through reply. */
    synchronized void handle(byte[] payload, Reply reply) throws Exception {
        if (payload.length == 3) {
            return;
        }
        DismantleData frame = new DismantleData(AES256Cipher.AES_Decode(payload));
        switch (frame.cmd) {
            case "1001":
                if (frame.data.length > 1) {
                    subDevice(frame.data, reply);
                }
                break;
            case "6811":
                offeredFirmware = frame.data[1] & 0xFF;
                boolean newer = offeredFirmware > firmware;
                send(reply, "7801", new byte[]{(byte) (newer ? 1 : 0), (byte) (newer ? offeredFirmware : firmware), 0});
                break;
            case "7002":
                if (offeredFirmware > firmware) {
                    send(reply, "7802", new byte[]{1});
                    firmware = offeredFirmware;
                    send(reply, "7802", new byte[]{2});
                } else {
                    send(reply, "7802", new byte[]{0});
                }
                break;
        }
    }

    private void send(Reply reply, String cmd, byte[] data) throws Exception {
        byte[] msg = DateAssembly.AssemblyMsg(MAC_BYTES, ByteUtils.hexStringToBytes(DateAssembly.AssemblyData(cmd, ByteUtils.bytesToHexNoSpace(data))));
        reply.send(AES256Cipher.AES_Encode(msg));
    }

    /** A sub-device frame: AA, mac(8), 01, type, message type, length, body, FE BB. */
    private void subDevice(byte[] f, Reply reply) throws Exception {
        String mac = ByteUtils.bytesToHexNoSpace(Arrays.copyOfRange(f, 1, 9));
        String type = String.format("%02X", f[11] & 0xFF);
        byte[] body = Arrays.copyOfRange(f, 13, Math.min(13 + (f[12] & 0xFF), f.length - 2));
        Lock lock = null;
        for (Lock l : locks) {
            if (l.mac.equalsIgnoreCase(mac) && l.paired) lock = l;
        }
        log("frame " + type + " for " + mac);
        switch (type) {
            case "EE":
                pairingUntil = System.currentTimeMillis() + 60000;
                answer(reply, "FEFEFEFEFEFEFEFE", 0xFE, "EE", new byte[]{body.length > 0 ? body[0] : 0, 1});
                break;
            case "C2":
                for (Lock l : locks) {
                    if (!l.paired && System.currentTimeMillis() < pairingUntil) {
                        l.paired = true;
                        answer(reply, l.mac, 11, "C2", new byte[]{11});
                    }
                }
                break;
            case "EB":
                if (lock != null) {
                    String pin = digits(body, 0);
                    Long until = lock.tempPins.get(pin);
                    boolean temp = until != null && until > System.currentTimeMillis();
                    boolean ok = pin.equals(lock.pin) || temp;
                    if (ok) {
                        lock.open = true;
                        report(lock.mac, temp ? "临时用户【临时用户】使用【临时密码】开锁" : "管理员【管理员】使用【密码】开锁");
                    }
                    answer(reply, lock.mac, 11, "EB", new byte[]{(byte) (ok ? 1 : 0)});
                }
                break;
            case "6C":
                if (lock != null) {
                    lock.open = false;
                    answer(reply, lock.mac, 11, "6C", new byte[]{1});
                }
                break;
            case "EA":
                if (lock != null) {
                    answer(reply, lock.mac, 11, "EA", new byte[]{1, 0, 2, 1, 1, 0, 1, 3, 1, 0});
                }
                break;
            case "6B":
                if (lock != null) {
                    int minutes = (body[0] >> 4 & 0xF) * 10 + (body[0] & 0xF);
                    lock.tempPins.put(digits(body, 1), System.currentTimeMillis() + minutes * 60000L);
                    answer(reply, lock.mac, 11, "6B", new byte[]{1});
                }
                break;
            case "5D":
                if (lock != null) {
                    lock.paired = false;
                    answer(reply, lock.mac, 11, "5D", new byte[]{1});
                }
                break;
        }
    }

    /** The PIN digits, sent one per byte. */
    private static String digits(byte[] body, int from) {
        StringBuilder pin = new StringBuilder();
        for (int i = from; i < body.length; i++) pin.append(body[i]);
        return pin.toString();
    }

    private void answer(Reply reply, String mac, int deviceType, String msgType, byte[] body) throws Exception {
        String frame = "AA" + mac + "02" + String.format("%02X", deviceType) + msgType
                + String.format("%02X", body.length) + ByteUtils.bytesToHexNoSpace(body) + "FEBB";
        send(reply, "1801", ByteUtils.hexStringToBytes(frame));
    }

    private void report(String mac, String content) {
        if (cloudUrl == null) {
            return;
        }
        thread(() -> {
            HttpURLConnection c = (HttpURLConnection) new URL(cloudUrl + "gateway_device/report_notice").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("device_mac=" + mac.toLowerCase() + "&content=" + URLEncoder.encode(content, "UTF-8")).getBytes());
            }
            c.getResponseCode();
        });
    }
}
