/*
 * Caches the screen's width and height in pixels and its density, read from the application's
 * display metrics when init is called; nothing here updates them later.
 */
package com.dratelor.base.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Reads the screen size once the application starts.
 */
public class ScreenUtils {

    private static int sScreenWidth;
    private static int sScreenHeight;
    private static float sDensity;

    private ScreenUtils() {
    }

    public static void init(Application app) {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        sDensity = dm.density;
    }
}
