/*
 * Flags running non-system apps whose memory use reaches a fixed limit. check takes the package
 * and activity managers, and checkMemoryUsage scans memory use through Utils. It then matches each
 * installed, non-excluded, non-system app to running processes by name and adds one
 * "result&&label&&package&&usage||" entry per match to mMemoryUsageAppList. The check passes when
 * no entry starts with fail.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryUsageMemory {
    private static String TAG = "MemoryUsageMemory";
    ActivityManager mActivityManager;
    private String mMemoryUsageAppList;
    private PackageManager mPackageManager;
    private boolean isAppSearching = false;

    public boolean check(Context context) {
        this.mPackageManager = context.getPackageManager();
        this.mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return checkMemoryUsage();
    }

    public boolean checkMemoryUsage() {
        String appResult;
        this.mMemoryUsageAppList = "";
        if (!this.isAppSearching) {
            this.isAppSearching = true;
        }
        ArrayList<Utils.AppsMemoryUsage> mAppsMemoryUsage = Utils.scanMemoryUsage(this.mActivityManager);
        try {
            List<ApplicationInfo> installedApps = this.mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            // Running processes are fetched once. If the call returns null, no app matches and the
            // placeholder entry is used.
            List<ActivityManager.RunningAppProcessInfo> list = this.mActivityManager.getRunningAppProcesses();
            Iterator<ApplicationInfo> it = installedApps.iterator();
            int matchCount = 0;
            while (it.hasNext()) {
                ApplicationInfo app = it.next();
                // A system or updated system app is kept out of the list.
                boolean isSystem = (app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                if (!Utils.checkExcludedPackage(app.packageName)) {
                    String mMemoryUsage = Utils.getMemoryUsage(app, mAppsMemoryUsage);
                    if (!isSystem && list != null) {
                        for (ActivityManager.RunningAppProcessInfo processInfo : list) {
                            // Matching compares the process name to the package name, ignoring
                            // case. Each matching process record adds its own entry.
                            if (processInfo.processName.equalsIgnoreCase(app.packageName)) {
                                SCareLog.d(TAG, "getDisCharging_MemoryUsage() [Running App] packageName :  " + app.packageName + ", memoryUsage : " + mMemoryUsage);
                                matchCount++;
                                if (mMemoryUsage.contains(",")) {
                                    mMemoryUsage = mMemoryUsage.replace(",", ".");
                                    SCareLog.d(TAG, " -> memoryUsage : " + mMemoryUsage);
                                }
                                boolean checkResult = true;
                                // The limit is 100 MB, or 102400 KB for values without MB: 120.5MB
                                // fails and 80000KB passes. A value that does not parse throws
                                // NumberFormatException, which the outer catch turns into false.
                                if (mMemoryUsage.contains("MB")) {
                                    float usage = Float.parseFloat(mMemoryUsage.replace("MB", ""));
                                    matchCount++;
                                    if (usage >= 100.0f) {
                                        checkResult = false;
                                    }
                                } else if (Float.parseFloat(mMemoryUsage.replace("KB", "")) >= 102400.0f) {
                                    checkResult = false;
                                }
                                StringBuilder sb = new StringBuilder();
                                if (checkResult) {
                                    appResult = "pass";
                                } else {
                                    appResult = "fail";
                                }
                                this.mMemoryUsageAppList += sb.append(appResult).append("&&").append(this.mPackageManager.getApplicationLabel(this.mPackageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)).toString()).append("&&").append(app.packageName).append("&&").append(mMemoryUsage).append("||").toString();
                            }
                        }
                    }
                }
            }
            // With no match, the list gets a single placeholder pass entry, so the check passes.
            // matchCount is only tested for zero.
            if (matchCount == 0) {
                this.mMemoryUsageAppList += "pass&&null&&null&&null";
            }
        } catch (Exception e) {
            // Any exception, including a failed label lookup or parse, fails the whole check.
            e.printStackTrace();
            SCareLog.e(TAG, "Unable to execute top command");
            return false;
        }
        // The first entry is tested with startsWith and later ones through the preceding ||, so a
        // fail anywhere makes the result false.
        if (!this.mMemoryUsageAppList.startsWith("fail&&") && !this.mMemoryUsageAppList.contains("||fail&&")) {
            return true;
        }
        return false;
    }
}
