/*
 * Builds threads with descriptive names and a lowered priority, and logs any Exception a thread's
 * work throws instead of letting it reach the uncaught handler.
 */
package com.samsung.android.voc.common.executor;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    /**
     * Starts at 1, so the first thread's name ends in #1, and atomic increments keep the numbers
     * unique.
     */
    private final AtomicInteger mThreadCount = new AtomicInteger(1);
    private final String mFactoryName;

    public NamedThreadFactory(String name) {
        this.mFactoryName = name;
    }

    public synchronized Thread newThread(Runnable runnable) {
        // Name example: factory "pool" and a runnable whose toString is "W@1a" give "pool_W@1a#1".
        return new Thread(runnable, mFactoryName + "_" + runnable.toString() + "#" + this.mThreadCount.getAndIncrement()) {
            @Override
            public void run() {
                try {
                    // Sets nice value 9, a lower priority than the default 0, inside run so it
                    // applies to the new thread and not the caller.
                    android.os.Process.setThreadPriority(9);
                    super.run();
                } catch (Exception e) {
                    SCareLog.e("NamedThreadFactory", "newThread uncaught Exception", e);
                }
            }
        };
    }
}
