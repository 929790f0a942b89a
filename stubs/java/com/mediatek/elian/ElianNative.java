/*
 * Stand-in for the Wi-Fi smart-connection library of a device chip maker (native code for a
 * device, which can't be had here): its library never loads, and the calls report failure.
 */
package com.mediatek.elian;

public class ElianNative {
    public static boolean LoadLib() {
        return false;
    }

    public int InitSmartConnection(String target, int sendV1, int sendV4) {
        return -1;
    }

    public int StartSmartConnection(String ssid, String password, String custom, byte authMode) {
        return -1;
    }

    public int StopSmartConnection() {
        return -1;
    }
}
