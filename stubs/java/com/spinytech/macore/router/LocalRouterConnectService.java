/*
 * Stand-in for the router library com.spinytech.macore: the service a process would expose to the
 * cross-process router. Nothing binds it here.
 */
package com.spinytech.macore.router;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LocalRouterConnectService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
