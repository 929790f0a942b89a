package com.dratelor.play.modularization;

import com.spinytech.macore.MaProvider;

/**
 * The router provider "play". Its actions come with the play module's screens; until then every
 * route to it answers "not found".
 */
public class PlayProvider extends MaProvider {

    @Override
    protected void registerActions() {
    }
}
