/*
 * Start-up logic for the play module. onCreate keeps the first instance in a static field and
 * registers a PlayProvider under "play3" with the LocalRouter. From then on, requests addressed to
 * "play3" reach its actions. getInstance is null until onCreate runs.
 */
package com.dratelor.play3.modularization;

import com.spinytech.macore.MaApplication;
import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

public class PlayApplicationLogic extends BaseApplicationLogic {
    private static PlayApplicationLogic mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the first instance is kept; later onCreate calls still register the provider again.
        if (null == mInstance) {
            mInstance = this;
        }
        initProvider();
        initLogic();
    }

    private void initProvider() {
        LocalRouter.getInstance(mApplication).registerProvider("play3", new PlayProvider());
    }

    public MaApplication getApplication() {
        return mApplication;
    }

    public static PlayApplicationLogic getInstance() {
        return mInstance;
    }

    /**
     * Empty hook, called after the provider is registered.
     */
    private void initLogic() {

    }
}
