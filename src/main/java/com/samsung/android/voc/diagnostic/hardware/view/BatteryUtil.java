/*
 * Grades battery health from a charge cycle count and an asoc value into one of the BatteryCycle
 * codes. getBatteryCycleStatus reads a good-cycle threshold from a sysfs file and, when it is
 * positive, grades against that threshold; otherwise it falls back to fixed cycle and asoc tables.
 * BatteryCycleUpdater produces the inputs by running "dumpsys battery" on an executor and
 * publishing a (cycle, asoc) pair into a shared ObservableField. updateBatteryCycle starts that
 * updater only when the DUMP permission is granted.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.databinding.ObservableField;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ExecutorService;

/**
 * read fg_cycle_check_value to get the battery good-cycle threshold
 * if fg_cycle_check_value doesn't exist
 *      use asoc and cycle count to get battery status [UNKNOWN, GOOD, NORMAL, BAD, WEAK]
 *      handle exception models;
 */
class BatteryUtil {
    /**
     * Source-retained, so it only lets lint check that annotated methods return one of these
     * constants.
     */
    @IntDef({CYCLE_UNKNOWN, CYCLE_GOOD, CYCLE_NORMAL, CYCLE_BAD, CYCLE_WEAK, CYCLE_NA})
    @Retention(RetentionPolicy.SOURCE)
    @interface BatteryCycle {
    }

    static final int CYCLE_UNKNOWN = -1;
    static final int CYCLE_GOOD = 1;
    static final int CYCLE_NORMAL = 2;
    static final int CYCLE_BAD = 3;
    static final int CYCLE_WEAK = 4;
    static final int CYCLE_NA = 30;
    static final int FG_ASOC_NA = 30;
    static final int FG_ASOC_GOOD = 80;
    static final int ASOC_NA = 0;
    static final int UNKNOWN_VALUE = 0;
    static final String TAG = "BatteryUtil";
    /**
     * Its first line is parsed as an integer good-cycle threshold by readValue.
     */
    static final String BATTERY_FG_CYCLE_CHECK_PATH = "/sys/class/power_supply/battery/fg_cycle_check_value";

    @BatteryCycle
    static int getBatteryCycleStatus(int cycle, int asoc) {
        int batteryGoodCycle = getBatteryGoodCycle();
        SCareLog.d(TAG, "batteryGoodCycle = " + batteryGoodCycle);
        // readValue yields 0 for a missing, empty or non-numeric file, so any value of 0 or below
        // selects the internal tables.
        boolean hasFgCycleCheckValue = batteryGoodCycle > 0;
        if (hasFgCycleCheckValue) {
            SCareLog.d(TAG, "fg_cycle_check_value is supported");
            return getBatteryCycleStatusByFgCycleCheckValue(cycle, asoc, batteryGoodCycle);
        } else {
            SCareLog.d(TAG, "fg_cycle_check_value is not supported");
            return getBatteryCycleStatusByInternalCriteria(cycle, asoc);
        }
    }

    private static int getBatteryGoodCycle() {
        return readValue(BATTERY_FG_CYCLE_CHECK_PATH);
    }

    @BatteryCycle
    private static int getBatteryCycleStatusByFgCycleCheckValue(int cycle, int asoc, int batteryGoodCycle) {
        // These models ignore both asoc and the threshold: cycle 501 gives NORMAL and cycle 500
        // gives GOOD.
        if (checkExceptionModel()) {
            SCareLog.d(TAG, "model name = " + Build.MODEL + " cycle : " + cycle);
            return cycle > 500 ? CYCLE_NORMAL : CYCLE_GOOD;
        } else if (asoc < FG_ASOC_NA) {
            SCareLog.d(TAG, "asoc is not supported");
            return cycle >= batteryGoodCycle ? CYCLE_NORMAL : CYCLE_GOOD;
        } else {
            SCareLog.d(TAG, "asoc is supported");
            // The cycle test comes first, so a worn count gives NORMAL even with low asoc. BAD
            // needs both a count below threshold and asoc under 80, e.g. threshold 800, cycle 100,
            // asoc 79.
            if (cycle >= batteryGoodCycle) {
                return CYCLE_NORMAL;
            } else if (asoc < FG_ASOC_GOOD) {
                return CYCLE_BAD;
            } else {
                return CYCLE_GOOD;
            }
        }
    }

    @BatteryCycle
    private static int getBatteryCycleStatusByInternalCriteria(int cycle, int asoc) {
        if (checkExceptionModel()) {
            return getCycleStatusForExceptionModel(cycle);
        }

        // A zero or negative asoc means no capacity reading, so only the cycle count is graded.
        if (asoc <= 0) {
            return getCycleStatusByCycle(cycle, asoc);
        } else {
            return getCycleStatusByCycleAndAsoc(cycle, asoc);
        }
    }

