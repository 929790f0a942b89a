package com.dratelor.base.play;

/**
 * Receives the play library's events (com.dratelor.Jni through PlayLibCallback): what, the
 * window (arg1), arg2 and an optional payload.
 */
public interface IHandlerLikeNotify {
    void onNotify(int what, int arg1, int arg2, Object obj);
}
