/*
 * Stand-in for the router library com.spinytech.macore: the in-process router. Providers and
 * actions are found by name; an unknown one answers CODE_NOT_FOUND and never throws. Async actions
 * run on a worker thread.
 */
package com.spinytech.macore.router;

import android.content.Context;

import com.spinytech.macore.MaAction;
import com.spinytech.macore.MaActionResult;
import com.spinytech.macore.MaApplication;
import com.spinytech.macore.MaProvider;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalRouter {
    private static LocalRouter sInstance;

    private final HashMap<String, MaProvider> mProviders = new HashMap<>();
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "LocalRouter");
        thread.setDaemon(true);
        return thread;
    });

    private LocalRouter() {
    }

    /**
     * The application argument is ignored in this stub, unlike the library, which keeps it.
     */
    public static synchronized LocalRouter getInstance(MaApplication context) {
        if (sInstance == null) {
            sInstance = new LocalRouter();
        }
        return sInstance;
    }

    public synchronized void registerProvider(String providerName, MaProvider provider) {
        mProviders.put(providerName, provider);
    }

    /**
     * Only providers registered in this process are searched; unlike the library, a request is
     * never handed to the cross-process router.
     */
    public RouterResponse route(Context context, RouterRequest request) throws Exception {
        MaProvider provider;
        synchronized (this) {
            provider = request.getProvider() == null ? null : mProviders.get(request.getProvider());
        }
        final MaAction action = provider == null ? null : provider.findAction(request.getAction());
        if (action == null) {
            return new RouterResponse(new MaActionResult.Builder().code(MaActionResult.CODE_NOT_FOUND)
                    .msg("not found: " + request.getProvider() + "/" + request.getAction()).build());
        }
        final HashMap<String, String> params = new HashMap<>(request.getData());
        if (action.isAsync(context, params)) {
            return new RouterResponse(mExecutor.submit(() -> action.invoke(context, params)));
        }
        return new RouterResponse(action.invoke(context, params));
    }
}
