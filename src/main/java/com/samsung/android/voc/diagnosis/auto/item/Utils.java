/*
 * Holds static helpers for the automatic checkup: a fixed list of package names the checks skip, a
 * test for whether an installed agent package meets a minimum version, and a formatter that turns
 * a byte count into a two-decimal string with a KB, MB, GB or TB suffix.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Matching ignores case, so any casing of the five listed names returns true; a null name
     * throws rather than returning false.
     */
    static boolean checkExcludedPackage(String packageName) {
        if (packageName.equalsIgnoreCase("com.samsung.android.app.mobiledoctor") ||
                packageName.equalsIgnoreCase("com.samsung.benchmarks") ||
                packageName.equalsIgnoreCase("com.sec.android.app.launcher") ||
                packageName.equalsIgnoreCase("com.sec.android.inputmethod") ||
                packageName.equalsIgnoreCase("com.samsung.android.voc")) {
            return true;
        }

        return false;
    }

    /**
     * Returns true only when the agent package is installed and its version code is at least the
     * threshold; a missing package is logged and reported as false instead of letting the
     * exception propagate.
     */
    public static boolean isDQASupport(Context context) {
        PackageManager pm = context.getPackageManager();

        /*check exist com.samsung.android.dqagent package*/
        try {
            PackageInfo info = pm.getPackageInfo("com.samsung.android.dqagent", 0);
            Log.d(TAG, info.packageName + info.versionCode);

            /*package version code should be at least 120100012*/
            if (info.versionCode < 120100012) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "Not Found : com.samsung.android.dqagent");
            return false;
        }
        return true;
    }

    /**
     * Units are powers of 1024 and the first matching range wins, so 1572864 bytes gives
     * 1572864/1048576 = "1.50MB"; values below 1048576, including negatives, go to KB, and a NaN
     * matches no range and returns null.
     */
    public static String chageStrAppUsageData(float totalFSize){
        String stringTotalSize  = null;
        if (totalFSize < 1048576 ){//KB 1mb 1048576.00
            stringTotalSize = String.format(Locale.US, "%.2f",totalFSize/1024f);
            stringTotalSize += "KB";

        }else if (totalFSize >= 1048576 && totalFSize < (1073741824) ){//MB - 1gb 1073741824
            stringTotalSize = String.format(Locale.US, "%.2f",totalFSize/1048576f);
            stringTotalSize += "MB";
        }else if (totalFSize >= 1073741824 && totalFSize < (1099511627776L)){//GB - 1tb 1099511627776
            stringTotalSize = String.format(Locale.US, "%.2f",totalFSize/1073741824f);
            stringTotalSize += "GB";
        }else if (totalFSize >= (1099511627776L)){//TB - 1tb 1099511627776
            stringTotalSize = String.format(Locale.US, "%.2f",totalFSize/1099511627776f);
            stringTotalSize += "TB";
        }
        if (stringTotalSize != null && stringTotalSize.contains(",")) {
            stringTotalSize = stringTotalSize.replace(",", ".");
        }
        Log.d(TAG, "chageStrAppUsageData() totalSize : " + stringTotalSize);
        return stringTotalSize;
    }
}
