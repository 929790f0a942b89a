package com.dratelor.play3.ui;

import android.app.Activity;

/**
 * The window manager of the live screen; the same windows, pages and overlays as
 * PlayWindowManager, with its own listener type and instance.
 */
public class PlayLiveWindowManager extends PlayWindowManager {

    public interface OnUiListener extends PlayWindowManager.OnUiListener {
    }

    private static PlayLiveWindowManager sLiveInstance;

    private final Activity owner;

    private PlayLiveWindowManager(Activity activity) {
        super(activity);
        owner = activity;
    }

    /**
     * The manager of the activity (a PlayLiveWindowManager.OnUiListener), made on first use; a
     * manager of another activity is replaced.
     */
    public static synchronized PlayLiveWindowManager getIntance(Activity activity) {
        if (sLiveInstance == null || sLiveInstance.owner != activity) {
            sLiveInstance = new PlayLiveWindowManager(activity);
        }
        return sLiveInstance;
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (PlayLiveWindowManager.class) {
            if (sLiveInstance == this) {
                sLiveInstance = null;
            }
        }
    }
}