    private static boolean checkExceptionModel() {
        return (Build.MODEL.contains("A305") || Build.MODEL.contains("A505") ||
                Build.MODEL.contains("A405") || Build.MODEL.contains("M305"));
    }

    @BatteryCycle
    private static int getCycleStatusForExceptionModel(int cycle) {
        SCareLog.d(TAG, "model name = " + Build.MODEL + " cycle : " + cycle);
        return cycle > 500 ? CYCLE_NORMAL : CYCLE_GOOD;
    }

    @BatteryCycle
    private static int getCycleStatusByCycle(int cycle, int asoc) {
        // Ranges are: under 30 UNKNOWN, 30 to 900 GOOD, 901 to 1200 NORMAL, above 1200 BAD.
        if (cycle < 30) {
            SCareLog.d(TAG, "Skip battery check" + " asoc " + asoc + " cycle : " + cycle);
            return CYCLE_UNKNOWN;
        } else if (cycle <= 900) {
            SCareLog.d(TAG, "0.pass check" + " asoc : " + asoc + " cycle : " + cycle);
            return CYCLE_GOOD;
        } else if (cycle <= 1200) {
            SCareLog.d(TAG, "0.check check" + " asoc : " + asoc + " cycle : " + cycle);
            return CYCLE_NORMAL;
        } else {
            SCareLog.d(TAG, "0.fail check" + " asoc : " + asoc + " cycle : " + cycle);
            return CYCLE_BAD;
        }
    }

    @BatteryCycle
    private static int getCycleStatusByCycleAndAsoc(int cycle, int asoc) {
        // Anything failing this test is WEAK, including cycle exactly 1200 or asoc 65 and below.
        if (cycle < 1200 && asoc > 65) {
            if (cycle > 500) {
                if (asoc < 80) {
                    SCareLog.d(TAG, "1.check" + " asoc : " + asoc + " cycle : " + cycle);
                    return CYCLE_NORMAL;
                } else {
                    SCareLog.d(TAG, "1.pass" + " asoc" + asoc + " cycle : " + cycle);
                    return CYCLE_GOOD;
                }
            } else if (cycle >= 400 && cycle <= 500) {
                // The required asoc drops by 3 over cycles 400 to 500, using integer division:
                // cycle 450 needs 83 - 150/100 = 82, so asoc 81 is BAD; cycle 500 needs 80.
                if (asoc < 83 - (((cycle - 400) * 3) / 100)) {
                    return CYCLE_BAD;
                } else {
                    SCareLog.d(TAG, "2.pass" + " asoc" + asoc + " cycle : " + cycle);
                    return CYCLE_GOOD;
                }
            } else if (cycle >= 300 && cycle <= 399) {
                // The required asoc drops by 2 per 100 cycles from 85: cycle 350 needs 85 -
                // 100/100 = 84, and cycle 399 still needs 84 because 198/100 is 1.
                if (asoc < 85 - (((cycle - 300) * 2) / 100)) {
                    SCareLog.d(TAG, "3.fail" + " asoc :" + asoc + " cycle : " + cycle);
                    return CYCLE_BAD;
                } else {
                    return CYCLE_GOOD;
                }
            } else if (cycle >= 30 && cycle <= 299) {
                if (asoc < 85) {
                    SCareLog.d(TAG, "4.fail" + " asoc :" + asoc + " cycle : " + cycle);
                    return CYCLE_BAD;
                } else {
                    SCareLog.d(TAG, "4.pass" + " asoc" + asoc + " cycle : " + cycle);
                    return CYCLE_GOOD;
                }
            } else {
                // Reached only for cycle below 30, which is too few to grade.
                return CYCLE_UNKNOWN;
            }
        } else {
            return CYCLE_WEAK;
        }

    }


    /**
     * data must be assigned before run, since every path writes into it. The pair is ordered
     * (cycle, asoc).
     */
    static class BatteryCycleUpdater implements Runnable {
        static final String COMMAND = "dumpsys battery";
        static final String ASOC_FIELD = "mSavedBatteryAsoc:";
        static final String CYCLE_FIELD = "mSavedBatteryUsage:";
        /**
         * Set on the first failure and never cleared, so one instance retries at most once over
         * its life.
         */
        private boolean retry = false;
        ObservableField<Pair<Integer, Integer>> data;

