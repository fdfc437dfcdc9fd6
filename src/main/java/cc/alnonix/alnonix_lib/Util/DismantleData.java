package cc.alnonix.alnonix_lib.Util;

import java.util.Arrays;

/**
 * Takes a decrypted message apart: h the sender MAC, o the command, e its data.
 */
public class DismantleData {
    public String h;
    public String o;
    public byte[] e;

    public DismantleData(byte[] msg) {
        h = ByteUtils.bytesToHexNoSpace(Arrays.copyOfRange(msg, 2, 8));
        o = ByteUtils.bytesToHexNoSpace(Arrays.copyOfRange(msg, 8, 10));
        int len = ((msg[10] & 0xFF) << 8) | (msg[11] & 0xFF);
        e = Arrays.copyOfRange(msg, 12, Math.min(12 + len, msg.length));
    }
}
