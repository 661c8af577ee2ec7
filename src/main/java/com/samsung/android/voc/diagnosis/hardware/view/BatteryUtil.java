/*
 * Reads a battery's charge-cycle count and saved asoc value, and turns them into an integer
 * status. updateBatteryCycle checks the DUMP permission and hands a BatteryCycleUpdater to the
 * executor. The updater runs `dumpsys battery`, parses two saved values and publishes them into
 * the observable field as a (usage, asoc) pair. getBatteryCycleStatus maps a cycle and asoc pair
 * to a status code. It uses either a threshold read from a sysfs file through readValue or fixed
 * tables in this class. Statuses are plain ints (1, 2, 3, 4 or -1) with no named constants.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.databinding.ObservableField;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

class BatteryUtil {
    /**
     * The result arrives later, on the executor's thread, through data rather than a return value;
     * without DUMP nothing is submitted and data keeps whatever it held.
     */
    static void updateBatteryCycle(ExecutorService executor, Context context, ObservableField<Pair<Integer,Integer>> data) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.DUMP) == PackageManager.PERMISSION_GRANTED) {
            BatteryCycleUpdater updater = new BatteryCycleUpdater();
            updater.data = data;
            executor.submit(updater);
        } else {
            Log.i(BatteryUtil.class.getSimpleName(), "Fail to update Battery cycle : permission denide");
        }
    }

    static int getBatteryCycleStatus(int cycle, int asoc) {
        String TAG = "BatteryUtil";
        // Only a positive sysfs value selects the device threshold; readValue returns 0 for a
        // missing or unparsable file, so that case, like a negative value, falls back to the
        // internal tables.
        int batteryGoodCycle = getBatteryGoodCycle();
        Log.i(TAG, "batteryGoodCycle = " + batteryGoodCycle);
        if (batteryGoodCycle > 0) {
            Log.i(TAG, "fg_cycle_check_value is supported");
            return getBateryCycleStatusByFgCycleCheckValue(cycle, asoc, batteryGoodCycle);
        }
        Log.i(TAG, "fg_cycle_check_value is not supported");
        return getBatteryCycleStatusByInternalCriteria(cycle, asoc);
    }

    private static int getBatteryGoodCycle() {
        String strGoodCycleFg = "/sys/class/power_supply/battery/fg_cycle_check_value";
        return readValue(strGoodCycleFg);
    }

    private static int getBateryCycleStatusByFgCycleCheckValue(int cycle, int asoc, int batteryGoodCycle) {
        String TAG = "BatteryUtil";
        int crStatus;
        // For these models both asoc and the sysfs threshold are ignored and a fixed limit of 500
        // cycles decides, the same rule as getCycleStatusForExceptionModel.
        if (checkExceptionModel()) {
            Log.i(TAG, "model name = " + Build.MODEL + " cycle : " + cycle);
            if(cycle > 500)
                crStatus = 2;
            else
                crStatus = 1;
        } else {
            // An asoc below 30 is treated as not reported, so only the cycle count is compared:
            // with threshold 800, cycle 800 gives 2 and cycle 799 gives 1.
            if(asoc < 30) {
                Log.i(TAG, "asoc is not supported");
                if(cycle >= batteryGoodCycle)
                    crStatus = 2;
                else
                    crStatus = 1;
            } else {
                Log.i(TAG, "asoc is supported");
                // The cycle test runs before the asoc test. With threshold 800, cycle 900 and asoc
                // 70 gives 2, not 3; cycle 100 and asoc 70 gives 3.
                if(cycle >= batteryGoodCycle) // factor1  cycle
                    crStatus = 2;
                else if(asoc < 80) // factor2 asoc
                    crStatus = 3;
                else
                    crStatus = 1;
            }
        }
        return crStatus;
    }

    private static int getBatteryCycleStatusByInternalCriteria(int cycle, int asoc) {
        if (checkExceptionModel()){
            return getCycleStatusForExceptionModel(cycle);
        } else {
            // An asoc of zero or below, which is what run() publishes when dumpsys lacks the asoc
            // line, selects the table that uses the cycle count alone.
            if (asoc <= 0)
                return getCycleStatusByCycle(cycle, asoc);
            return  getCycleStatusByCycleAndAsoc(cycle, asoc);
        }
    }

    private static boolean checkExceptionModel() {
        // These are substring matches, so any model name containing one of these fragments counts.
        return Build.MODEL.contains("A305") || Build.MODEL.contains("A505") || Build.MODEL.contains("A405") || Build.MODEL.contains("M305");
    }

    private static int getCycleStatusForExceptionModel(int cycle) {
        String TAG = "BatteryUtil";
        int crStatus;
        Log.i(TAG, "model name = " + Build.MODEL + " cycle : " + cycle);
        if(cycle > 500)
            crStatus = 2;
        else
            crStatus = 1;
        return crStatus;
    }

    private static int getCycleStatusByCycle(int cycle, int asoc) {
        String TAG = "BatteryUtil";
        int crStatus;
        // Band edges are inclusive on the upper side: 29 gives -1, 900 gives 1, 901 gives 2, 1200
        // gives 2, 1201 gives 3.
        if (cycle < 30) {
            Log.i(TAG, "Skip battery check asoc " + asoc + " cycle : " + cycle);
            crStatus = -1;
        } else if (cycle <= 900) {
            Log.i(TAG, "0.pass check asoc : " + asoc + " cycle : " + cycle);
            crStatus = 1;
        } else if (cycle <= 1200) {
            Log.i(TAG, "0.check check asoc : " + asoc + " cycle : " + cycle);
            crStatus = 2;
        } else {
            Log.i(TAG, "0.fail check asoc : " + asoc + " cycle : " + cycle);
            crStatus = 3;
        }
        return crStatus;
    }

    private static int getCycleStatusByCycleAndAsoc(int cycle, int asoc) {
        String TAG = "BatteryUtil";
        int crStatus;
        // This test comes first and overrides every band below. Even a cycle under 30 returns 4
        // rather than -1 when asoc is 65 or less.
        if(cycle >= 1200 || asoc <= 65)
            crStatus = 4;
        else if (cycle > 500) {
            if (asoc < 80) {
                Log.i(TAG, "1.check asoc : " + asoc + " cycle : " + cycle);
                crStatus = 2;
            } else {
                Log.i(TAG, "1.pass asoc" + asoc + " cycle : " + cycle);
                crStatus = 1;
            }
        } else if (cycle >= 400 && cycle <= 500) {
            // The asoc a battery needs drops by 3 per 100 cycles, using integer division. At cycle
            // 450 it is 83 - 150/100 = 82, so asoc 81 gives 3 and asoc 82 gives 1; at cycle 500 it
            // is 80.
            if (asoc < 83 - ((cycle - 400) * 3 / 100)) {
                Log.i(TAG, "2.fail asoc :" + asoc + " cycle : " + cycle);
                crStatus = 3;
            } else {
                Log.i(TAG, "2.pass asoc" + asoc + " cycle : " + cycle);
                crStatus = 1;
            }
        } else if (cycle >= 300 && cycle <= 399) {
            // Integer division makes this a step: cycles 300–349 need 85, and cycles 350–399 need
            // 84 (cycle 399: 85 - 198/100 = 84).
            if ((asoc < 85 - ((cycle - 300) * 2 / 100))) {
                Log.i(TAG, "3.fail asoc :" + asoc + " cycle : " + cycle);
                crStatus = 3;
            } else {
                Log.i(TAG, "3.pass asoc" + asoc + " cycle : " + cycle);
                crStatus = 1;
            }
        } else if (cycle >= 30 && cycle <= 299) {
            if (asoc < 85) {
                Log.i(TAG, "4.fail asoc :" + asoc + " cycle : " + cycle);
                crStatus = 3;
            } else {
                Log.i(TAG, "4.pass asoc" + asoc + " cycle : " + cycle);
                crStatus = 1;
            }
        } else {
            // Reached only for a cycle below 30, including negative values, with asoc above 65.
            crStatus = -1;
        }
        return crStatus;
    }

    static int readValue(String filename) {
        String TAG = "BatteryUtil";

        // Only the first line is read and trimmed. An empty file gives a null line, which becomes
        // "" and makes Integer.valueOf throw, so the method returns 0.
        int value = 0;
        try (FileInputStream stream = new FileInputStream(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(stream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String line = bufferedReader.readLine();
            value = Integer.valueOf(line != null ? line.trim() : "");
        } catch (IOException | NumberFormatException e) {
            Log.i(TAG, "readValue", e);
            value = 0;
        }
        return value;
    }

    /**
     * Each instance keeps its own retry flag, so each updater that updateBatteryCycle creates gets
     * one retry.
     */
    static class BatteryCycleUpdater implements Runnable {

        ObservableField<Pair<Integer,Integer>> data;
        /**
         * Set on the first failure and never reset, so a single instance retries at most once over
         * its lifetime.
         */
        private boolean retry = false;

        static boolean isExceptionModel() {
            if (SecUtilityWrapper.getSystemProperties("ril.product_code", "").contains("G92"))
                return true;
            else if (Build.MODEL.contains("SC-05G"))
                return true;
            else if (Build.MODEL.contains("SC-04G"))
                return true;
            else if (Build.MODEL.contains("SCV31"))
                return true;
            else if (Build.MODEL.contains("404SC"))
                return true;
            else if (Build.MODEL.contains("G92"))
                return true;
            else if (Build.MODEL.contains("SM-G890A"))
                return true;
            else if (Build.PRODUCT.contains("zero"))
                return true;
            else if (SecUtilityWrapper.getSystemProperties("ro.build.flavor", "").contains("zero"))
                return true;
            else if (Build.MODEL.contains("J200"))
                return true;
            else if (Build.MODEL.contains("A705"))
                return true;

            return false;
        }

        @Override
        public void run() {
            // On these devices no dumpsys is run, and (0, 0) is published at once.
            if (isExceptionModel()) {
                Log.i("BatteryUtil", "Skip s6");
                data.set(Pair.create(0, 0));
                data.notifyChange();
                return;
            }

            try {
                int usage = 0;
                int asoc = 0;
                BufferedReader bufferedReader = null;
                Process process = null;
                InputStreamReader inputStreamReader = null;

                try {
                    // `dumpsys battery` needs the DUMP permission checked in updateBatteryCycle.
                    // The output is read to the end of the stream.
                    process =  Runtime.getRuntime().exec("dumpsys battery");
                    inputStreamReader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    String line = bufferedReader.readLine();
                    String usageValue = null;
                    String asocValue = null;

                    while (line != null) {
                        line = line.trim();
                        // If a key appears on more than one line, the last occurrence wins.
                        if (line.contains("mSavedBatteryAsoc:"))
                            asocValue = line.replace("mSavedBatteryAsoc:", "").trim();
                        if (line.contains("mSavedBatteryUsage:"))
                            usageValue = line.replace("mSavedBatteryUsage:", "").trim();
                        line = bufferedReader.readLine();
                    }

                    if (!TextUtils.isEmpty(asocValue))
                        asoc = Integer.valueOf(asocValue).intValue();
                    if (!TextUtils.isEmpty(usageValue)) {
                        usage = Integer.valueOf(usageValue).intValue();
                        // The raw value is divided by 100, and 10000 is then subtracted once if
                        // the result is at least 10000. For example, 1050000 becomes 10500 and
                        // then 500, while 2500000 becomes 25000 and then 15000.
                        usage /= 100;

                        if (usage >= 10000)
                            usage -= 10000;
                    }
                } finally {
                    // These close calls sit in finally so they also run when parsing throws; the
                    // process is destroyed last, after its output stream has been read.
                    if (bufferedReader != null)
                        bufferedReader.close();
                    if (inputStreamReader != null)
                        inputStreamReader.close();
                    if (process != null)
                        process.destroy();
                }
                // ObservableField.set notifies observers only when the value changes, so
                // notifyChange forces a notification even when the pair equals the previous one.
                data.set(Pair.create(usage, asoc));
                data.notifyChange();
            } catch (Exception e) {
                // The first failure reruns the whole of run() on the same thread, including the
                // model check. A second failure stores (0, 0) without notifyChange, so observers
                // hear of it only if the value actually changed.
                if (!retry) {
                    retry = true;
                    run();
                } else {
                    Log.i("BatteryUtil", "Battery Cycle Check Error ", e);
                    data.set(Pair.create(0, 0));
                }
            }
        }
    }
}
