package com.dratelor.mix.util;

/**
 * Checks on device numbers.
 */
public class RegularUtil {

    /**
     * True for a national-standard device: its number is a code of 20 digits, while a general
     * device number starts with its group letters.
     */
    public static boolean isOctDev(String fullNo) {
        return fullNo != null && fullNo.matches("\\d{20}");
    }
}
