package com.dratelor.mix.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Name and version of this app from its package information.
 */
public class APKVersionCodeUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
