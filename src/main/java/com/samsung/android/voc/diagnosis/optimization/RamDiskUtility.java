/*
 * Reports device storage and RAM sizes in gigabytes, reading totals and free space from StatFs and
 * ActivityManager through the app context that CommonData supplies. Totals are rounded up to fixed
 * capacity steps: powers of two for disk and a fixed ladder for RAM. Available figures are
 * returned as fractional gigabytes without rounding. SmartManagerObservable calls
 * supportDiskOptimize to decide whether it waits for disk results.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.samsung.android.voc.data.config.CommonData;

public class RamDiskUtility {
    /**
     * Returns false unconditionally, so SmartManagerObservable takes its memory-only path.
     */
    public static boolean supportDiskOptimize() {
        return false;
    }

    public static long getTotalDiskSize() {
        long totalInternalStorageSize;

        // Below API 23 the size comes from a system setting, which defaults to 0 when absent. From
        // API 23 on the size starts at 0, so StatFs is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            totalInternalStorageSize = Settings.System.getLong(CommonData.getInstance().getAppContext().getContentResolver(), "storage_mmc_size", 0);
        } else {
            totalInternalStorageSize = 0;
        }

        // Zero means the setting was missing or skipped, so the total bytes of the external
        // storage directory are measured instead.
        if (totalInternalStorageSize == 0) {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            totalInternalStorageSize = statFs.getTotalBytes();
        }

        // round up to the next power of two GB, starting at 4 GB
        long temp = 0;
        int power = 2;
        while (true) {
            // Worked example: 100 GB of bytes exceeds 4, 8, 16, 32 and 64 GB, so the loop stops at
            // power 7 and returns 128. Any size at or below 4 GB returns 4.
            temp = (long) Math.pow(2, power) * (1024 * 1024 * 1024);
            if (totalInternalStorageSize <= temp) {
                break;
            }

            power++;
        }

        // get result value as GB
        temp /= 1024 * 1024 * 1024;

        return temp;
    }

    public static float getTotalRAMSize() {
        float ram = 2;

        ActivityManager am = (ActivityManager) CommonData.getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // totalMem is in bytes. Integer division truncates it to whole megabytes before the
        // thresholds are compared.
        long totalMegabyte = (memoryInfo.totalMem) / (1024 * 1024);

        // Each threshold maps to the next capacity step. For example, 5,600 MB exceeds 4,096 but
        // not 6,144, giving 6. At or below 1,536 MB no branch matches and the initial value 2 is
        // returned.
        if (totalMegabyte > 12 * 1024) {
            ram = 16;
        } else if (totalMegabyte > 8 * 1024) {
            ram = 12;
        } else if (totalMegabyte > 6 * 1024) {
            ram = 8;
        } else if (totalMegabyte > 4 * 1024) {
            ram = 6;
        } else if (totalMegabyte > 3 * 1024) {
            ram = 4;
        } else if (totalMegabyte > 2 * 1024) {
            ram = 3;
        } else if (totalMegabyte > 1 * 1024 + 512) {
            ram = 2;
        }

        return ram;
    }

    public static float getAvailableDiskSize() {
        // Measures the data partition rather than the external directory used by getTotalDiskSize,
        // and divides free bytes by 1024^3 without rounding.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());

        return ((float) statFs.getAvailableBytes()) / (1024 * 1024 * 1024);
    }

    public static float getAvailableRAMSize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();

        ActivityManager am = (ActivityManager) CommonData.getInstance().getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Returns 0 when the ActivityManager service is unavailable.
        if (null != am) {
            am.getMemoryInfo(memoryInfo);
            return ((float) memoryInfo.availMem) / (1024 * 1024 * 1024);
        }
        return 0;
    }
}
