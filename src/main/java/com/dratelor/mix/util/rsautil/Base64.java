package com.dratelor.mix.util.rsautil;

/**
 * Base64 on one line, without line breaks.
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] binaryData) {
        return java.util.Base64.getEncoder().encode(binaryData);
    }
}
