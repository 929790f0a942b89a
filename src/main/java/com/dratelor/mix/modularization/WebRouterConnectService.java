/*
 * Local router connect service that keeps all behaviour of its base class.
 */
package com.dratelor.mix.modularization;

import com.spinytech.macore.router.LocalRouterConnectService;

public class WebRouterConnectService extends LocalRouterConnectService {
    public WebRouterConnectService() {
    }
}
