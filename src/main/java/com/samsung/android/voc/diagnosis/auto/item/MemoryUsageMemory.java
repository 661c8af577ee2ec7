/*
 * Fails the memory checkup when any running app that is neither a system app nor excluded uses 100
 * MB or more. check stores the package manager and activity manager, then checkMemoryUsage scans
 * per-app memory once through Utility. It matches each installed app against the running process
 * list by name and appends a result&&label&&package&&usage record for each match. The verdict is
 * read from the leading result word of those records, and any exception during the scan yields
 * false.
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

public class MemoryUsageMemory {
    private static String TAG = "MemoryUsageMemory";
    private boolean isAppSearching = false;
    private String mMemoryUsageAppList;
    private PackageManager mPackageManager;
    ActivityManager mActivityManager;

    public boolean check(Context context) {
        mPackageManager = context.getPackageManager();
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        return checkMemoryUsage();
    }
    public boolean checkMemoryUsage() {
        int mList = 0;
        mMemoryUsageAppList = "";
        if(!isAppSearching) { isAppSearching = true; }

        ArrayList<Utility.Apps_Memory_Usage> mMemoryUsageList = Utility.scanMemoryUsage(mActivityManager);

        try {
            List<ApplicationInfo> ainfo;
            ainfo = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            // May be null, in which case no app is matched and the result is pass.
            List<ActivityManager.RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();
            boolean isSystemApp = false;

            for (final ApplicationInfo app : ainfo) {

                // Apps flagged as system or updated system apps are never judged.
                isSystemApp = (app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0 ? true:false;
                if (Utils.checkExcludedPackage(app.packageName) )
                    continue;
                // get memory usage.
                String memory_usage = Utility.getMemoryUsage(app, mMemoryUsageList);

                //Check running app list and memory usage.
                if(!isSystemApp && procInfos != null) {
                    for (ActivityManager.RunningAppProcessInfo procInfo : procInfos) {

                        // Matching needs a process name equal to the package name, ignoring case;
                        // an app running only under a differently named process is not counted.
                        if (procInfo.processName.equalsIgnoreCase(app.packageName)) {
                            Log.d(TAG, "getDisCharging_MemoryUsage() [Running App] packageName :  " + app.packageName + ", memoryUsage : " + memory_usage);
                            mList++;
                            // Comma decimals become dots so parseFloat can read them, for example
                            // 120,5MB becomes 120.5MB.
                            if(memory_usage.contains(",")) {
                                memory_usage = memory_usage.replace(",", ".");

                                Log.d(TAG, " -> memoryUsage : " + memory_usage);
                            }

                            String strTmp;
                            if (memory_usage.contains("MB")) {
                                float fUsage = Float.parseFloat(memory_usage.replace("MB", ""));

                                mList++;

                                //if 100MB more than
                                if(fUsage >= 100.0f) {
                                    strTmp = "fail";
                                } else {
                                    strTmp = "pass";
                                }
                            } else {
                                // Any value not in MB is read as KB, with the limit written as
                                // 100*1024 KB so both units share the 100 MB threshold.
                                float fUsage = Float.parseFloat(memory_usage.replace("KB", ""));
                                if(fUsage >= 100.0f*1024) {
                                    strTmp = "fail";
                                } else {
                                    strTmp = "pass";
                                }
                            }

                            mMemoryUsageAppList = (mMemoryUsageAppList +	strTmp + "&&"
                                    + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)).toString() + "&&"
                                    + app.packageName + "&&"
                                    + memory_usage +"||"
                            );
                        }
                    }
                }
            }

            if(mList == 0) {
                // With no match a placeholder pass record is added; it does not change the
                // verdict.
                mMemoryUsageAppList = (mMemoryUsageAppList + "pass&&null&&null&&null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Unable to execute top command");
            return false;
        }

        // A record fails when it starts the list or follows a || separator, so only result words
        // are tested and labels or package names are not.
        if(mMemoryUsageAppList.startsWith("fail&&") || mMemoryUsageAppList.contains("||fail&&")) {
            return false;
        }

        return true;
    }

}
