package com.dratelor.mix.modularization;

import com.spinytech.macore.router.LocalRouterConnectService;

/**
 * Use for servicing other Router ipc request for communicating current process.
 * You should configure this service in every app module for communicate between modules.
 */
public class MainRouterConnectService extends LocalRouterConnectService {
}
