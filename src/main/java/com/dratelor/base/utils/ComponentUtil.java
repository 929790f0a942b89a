/*
 * Tells whether this app's process is in the foreground by scanning the system's list of running
 * processes.
 */
package com.dratelor.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ComponentUtil {

    private ComponentUtil() {
    }

    /**
     * True when this app's process is the one in the foreground.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // A match needs the process name to equal the package name, so a process with any
            // other name does not count, and it needs foreground importance; anything else keeps
            // the loop going.
            if (packageName.equals(info.processName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
