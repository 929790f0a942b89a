/*
 * Stand-in for the router library com.spinytech.macore: the cross-process router. Only the
 * registration of each process's connect service is recorded; nothing routes across processes.
 */
package com.spinytech.macore.router;

import java.util.HashMap;
import java.util.Map;

public class WideRouter {
    private static final Map<String, Class<? extends LocalRouterConnectService>> sServices = new HashMap<>();

    public static void registerLocalRouter(String processName,
                                           Class<? extends LocalRouterConnectService> service) {
        sServices.put(processName, service);
    }
}
