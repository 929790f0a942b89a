package com.dratelor.base.exception;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dratelor.base.consts.AppConsts;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The process's uncaught-exception handler: writes the exception to a file under
 * AppConsts.LOG_MIX_PATH and then hands it to the handler that was installed before, which
 * decides what happens to the process. It never ends the process by itself.
 */
public class CrashHanlderExcetpion implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHanlderExcetpion sInstance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHanlderExcetpion() {
    }

    public static synchronized CrashHanlderExcetpion getInstance() {
        if (sInstance == null) {
            sInstance = new CrashHanlderExcetpion();
        }
        return sInstance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init keeps the first previous handler instead of chaining to itself.
        if (current != this) {
            mDefaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Log.e(TAG, "uncaught exception in " + thread.getName(), ex);
        }
    }

    /**
     * Writes crash-&lt;time&gt;.log with the time, the app and device versions and the stack
     * trace; returns the file, or null when it cannot be written.
     */
    private File saveCrashInfo(Thread thread, Throwable ex) {
        File dir = new File(AppConsts.LOG_MIX_PATH);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return null;
        }
        Date now = new Date();
        File file = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
        String versionName = "";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e(TAG, "no package info", e);
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file);
            writer.write("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now) + "\n");
            writer.write("app=" + mContext.getPackageName() + " " + versionName + "\n");
            writer.write("device=" + Build.MANUFACTURER + " " + Build.MODEL + " sdk " + Build.VERSION.SDK_INT + "\n");
            writer.write("thread=" + thread.getName() + "\n\n");
            writer.write(Log.getStackTraceString(ex));
            return file;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
