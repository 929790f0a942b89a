/*
 * Stand-in for the router library com.spinytech.macore: a request for provider/action with its
 * string parameters.
 */
package com.spinytech.macore.router;

import android.content.Context;

import java.util.HashMap;

public class RouterRequest {
    private String provider;
    private String action;
    private final HashMap<String, String> data = new HashMap<>();

    private RouterRequest() {
    }

    /**
     * The stub ignores the context; the library takes the request's process from it.
     */
    public static RouterRequest obtain(Context context) {
        return new RouterRequest();
    }

    public RouterRequest provider(String provider) {
        this.provider = provider;
        return this;
    }

    public RouterRequest action(String action) {
        this.action = action;
        return this;
    }

    public RouterRequest data(String key, String value) {
        data.put(key, value);
        return this;
    }

    public String getProvider() {
        return provider;
    }

    public String getAction() {
        return action;
    }

    public HashMap<String, String> getData() {
        return data;
    }
}
