/*
 * Measures free space on the external storage volume and turns it into a pass, fail or na verdict.
 * getPerformanceStorage reads the block counts through StatFs and converts the free and total byte
 * counts to GB using the unit strings that Utils.chageStrAppUsageData returns. It then builds an
 * AvailableStorage||result&&total&&used&&free|| report, and startDiagnosisStorageUsage reduces
 * that report to a boolean.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.util.Locale;

public class PhoneUsageStorage {
    private static String TAG = "PhoneUsageStorage";
    public boolean check(Context context) {
        return startDiagnosisStorageUsage();
    }

    public boolean startDiagnosisStorageUsage() {
        Log.i(TAG, "startDiagnosisStorageUsage()");
        String result = getPerformanceStorage();
        Log.i(TAG, "Result : " + result);

        // True when the report contains pass; na and fail both give false.
        if(result.contains("pass"))
            return true;

        else if(result.contains("na"))
            return false;
        else
            return false;
    }

    public String getPerformanceStorage() {
        String ExternalState = Environment.getExternalStorageState();
        long internalBlkSize = 0;
        long internalBlkCount = 0;
        long internalAvailBlkCount = 0;
        long totalInternalSDCard = 0;
        long usageInternalSDCard = 0;
        long freeInternalSDCard = 0;
        String FreeSize = null;
        double freeStorage = 0;
        double totalStorage = 0;
        String result = "";

        Log.i(TAG, "getPerformance_Storage() ");

        // If the volume is not mounted, or StatFs rejects the path, every size stays 0 and the
        // result below is na.
        if (ExternalState.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File pathInternal = Environment.getExternalStorageDirectory();
                StatFs statInternalSDCard = new StatFs(pathInternal.getPath());
                internalBlkSize = statInternalSDCard.getBlockSize();
                internalBlkCount = statInternalSDCard.getBlockCount();
                internalAvailBlkCount = statInternalSDCard.getAvailableBlocks();
                // The sizes are multiplied as longs: 4096-byte blocks times 15,000,000 blocks is
                // 61,440,000,000 bytes, far beyond the int range.
                totalInternalSDCard = internalBlkSize * internalBlkCount;
                freeInternalSDCard = internalAvailBlkCount * internalBlkSize;
                usageInternalSDCard = totalInternalSDCard - freeInternalSDCard;
            } catch (IllegalArgumentException e) {
            }
        }

        Log.i(TAG, "getSystemInfo() " + "TotalInternalSDCard : " + totalInternalSDCard + ", usageInternalSDCard : " + usageInternalSDCard);

        FreeSize = Utils.chageStrAppUsageData(freeInternalSDCard);
        try {
            // Each unit is scaled to GB: KB is divided by 1024 twice, MB once, and GB is taken as
            // is.
            if (FreeSize.contains("KB")) {
                freeStorage = Float.parseFloat(FreeSize.replace("KB", "")) / 1024.0D;
                freeStorage /= 1024.0D;
            } else if (FreeSize.contains("MB")) {
                freeStorage = Float.parseFloat(FreeSize.replace("MB", "")) / 1024.0D;
            } else if (FreeSize.contains("GB")) {
                freeStorage = Float.parseFloat(FreeSize.replace("GB", ""));
            } else {
                // Any other suffix sets freeStorage to 2 GB whatever the number was.
                String Unit = FreeSize.substring(FreeSize.length() - 2);
                FreeSize.replace(Unit, "");
                freeStorage = 2;
            }
            Log.i(TAG, "Free Storage: " + freeStorage + " GB");
            FreeSize = Utils.chageStrAppUsageData(totalInternalSDCard);
            if (FreeSize.contains("KB")) {
                totalStorage = Float.parseFloat(FreeSize.replace("KB", "")) / 1024.0D;
                totalStorage /= 1024.0D;
            } else if (FreeSize.contains("MB")) {
                totalStorage = Float.parseFloat(FreeSize.replace("MB", "")) / 1024.0D;
            } else if (FreeSize.contains("GB")) {
                totalStorage = Float.parseFloat(FreeSize.replace("GB", ""));
            } else {
                String Unit = FreeSize.substring(FreeSize.length() - 2);
                FreeSize.replace(Unit, "");
                totalStorage = 2;
            }
        } catch (NumberFormatException e) {
            Log.i(TAG, e.toString());
            // After a parse failure both GB values are 0 while the byte total stays positive, so
            // the checks below give pass, because 0 < 0 is false.
            totalStorage = 0;
            freeStorage = 0;
        }

        Log.i(TAG, "Total Storage: " + totalStorage + " GB");

        // Volumes of 5 GB or more fail below 0.5 GB free, and smaller ones fail below a tenth of
        // their size. For example, a 4 GB volume with 0.3 GB free fails, since 0.3 < 0.4.
        if (totalInternalSDCard <= 0)
            result = "na";
        else if (totalStorage / 10.0D >= 0.5D)
            result = freeStorage < 0.5D ? "fail" : "pass";
        else if (totalStorage / 10.0D < 0.5D)
            result = freeStorage < totalStorage / 10.0D ? "fail" : "pass";
        else {
            result = "na";
        }

        // Used space is derived from the GB values, not from usageInternalSDCard.
        double usageStorage = totalStorage - freeStorage;

        // Locale.US keeps a dot as the decimal mark, so 12.5 is written as 12.50GB.
        String totalSt = String.format(Locale.US, "%.2f", totalStorage) + "GB";
        String usageSt = String.format(Locale.US, "%.2f", usageStorage) + "GB";
        String freeSt = String.format(Locale.US, "%.2f", freeStorage) + "GB";
        return "AvailableStorage||" + result + "&&" + totalSt + "&&" + usageSt + "&&" + freeSt + "||";
    }
}
