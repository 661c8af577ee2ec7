/*
 * Static helpers that report device storage and RAM in gigabytes for the optimization screens.
 * Total sizes are rounded up to capacity steps: storage to a power of two of at least 4, and RAM
 * to a fixed table. Available sizes are exact fractions of 2^30 bytes. RAM figures come from
 * ActivityManager.MemoryInfo and storage figures from StatFs, both reached through the
 * BaseApplication instance.
 */
package com.samsung.android.voc.diagnostic.optimization;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.samsung.android.voc.common.cross.BaseApplication;

public class RamDiskUtility {

    public static long getTotalDiskSize() {
        long size = 0;
        StatFs stat;
        // Before Android M the total is first read from the system setting storage_mmc_size; a
        // missing setting yields 0, which sends the code on to StatFs below.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            size = Settings.System.getLong(BaseApplication.Companion.getInstance().getContentResolver(),
                    "storage_mmc_size", 0);
        }

        if (size == 0) {
            try {
                // If StatFs on external storage throws, the data partition is measured instead.
                stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                size = stat.getTotalBytes();
            } catch (Exception e) {
                stat = new StatFs(Environment.getDataDirectory().getPath());
                size = stat.getTotalBytes();

                e.printStackTrace();
            }
        }

        // Round up to the next power-of-two size in GB, starting at 4 GB
        int shiftLeftSize = 2;
        // The loop always ends because expSize doubles on each pass; a size of 0, or any size up
        // to 4 GiB, returns 4.
        while (true) {
            // 1073741824 is 2^30 bytes, so expSize is 4, 8, 16 and so on GiB, expressed in bytes.
            // For example, 100 GiB fails 4 through 64 and returns 128.
            long expSize = 1073741824L * (long) Math.pow(2, shiftLeftSize);
            if (size <= expSize) {
                return expSize / 1073741824L;
            }
            shiftLeftSize++;
        }
    }
    public static float getTotalRAMSize() {
        float fRam;
        ActivityManager am = (ActivityManager) BaseApplication.Companion.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        // totalMem is converted to MiB and mapped to the next step of the table. For example, 5800
        // MiB passes the >4096 test but not >6144 and gives 6, while exactly 4096 gives 4.
        long mb = mi.totalMem / 1048576L;
        if (mb > 12288) {
            fRam = 16;
        } else if (mb > 8192) {
            fRam = 12;
        } else if (mb > 6144) {
            fRam = 8;
        } else if (mb > 4096) {
            fRam = 6;
        } else if (mb > 3072) {
            fRam = 4;
        } else if (mb > 2048) {
            fRam = 3;
        } else if (mb > 1536) {
            fRam = 2;
        } else if (mb > 1024) {
            fRam = (float) 1.5;
        } else if (mb > 768) {
            fRam = 1;
        } else if (mb > 512) {
            fRam = (float) 0.7;
        } else {
            fRam = (float) 0.5;
        }
        return fRam;
    }

    public static float getAvailableDiskSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Reports the available bytes of the data partition, not external storage, as fractional
        // GiB; for example, 2^29 bytes gives 0.5.
        return stat.getAvailableBytes() / (float) (1024 * 1024 * 1024);
    }

    public static float getAvailableRAMSize() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        final ActivityManager am = (ActivityManager) BaseApplication.Companion.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Returns 0 when the activity service cannot be obtained.
        if(am != null) {
            am.getMemoryInfo(mi);
            return (float)mi.availMem / (float) (1024 * 1024 * 1024);
        }
        return 0f;
    }

    public static boolean supportDiskOptimize() {
        // True only above Lollipop (API 21), that is, from API 22 on.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
    }
}
