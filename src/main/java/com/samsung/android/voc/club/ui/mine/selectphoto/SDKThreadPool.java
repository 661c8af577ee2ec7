/*
 * Lazily creates one process-wide scheduled executor, sized from the CPU count and shared through
 * a synchronized singleton.
 */
package com.samsung.android.voc.club.ui.mine.selectphoto;

import android.content.Context;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SDKThreadPool {


    private static SDKThreadPool instance;
    private Context context;
    private ScheduledThreadPoolExecutor executor;

    private SDKThreadPool(){

    }

    public static SDKThreadPool getInstance() {
        synchronized (SDKThreadPool.class) {
            if (instance == null) {
                instance = new SDKThreadPool();
            }
            return instance;
        }
    }

    /**
     * Only the first call creates the pool and stores the context; later calls change nothing. On
     * 4 cores the pool gets 4*3+2 = 14 core threads.
     */
    public void init(Context context) {
        if (executor == null) {
            this.context = context;
            int processorSize = Runtime.getRuntime().availableProcessors();
            executor = new ScheduledThreadPoolExecutor(processorSize * 3 + 2);
        }
    }

    /**
     * Null runners are ignored. init must have run first, because executor is null until then.
     */
    public void execute(Runnable runner) {
        if (runner != null) {
            executor.execute(runner);
        }
    }

}
