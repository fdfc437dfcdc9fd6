package cc.alnonix.alnonix_lib.Util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC of the frames between app and gateway; the cipher text travels as hex text.
 */
public class AES256Cipher {
    private static final byte[] KEY = "a7f30c9e5b1d4862e0c4b9f7d3a51e6c".getBytes();
    private static final byte[] IV = "e4b7a1d9c6f0835b".getBytes();

    public static String AES_Encode(byte[] bytes) throws Exception {
        return ByteUtils.bytesToHexNoSpace(cipher(Cipher.ENCRYPT_MODE).doFinal(bytes));
    }

    /**
     * Takes the hex text as received, in bytes.
     */
    public static byte[] AES_Decode(byte[] msg) throws Exception {
        return cipher(Cipher.DECRYPT_MODE).doFinal(ByteUtils.hexStringToBytes(new String(msg).trim()));
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
