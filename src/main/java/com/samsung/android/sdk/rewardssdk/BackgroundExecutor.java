package com.samsung.android.sdk.rewardssdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's blocking work (token requests, icon downloads) off the main thread, one task at a
 * time.
 */
class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
