/*
 * Binds the action names devices, settings and test to their handlers; the router uses these when
 * a request targets the "app" provider.
 */
package com.dratelor.mix.modularization;

import com.spinytech.macore.MaProvider;

/**
 * MainProvider 是其它进程能够调用当前进程Action的入口
 * <p>
 * 初始化过程中，在MainApplicationLogic中注册
 * <p>
 * 子类需要复写registerActions()方法，进行Action的注册
 */
public class MainProvider extends MaProvider {
    @Override
    protected void registerActions() {
        // action的注册应该在这里完成
        registerAction("devices", new DevicesAction());
        registerAction("settings", new SettingAction());
        registerAction("test", new TestAction());
    }
}
