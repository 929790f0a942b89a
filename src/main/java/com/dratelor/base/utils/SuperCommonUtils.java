package com.dratelor.base.utils;

import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

/**
 * Helpers shared by CommonUtil: error logging, screen lock state, and the parts of a device
 * number (a group of letters followed by a number, for example "A361").
 */
public class SuperCommonUtils {

    private static final Pattern IP_PATTERN = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * Logs the exception with its stack trace under the tag.
     */
    public static void printError(String tag, Throwable e) {
        MyLog.e(tag, Log.getStackTraceString(e));
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.inKeyguardRestrictedInputMode();
    }

    /**
     * The leading letters of a device number: "A361" gives "A"; null gives "".
     */
    public static String getGroup(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        int i = 0;
        while (i < number.length() && Character.isLetter(number.charAt(i))) {
            i++;
        }
        return number.substring(0, i);
    }

    /**
     * The number after the group letters: "A361" gives 361. Returns 0 when there is no number or
     * it is not a whole number.
     */
    public static int getYST(String number) {
        if (TextUtils.isEmpty(number)) {
            return 0;
        }
        String digits = number.substring(getGroup(number).length());
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * True for a dotted IPv4 address such as "192.168.1.10".
     */
    public static boolean isIP(String ip) {
        return ip != null && IP_PATTERN.matcher(ip.trim()).matches();
    }
}
