/*
 * Stand-in for the Pgyer update SDK (an app-distribution service, which can't be had here): the
 * update check always answers that there is no update.
 */
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    private static boolean sIsForced;

    public static void setIsForced(boolean isForced) {
        sIsForced = isForced;
    }

    public static void register(Activity activity, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
