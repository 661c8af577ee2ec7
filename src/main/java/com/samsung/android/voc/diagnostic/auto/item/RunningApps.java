/*
 * Counts third-party apps that have a running process and passes when fewer than eleven are found.
 * check stores the context and managers and clears mRunningAppList. checkRunningApps then walks
 * the installed applications, skipping excluded packages and system apps, and matches each one
 * against the running process list by name. Every match appends 'label&&package&&memory||', with
 * memory taken from a single scan by Utils.scanMemoryUsage. check must run first because it
 * supplies the managers.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

public class RunningApps implements AutoCheckup.Item {
    private static String TAG = "RunningApps";
    /**
     * Only check resets this to empty, so calling checkRunningApps again appends to the earlier
     * entries.
     */
    private String mRunningAppList;

    private boolean isAppSearching = false;

    private ActivityManager mActivityManager;
    private PackageManager mPackageManager;

    private Context mContext;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.RUNNING_APPS;
    }

    @Override
    public boolean check(Context context){
        mContext = context;
        mPackageManager = context.getPackageManager();
        mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        mRunningAppList = "";

        return checkRunningApps();
    }

    public boolean checkRunningApps() {

        boolean result = false;

        if(!isAppSearching) {
            isAppSearching = true;
        }

        ArrayList<Utils.AppsMemoryUsage> memUsage = Utils.scanMemoryUsage(mActivityManager);

        try {
            List<ApplicationInfo> packages = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();

            int runningAppCount = 0;

            for (ApplicationInfo packageInfo : packages) {

                boolean isSystemApp = (packageInfo.flags &
                        (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;

                if (Utils.checkExcludedPackage(packageInfo.packageName)) {
                    continue;
                }

                // Memory is looked up for every non-excluded app, system apps included, before the
                // system filter is applied. Commas in the value become dots.
                String appMemoryUsage = Utils.getMemoryUsage(packageInfo, memUsage);
                if (appMemoryUsage.contains(",")) {
                    appMemoryUsage = appMemoryUsage.replace(",", ".");
                    SCareLog.d(TAG, " -> memoryUsage : " + appMemoryUsage);
                }
                if(!isSystemApp) {

                    if(processes != null) {
                        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                            // Process names must equal the package name, ignoring case, so a
                            // process such as 'pkg:remote' does not count. Each matching process
                            // adds its own entry and its own count.
                            if (processInfo.processName.equalsIgnoreCase(packageInfo.packageName)) {
                                runningAppCount++;
                                String label = mPackageManager.getApplicationLabel(packageInfo).toString();

                                mRunningAppList += label + "&&" + packageInfo.packageName + "&&" + appMemoryUsage + "||";
                                SCareLog.d(TAG, "checkRunningApps() [Running App] packageName :  " + packageInfo.packageName + ", runningAppList: " + mRunningAppList);
                            }
                        }
                    }
                }
            }

            // Zero through ten running apps pass; eleven or more fail.
            if (runningAppCount != 0) {
                if (runningAppCount < 11) {
                    SCareLog.d(TAG, "[total count] pass");
                    result = true;
                } else {
                    SCareLog.d(TAG, "[total count] fail");
                }
            } else {
                SCareLog.d(TAG, "[total count] pass");
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            SCareLog.e(TAG, "Unable to execute top command");
        }
        return result;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return true;
    }
}
