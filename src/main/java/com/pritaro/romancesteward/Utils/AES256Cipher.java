/*
 * Encrypts UTF-8 text with AES/CBC/PKCS5 and writes the result as hex; decoding reverses both
 * steps. One fixed key and IV serve both directions, so a given text always gives the same hex.
 * Stored or sent values stay readable only while these constants are unchanged.
 */
package com.pritaro.romancesteward.Utils;

import cc.alnonix.alnonix_lib.Util.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC of the stored login and of the account fields the server takes encrypted; the
 * cipher text travels as hex.
 */
public class AES256Cipher {
    /**
     * getBytes keeps each of the 32 characters as one byte, the length AES-256 needs; the 16 IV
     * characters make one block.
     */
    private static final byte[] KEY = "9d4f2b7e1a6c3e8f0b5d7a2c4e6f8a1b".getBytes();
    private static final byte[] IV = "3c8e1f6a9b2d5e7c".getBytes();

    public static String AES_Encode(String str) throws NoSuchPaddingException, InvalidAlgorithmParameterException,
            UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException,
            InvalidKeyException {
        // Padding rounds up to whole 16-byte blocks: 5 UTF-8 bytes give 16 cipher bytes, or 32 hex
        // digits, and 16 bytes give 64 digits.
        return ByteUtils.bytesToHexNoSpace(cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes("UTF-8")));
    }

    public static String AES_Decode(String str) throws NoSuchPaddingException, InvalidAlgorithmParameterException,
            UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException, NoSuchAlgorithmException,
            InvalidKeyException {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(ByteUtils.hexStringToBytes(str)), "UTF-8");
    }

    private static Cipher cipher(int mode) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, InvalidKeyException {
        // Built fresh on each call, since a Cipher holds state from init to doFinal.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
