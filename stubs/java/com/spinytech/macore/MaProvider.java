/*
 * Stand-in for the router library com.spinytech.macore: a named group of actions. Subclasses
 * register their actions in registerActions, which the constructor calls.
 */
package com.spinytech.macore;

import java.util.HashMap;

public abstract class MaProvider {
    private final HashMap<String, MaAction> mActions = new HashMap<>();

    public MaProvider() {
        registerActions();
    }

    protected void registerAction(String actionName, MaAction action) {
        mActions.put(actionName, action);
    }

    public MaAction findAction(String actionName) {
        return actionName == null ? null : mActions.get(actionName);
    }

    protected abstract void registerActions();
}
