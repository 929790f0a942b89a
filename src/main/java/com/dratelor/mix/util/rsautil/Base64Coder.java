package com.dratelor.mix.util.rsautil;

/**
 * Base64 in lines: encodeLines breaks the text into lines of 76 characters, each ended by a line
 * break; decode skips line breaks and other white space.
 */
public class Base64Coder {

    public static String encodeLines(byte[] in) {
        String text = java.util.Base64.getEncoder().encodeToString(in);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i += 76) {
            sb.append(text, i, Math.min(i + 76, text.length())).append("\r\n");
        }
        return sb.toString();
    }

    public static byte[] decode(String s) {
        return java.util.Base64.getDecoder().decode(s.replaceAll("\\s", ""));
    }
}
