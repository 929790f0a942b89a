package com.dratelor.base.utils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * System state the requests depend on: whether any network is connected.
 */
public class SystemUtil {

    private static Application sApp;

    private SystemUtil() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    /**
     * True when the active network is connected; a null context falls back to the application.
     */
    public static boolean isConnected(Context context) {
        Context ctx = context != null ? context : sApp;
        if (ctx == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
