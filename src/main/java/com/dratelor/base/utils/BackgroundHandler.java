/*
 * Provides two process-wide background facilities, both created the first time the class is used:
 * a started HandlerThread whose Looper can back Handlers, and a cached thread pool for one-off
 * Runnables. shutdownAndAwaitTermination stops only the pool. The pool is never recreated, so any
 * execute call after shutdown is rejected.
 */
package com.dratelor.base.utils;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 用来连接执行一系列线程任务
 */
public class BackgroundHandler {

    protected static final String TAG = "JacJni";
    public static HandlerThread sLooperThread;
    public static ExecutorService mThreadPool;// 用于执行多个线程
    static {
        // The second argument is passed to HandlerThread as the thread priority.
        sLooperThread = new HandlerThread("BackgroundHandler",
                1);
        sLooperThread.start();
        mThreadPool = Executors.newCachedThreadPool();// 来一个任务创建一个线程,线程数没上限,60秒空闲时间
    }

    public static void execute(Runnable runnable) {
        mThreadPool.execute(runnable);
    }

    /**
     * HandlerThread.getLooper blocks until the Looper exists, and it returns promptly here because
     * the thread was started in the static block.
     */
    public static Looper getLooper() {
        return sLooperThread.getLooper();
    }

    /**
     * 关闭线程池，如果等待退出超时就使用shutdownNow()直接停掉线程池
     */
    public static void shutdownAndAwaitTermination() {
        mThreadPool.shutdown();// 等待任务执行完毕
        try {
            if (!mThreadPool.awaitTermination(1, TimeUnit.SECONDS)) {
                MyLog.e(TAG, "pool not close, try shutdownNow.");
                mThreadPool.shutdownNow();
                if (!mThreadPool.awaitTermination(1, TimeUnit.SECONDS)) {
                    MyLog.e(TAG, "pool did not terminate.");
                }
            } else {
                MyLog.v(TAG, "pool has closed.");
            }
        } catch (InterruptedException e) {
            MyLog.e(TAG, "pool InterruptedException.");
            mThreadPool.shutdownNow();
            // Restores the interrupt flag so that code higher up the calling thread still sees the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }
}
