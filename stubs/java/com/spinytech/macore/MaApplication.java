/*
 * Stand-in for the router library com.spinytech.macore (no registry serves it), written from the
 * app's callers: the Application base that registers the per-process application logics and
 * starts those registered for this process.
 */
package com.spinytech.macore;

import android.app.Application;

import com.spinytech.macore.multiprocess.BaseApplicationLogic;

import java.util.ArrayList;
import java.util.List;

public abstract class MaApplication extends Application {
    private static MaApplication sInstance;

    private static class LogicEntry {
        final String process;
        final int priority;
        final Class<? extends BaseApplicationLogic> logicClass;

        LogicEntry(String process, int priority, Class<? extends BaseApplicationLogic> logicClass) {
            this.process = process;
            this.priority = priority;
            this.logicClass = logicClass;
        }
    }

    private final List<LogicEntry> mLogics = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        if (needMultipleProcess()) {
            initializeAllProcessRouter();
        }
        initializeLogic();
        startLogics(processName());
    }

    /** The name of this process: the application's process name, or else its package. */
    protected String processName() {
        String name = getApplicationInfo() == null ? null : getApplicationInfo().processName;
        return name == null || name.isEmpty() ? getPackageName() : name;
    }

    private void startLogics(String process) {
        List<LogicEntry> selected = new ArrayList<>();
        for (LogicEntry entry : mLogics) {
            if (entry.process.equals(process)) {
                selected.add(entry);
            }
        }
        // Higher priority first; equal priorities keep their registration order (stable sort).
        selected.sort((a, b) -> Integer.compare(b.priority, a.priority));
        for (LogicEntry entry : selected) {
            try {
                BaseApplicationLogic logic = entry.logicClass.getDeclaredConstructor().newInstance();
                logic.setApplication(this);
                logic.onCreate();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start " + entry.logicClass.getName(), e);
            }
        }
    }

    public boolean registerApplicationLogic(String processName, int priority,
                                            Class<? extends BaseApplicationLogic> logicClass) {
        if (processName == null || logicClass == null) {
            return false;
        }
        mLogics.add(new LogicEntry(processName, priority, logicClass));
        return true;
    }

    public static MaApplication getMaApplication() {
        return sInstance;
    }

    public abstract void initializeAllProcessRouter();

    protected abstract void initializeLogic();

    public abstract boolean needMultipleProcess();
}
