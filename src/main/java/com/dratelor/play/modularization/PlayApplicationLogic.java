package com.dratelor.play.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;
import com.spinytech.macore.router.LocalRouter;

/**
 * Start-up logic of the play module in the main process: registers its router provider "play".
 */
public class PlayApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
        LocalRouter.getInstance(mApplication).registerProvider("play", new PlayProvider());
    }
}
