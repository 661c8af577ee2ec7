/*
 * Static entry point for running work: general tasks go to the shared DefaultExecutor instance,
 * and delayed or periodic tasks go to the shared DefaultScheduledExecutor.
 */
package com.samsung.android.voc.common.executor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

public final class SMExecutor {
    /**
     * When true, execute runs the task on the calling thread; the submit methods ignore this flag.
     */
    private static final Boolean RUN_IMMEDIATELY_FOR_TEST = false;

    public static ExecutorService realExecutor() {
        return DefaultExecutor.getInstance();
    }

    public static void execute(Runnable runnable) {
        if (RUN_IMMEDIATELY_FOR_TEST) {
            runnable.run();
        } else {
            DefaultExecutor.getInstance().execute(runnable);
        }
    }

    public static Future<?> submit(Runnable runnable) {
        // The Future reports completion or the thrown exception; for a Runnable, get returns null
        // on success.
        return DefaultExecutor.getInstance().submit(runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return DefaultExecutor.getInstance().submit(callable);
    }

    public static final ScheduledExecutorService actualScheduledExecutor() {
        return DefaultScheduledExecutor.getInstance();
    }
}
