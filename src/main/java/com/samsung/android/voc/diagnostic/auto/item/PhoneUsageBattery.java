/*
 * Estimates each running non-system app's CPU share from Linux /proc counters and reports it as
 * battery usage. check fetches the package and activity managers, then checkBatteryUsage reads
 * total CPU ticks from /proc/stat into totalTime. getRuningProcess divides each process's own
 * ticks by that total. Results build up in mBatteryUsageAppList as '&&'-separated fields, with
 * '||' after each entry. check sets the managers, so it must run before checkBatteryUsage is
 * called directly.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class PhoneUsageBattery {

    private static String TAG = "PhoneUsageBattery";
    /**
     * Reset to empty on every checkBatteryUsage call, then filled with the report entries built by
     * getRuningProcess.
     */
    private String mBatteryUsageAppList;
    private PackageManager mPackageManager;
    ActivityManager mActivityManager;
    /**
     * Sum of the user and system columns of the aggregate cpu line in /proc/stat, in clock ticks.
     * It is the denominator for every app's percentage.
     */
    double totalTime;



    public boolean check(Context context){
        mPackageManager = context.getPackageManager();
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return checkBatteryUsage();
    }
    public boolean checkBatteryUsage() {
        // Stays false if reading /proc/stat or the process scan throws, so any failure reports the
        // check as failed.
        boolean result = false;

        mBatteryUsageAppList = "";
        SCareLog.i(TAG, "checkBatteryUsage()");

        FileReader reader = null;
        BufferedReader bufferedReader = null;

        try {
            reader = new FileReader("/proc/stat");
            bufferedReader = new BufferedReader(reader);
            // The first line of /proc/stat is the aggregate cpu line. After splitting, index 1 is
            // user time and index 3 is system time; nice time at index 2 is left out.
            String[] totalTime1 = bufferedReader.readLine().trim().split("\\s+");
            totalTime = Double.parseDouble(totalTime1[1])+Double.parseDouble(totalTime1[3]);

            result = getRuningProcess();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
                if (bufferedReader != null)
                    bufferedReader.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Appends "verdict&&label&&package&&percent||" for each qualifying app. Returns false if any
     * appended entry has the verdict "fail".
     */
    private boolean getRuningProcess() {
        SCareLog.i(TAG, "getRuningProcess()");

        float calculationData = 0.0f;
        int calculationCount = 0;
        boolean hasFailEntry = false;

        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {

            for (int i = 0; i < info.pkgList.length; i++) {
                // Only packages whose name begins the process name are measured, so a process
                // named 'pkg:remote' counts for 'pkg'. A process hosting several matching packages
                // is measured once per package.
                if (info.processName.startsWith(info.pkgList[i])) {

                    if (Utils.checkExcludedPackage(info.pkgList[i])) {
                        continue;
                    }

                    // package name detected
                    FileReader fileReader = null;
                    BufferedReader bufferedReader = null;
                    String percentBatteryUsage = null;
                    try {
                        fileReader = new FileReader("/proc/" + info.pid + "/stat");
                        bufferedReader = new BufferedReader(fileReader);
                        String[] cpuInorfmation1 =bufferedReader.readLine().trim().split("\\s+");
                        // Fields 14 to 17 of /proc/<pid>/stat (zero-based indexes 13 to 16) are
                        // the process's user and system ticks plus those of its waited-for
                        // children.
                        long utime = Long.parseLong(cpuInorfmation1[13]);	/* %lu */
                        long stime = Long.parseLong(cpuInorfmation1[14]);	/* %lu */
                        long cutime = Long.parseLong(cpuInorfmation1[15]);	/* %ld */
                        long cstime = Long.parseLong(cpuInorfmation1[16]);	/* %ld */

                        long sum_utime_stime = utime + stime + cutime + cstime;
                        // Scaling by 100*100 before truncating to int keeps two decimals. For
                        // example, 250 ticks over a totalTime of 10000 gives 250, which becomes
                        // '2.5%'. Shares under 0.01% truncate to 0 and are dropped by the check
                        // below.
                        int percentBatteryUsageInt = (int)(sum_utime_stime * 100 * 100/ totalTime);

                        percentBatteryUsage = (percentBatteryUsageInt/100.0f)+"%";

                        boolean isSystemApp = false;
                        try {
                            ApplicationInfo ai =
                                    mPackageManager.getApplicationInfo(info.pkgList[i], PackageManager.GET_META_DATA);

                            // If the package lookup fails, isSystemApp stays false, so the app is
                            // treated as non-system and may still be listed.
                            isSystemApp = (ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (percentBatteryUsageInt > 0 && !isSystemApp) {

                            if (percentBatteryUsage.contains(",")) {
                                percentBatteryUsage = percentBatteryUsage.replace(",", ".");
                            }

                            float rpercentBatteryUsage = Float.parseFloat(percentBatteryUsage.replace("%", ""));

                            calculationData= rpercentBatteryUsage;
                            calculationCount++;

                            // The 5 percent threshold is inclusive, so an app at exactly 5.0% gets
                            // 'fail'.
                            String result = calculationData >= 5 ? "fail" : "pass";

                            try {
                                mBatteryUsageAppList += result + "&&" + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(info.pkgList[i], PackageManager.GET_META_DATA)).toString()
                                        + "&&" + info.pkgList[i] + "&&" + percentBatteryUsage + "||";
                                // A fail only counts once its entry has been appended. If the
                                // label lookup throws, neither the entry nor the fail flag is
                                // recorded.
                                if ("fail".equals(result))
                                    hasFailEntry = true;
                            } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (FileNotFoundException fe) {
                        fe.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (bufferedReader != null)
                                bufferedReader.close();
                            if (fileReader != null)
                                fileReader.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }


        // With no qualifying app, the list gets a single placeholder 'pass' entry with no trailing
        // '||'.
        if(calculationCount==0){
            mBatteryUsageAppList += "pass&&null&&null&&null";
        }

        if (hasFailEntry)
            return false;
        else
            return true;
    }
}
