/*
 * Turns a battery charge cycle count and a capacity percentage (ASOC) into one of seven integer
 * status codes, and can start a background cycle update. getBatteryCycleStatus may first replace
 * the ASOC with a BSOH value. This happens when a floating feature flag or a model-name match
 * applies, and the BSOH file exists, is readable and shows user and group write bits in "ls -al"
 * output. It then reads a good-cycle threshold from a sysfs file: a positive value selects a
 * threshold comparison, otherwise a fixed table of cycle and ASOC ranges is used. Both paths fall
 * back to cycle-only codes 5 to 7 when the ASOC is negative or the model string matches a listed
 * entry.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import androidx.databinding.ObservableField;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.common.log.SCareLog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

public class BatteryUtil {

    private static final String TAG = "BatteryUtil";
    /**
     * Read by getBatteryGoodCycle; readValue yields 0 when this file is missing or unparsable,
     * which sends classification to the internal-criteria path.
     */
    private static final String FILE_BATTERY_GOOD_CYCLE_VALUE = "/sys/class/power_supply/battery/fg_cycle_check_value";

    /**
     * Codes 1 to 4 apply when the ASOC is usable and codes 5 to 7 when it is not; the numbers are
     * not ordered by severity (GOOD 1, NORMAL 2, BAD 3, WEAK 4).
     */
    private static final int CYCLE_BAD = 3;
    private static final int CYCLE_NORMAL = 2;
    private static final int CYCLE_GOOD = 1;
    private static final int CYCLE_WEAK = 4;

    private static final int CYCLE_NOT_SUPPORT_ASOC_GOOD = 5;
    private static final int CYCLE_NOT_SUPPORT_ASOC_NORMAL = 6;
    private static final int CYCLE_NOT_SUPPORT_ASOC_WEAK = 7;

    /* BSOH : Battery State Of Health */
    private static final String FILE_BATTERY_BSOH = "/efs/FactoryApp/bsoh";


    /**
     * Returns one of the seven codes, or -1 when the internal-criteria path gets a usable ASOC
     * with a cycle count below 30.
     */
    public static int getBatteryCycleStatus(int cycle, int asoc ) {
        int batteryCycleStatus;
        // If BSOH is supported, its value replaces ASOC.
        if (isBsohSupported() == true ) {
            SCareLog.i(TAG,"support BSOH, so change ASOC to BSOH");
            // readBsoh returns 0 on an empty file or any read or parse failure; isSupportAsoc
            // treats 0 as usable, so that case classifies as BAD on the threshold path with a
            // cycle under the threshold, and as BAD or WEAK on the table path for cycles of 30 and
            // more.
            asoc = readBsoh();
        }
        // 1. [New Method]based on the internal computed good cycle count changes.
        // 2. [Existed Method] based on the cycle count and ASOC of internal criteria.
        int batteryGoodCycle = getBatteryGoodCycle();
        SCareLog.i(TAG, "batteryGoodCycle = " + batteryGoodCycle);
        // Zero means the file was missing, unreadable or non-numeric; a negative value in the file
        // also takes the table path.
        if (batteryGoodCycle > 0) { // for new Method
            SCareLog.i(TAG, "fg_cycle_check_value is supported");
            batteryCycleStatus = getBateryCycleStatusByFgCycleCheckValue(cycle, asoc, batteryGoodCycle);
        } else { // for old Method
            // Not supported fg_cycle_check_value.
            SCareLog.i(TAG,"fg_cycle_check_value is not supported");
            batteryCycleStatus = getBatteryCycleStatusByInternalCriteria(cycle, asoc);
        }
        return batteryCycleStatus;
    }

    // based on the internal computed good cycle count changes.
    private static int getBatteryGoodCycle() {
        return readValue(FILE_BATTERY_GOOD_CYCLE_VALUE);
    }

    private static int getBateryCycleStatusByFgCycleCheckValue(int cycle, int asoc, int batteryGoodCycle) {
        if (isSupportAsoc(asoc) == false) {
            return getCycleStatusByCycle(cycle, asoc);
        }
        SCareLog.i(TAG, "getBatteryCycleStatusByFgCycleCheckValue asoc is supported");

        // With threshold 500: cycle 300 and asoc 82 gives GOOD, cycle 300 and asoc 79 gives BAD,
        // and cycle 500 or more gives NORMAL whatever the ASOC.
        if (cycle < batteryGoodCycle) {
            return ((asoc >= 80) ? CYCLE_GOOD : CYCLE_BAD);
        } else {
            return  CYCLE_NORMAL;
        }
    }

    // based on the cycle count and ASOC of internal criteria.
    private static int getBatteryCycleStatusByInternalCriteria(int cycle, int asoc) {
        int batteryCycleStatus ;
        if (isSupportAsoc(asoc) == false) {
            batteryCycleStatus = getCycleStatusByCycle(cycle, asoc);
        } else {
            batteryCycleStatus = getCycleStatusByCycleAndAsoc(cycle, asoc);
        }
        return batteryCycleStatus;
    }

    /**
     * The int ASOC widens to double here; the model-name check wins before the value is looked at,
     * so a listed model never uses ASOC even with a valid reading.
     */
    private static boolean isSupportAsoc(double asoc) {

        if (Build.MODEL.contains("A305") || Build.MODEL.contains("A405")
                || Build.MODEL.contains("A505") || Build.MODEL.contains("M305")
                || Build.MODEL.contains("G155")) {
            SCareLog.d(TAG, "isSupportAsoc() false");
            return false;
        } else {
            if (asoc <= -1)
            {
                SCareLog.d(TAG, "isSupportAsoc() false");
                return false;
            } else {
                SCareLog.d(TAG, "isSupportAsoc() true");
                return true;
            }
        }
    }

    /**
     * The ASOC is only logged. Bounds are inclusive: cycle 900 gives 5, 901 to 1200 gives 6, and
     * 1201 or more gives 7.
     */
    private static int getCycleStatusByCycle(int cycle, int asoc) {

        if (cycle <= 900) {
            SCareLog.i(TAG, "getCycleStatusByCycle 0.CYCLE_NOT_SUPPORT_ASOC_GOOD asoc : "+ asoc + " cycle : " +cycle);
            return CYCLE_NOT_SUPPORT_ASOC_GOOD;
        } else if (cycle <= 1200) {
            SCareLog.i(TAG, "getCycleStatusByCycle 0.CYCLE_NOT_SUPPORT_ASOC_NORMAL asoc : "+ asoc + " cycle : " +cycle);
            return CYCLE_NOT_SUPPORT_ASOC_NORMAL;
        } else {
            SCareLog.i(TAG, "getCycleStatusByCycle 0.CYCLE_NOT_SUPPORT_ASOC_WEAK asoc : "+ asoc + " cycle : " +cycle);
            return CYCLE_NOT_SUPPORT_ASOC_WEAK;
        }
    }

    /**
     * Ranges are tested from the highest cycle count down, so each cycle falls into exactly one
     * band; in the 400 to 500 and 300 to 399 bands the BAD limit drops as the cycle count rises.
     */
    private static int getCycleStatusByCycleAndAsoc(int cycle, int asoc) {

        /* step.1*/
        if (cycle > 1200) {
            SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 1.CYCLE_WEAK asoc : "+ asoc + " cycle : " +cycle);
            return CYCLE_WEAK;
        } else if (cycle > 500) {
            if (asoc < 65) {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 1.CYCLE_WEAK asoc : "+ asoc + " cycle : " +cycle);
                return CYCLE_WEAK;
            } else if (asoc < 80) {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 1.CYCLE_NORMAL asoc" +asoc + " cycle : " +cycle);
                return CYCLE_NORMAL;
            } else {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 1.CYCLE_GOOD asoc" +asoc + " cycle : " +cycle);
                return CYCLE_GOOD;
            }
        } else if (cycle >= 400) {
            /* step.3*/
            if (asoc < (83 - ((cycle-400)*3/100) )) {
                // Integer division sets the limit: cycle 450 gives 83 - (50*3/100) = 83 - 1 = 82,
                // so asoc 81 is BAD and 82 is GOOD; at cycle 500 the limit is 80.
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 2.CYCLE_BAD asoc :" + asoc + " cycle : " +cycle);
                return CYCLE_BAD;
            } else {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 2.CYCLE_GOOD asoc" + asoc + " cycle : " +cycle);
                return CYCLE_GOOD;
            }
        } else if (cycle >= 300) {
            /* step.4*/
            if (asoc < (85 - ((cycle -300) * 2 /100) )) {
                // Cycle 350 gives 85 - (50*2/100) = 84, so asoc 83 is BAD; at cycle 399 the limit
                // is 85 - 1 = 84.
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 3.CYCLE_BAD asoc :" + asoc + " cycle : " +cycle);
                return CYCLE_BAD;
            } else {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 3.CYCLE_GOOD asoc" + asoc + " cycle : " +cycle);
                return CYCLE_GOOD;
            }
        } else if (cycle >= 30) {
            if (asoc < 85) {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 4.CYCLE_BAD asoc :" + asoc + " cycle : " +cycle);
                return CYCLE_BAD;
            } else {
                SCareLog.i(TAG, "getCycleStatusByCycleAndAsoc 4.CYCLE_GOOD asoc :" + asoc + " cycle : " +cycle);
                return CYCLE_GOOD;
            }
        }
        // Reached only for cycle counts below 30, including negative ones.
        return -1;
    }

    /**
     * Parses only the trimmed first line. An empty file becomes "", which throws
     * NumberFormatException and, like a missing file, returns 0, so 0 cannot be told apart from
     * failure.
     */
    static int readValue(String filePath) {
        try (FileInputStream fis = new FileInputStream(filePath); InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8); BufferedReader br = new BufferedReader(isr)) {
            String line = br.readLine();

            if (line != null) {
                line = line.trim();
            } else {
                line = "";
            }
            return Integer.valueOf(line);

        } catch (IOException | NumberFormatException e) {
            SCareLog.i(TAG, "readValue", e);
        }

        return 0;
    }

    /**
     * A SecurityException from exists() leaves the result false; an existing file that cannot be
     * read is also reported as unsupported.
     */
    private static boolean isBsohSupportedInFile()
    {
        File f = new File(FILE_BATTERY_BSOH);
        boolean isSupported = false;
        try {
            isSupported = f.exists();
        } catch (SecurityException e) {
            SCareLog.i(TAG, "Exception : " + e);
        }
        if (isSupported == false) {
            SCareLog.i(TAG, "Not exist " + f.getAbsolutePath());
        } else if (f.canRead() == false) {
            SCareLog.i(TAG, "Can`t readable " + f.getAbsolutePath());
            isSupported = false;
        }

        return isSupported;
    }

    // Checks the user and group write bits of the BSOH file from the "ls -al" output.
    private static boolean hasBsohWritePermission() {
        boolean hasWritePermission = false;

        try {
            // The first output line is the permission string, for example "-rw-rw----", where
            // index 2 is the user write bit and index 5 the group write bit. Any exception,
            // including a line shorter than six characters at charAt, leaves the result false.
            Process mFilePermissionApp = Runtime.getRuntime().exec("ls -al " + FILE_BATTERY_BSOH);
            try (InputStreamReader ir = new InputStreamReader(mFilePermissionApp.getInputStream(), StandardCharsets.UTF_8); BufferedReader input = new BufferedReader(ir)) {
                String mBsoh;
                mBsoh = input.readLine();
                SCareLog.i(TAG, "bsoh is " + mBsoh);
                if (mBsoh != null) {
                    mBsoh = mBsoh.trim();
                    SCareLog.i(TAG, "trim is " + mBsoh);
                    char mGroupStatus = mBsoh.charAt(5);
                    char mUserStatus = mBsoh.charAt(2);
                    SCareLog.i(TAG, "groupWrite is " + mGroupStatus + " , userWrite is " + mUserStatus);
                    if ('w' == mGroupStatus && 'w' == mUserStatus) {
                        SCareLog.i(TAG, "groupWrite and userWrite is Write");
                        hasWritePermission = true;
                    }
                }
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage());
        }

        return hasWritePermission;
    }

    /**
     * The feature flag is checked before the model list; either route still needs both the file
     * check and the write-bit check to pass.
     */
    private static boolean isBsohSupported()
    {
        SemFloatingFeature flag = SemFloatingFeature.getInstance();
        if (flag.getBoolean("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_BSOH_GALAXYDIAGNOSTICS",false)) {
            SCareLog.i(TAG, "isSupportBsoh() Feature : true");
            return isBsohSupportedInFile() && hasBsohWritePermission();
        }
        if (Build.MODEL.contains("S91")
                || Build.MODEL.contains("S90")
                || Build.MODEL.contains("A236")
                || Build.MODEL.contains("A047F")
                || Build.MODEL.contains("A136")
                || Build.MODEL.contains("M325")
                || Build.MODEL.contains("A225")
                || Build.MODEL.contains("A528")
        )
        {
            SCareLog.i(TAG, "isSupportBsoh() : true");
            return isBsohSupportedInFile() && hasBsohWritePermission();
        }
        SCareLog.i(TAG, "isSupportBsoh() : false");
        return false;
    }

    // Reads the BSOH value; empty content gives 0, values above 100 are capped at 100.
    private static int readBsoh()
    {
        File bsoh = new File(FILE_BATTERY_BSOH);

        try (FileInputStream mRes = new FileInputStream(bsoh); DataInputStream mInData = new DataInputStream(mRes)) {
            try (BufferedReader mBsohFile = new BufferedReader(new InputStreamReader(mInData))) {
                String mData;
                mData = mBsohFile.readLine();
                int bsoh_result = 100;
                if (mData != null && !"".equals(mData.trim())) {
                    SCareLog.i(TAG, "readBsoh() line : " + mData);
                    // Parsing as double then truncating turns "87.6" into 87. Values of 100 or
                    // less, including negatives, are kept. Non-numeric text throws and falls to
                    // the catch, which returns 0.
                    int value = Double.valueOf(mData).intValue();
                    if (value <= 100) {
                        bsoh_result = value;
                    }
                } else {
                    bsoh_result = 0;
                }
                SCareLog.i(TAG, "bsoh_result: " + bsoh_result);
                return bsoh_result;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Only submits work when the caller or this app holds the DUMP permission; otherwise the field
     * is left as it was. The call returns as soon as the updater is queued on the given executor,
     * so the field changes later, from that executor's thread.
     */
    public static void updateBatteryCycle(ExecutorService service, Context context, ObservableField<Pair<Integer, Integer>> data) {
        if (context.checkCallingOrSelfPermission("android.permission.DUMP") == PackageManager.PERMISSION_GRANTED) {
            BatteryCycleUpdater updater = new BatteryCycleUpdater();
            updater.data = data;
            service.submit(updater);
        } else {
            SCareLog.i(TAG, "Fail to update Battery cycle : permission denide");
        }
    }
}
