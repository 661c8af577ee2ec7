/*
 * Runs a one-shot CPU check over installed apps and grades the running user apps. scanCpuUsage
 * runs "top -n 1" and keeps each process row whose name matches an installed, non-excluded
 * package, together with its CPU column. Check_CpuUsage then walks the installed apps again and
 * keeps the non-system ones that have a running process of the same name. It grades each of these
 * pass or fail and appends it to mCpuUsageAppList. check must be called first, because it sets the
 * package and activity managers that both methods use.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.voc.diagnosis.auto.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PhoneUsageCPU {
    /**
     * Reset to empty at the start of every Check_CpuUsage call. It then holds the graded entries
     * of that run, or the single placeholder entry when no running app was graded.
     */
    private String mCpuUsageAppList;
    ActivityManager mActivityManager;
    private PackageManager mPackageManager;
    private boolean isAppSearching = false;

    private static String TAG = "PhoneUsageCPU";

    public boolean check(Context context) {
        mPackageManager = context.getPackageManager();
        mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        return Check_CpuUsage();
    }

    /**
     * Pairs a package name with the raw CPU column text from top, percent sign included, such as
     * "3%".
     */
    private static class Apps_Cpu_Usage  {

        public Apps_Cpu_Usage(String process_Name, String cpu_usage) {
            mProcessName = process_Name;
            mAppCpuUsage = cpu_usage;
        }
        public String getProcessName(){
            return mProcessName;
        }
        public String getAppCpuUsage(){
            return mAppCpuUsage;
        }
        private String mProcessName = null;
        private String mAppCpuUsage = null;
    }
    /**
     * Returns true only when no running non-system app reaches 1%. Any exception inside the loop
     * returns false and leaves mCpuUsageAppList with whatever entries were appended before it was
     * thrown.
     */
    public boolean Check_CpuUsage() {
        int nList = 0;
        boolean hasFail = false;
        mCpuUsageAppList = "";
        if(isAppSearching == false){
            isAppSearching = true;
        }

        ArrayList<Apps_Cpu_Usage> cpuUsageList = scanCpuUsage();

        try {
            List<ApplicationInfo> installedAppList = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            List<ActivityManager.RunningAppProcessInfo> runningAppList = mActivityManager.getRunningAppProcesses();
            for (ApplicationInfo ai:installedAppList) {
                boolean mIsSystemApp = false;
                // Excluded packages are skipped before they are graded, matching the same filter
                // in scanCpuUsage.
                if(Utils.checkExcluedPackage(ai.packageName)) continue;
                if ((ai.flags & ApplicationInfo.FLAG_SYSTEM ) != 0 || (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP ) != 0 ) {
                    // System application
                    mIsSystemApp = true;
                }
                // Apps missing from the top output get "0%", so they pass if they are running.
                String cpu_usage = getCpuUsage(ai, cpuUsageList);
                // A decimal comma is turned into a dot, so "0,5%" becomes "0.5%".
                if(cpu_usage.contains(",")){
                     cpu_usage = cpu_usage.replace(",",".");
                     Log.d(TAG ," -> cpuUsage : "+cpu_usage);
                }
                if (!mIsSystemApp) {
                    for (ActivityManager.RunningAppProcessInfo rap:runningAppList) {
                        // The process name must equal the package name, ignoring case. Processes
                        // of the app that carry other names are not matched.
                        if (rap.processName.equalsIgnoreCase(ai.packageName)){
                            Log.d(TAG , "getDisCharging_CPUUsage() [Running App] packageName :  " +ai.packageName +", CPU : " +cpu_usage);

                            // "3%" gives 3. Text that is not a whole number, such as "0.5%",
                            // throws NumberFormatException, which the catch below turns into a
                            // false result.
                            int nRef = (Integer.parseInt(cpu_usage.replace("%","")));
                            String fail_or_pass;
                            nList++;
                            // "0%" passes, while any value of 1% or more fails.
                            if(nRef >= 1)
                                fail_or_pass = "fail";
                            else
                                fail_or_pass = "pass";
                            // Entry format: result&&label&&package&&cpu||
                            mCpuUsageAppList +=fail_or_pass
                                    +"&&"+mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(ai.packageName , PackageManager.GET_META_DATA))
                                    +"&&"+ai.packageName
                                    +"&&"+ cpu_usage
                                    +"||";
                            if("fail".equals(fail_or_pass)) hasFail = true;
                        }
                    }
                }
            }
            // The scan list is only needed for this run.
            cpuUsageList.clear();
            if(nList == 0){
                // This placeholder is added only when nothing was graded. It has no trailing "||",
                // unlike the graded entries.
                mCpuUsageAppList += "pass&&null&&null&&null";

            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Unable to execute top command");
            return false;
        }
        if(hasFail) return false;
        return true;
    }


    /**
     * Returns the CPU text of the first scanned entry whose name matches the package, ignoring
     * case, or "0%" when none matches.
     */
    private String getCpuUsage(ApplicationInfo ai, ArrayList<Apps_Cpu_Usage> cpuUsageList) {
        String appCpuUsage = "0%";
        for(int i = 0; i < cpuUsageList.size(); i++) {
            if(ai.packageName.equalsIgnoreCase(cpuUsageList.get(i).getProcessName())) {
                appCpuUsage = cpuUsageList.get(i).getAppCpuUsage();
                break;
            }
        }
        return appCpuUsage;
    }

    private ArrayList<Apps_Cpu_Usage> scanCpuUsage(){
        ArrayList<Apps_Cpu_Usage> cpuUsageList = new ArrayList<Apps_Cpu_Usage>();

        Process process = null;
        BufferedReader br = null;
        try {
            float totalCpu = 0.0f;
            // A single iteration of top. Its output is read line by line, and the process is
            // destroyed in the finally block.
            process = Runtime.getRuntime().exec("top -n 1");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String line;
            List<ApplicationInfo> installedAppList = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
            while ((line = br.readLine()) != null) {
                // Process rows of top: column 2 holds the CPU percentage, column 9 the process name
                String[] segs = line.trim().split("[ ]+");
                // Rows that do not split into exactly ten columns, or whose name column has no
                // dot, are skipped. This drops header lines and names that cannot be package
                // names.
                if(segs.length != 10 || !segs[9].contains(".")) continue;
                for (ApplicationInfo ai:installedAppList) {
                    if(segs[9].equalsIgnoreCase(ai.packageName)){
                        // This continue moves to the next installed app, so an excluded package is
                        // never stored.
                        if(Utils.checkExcluedPackage(ai.packageName)) continue;
                        int nCPUUsage;
                        String[] cpuNum = segs[2].split("%");
                            // "12%" splits to "12" and parses to 12. A value that is not a whole
                            // number throws, which ends the whole scan in the catch and returns
                            // only the rows stored so far.
                            nCPUUsage = Integer.parseInt(cpuNum[0]);
                            if(nCPUUsage > 0){
                                totalCpu += Float.parseFloat(cpuNum[0]);
                            }
                            // The raw column text is stored, and the break stops at the first
                            // installed app that matches.
                            cpuUsageList.add(new Apps_Cpu_Usage(ai.packageName, segs[2]));
                            break;
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Unable to execute top command");
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }

        return cpuUsageList;
    }

}
