package com.dratelor.base.utils.encode;

import android.util.Base64;

/**
 * Base64 text of bytes and back (standard alphabet, no line breaks).
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Throws IllegalArgumentException for text that is not Base64.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
