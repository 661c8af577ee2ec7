/*
 * Flags apps that use a lot of CPU. check stores the PackageManager and ActivityManager,
 * Check_BatteryUsage reads the total CPU time from /proc/stat, and getRuningProcess compares each
 * running app's own CPU ticks against that total. A non-system app at 5% or more fails and makes
 * the result false. Each counted app is appended to mBatteryUsageAppList as
 * result&&label&&package&&percent||, and the list starts empty on each call.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class PhoneUsageBattery {
    private static String TAG = "PhoneUsageBattery";
    ActivityManager mActivityManager;
    private String mBatteryUsageAppList;
    private PackageManager mPackageManager;
    /**
     * Sum of the user and system fields from the first cpu line of /proc/stat, used as the divisor
     * for every process share.
     */
    double totalTime;

    /**
     * Must run before Check_BatteryUsage, since getRuningProcess uses both managers set here.
     */
    public boolean check(Context context) {
        this.mPackageManager = context.getPackageManager();
        this.mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return Check_BatteryUsage();
    }

    public boolean Check_BatteryUsage() {
        boolean str = false;
        this.mBatteryUsageAppList = "";
        Log.i(TAG, "CheckBatteryUsage()");
        try {
            FileReader fr = new FileReader("/proc/stat");
            try {
                // The first line has the form "cpu user nice system idle ...", so tokens 1 and 3
                // are the user and system times, and nice and idle are left out.
                String[] stringTokenizer = new BufferedReader(fr).readLine().trim().split("\\s+");
                this.totalTime = Double.parseDouble(stringTokenizer[1]) + Double.parseDouble(stringTokenizer[3]);
                str = getRuningProcess();
            } catch (Throwable th) {
                // The reader is closed and the error rethrown to the outer catch, so any failure
                // here, including one inside getRuningProcess, makes the check return false.
                fr.close();
                throw th;
            }
            fr.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return str;
    }

    private boolean getRuningProcess() {
        Log.i(TAG, "getRuningProcess()");
        int tmp_cnt = 0;
        boolean hasFail = false;
        List<ActivityManager.RunningAppProcessInfo> appProcessList = this.mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            int pid = appProcess.pid;
            for (int i = 0; i < appProcess.pkgList.length; i++) {
                // A package is checked only when the process name starts with it, and packages for
                // which Utils.checkExcludedPackage returns true are skipped.
                if (appProcess.processName.startsWith(appProcess.pkgList[i])) {
                    if (!Utils.checkExcludedPackage(appProcess.pkgList[i])) {
                        try {
                            BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/stat"));
                            String statLine;
                            try {
                                statLine = reader.readLine();
                            } finally {
                                reader.close();
                            }
                            String[] stat = statLine.trim().split("\\s+");
                            // utime, stime, cutime and cstime of the process
                            long utime = Long.parseLong(stat[13]);
                            long stime = Long.parseLong(stat[14]);
                            long cutime = Long.parseLong(stat[15]);
                            // The share is scaled by 10000 and cut to an int, so dividing by 100
                            // below keeps two decimals. For example, 50 ticks out of a 1000-tick
                            // total gives 100*5000/1000 = 500, shown as 5.0%.
                            float useTime = (float) ((int) (100L * ((Long.parseLong(stat[16]) + (cutime + (utime + stime))) * 100L) / this.totalTime));
                            String cpuPercent = new StringBuilder(String.valueOf(useTime / 100.0f)).append("%").toString();
                            boolean sysApp = false;
                            try {
                                // If the package is not found, the app is treated as non-system.
                                sysApp = (this.mPackageManager.getApplicationInfo(appProcess.pkgList[i], PackageManager.GET_META_DATA).flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                            // Only non-system apps with a share above zero are counted and listed.
                            if (useTime > 0.0f && !sysApp) {
                                // Commas become dots so that Float.parseFloat can read the number.
                                if (cpuPercent.contains(",")) {
                                    cpuPercent = cpuPercent.replace(",", ".");
                                }
                                double Sum = (double) Float.parseFloat(cpuPercent.replace("%", ""));
                                tmp_cnt++;
                                String batteryresult = "pass";
                                // 5% is the threshold, so the 5.0% example above fails.
                                if (Sum >= 5.0d) {
                                    batteryresult = "fail";
                                }
                                try {
                                    this.mBatteryUsageAppList += batteryresult + "&&" + this.mPackageManager.getApplicationLabel(this.mPackageManager.getApplicationInfo(appProcess.pkgList[i], PackageManager.GET_META_DATA)).toString() + "&&" + appProcess.pkgList[i] + "&&" + cpuPercent + "||";
                                    // hasFail is set only after the label lookup succeeds, so an
                                    // app whose label cannot be read is neither listed nor able to
                                    // fail the check.
                                    if ("fail".equals(batteryresult)) {
                                        hasFail = true;
                                    }
                                } catch (Resources.NotFoundException | PackageManager.NameNotFoundException e2) {
                                    e2.printStackTrace();
                                }
                            }
                        } catch (FileNotFoundException e3) {
                            e3.printStackTrace();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
            }
        }
        // When no app was counted, one placeholder pass entry keeps the list from being empty.
        if (tmp_cnt == 0) {
            this.mBatteryUsageAppList += "pass&&null&&null&&null";
        }
        return !hasFail;
    }
}
