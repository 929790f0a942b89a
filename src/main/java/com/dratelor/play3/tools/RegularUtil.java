package com.dratelor.play3.tools;

/**
 * Format checks for the values a user types into the device dialogs.
 */
public class RegularUtil {

    /**
     * Device login password: empty (no password) or 1 to 20 printable ASCII characters without
     * spaces.
     */
    public static boolean checkAddDevPwd(String pwd) {
        return pwd != null && pwd.matches("[\\x21-\\x7e]{0,20}");
    }

    /**
     * Device nickname: 1 to 20 characters of letters, digits, CJK characters, '_', '-' or '.';
     * blank names are refused.
     */
    public static boolean checkDevNickName(String name) {
        return name != null && name.matches("[A-Za-z0-9_\\-.\\u4e00-\\u9fa5]{1,20}");
    }

    /**
     * Device login user name: 1 to 16 letters, digits or '_', '-', '.', '@'.
     */
    public static boolean checkDeviceUsername(String user) {
        return user != null && user.matches("[A-Za-z0-9_\\-.@]{1,16}");
    }

    /**
     * Port number: digits only, 1 to 65535.
     */
    public static boolean checkPortNum(String port) {
        if (port == null || !port.matches("\\d{1,5}")) {
            return false;
        }
        int value = Integer.parseInt(port);
        return value >= 1 && value <= 65535;
    }
}
