/*
 * Collects per-process memory use and looks it up by package. scanMemoryUsage gathers the running
 * processes, orders them by pid, queries each one's total PSS and stores it as a formatted string
 * with its process name. getMemoryUsage then finds an application's entry in that list by matching
 * its package name to a process name.
 */
package com.samsung.android.voc.util;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;

import com.samsung.android.voc.diagnosis.auto.item.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Utility  {

    public static String getMemoryUsage(ApplicationInfo appInfo, ArrayList<Apps_Memory_Usage> memoryUsageList){
        // Linear scan that returns the first case-insensitive match. Only a process whose name
        // equals the package name matches, so an app's other processes with different names are
        // not counted.
        for(int i = 0; i < memoryUsageList.size(); i ++){
            if(appInfo.packageName.equalsIgnoreCase(memoryUsageList.get(i).getAppProcessName())){
                return memoryUsageList.get(i).getAppMemoryUsage();
            }
        }
        return "0MB";
    }

    public static ArrayList<Apps_Memory_Usage> scanMemoryUsage(ActivityManager am){
        ActivityManager.MemoryInfo mMemoryInfo = new ActivityManager.MemoryInfo();
        ArrayList<Apps_Memory_Usage> mAppsMemoryUsageDataList = new ArrayList<>();

        am.getMemoryInfo(mMemoryInfo);

        List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
        // The TreeMap orders pids ascending, so the result list follows pid order. A null process
        // list leaves the result empty.
        Map<Integer, String> pidMap = new TreeMap<>();
        if(processList != null){
            for(ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processList){
                pidMap.put(runningAppProcessInfo.pid, runningAppProcessInfo.processName);
            }
        }
        Iterator<Integer> iterator = pidMap.keySet().iterator();
        while(iterator.hasNext()){
            int pid = iterator.next();
            // Each query covers one pid, so every result maps back to pids[0].
            int pids[] = new int[1];

            pids[0] = pid;
            android.os.Debug.MemoryInfo[] memoryInfoArray = am.getProcessMemoryInfo(pids);
            for(android.os.Debug.MemoryInfo pidMemoryInfo : memoryInfoArray){
                // getTotalPss is in kilobytes, and multiplying by 1024 gives bytes; for example,
                // 2048 kB becomes 2097152.
                Apps_Memory_Usage mAppsMemoryUsageData = new Apps_Memory_Usage(pidMap.get(pids[0]), Utils.chageStrAppUsageData((float)(pidMemoryInfo.getTotalPss())*1024));
                mAppsMemoryUsageDataList.add(mAppsMemoryUsageData);
            }
        }
        return mAppsMemoryUsageDataList;
    }

    public static class Apps_Memory_Usage{
        private String mProcessName;
        private String mAppMemoryUsage;

        public Apps_Memory_Usage(String mProcessName, String mAppMemoryUsage){
            this.mProcessName = mProcessName;
            this.mAppMemoryUsage = mAppMemoryUsage;
        }

        public String getAppProcessName(){
            return this.mProcessName;
        }

        public String getAppMemoryUsage(){
            return this.mAppMemoryUsage;
        }
    }
}
