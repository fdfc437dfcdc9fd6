package cc.alnonix.alnonix_lib.Util;

import java.util.Arrays;

/**
 * Takes a decrypted message apart: the sender MAC, the command and its data.
 */
public class DismantleData {
    public String mac;
    public String cmd;
    public byte[] data;

    public DismantleData(byte[] msg) {
        mac = ByteUtils.bytesToHexNoSpace(Arrays.copyOfRange(msg, 2, 8));
        cmd = ByteUtils.bytesToHexNoSpace(Arrays.copyOfRange(msg, 8, 10));
        int len = ((msg[10] & 0xFF) << 8) | (msg[11] & 0xFF);
        data = Arrays.copyOfRange(msg, 12, Math.min(12 + len, msg.length));
    }
}
