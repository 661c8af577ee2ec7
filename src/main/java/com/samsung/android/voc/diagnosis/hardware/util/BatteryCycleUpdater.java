/*
 * Reads battery usage and a saved capacity value from the output of the shell command "dumpsys
 * battery" and publishes them as a Pair of (usage, asoc) into the observable field data. The
 * caller must assign data before run executes. Devices matched by isExceptionModel get (0, 0)
 * without running the command. Any exception while running or parsing triggers one recursive
 * retry; after that, (0, 0) is published.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class BatteryCycleUpdater implements Runnable {
    /**
     * Set on the first failure so the catch block recurses at most once. While it stays set, later
     * failures publish (0, 0) instead of retrying.
     */
    private boolean retry = false;
    /**
     * Package-private and never initialised here; run dereferences it on every path.
     */
    ObservableField<Pair<Integer, Integer>> data;

    public BatteryCycleUpdater() {
    }

    /**
     * Compares substrings of the product code, model, product name and build flavor. Any single
     * match returns true.
     */
    static boolean isExceptionModel() {
        if (SecUtilityWrapper.getSystemProperties("ril.product_code", "").contains("G92")) return true;
        if (Build.MODEL.contains("SC-05G") || Build.MODEL.contains("SC-04G") || Build.MODEL.contains("SCV31") || Build.MODEL.contains("404SC")) {
            return true;
        }
        if (Build.MODEL.contains("G92")) return true;
        if (Build.MODEL.contains("SM-G890A")) return true;
        if (Build.PRODUCT.contains("zero")) return true;
        if (SecUtilityWrapper.getSystemProperties("ro.build.flavor", "").contains("zero")) return true;
        if (Build.MODEL.contains("J200")) return true;
        if (Build.MODEL.contains("A705")) return true;
        return false;
    }

    @Override
    public void run() {
        if (isExceptionModel()) {
            Log.i("BatteryCycleUpdater", "Skip s6");
            data.set(Pair.create(0, 0));
            data.notifyChange();
            return;
        }
        try {
            Process process = Runtime.getRuntime().exec("dumpsys battery");
            try (InputStreamReader inputStream = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                try (BufferedReader reader = new BufferedReader(inputStream)) {
                    int batteryUsage = 0;
                    int batteryAsoc = 0;
                    String line = reader.readLine();
                    String saveBatteryAsoc = null;
                    String saveBatteryUsage = null;

                    // Scans the whole output; if a key appears more than once, the last occurrence
                    // wins.
                    while (line != null) {
                        line = line.trim();

                        if (line.contains("mSavedBatteryAsoc:")) {
                            saveBatteryAsoc = line.replace("mSavedBatteryAsoc:", "").trim();
                        }

                        if (line.contains("mSavedBatteryUsage:")) {
                            saveBatteryUsage = line.replace("mSavedBatteryUsage:", "").trim();
                        }

                        line = reader.readLine();
                    }

                    // A non-numeric value makes Integer.valueOf throw, which lands in the catch
                    // block and triggers the retry.
                    if (!TextUtils.isEmpty(saveBatteryAsoc)) batteryAsoc = Integer.valueOf(saveBatteryAsoc);
                    if (!TextUtils.isEmpty(saveBatteryUsage)) {
                        // For example, a raw value of 1234567 becomes 12345 after dividing, and
                        // since that is at least 10000 it becomes 2345. A raw 45600 gives 456
                        // unchanged.
                        batteryUsage = Integer.valueOf(saveBatteryUsage) / 100;
                        batteryUsage = (batteryUsage >= 10000) ? batteryUsage - 10000 : batteryUsage;
                    }

                    data.set(Pair.create(batteryUsage, batteryAsoc));
                    data.notifyChange();
                }
            } finally {
                // The process is destroyed in finally, so it ends even when reading or parsing
                // throws.
                process.destroy();
            }
        } catch (Exception e) {
            if (!retry) {
                retry = true;
                run();
                return;
            }

            Log.i("BatteryCycleUpdater", "Battery Cycle Check Error ", e);
            data.set(Pair.create(0, 0));
        }
    }

}
