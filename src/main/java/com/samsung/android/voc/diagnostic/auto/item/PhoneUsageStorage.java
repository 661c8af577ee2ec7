/*
 * Judges whether external storage has enough free space and reports the figures as a delimited
 * string. getPerformanceStorage measures total and free bytes with StatFs. It converts each to
 * gigabytes by parsing the unit suffix of the text Utils.chageStrAppUsageData returns, then picks
 * a verdict. check and startDiagnosisStorageUsage only map that verdict to a boolean, and nothing
 * is kept between calls.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.File;
import java.util.Locale;

public class PhoneUsageStorage {

    private static String TAG = "PhoneUsageStorage";



    public boolean check(Context context){
        return startDiagnosisStorageUsage();
    }

    public boolean startDiagnosisStorageUsage() {


        SCareLog.d(TAG, "startDiagnosisStorageUsage()");

        String strAppStorageData = getPerformanceStorage();
        SCareLog.e(TAG, "Result : " + strAppStorageData);


        // Only a 'pass' verdict yields true; 'na' and 'fail' both give false.
        if (strAppStorageData.contains("pass")) {
            return true;
        } else if (strAppStorageData.contains("na")) {
            return false;
        } else {
            return false;
        }

    }


    public String getPerformanceStorage() {
        String state = Environment.getExternalStorageState();
        long totalMem = 0;
        long freeMem = 0;

        long usedMem = 0;
        SCareLog.i(TAG, "getPerformance_Storage() ");

        // When storage is not mounted, or StatFs rejects the path, all sizes stay 0 and the
        // verdict below becomes 'na'.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File localFile = Environment.getExternalStorageDirectory();
                StatFs localStatFs = new StatFs(localFile.getPath());
                long size = localStatFs.getBlockSize();
                long count = localStatFs.getBlockCount();
                int avail = localStatFs.getAvailableBlocks();

                // Block size times block count gives total bytes. Available blocks count only the
                // space usable by apps, so free space excludes blocks reserved for the system.
                totalMem = size * count;
                freeMem = size * avail;
                usedMem = totalMem - freeMem;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        SCareLog.i(TAG, "getSystemInfo() TotalInternalSDCard : " + totalMem + ", usageInternalSDCard : " + usedMem);

        double result = 0;
        double totalStorageGb = 0;

        String strFreeStorage = Utils.chageStrAppUsageData(freeMem);
        try {
            // The unit is read from the suffix and the rest is parsed as a number, so '512MB'
            // becomes 0.5 GB.
            if (strFreeStorage.contains("KB")) {
                float kb = Float.parseFloat(strFreeStorage.replace("KB", ""));
                result = (kb/1024.0) / 1024.0;
            } else if (strFreeStorage.contains("MB")) {
                float mb = Float.parseFloat(strFreeStorage.replace("MB", ""));
                result = mb/1024.0;
            } else if (strFreeStorage.contains("GB")) {
                result = Float.parseFloat(strFreeStorage.replace("GB", ""));
            } else {
                strFreeStorage.replace(strFreeStorage.substring(strFreeStorage.length()-2), "");
                // fallback value for an unrecognised unit
                result = 2.0;
            }
            SCareLog.i(TAG, "Free Storage: " + result + " GB");

            String strTotalStorage = Utils.chageStrAppUsageData(totalMem);
            if (strTotalStorage.contains("KB")) {
                float kb = Float.parseFloat(strTotalStorage.replace("KB", ""));
                totalStorageGb = (kb/1024.0) / 1024.0;
            } else if (strTotalStorage.contains("MB")) {
                float mb = Float.parseFloat(strTotalStorage.replace("MB", ""));
                totalStorageGb = mb/1024.0;
            } else if (strTotalStorage.contains("GB")) {
                totalStorageGb = Float.parseFloat(strTotalStorage.replace("GB", ""));
            } else {
                strTotalStorage.replace(strTotalStorage.substring(strTotalStorage.length()-2), "");
                // fallback value for an unrecognised unit
                totalStorageGb = 2.0;
            }
        } catch (NumberFormatException e) {
            // A value that fails to parse resets both gigabyte figures to 0.
            SCareLog.i(TAG, e.toString());
            result = 0;
            totalStorageGb = 0;
        }
        SCareLog.i(TAG, "Total Storage: " + totalStorageGb + " GB");

        String frequencytxt;
        if(totalMem <= 0){
            frequencytxt="na";
        }
        else if(totalStorageGb/10.0>=0.5){
            frequencytxt= result < 0.5 ? "fail" : "pass";
        }
        else if(totalStorageGb/10.0<0.5){
            frequencytxt= result < (totalStorageGb / 10.0) ? "fail" : "pass";
        }
        else{
            frequencytxt="na";
        }

        // Total minus free, which is the used space; it goes in the third field of the result.
        double availableMem = (totalStorageGb - result);

        String totalStorage = new StringBuilder(String.format(Locale.US, "%.2f", totalStorageGb)).append("GB").toString();
        String availableMemory = new StringBuilder(String.format(Locale.US, "%.2f", availableMem)).append("GB").toString();
        String freeMemory = new StringBuilder(String.format(Locale.US, "%.2f", result)).append("GB").toString();

        // The result has the shape 'AvailableStorage||verdict&&total&&used&&free||', with each
        // size given to two decimals in US number format.
        String storageResult = ("AvailableStorage" + "||" + frequencytxt + "&&" + totalStorage + "&&" +
                availableMemory + "&&" + freeMemory + "||");
        return storageResult;
    }
}
