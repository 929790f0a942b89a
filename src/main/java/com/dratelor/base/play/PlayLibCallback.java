package com.dratelor.base.play;

import android.os.Handler;
import android.os.Looper;

/**
 * The object given to Jni.init. The play library calls onJniNotify from its own threads; each
 * event is handed, on the main thread, to the screen registered as the current notifier (the
 * screen in front). Events that arrive while no screen is registered are dropped.
 */
public class PlayLibCallback {

    private static PlayLibCallback sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile IHandlerLikeNotify mCurrentNotifyer;

    private PlayLibCallback() {
    }

    public static synchronized PlayLibCallback getInstance() {
        if (sInstance == null) {
            sInstance = new PlayLibCallback();
        }
        return sInstance;
    }

    public void setCurrentNotifyer(IHandlerLikeNotify notifyer) {
        mCurrentNotifyer = notifyer;
    }

    public IHandlerLikeNotify getCurrentNotifyer() {
        return mCurrentNotifyer;
    }

    /**
     * Called by the play library, from any thread.
     */
    public void onJniNotify(final int what, final int arg1, final int arg2, final Object obj) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the event runs, so it reaches the screen in front at that moment.
                IHandlerLikeNotify notifyer = mCurrentNotifyer;
                if (notifyer != null) {
                    notifyer.onNotify(what, arg1, arg2, obj);
                }
            }
        });
    }
}
