/*
 * Counts user-installed apps that have a running process right now, and passes when fewer than 11
 * are found. check takes the package and activity managers from the given context, clears the app
 * list and then calls checkRunningApps. That method walks every installed application, skips
 * excluded and system packages, and matches each remaining package name against the running
 * process names. Each match also adds the app's label, package name and memory usage to
 * mRunningAppList.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.voc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class RunningApps implements AutoCheckup.Item {

    private static String TAG = "RunningApps";
    /**
     * Each entry has the form label&&package&&memory||, for example App&&com.example&&12.5||.
     * Every check call resets it to empty, so it only holds the latest run.
     */
    private String mRunningAppList;
    private PackageManager mPackageManager;
    private ActivityManager mActivityManager;
    private Context mContext;
    private boolean isAppSearching = false;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.RUNNING_APPS;
    }

    @Override
    public boolean check(Context context) {
        mContext = context;
        mPackageManager = mContext.getPackageManager();
        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        mRunningAppList = "";
        return checkRunningApps();
    }

    public boolean checkRunningApps() {
        boolean ret = false;
        int mRunningAppCount = 0;
        if (!isAppSearching) {
            isAppSearching = true;
        }

        // Memory usage is scanned once for all processes, and each app's figure is then looked up
        // from this one list.
        ArrayList<Utility.Apps_Memory_Usage> AppsMemoryUsage = Utility.scanMemoryUsage(mActivityManager);
        try {
            List<ApplicationInfo> installedApps = mPackageManager
                    .getInstalledApplications(PackageManager.GET_META_DATA);
            List<ActivityManager.RunningAppProcessInfo> RunningApps = mActivityManager.getRunningAppProcesses();

            for (ApplicationInfo appInfo : installedApps) {

                boolean bSystemApp = false;
                // Preinstalled apps and updated preinstalled apps both count as system apps, and
                // neither is counted below.
                if ((appInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                    bSystemApp = true;
                }

                if (Utils.checkExcludedPackage(appInfo.packageName)) {
                    continue;
                }

                // The lookup runs for every app that is not excluded, system apps included, but
                // only running non-system apps use the result.
                String memoryUsage = Utility.getMemoryUsage(appInfo, AppsMemoryUsage);
                // A comma decimal separator becomes a dot, for example 12,5 becomes 12.5.
                if (memoryUsage.contains(",")) {
                    memoryUsage = memoryUsage.replace(",", ".");
                    Log.i(TAG, " -> memoryUsage : " + memoryUsage);
                }

                if (!bSystemApp) {
                    if (RunningApps != null) {
                        for (ActivityManager.RunningAppProcessInfo app : RunningApps) {
                            // A process counts only when its name equals the package name,
                            // ignoring case, so a secondary process such as pkg:remote is not
                            // matched. A null process list leaves the count at zero, and the check
                            // then passes.
                            if (app.processName.equalsIgnoreCase(appInfo.packageName)) {
                                mRunningAppCount++;
                                String mAppName = mPackageManager
                                        .getApplicationLabel(appInfo).toString();
                                mRunningAppList += mAppName + "&&" + appInfo.packageName + "&&" + memoryUsage + "||";

                                Log.i(TAG, "checkRunningApps() [Running App] packageName :  " + appInfo.packageName + ", runningAppList: " + mRunningAppList);
                            }
                        }
                    }
                }
            }
            // Zero running apps passes, and so does 1 to 10. Eleven or more fails; for example, 12
            // matches give false.
            if (mRunningAppCount != 0) {
                if (mRunningAppCount < 11) {
                    ret = true;
                    Log.i(TAG, "[total count] pass");
                } else {
                    ret = false;
                    Log.i(TAG, "[total count] fail");
                }
            } else {
                ret = true;
                Log.i(TAG, "[total count] pass");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Unable to execute top command");
        }
        return ret;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;
    }
}
