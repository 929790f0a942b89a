package com.dratelor.play.modularization;

import com.dratelor.play.ui.JVPlayActivity;
import com.dratelor.play3.modularization.ConnectDeviceAction;
import com.dratelor.play3.modularization.PlaySettingsAction;
import com.spinytech.macore.MaProvider;

/**
 * The router provider "play". The play screens use play3's device model, paths and play calls, so
 * its settings and connect actions are play3's.
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("settings", new PlaySettingsAction());
        registerAction("startPlay", new StartPlayAction(JVPlayActivity.class));
        registerAction("startRemotePlay", new StartRemotePlayAction());
        registerAction("connect", new ConnectDeviceAction());
    }
}
