package com.samsung.android.voc.common.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Worker pool shared app-wide for SMExecutor: as many threads as the device has cores, kept alive
 * for a while when idle, with an unbounded queue, so submitted work waits rather than being
 * refused.
 */
final class DefaultExecutor extends ThreadPoolExecutor {

    private static final class LazyHolder {
        private static final DefaultExecutor INSTANCE = DefaultExecutor.create();
    }

    private DefaultExecutor(int poolSize) {
        super(poolSize, poolSize, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new NamedThreadFactory("scare_worker-pool"));
        allowCoreThreadTimeOut(true);
    }

    static DefaultExecutor create() {
        return new DefaultExecutor(Math.max(2, Runtime.getRuntime().availableProcessors()));
    }

    public static DefaultExecutor getInstance() {
        return LazyHolder.INSTANCE;
    }
}
