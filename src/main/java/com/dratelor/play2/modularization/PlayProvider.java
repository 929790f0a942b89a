package com.dratelor.play2.modularization;

import com.spinytech.macore.MaProvider;

/**
 * The router provider "play2". Its actions come with the play2 module's screens; until then every
 * route to it answers "not found".
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
    }
}
