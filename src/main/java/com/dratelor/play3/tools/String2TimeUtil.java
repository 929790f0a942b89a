package com.dratelor.play3.tools;

/**
 * Helpers for the strings that arrive in intents and server answers.
 */
public class String2TimeUtil {

    /**
     * True for null, an empty or blank string, and the literal text "null" that a JSON
     * serialiser writes for a missing value.
     */
    public static boolean isNullString(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
