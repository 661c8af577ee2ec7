/*
 * Combines the cache and memory checks into one MEMORY_USAGE item that reports itself supported on
 * every device. check builds fresh MemoryUsageCache and MemoryUsageMemory instances and runs the
 * cache check first, which below API 26 waits for its callbacks. The non-short-circuit & runs both
 * checks, and both must pass.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;

import com.samsung.android.voc.common.log.SCareLog;

public class MemoryUsage implements AutoCheckup.Item {
    private static String TAG = "MemoryUsage";

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.MEMORY_USAGE;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;
    }

    @Override
    public boolean check(Context context) {
        MemoryUsageCache cache = new MemoryUsageCache();
        MemoryUsageMemory memory = new MemoryUsageMemory();
        boolean cacheResult = cache.check(context);
        SCareLog.d(TAG, "cache check result = " + cacheResult);
        boolean memoryResult = memory.check(context);
        SCareLog.d(TAG, "memory check result = " + memoryResult);
        return memoryResult & cacheResult;
    }
}
