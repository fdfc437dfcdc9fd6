package cc.alnonix.alnonix_lib.Util;

public class ByteUtils {

    /**
     * Upper-case hex, two digits per byte: {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToHexNoSpace(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * For logs: the bytes as upper-case hex separated by spaces.
     */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHexNoSpace(bytes).replaceAll("(..)(?!$)", "$1 ");
    }

    /**
     * Reads two hex digits per byte, either case; "0aFF" gives {0x0A, 0xFF}.
     */
    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
