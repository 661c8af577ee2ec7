/*
 * Sends every task to one shared single-thread executor, so tasks run in submission order and
 * never overlap.
 */
package com.samsung.android.devicedata.util.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread.
 */
public class SingleThreadExecutor {
    private static SingleThreadExecutor sInstance;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so racing first calls still create just one instance.
     */
    public static synchronized SingleThreadExecutor getInstance() {
        if (sInstance == null) {
            sInstance = new SingleThreadExecutor();
        }
        return sInstance;
    }

    public void execute(final Task task) {
        // The method reference adapts the task's run to a Runnable.
        mExecutor.execute(task::run);
    }
}
