package com.dratelor.play2.modularization;

import com.dratelor.play.modularization.StartPlayAction;
import com.dratelor.play2.ui.JVPlayActivity;
import com.dratelor.play3.modularization.PlaySettingsAction;
import com.spinytech.macore.MaProvider;

/**
 * The router provider "play2". Its screen reads the same extras as the play module's, and uses
 * play3's paths, so both actions are shared.
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("settings", new PlaySettingsAction());
        registerAction("startPlay", new StartPlayAction(JVPlayActivity.class));
    }
}
