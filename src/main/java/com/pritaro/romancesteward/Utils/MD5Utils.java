/*
 * Hashes text with MD5 into the hex form made by ByteUtils.bytesToHexString.
 */
package com.pritaro.romancesteward.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 32 lower-case hex digits of the UTF-8 text's MD5.
     */
    public static String stringToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return ByteUtils.bytesToHexString(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is not expected; it is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }
}
