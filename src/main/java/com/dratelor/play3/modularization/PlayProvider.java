/*
 * Maps the action names that router requests use to the action objects in this package; callers
 * must send exactly these names.
 */
package com.dratelor.play3.modularization;

import com.spinytech.macore.MaProvider;

public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
        registerAction("startPlay", new StartPlayAction());
        registerAction("startPlayLive", new StartPlayLiveAction());
        registerAction("startRemotePlay", new StartRemotePlayAction());
        registerAction("settings", new PlaySettingsAction());
        registerAction("connect", new ConnectDeviceAction());
    }
}
