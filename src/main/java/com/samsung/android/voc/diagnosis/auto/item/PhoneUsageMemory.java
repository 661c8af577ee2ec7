/*
 * Checks the memory use of running, non-system installed apps and returns false when any uses 100
 * MB or more, or when the check throws. check stores the package and activity managers.
 * CheckMemoryUsage first calls scanMemoryUsage to pair each running process name with its
 * formatted total PSS. It then walks the installed apps, matches each one against running process
 * names ignoring case, and takes its usage from getMemoryUsage. Each match appends
 * "result&&label&&package&&memory||" to mMemoryUsageAppList.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.util.Log;

import com.samsung.android.voc.diagnosis.auto.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PhoneUsageMemory {
    private static String TAG = PhoneUsageMemory.class.getSimpleName();

    private PackageManager mPackageManager;
    /**
     * Rebuilt on every run; it gets a single placeholder entry when no app matched.
     */
    private String mMemoryUsageAppList;
    ActivityManager mActivityManager;
    private boolean isAppSearching = false;

    private static class Apps_Memory_Usage {
        private String mProcessName = null;
        private String mAppMemoryUsage = null;

        public Apps_Memory_Usage(String process_Name, String usage) {
            mProcessName = process_Name;
            mAppMemoryUsage = usage;
        }

        public String getAppProcessName() {
            return mProcessName;
        }

        public String getAppMemoryUsage() {
            return mAppMemoryUsage;
        }
    }

    /**
     * Must be called before CheckMemoryUsage, which uses both managers set here.
     */
    public boolean check(Context context) {
        mPackageManager = context.getPackageManager();
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        return CheckMemoryUsage();
    }

    public boolean CheckMemoryUsage() {
        mMemoryUsageAppList = "";

        int nList = 0;
        boolean hasFail = false;

        if (!isAppSearching) {
            isAppSearching = true;
        }

        // Called outside the try block, so an exception from the scan propagates rather than
        // returning false.
        ArrayList<Apps_Memory_Usage> memoryUsageList = scanMemoryUsage();

        try {
            List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            List<ActivityManager.RunningAppProcessInfo> runningAppList = mActivityManager.getRunningAppProcesses();

            for (ApplicationInfo ai : installedApps) {
                // Apps with FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP are never listed.
                boolean isSystemApp = ((ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) ? true : false;

                if(Utils.checkExcluedPackage(ai.packageName)) continue;

                String memoryUsage = getMemoryUsage(ai, memoryUsageList);
                if (!isSystemApp && runningAppList != null) {
                    for (ActivityManager.RunningAppProcessInfo rap : runningAppList) {
                        // An app with several processes named like its package adds one entry per
                        // process, all with the same usage value.
                        if (rap.processName.equalsIgnoreCase(ai.packageName)) {
                            Log.d(TAG, "getDisCharging_MemoryUsage() [Running App] packageName :  "
                                    + ai.packageName + ", memoryUsage : " + memoryUsage);
                            nList++;

                            if(memoryUsage.contains(",")) {
                                memoryUsage = memoryUsage.replace(",",".");
                                Log.d(TAG," -> memoryUsage : " + memoryUsage);
                            }

                            String strMemory = memoryUsage;
                            String mFinalResult;

                            // The limit is 100 MB, or 102400 KB for strings without "MB". For
                            // example, "120.5MB" fails and "80000KB" passes. A string such as
                            // "1.2GB" still ends in "GB" after "KB" is removed, so parsing throws
                            // and the check returns false.
                            if (strMemory.contains("MB")) {
                                float nMemory = Float.parseFloat(strMemory.replace("MB",""));
                                nList++;
                                if (nMemory >= 100) {
                                    mFinalResult = "fail";
                                } else {
                                    mFinalResult = "pass";
                                }
                            } else {
                                if (Float.parseFloat(strMemory.replace("KB", "")) >= 102400) {
                                    mFinalResult = "fail";
                                } else {
                                    mFinalResult = "pass";
                                }
                            }

                            mMemoryUsageAppList += mFinalResult + "&&" + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(ai.packageName, PackageManager.GET_META_DATA)).toString()
                                    + "&&" + ai.packageName + "&&" + memoryUsage + "||";
                            if ("fail".equals(mFinalResult)) {
                                hasFail = true;
                            }
                        }
                    }
                }
            }

            // Only when no running non-system app matched; the placeholder then reads as pass.
            if (nList == 0) {
                mMemoryUsageAppList += "pass" + "&&" + "null" + "&&" + "null" + "&&" + "null";
            }

        } catch (Exception e) {
            // Any exception in the loop, such as a parse failure or a missing package in the label
            // lookup, makes the whole check false.
            e.printStackTrace();
            Log.e(TAG, "Unable to execute top command");
            return false;
        }

        return hasFail ? false : true;
    }


    /**
     * Returns the usage of the first scanned process whose name equals the package ignoring case.
     * Otherwise it returns "0MB", which parses as 0 and passes.
     */
    private String getMemoryUsage(ApplicationInfo ai, ArrayList<Apps_Memory_Usage> memoryUsageList) {
        String appMemoryUsage;
        for (int i = 0; i < memoryUsageList.size(); i++) {
            if (ai.packageName.equalsIgnoreCase(memoryUsageList.get(i).getAppProcessName())) {
                appMemoryUsage = memoryUsageList.get(i).getAppMemoryUsage();
                return appMemoryUsage;
            }
        }
        return (appMemoryUsage = "0MB");
    }

    private ArrayList<Apps_Memory_Usage> scanMemoryUsage() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ArrayList<Apps_Memory_Usage> memoryUsageList = new ArrayList<Apps_Memory_Usage>();
        mActivityManager.getMemoryInfo(mi);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        // Keyed by pid, so each pid is scanned once, in ascending order.
        Map<Integer, String> pidMap = new TreeMap<Integer, String>();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            pidMap.put(runningAppProcessInfo.pid, runningAppProcessInfo.processName);
        }
        Collection<Integer> keys = pidMap.keySet();

        for (Integer key : keys) {
            int pids[] = new int[1];
            pids[0] = key;
            Debug.MemoryInfo[] memoryInfoArray = mActivityManager.getProcessMemoryInfo(pids);
            for (Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {
                // getTotalPss is in KB, so it is multiplied by 1024 to give the formatter bytes.
                memoryUsageList.add(new Apps_Memory_Usage(pidMap.get(pids[0]), Utils.chageStrAppUsageData(pidMemoryInfo.getTotalPss() * 1024f)));
            }
        }

        return memoryUsageList;
    }

}
