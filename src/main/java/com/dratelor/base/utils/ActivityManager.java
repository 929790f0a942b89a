package com.dratelor.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * The stack of open activities: each base screen pushes itself in onCreate and pops itself in
 * onDestroy, so the top of the stack is the current screen.
 */
public class ActivityManager {

    private static ActivityManager sInstance;
    private final Stack<WeakReference<Activity>> mActivityStack = new Stack<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityManager();
        }
        return sInstance;
    }

    public synchronized void push(WeakReference<Activity> activity) {
        if (activity != null) {
            mActivityStack.push(activity);
        }
    }

    /**
     * Removes the entry that was pushed with this reference.
     */
    public synchronized void pop(WeakReference<Activity> activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
        }
    }

    /**
     * The screen on top of the stack, or null when none is open. Entries whose activity is gone
     * are dropped on the way.
     */
    public synchronized Activity currentActivity() {
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.peek().get();
            if (activity != null) {
                return activity;
            }
            mActivityStack.pop();
        }
        return null;
    }

    /**
     * Finishes every open screen except the current one and leaves only that one on the stack.
     */
    public synchronized void popAllActivityExceptThis() {
        if (currentActivity() == null) {
            return;
        }
        // The current screen keeps its own entry, so its pop in onDestroy still finds it.
        WeakReference<Activity> current = mActivityStack.pop();
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop().get();
            if (activity != null && activity != current.get() && !activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityStack.push(current);
    }
}
