/*
 * Shows toast messages through one shared Toast that is reused, so a new message replaces the text
 * on screen instead of queueing another toast. Each show overload builds its text on the calling
 * thread, by resource lookup or String.format. showMessage then posts the display to a Handler on
 * the main looper, so callers may be on any thread. cancel drops posts not yet run and hides the
 * current toast.
 */
package com.dratelor.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Created lazily by the first showMessage run on the main thread and kept for the life of the
     * process; access is guarded by synObj.
     */
    private static Toast toast;
    private static Handler handler = new Handler(Looper.getMainLooper());
    private static Object synObj = new Object();

    private ToastUtils() {
        // Throwing, not only being private, stops instantiation even through reflection.
        throw new AssertionError();
    }

    public static void show(Context context, int resId) {
        showMessage(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        showMessage(context, context.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text) {
        showMessage(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, Object... args) {
        // String.format needs a String, so getString is used here instead of getText, and any
        // styling in the resource is dropped.
        String s = String.format(context.getResources().getString(resId), args);
        showMessage(context, s, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String format, Object... args) {
        String s = String.format(format, args);
        showMessage(context, s, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration, Object... args) {
        String s = String.format(context.getResources().getString(resId), args);
        showMessage(context, s, duration);
    }

    public static void show(Context context, String format, int duration, Object... args) {
        String s = String.format(format, args);
        showMessage(context, s, duration);
    }

    private static void showMessage(final Context context, final CharSequence text, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the application Context from the first call creates the shared toast; later
                // calls change just its text and duration.
                synchronized (synObj) {
                    if (toast != null) {
                        toast.setText(text);
                        toast.setDuration(duration);
                    } else {
                        toast = Toast.makeText(context.getApplicationContext(), text, duration);
                    }
                    toast.show();
                }
            }
        });
    }

    public static void cancel() {
        // A null token removes every pending callback of this handler, so shows posted but not yet
        // run are dropped before the visible toast is cancelled.
        handler.removeCallbacksAndMessages(null);
        if (toast != null) {
            // The toast reference is kept after cancelling, so the next show reuses the same
            // object.
            toast.cancel();
        }
    }
}
