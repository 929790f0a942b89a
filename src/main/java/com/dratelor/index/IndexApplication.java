/*
 * Sets up the application process. After the base setup in onCreate, it installs the crash
 * handler. Through the overridden hooks it registers one router connect service for each of the
 * two process names from MixUtils, registers module logic classes per process, and reports that
 * multiple processes are used.
 */
package com.dratelor.index;

import com.dratelor.base.exception.CrashHanlderExcetpion;
import com.dratelor.mix.modularization.MainApplicationLogic;
import com.dratelor.mix.modularization.MainRouterConnectService;
import com.dratelor.mix.modularization.MessageApplicationLogic;
import com.dratelor.mix.modularization.MessageRouterConnectService;
import com.dratelor.play.modularization.PlayApplicationLogic;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.router.WideRouter;

public class IndexApplication extends MaApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // The application itself is passed to the crash handler singleton as its context.
        CrashHanlderExcetpion.getInstance().init(this);
    }

    /**
     * 如果你的项目具有多进程架构,请在这里进行进程间路由的注册.
     */
    @Override
    public void initializeAllProcessRouter() {
        WideRouter.registerLocalRouter(MixUtils.PROCESS_MAIN_NAME, MainRouterConnectService.class);
        WideRouter.registerLocalRouter(MixUtils.PROCESS_SERVICE_NAME, MessageRouterConnectService.class);
    }

    /**
     * 如果你的项目具有多进程架构,请在这里进行各个模块初始化逻辑的注册.
     */
    @Override
    protected void initializeLogic() {
        // Four logic classes go to the main process and one to the message process, all with the
        // same value 999. The two PlayApplicationLogic classes from other packages are written
        // fully qualified because their simple name clashes with the imported one.
        registerApplicationLogic(MixUtils.PROCESS_MAIN_NAME, 999, MainApplicationLogic.class);
        registerApplicationLogic(MixUtils.PROCESS_MAIN_NAME, 999, PlayApplicationLogic.class);
        registerApplicationLogic(MixUtils.PROCESS_MAIN_NAME, 999, com.dratelor.play2.modularization.PlayApplicationLogic.class);
        registerApplicationLogic(MixUtils.PROCESS_MAIN_NAME, 999, com.dratelor.play3.modularization.PlayApplicationLogic.class);
        registerApplicationLogic(MixUtils.PROCESS_SERVICE_NAME, 999, MessageApplicationLogic.class);


    }

    /**
     * 是否需要进程间路由功能，如果采用WideRouter进行进程间路由，请返回值设为true
     */
    @Override
    public boolean needMultipleProcess() {
        return true;
    }
}
