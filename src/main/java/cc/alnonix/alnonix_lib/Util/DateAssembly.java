package cc.alnonix.alnonix_lib.Util;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Builds the gateway frames. A command is cmd(2) len(2) data; a message wraps it as
 * 5A A5, sender MAC(6), command, checksum(1); on the LAN a 13-byte prefix goes in front:
 * 01 and the sender MAC as 12 ASCII characters.
 */
public class DateAssembly {
    public static final int NEAR_PREFIX = 13;

    /**
     * "1001" and "01" give "1001000101".
     */
    public static String AssemblyData(String cmdId, String hexData) {
        return cmdId + String.format("%04X", hexData.length() / 2) + hexData;
    }

    /**
     * Wraps a command sent by this phone.
     */
    public static byte[] AssemblyMsg(byte[] data) {
        String mac = DeviceUtils.getMacAddress().replace(":", "");
        return AssemblyMsg(ByteUtils.hexStringToBytes(mac.length() == 12 ? mac : "ABCDEF123456"), data);
    }

    public static byte[] AssemblyMsg(byte[] mac, byte[] data) {
        byte[] msg = new byte[9 + data.length];
        msg[0] = 0x5A;
        msg[1] = (byte) 0xA5;
        System.arraycopy(mac, 0, msg, 2, 6);
        System.arraycopy(data, 0, msg, 8, data.length);
        int sum = 0;
        for (int i = 0; i < msg.length - 1; i++) {
            sum += msg[i];
        }
        msg[msg.length - 1] = (byte) sum;
        return msg;
    }

    public static byte[] AssemblyNearMsg(byte[] msg) {
        byte[] near = new byte[NEAR_PREFIX + msg.length];
        near[0] = 0x01;
        byte[] mac = ByteUtils.bytesToHexNoSpace(java.util.Arrays.copyOfRange(msg, 2, 8)).getBytes();
        System.arraycopy(mac, 0, near, 1, 12);
        System.arraycopy(msg, 0, near, NEAR_PREFIX, msg.length);
        return near;
    }
}
