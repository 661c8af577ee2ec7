/*
 * Finds a mounted SD card through StorageManager and volume methods called by reflection, caches
 * its root path, and reports its total and used bytes through StatFs. It also turns byte counts
 * into a value and a localized unit string. isSdCardStorageCheckSupported must succeed before
 * getTotalSpace or getUsedBytes are useful: both read the cached sdcardRootPath and return -1
 * while it is null. formatBytes scales by 1000 or 1024 per step, depending on the decimal-storage
 * feature flag.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.gethelp.common.AppFeatures;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

public class StorageUtil {
    /**
     * NUMBER and KILO_BYTES always hold the same value: 1000 with the decimal flag and 1024
     * without. Each larger unit multiplies by it once more.
     */
    private static final long NUMBER = AppFeatures.Companion.getSTORAGE_DECIMAL_ENABLED() ? 1000 : 1024;
    private static final long KILO_BYTES = !AppFeatures.Companion.getSTORAGE_DECIMAL_ENABLED() ? 1024 : 1000;
    private static final long MEGA_BYTES = KILO_BYTES * NUMBER;
    private static final long GIGA_BYTES = MEGA_BYTES * NUMBER;
    private static final long TERA_BYTES = GIGA_BYTES * NUMBER;
    private static final long PETA_BYTES = TERA_BYTES * NUMBER;
    private static String TAG = StorageUtil.class.getSimpleName();
    /**
     * Set only when isSdCardStorageCheckSupported finds an SD volume, and kept from the last
     * success.
     */
    private static String sdcardRootPath;

    /**
     * Walks the volumes and skips any that are unmounted, lack a disk or report no path. Returns
     * true at the first volume whose disk reports isSd, caching its path. A missing reflected
     * method or a failing call returns false.
     */
    public static boolean isSdCardStorageCheckSupported(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Class<? extends StorageManager> smClass = sm.getClass();
        try {
            Method getVolumes = smClass.getMethod("getVolumes");
            List<Object> volumes = getEmptyListIfNull((List<Object>) getVolumes.invoke(sm));

            Method getVolumeState;
            Method getEnvironmentForState;
            Method getDisk;

            int state;
            String envState;
            Object disk;
            Method isSd;

            Class<?> volumeClass;
            for (Object volume : volumes) {
                volumeClass = volume.getClass();

                // VolumeInfo.getState()
                getVolumeState = volumeClass.getMethod("getState");
                // A null state becomes -1 before it is passed to getEnvironmentForState.
                state = (int) Optional.ofNullable((Integer) getVolumeState.invoke(volume)).orElse(-1);

                // VolumeInfo.getEnvironmentForState(): "mounted" when the volume is mounted
                getEnvironmentForState = volumeClass.getMethod("getEnvironmentForState", int.class);
                envState = (String) getEnvironmentForState.invoke(volume, state);

                if (Environment.MEDIA_MOUNTED.equals(envState)) {
                    getDisk = volumeClass.getMethod("getDisk");
                    disk = getDisk.invoke(volume);
                    if (disk != null) {
                        isSd = disk.getClass().getMethod("isSd");
                        Method pathMethod = volumeClass.getMethod("getPath");
                        File pathFile = (File) pathMethod.invoke(volume);
                        // A mounted volume can report no path; such a volume is skipped rather
                        // than used.
                        if (pathFile == null) {
                            SCareLog.d(TAG, "updateStorageMountState() path is null. Check 'Disable SD Card or USB host storage' policy.");
                            continue;
                        }
                        if((boolean) isSd.invoke(disk)) {
                            sdcardRootPath = pathFile.getAbsolutePath();
                            SCareLog.d(TAG, "isSupportedSpace sd card supported, path: " + sdcardRootPath);
                            return true;
                        }
                    }
                }
            }

        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns null for a null path or when StatFs construction throws, and callers turn that into
     * -1.
     */
    private static StatFs getStatFS(String path) {
        StatFs statFs = null;
        try {
            if (path != null) {
                statFs = new StatFs(path);
            }
        } catch (Exception e) {
            SCareLog.e(TAG, "getStatFS path = " + path + ", " + e.getMessage());
        }
        return statFs;
    }

    /**
     * Joins value and unit with a space. Returns "" for a null context or when formatBytes returns
     * null.
     */
    public static String formatFileSize(Context context, long sizeBytes) {
        if (context == null)
            return "";

        Resources res = context.getResources();
        SizeString sizeString = formatBytes(res, sizeBytes);
        if (sizeString == null) {
            return "";
        }

        return String.format(Locale.getDefault(), "%s %s", sizeString.mValue, sizeString.mUnit);
    }

    /**
     * Divides the absolute size by NUMBER while it exceeds 900, up to petabytes, then restores the
     * sign. Plain bytes and values of 100 or more get no decimals; others get two. With 1024,
     * 1,500,000 becomes 1464.8 KB, then 1.43 MB, shown as "1.43", and 950 bytes shows as 0.93 KB.
     * Returns null if the unit string is not found.
     */
    public static SizeString formatBytes(Resources res, long sizeBytes) {
        final boolean isNegative = (sizeBytes < 0);
        float result = isNegative ? -sizeBytes : sizeBytes;
        int suffix = R.string.diagnosis_byteShort;
        // Only compared against 1 below, to tell whether any scaling happened and so choose the
        // zero-decimal format for bytes.
        long mult = 1;
        if (result > 900) {
            suffix = R.string.diagnosis_kilobyteShort;
            mult = KILO_BYTES;
            result = result / NUMBER;
        }
        if (result > 900) {
            suffix = R.string.diagnosis_megabyteShort;
            mult = MEGA_BYTES;
            result = result / NUMBER;
        }
        if (result > 900) {
            suffix = R.string.diagnosis_gigabyteShort;
            mult = GIGA_BYTES;
            result = result / NUMBER;
        }
        if (result > 900) {
            suffix = R.string.diagnosis_terabyteShort;
            mult = TERA_BYTES;
            result = result / NUMBER;
        }
        if (result > 900) {
            suffix = R.string.diagnosis_petabyteShort;
            mult = PETA_BYTES;
            result = result / NUMBER;
        }
        String value;
        if (mult == 1 || result >= 100) {
            // String.format without a locale uses the default locale's decimal separator.
            value = String.format("%.0f", (isNegative ? -result : result));
        } else {
            value = String.format("%.2f", (isNegative ? -result : result));
        }
        try {
            return new SizeString(value, res.getString(suffix));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getEmptyListIfNull(List<T> list) {
        return list == null ? Collections.emptyList() : list;
    }

    public static long getTotalSpace() {
        StatFs statFs = getStatFS(sdcardRootPath);
        long capacity = statFs != null? statFs.getTotalBytes(): -1;
        SCareLog.d(TAG, "getTotalSpace() path : " + sdcardRootPath + ", capacity : " + capacity);
        return capacity;
    }

    public static long getUsedBytes() {
        StatFs statFs = getStatFS(sdcardRootPath);
        // Used space is total minus the bytes available to apps, so reserved blocks count as used.
        long usedBytes = statFs != null? statFs.getTotalBytes() - statFs.getAvailableBytes(): -1;
        SCareLog.d(TAG, "getUsedBytes() path : " + sdcardRootPath + ", capacity : " + usedBytes);
        return usedBytes;
    }

    public static class SizeString {
        public final String mValue;
        public final String mUnit;

        public SizeString(String value, String units) {
            mValue = value;
            mUnit = units;
        }

        @Override
        public String toString() {
            // Adds no separator, unlike formatFileSize, which puts a space between value and unit.
            return mValue + mUnit;
        }
    }
}
