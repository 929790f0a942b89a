/*
 * Writes app log lines to logcat and, once enableFile(true) has been called and init has set a
 * folder, also appends them to one file per day. The v, d and e methods all go through write,
 * which checks the two switches. File writing is synchronized, so only one thread appends at a
 * time and lines from different threads do not mix.
 */
package com.dratelor.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * App log: each line goes to logcat and, when enabled, to a daily file in the folder given to
 * init.
 */
public class MyLog {

    private static boolean sLogcat = true;
    private static boolean sFile = false;
    private static File sLogDir;

    private MyLog() {
    }

    /**
     * Sets the folder of the log files and creates it.
     */
    public static void init(String logDir) {
        sLogDir = new File(logDir);
        if (!sLogDir.exists()) {
            sLogDir.mkdirs();
        }
    }

    public static void enableFile(boolean enable) {
        sFile = enable;
    }

    public static void enableLogcat(boolean enable) {
        sLogcat = enable;
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        write(Log.ERROR, "MyLog", msg);
    }

    private static void write(int level, String tag, String msg) {
        // String.valueOf turns a null message into "null", so neither logcat nor the file writer
        // is given null.
        String text = String.valueOf(msg);
        if (sLogcat) {
            Log.println(level, String.valueOf(tag), text);
        }
        // sLogDir stays null until init has run, so file lines are skipped even when file logging
        // is enabled.
        if (sFile && sLogDir != null) {
            writeFile(level, tag, text);
        }
    }

    private static synchronized void writeFile(int level, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        String mark = level == Log.ERROR ? "E" : level == Log.DEBUG ? "D" : "V";
        FileWriter writer = null;
        try {
            // The file is opened in append mode on each call and closed in finally, so it collects
            // every line of the day; a line written at 23:59 and one written at 00:01 land in two
            // files.
            writer = new FileWriter(new File(sLogDir, "log-" + day + ".txt"), true);
            writer.write(time + " " + mark + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            Log.e("MyLog", "cannot write the log file", e);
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
