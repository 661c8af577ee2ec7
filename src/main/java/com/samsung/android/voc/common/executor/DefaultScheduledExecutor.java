/*
 * Provides one shared scheduled executor with a single worker thread, built lazily on the first
 * getInstance call through a holder class. Its threads come from NamedThreadFactory, and rejected
 * tasks go to the JDK DiscardOldestPolicy.
 */
package com.samsung.android.voc.common.executor;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

final class DefaultScheduledExecutor extends ScheduledThreadPoolExecutor {

    private static final class LazyHolder {
        /**
         * The JVM initializes this holder, and so builds the instance, only on first access, and
         * class initialization is thread-safe.
         */
        private static final DefaultScheduledExecutor INSTANCE = DefaultScheduledExecutor.create();
    }

    private DefaultScheduledExecutor(int corePoolSize, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, threadFactory, handler);
    }

    static DefaultScheduledExecutor create() {
        // A core size of 1 means tasks run one at a time on one thread, and each create call
        // builds a separate executor, unlike getInstance.
        return new DefaultScheduledExecutor(1, new NamedThreadFactory("scare_scheduler_worker-pool"), new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    public static final DefaultScheduledExecutor getInstance() {
        return LazyHolder.INSTANCE;
    }
}