        /**
         * Matches on the ril.product_code and ro.build.flavor properties and on Build model and
         * product substrings; a match skips the dumpsys read entirely.
         */
        static boolean isExceptionModel() {
            if (SecUtilityWrapper.getSystemProperties("ril.product_code", "").contains("G92")) {
                return true;
            } else if (Build.MODEL.contains("SC-05G") || Build.MODEL.contains("SC-04G") ||
                    Build.MODEL.contains("SCV31") || Build.MODEL.contains("404SC")) {
                return true;
            } else if (Build.MODEL.contains("G92")) {
                return true;
            } else if (Build.MODEL.contains("SM-G890A")) {
                return true;
            } else if (Build.PRODUCT.contains("zero")) {
                return true;
            } else if (SecUtilityWrapper.getSystemProperties("ro.build.flavor", "").contains("zero")) {
                return true;
            } else if (Build.MODEL.contains("J200")) {
                return true;
            } else if (Build.MODEL.contains("A705")) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void run() {
            if (isExceptionModel()) {
                SCareLog.d(TAG, "Skip s6");
                // notifyChange is called explicitly because set only notifies when the new pair
                // differs from the stored one, and (0, 0) may already be stored.
                data.set(Pair.create(0, 0));
                data.notifyChange();
                return;
            }
            int cycle = 0;
            int asoc = 0;
            try {
                // Runs dumpsys in a child process; its standard output is scanned line by line
                // below.
                Process process = Runtime.getRuntime().exec(COMMAND);
                try (InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream());
                     BufferedReader reader = new BufferedReader(inputStreamReader)) {
                    String readLine = reader.readLine();
                    String asocString = null;
                    String cycleString = null;
                    while (readLine != null) {
                        readLine = readLine.trim();
                        // If a label appears on several lines, the last one wins; the label is
                        // stripped and the rest trimmed.
                        if (readLine.contains(ASOC_FIELD)) {
                            asocString = readLine.replace(ASOC_FIELD, "").trim();
                        }
                        if (readLine.contains(CYCLE_FIELD)) {
                            cycleString = readLine.replace(CYCLE_FIELD, "").trim();
                        }
                        readLine = reader.readLine();
                    }
                    // Non-numeric text throws NumberFormatException here, which the outer catch
                    // handles like an I/O failure.
                    asoc = TextUtils.isEmpty(asocString) ? 0 : Integer.valueOf(asocString);
                    if (!TextUtils.isEmpty(cycleString)) {
                        // The raw usage is divided by 100, and results at or above 10000 lose
                        // 10000: raw 1012345 gives 10123, then 123.
                        cycle = Integer.valueOf(cycleString) / 100;
                        if (cycle >= 10_000) {
                            cycle -= 10_000;
                        }
                    }
                } finally {
                    // In finally so the child process is terminated even when reading or parsing
                    // throws.
                    process.destroy();
                }
            } catch (Exception e) {
                // The retry calls run again synchronously on the same thread; after a second
                // failure the pair is reset to (0, 0) without an explicit notifyChange.
                if (!retry) {
                    retry = true;
                    run();
                } else {
                    SCareLog.d(TAG, "Battery Cycle Check Error ", e);
                    data.set(Pair.create(0, 0));
                }
                // Returning here keeps the outer call from overwriting the pair already published
                // by the retry.
                return;
            }
            data.set(Pair.create(cycle, asoc));
            data.notifyChange();
        }
    }

    /**
     * Only the first line is parsed; a null or blank line becomes "" and fails parsing, so
     * missing, empty and non-numeric files all return UNKNOWN_VALUE.
     */
    static int readValue(String file) {
        try (FileInputStream stream = new FileInputStream(file);
             InputStreamReader reader = new InputStreamReader(stream);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            String line = bufferedReader.readLine();
            return Integer.valueOf(line != null ? line.trim() : "");
        } catch (IOException | NumberFormatException e) {
            SCareLog.d(TAG, "readValue", e);
        }
        return UNKNOWN_VALUE;
    }


    static void updateBatteryCycle(ExecutorService executorService, Context context, ObservableField<Pair<Integer, Integer>> data) {
        // The dumpsys output read by the updater is gated by DUMP; without it nothing is published
        // and data keeps its previous value.
        int checkPermission = context.checkCallingOrSelfPermission("android.permission.DUMP");
        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            BatteryCycleUpdater updater = new BatteryCycleUpdater();
            updater.data = data;
            // The returned Future is discarded, so the result reaches callers only through data
            // and its change notifications.
            executorService.submit(updater);
        } else {
            SCareLog.d(TAG, "Fail to update Battery cycle : permission denide");
        }
    }
}
