package com.dratelor.base.play;

/**
 * A screen's handler callback: the fields of a message posted to its own handler, on its UI
 * thread.
 */
public interface IHandlerNotify {
    void onHandler(int what, int arg1, int arg2, Object obj);
}
