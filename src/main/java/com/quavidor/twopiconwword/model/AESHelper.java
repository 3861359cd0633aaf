package com.quavidor.twopiconwword.model;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of short texts with a key made from a seed string.
 */
public class AESHelper {

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Encrypts text (UTF-8) with AES/CBC/PKCS5Padding. The 128-bit key is the first 16 bytes of
     * the SHA-256 hash of seed. A fresh random IV is used each time and put in front of the cipher
     * text, so the result is upper-case hex of IV + cipher text and differs from call to call.
     */
    public static String encrypt(String seed, String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes("UTF-8"));
        return toHex(iv) + toHex(encrypted);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            result.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
        }
        return result.toString();
    }
}
