package com.dratelor.base.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the application and a handler on its main thread for work that must run there.
 */
public class GlobalThreadManager {

    private static Application sApp;
    private static Handler sMainHandler;

    private GlobalThreadManager() {
    }

    public static void init(Application app) {
        sApp = app;
        sMainHandler = new Handler(Looper.getMainLooper());
    }
}
