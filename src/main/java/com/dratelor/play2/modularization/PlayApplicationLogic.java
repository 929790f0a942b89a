package com.dratelor.play2.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

/**
 * Start-up logic of the play2 module in the main process: registers its router provider "play2".
 */
public class PlayApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalRouter.getInstance(mApplication).registerProvider("play2", new PlayProvider());
    }
}
