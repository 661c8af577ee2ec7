/*
 * Static helpers for app diagnostics: formatting a size as a scaled string with a unit, checking
 * package names against two fixed exclusion lists, and running an external command to collect its
 * standard output as text.
 */
package com.samsung.android.voc.diagnosis.auto;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class Utils {
    /**
     * Divides by the power of 1024 that matches the value's range and prints two decimals with a
     * unit suffix. For example, 1536 gives "1.50KB", 3145728 gives "3.00MB" and 512 gives
     * "0.50KB", since anything below 1048576, including zero and negatives, falls into the KB
     * branch.
     */
    public static String chageStrAppUsageData(float totalSize) {
        String strUsage = null;

        if (totalSize < (1024 * 1024)) {
            // Locale.US fixes the decimal separator to a dot whatever the device locale is.
            strUsage = String.format(Locale.US, "%.2f", (totalSize / 1024.0f)) + "KB";
        } else if (totalSize >= (1024 * 1024) && totalSize < (1024 * 1024 * 1024)) {
            strUsage = String.format(Locale.US, "%.2f", (totalSize / (1024 * 1024.0f))) + "MB";
        } else if (totalSize >= (1024 * 1024 * 1024) && totalSize < ((long) ((1024 * 1024 * 1024)) * 1024)) {
            strUsage = String.format(Locale.US, "%.2f", (totalSize / (1024 * 1024 * 1024.0f))) + "GB";
        } else if (totalSize >= ((long) (1024 * 1024 * 1024) * 1024)) {
            strUsage = String.format(Locale.US, "%.2f", (totalSize / (((((1024 * 1024)) * 1024)) * 1024.0f))) + "TB";
        }

        if (strUsage.contains(",")) {
            strUsage = strUsage.replace(",", ".");

        }

        Log.e("Utils", "chageStrAppUsageData() totalSize : " + strUsage);

        return strUsage;
    }

    /**
     * Case-insensitive match against a fixed list of package names. It calls a method on pkgName,
     * so pkgName must be non-null.
     */
    public static boolean checkExcluedDataCachePackage(String pkgName) {
        if (pkgName.equalsIgnoreCase("com.samsung.android.app.mobiledoctor") ||
                (pkgName.equalsIgnoreCase("com.samsung.benchmarks")) ||
                (pkgName.equalsIgnoreCase("com.sec.android.app.launcher")) ||
                (pkgName.equalsIgnoreCase("com.sec.android.inputmethod")) ||
                (pkgName.equalsIgnoreCase("com.google.android.gms")) ||
                (pkgName.equalsIgnoreCase("com.samsung.android.MtpApplication")) ||
                (pkgName.equalsIgnoreCase("com.android.bluetooth")) ||
                (pkgName.equalsIgnoreCase("com.sec.chaton")) ||
                (pkgName.equalsIgnoreCase("com.sec.knox.seandroid")) ||
                (pkgName.equalsIgnoreCase("com.sec.android.app.SecSetupWizard")) ||
                (pkgName.equalsIgnoreCase("com.samsung.android.scloud.backup")) ||
                (pkgName.equalsIgnoreCase("com.android.settings")) ||
                (pkgName.equalsIgnoreCase("com.android.providers.settings")) ||
                (pkgName.equalsIgnoreCase("com.sec.android.widgetapp.activeapplicationwidget")) ||
                (pkgName.equalsIgnoreCase("com.android.providers.telephony")) ||
                (pkgName.equalsIgnoreCase("com.sec.spp.push")) ||
                (pkgName.equalsIgnoreCase("com.sybebex.app.signin")) ||
                (pkgName.equalsIgnoreCase("com.android.systemui")) ||
                (pkgName.equalsIgnoreCase("com.android.packageinstaller")) ||
                (pkgName.equalsIgnoreCase("com.android.providers.calendar")) ||
                (pkgName.equalsIgnoreCase("com.android.providers.contacts")) ||
                (pkgName.equalsIgnoreCase("com.android.contacts")) ||
                (pkgName.equalsIgnoreCase("com.samsung.android.voc"))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Every name in this shorter list also appears in checkExcluedDataCachePackage, so any package
     * excluded here is excluded there too.
     */
    public static boolean checkExcluedPackage(String pkgName) {
        if (pkgName.equalsIgnoreCase("com.samsung.android.app.mobiledoctor") ||
                (pkgName.equalsIgnoreCase("com.samsung.benchmarks")) ||
                (pkgName.equalsIgnoreCase("com.sec.android.app.launcher")) ||
                (pkgName.equalsIgnoreCase("com.sec.android.inputmethod")) ||
                (pkgName.equalsIgnoreCase("com.samsung.android.voc"))) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Runtime.exec splits the command on whitespace and runs it directly, without a shell, so
     * pipes and redirection are not interpreted. Only standard output is read, and each line gets
     * a trailing newline.
     */
    public static String shellCommand(String command) {

        StringBuffer sb = new StringBuffer();

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;

                while ((line = br.readLine()) != null)
                    sb.append(line + "\n");
            }
        } catch (Exception e) {
            e.fillInStackTrace();
            Log.d("Utils", "Unable to execute [" + command + "] command");
        } finally {
            // The process is destroyed once its output has been read to the end or reading failed.
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();

    }
}
