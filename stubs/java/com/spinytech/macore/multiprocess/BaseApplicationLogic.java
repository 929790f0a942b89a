/*
 * Stand-in for the router library com.spinytech.macore: the base of a module's start-up logic.
 * MaApplication hands it the Application and then calls onCreate.
 */
package com.spinytech.macore.multiprocess;

import com.spinytech.macore.MaApplication;

public class BaseApplicationLogic {
    protected MaApplication mApplication;

    public void setApplication(MaApplication application) {
        mApplication = application;
    }

    public void onCreate() {
    }
}
