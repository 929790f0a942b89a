/*
 * Application logic whose onCreate only runs the base class's onCreate.
 */
package com.dratelor.mix.modularization;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

public class WebApplicationLogic extends BaseApplicationLogic {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void initYouzanSDK() {
    }
}
