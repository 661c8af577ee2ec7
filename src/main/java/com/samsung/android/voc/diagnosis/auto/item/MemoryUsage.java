/*
 * Auto-checkup item for memory usage that passes only when both the cache check and the
 * running-app memory check pass. It reports support on every device and builds fresh checkers on
 * each call.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

public class MemoryUsage implements AutoCheckup.Item{

    private static String TAG = "MemoryUsage";

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.MEMORY_USAGE;
    }

    @Override
    public boolean isSupportDevice(Context activity) {
        return true;
    }

    @Override
    public boolean check(Context context) {
        MemoryUsageCache mMemoryUsageCache = new MemoryUsageCache();
        MemoryUsageMemory mMemoryUsageMemory =  new MemoryUsageMemory();

        boolean mCachePass = mMemoryUsageCache.check(context);
        Log.d(TAG, "cache check result = " + mCachePass);
        boolean mMemoryPass = mMemoryUsageMemory.check(context);
        Log.d(TAG, "memory check result = " + mMemoryPass);

        // Both checks have already run by this point, so a failing cache check still lets the
        // memory check run and log.
        return mCachePass & mMemoryPass;
    }

}
