/*
 * Stand-in for the router library com.spinytech.macore: one named action of a provider.
 */
package com.spinytech.macore;

import android.content.Context;

import java.util.HashMap;

public abstract class MaAction {
    /** True when the router must run invoke off the calling thread. */
    public abstract boolean isAsync(Context context, HashMap<String, String> requestData);

    public abstract MaActionResult invoke(Context context, HashMap<String, String> requestData);
}
