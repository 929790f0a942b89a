/*
 * Hashes a string with MD5 and writes the digest out as hex.
 */
package com.dratelor.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    private MD5Util() {
    }

    /**
     * The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits; null gives "".
     */
    public static String string2MD5(String inStr) {
        if (inStr == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(inStr.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first; masking with 0xF after the shift
                // drops the sign bits, so a byte of -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this branch turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
