package cc.alnonix.alnonix_lib.Event;

/**
 * An encrypted frame as it came in. The channel shows in which of mac and ip is set: MQTT gives the
 * device MAC, TCP the device IP, and LAN UDP neither.
 */
public class ByteMsgEvent {
    private final String mac;
    private final String ip;
    private final byte[] message;

    public ByteMsgEvent(String mac, String ip, byte[] message) {
        this.mac = mac;
        this.ip = ip;
        this.message = message;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public byte[] getMessage() {
        return message;
    }
}
