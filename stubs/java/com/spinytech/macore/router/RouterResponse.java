/*
 * Stand-in for the router library com.spinytech.macore: the answer of a route. For an async
 * action the getters wait for the action to finish (at most TIMEOUT_MS) and then keep its result.
 */
package com.spinytech.macore.router;

import com.spinytech.macore.MaActionResult;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class RouterResponse {
    static final long TIMEOUT_MS = 30_000;

    private Future<MaActionResult> mFuture;
    private MaActionResult mResult;

    RouterResponse(MaActionResult result) {
        mResult = result;
    }

    RouterResponse(Future<MaActionResult> future) {
        mFuture = future;
    }

    private synchronized MaActionResult result() throws Exception {
        if (mResult == null) {
            mResult = mFuture.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        }
        return mResult;
    }

    public int getCode() throws Exception {
        return result().getCode();
    }

    public String getMessage() throws Exception {
        return result().getMsg();
    }

    public String getData() throws Exception {
        return result().getData();
    }

    public Object getObject() throws Exception {
        return result().getObject();
    }
}
