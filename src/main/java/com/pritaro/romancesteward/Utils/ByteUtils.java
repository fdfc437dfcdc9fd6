package com.pritaro.romancesteward.Utils;

/**
 * Hex text of the sub-device frames.
 */
public class ByteUtils {

    /**
     * Two lower-case digits per byte, no separator: {0x0A, 0xFF} gives "0aff".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * For logs: upper-case bytes separated by spaces.
     */
    public static String bytesToHexStringSpace(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(byte2HexStr(b)).append(' ');
        }
        return builder.toString().trim();
    }

    /**
     * Two upper-case digits, as the message types are written: 0xEB gives "EB".
     */
    public static String byte2HexStr(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
