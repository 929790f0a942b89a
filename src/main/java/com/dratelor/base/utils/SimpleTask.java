package com.dratelor.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A piece of background work: run() (on the thread that runs it, for example through
 * BackgroundHandler.execute) calls doInBackground, then onFinish follows on the main thread and
 * says whether the task was cancelled. postDelay starts it on a worker after a delay; cancel drops
 * a pending start and marks the task cancelled until restart.
 */
public abstract class SimpleTask implements Runnable {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean mCanceled = false;

    private final Runnable mStarter = new Runnable() {
        @Override
        public void run() {
            BackgroundHandler.execute(SimpleTask.this);
        }
    };

    public abstract void doInBackground();

    /**
     * Runs on the main thread once doInBackground has returned (or was skipped by a cancel).
     */
    public abstract void onFinish(boolean isCanceled);

    @Override
    public void run() {
        if (!mCanceled) {
            doInBackground();
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinish(mCanceled);
            }
        });
    }

    public void cancel() {
        mCanceled = true;
        sMainHandler.removeCallbacks(mStarter);
    }

    public void restart() {
        mCanceled = false;
    }

    public static void postDelay(SimpleTask task, long delayMillis) {
        sMainHandler.postDelayed(task.mStarter, delayMillis);
    }
}
