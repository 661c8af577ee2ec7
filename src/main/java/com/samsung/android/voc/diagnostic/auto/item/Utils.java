/*
 * Collects helpers for the automatic checkup: turning byte counts into short unit strings,
 * checking package names against exclusion lists, running a command and capturing its output, and
 * probing device traits. scanMemoryUsage asks ActivityManager for each running process's total PSS
 * and formats it through chageStrAppUsageData into an AppsMemoryUsage pair. getMemoryUsage later
 * looks a package up in that list. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Utils {
    /**
     * Holds one process name together with its already formatted memory string, as built by
     * scanMemoryUsage.
     */
    public static class AppsMemoryUsage {
        private String mProcessName = null;
        private String mAppMemoryUsage = null;

        public AppsMemoryUsage(String proc, String usage) {
            mProcessName = proc;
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
     * Expects a size in bytes and picks the unit by 1024-based thresholds, then divides and prints
     * two decimals with Locale.US so the decimal mark is a dot; for example 1536 gives "1.50KB"
     * and 3145728 gives "3.00MB".
     */
    public static String chageStrAppUsageData(float totalSize) {
        String retStr = null;

        if (totalSize < 1024 * 1024) {
            retStr = String.format(Locale.US, "%.2f", totalSize / 1024) + "KB";
        } else if (totalSize >= 1024 * 1024 && totalSize < 1024 * 1024 * 1024) {
            retStr = String.format(Locale.US, "%.2f", totalSize / (1024 * 1024)) + "MB";
        } else if (totalSize >= 1024 * 1024 * 1024 && totalSize < 1024L * 1024 * 1024 * 1024) {
            retStr = String.format(Locale.US, "%.2f", totalSize / (1024L * 1024 * 1024)) + "GB";
        } else if (totalSize > 1024L * 1024 * 1024 * 1024) {
            retStr = String.format(Locale.US, "%.2f", totalSize / (1024L * 1024 * 1024 * 1024)) + "TB";
        }

        if (retStr != null && retStr.contains(",")) {
            retStr = retStr.replace(",", ".");
        }
        SCareLog.e("Utils", "chageStrAppUsageData() totalSize : " + retStr);
        return retStr;
    }
    
	/**
	 * Returns true for every name in checkExcludedPackage and for the further names listed here,
	 * compared ignoring case; packageName must be non-null because equalsIgnoreCase is called on
	 * it.
	 */
	static boolean checkExcludedDataCachePackage(String packageName) {
		return (checkExcludedPackage(packageName)
				|| packageName.equalsIgnoreCase("com.google.android.gms")
				|| packageName.equalsIgnoreCase("com.samsung.android.MtpApplication")
				|| packageName.equalsIgnoreCase("com.android.bluetooth")
				|| packageName.equalsIgnoreCase("com.sec.chaton")
				|| packageName.equalsIgnoreCase("com.sec.knox.seandroid")
				|| packageName.equalsIgnoreCase("com.sec.android.app.SecSetupWizard")
				|| packageName.equalsIgnoreCase("com.samsung.android.scloud.backup")
				|| packageName.equalsIgnoreCase("com.android.settings")
				|| packageName.equalsIgnoreCase("com.android.providers.settings")
				|| packageName.equalsIgnoreCase("com.sec.android.widgetapp.activeapplicationwidget")
				|| packageName.equalsIgnoreCase("com.android.providers.telephony")
				|| packageName.equalsIgnoreCase("com.sec.spp.push")
				|| packageName.equalsIgnoreCase("com.sybebex.app.signin")
				|| packageName.equalsIgnoreCase("com.android.systemui")
				|| packageName.equalsIgnoreCase("com.android.packageinstaller")
				|| packageName.equalsIgnoreCase("com.android.providers.calendar")
				|| packageName.equalsIgnoreCase("com.android.providers.contacts")
				|| packageName.equalsIgnoreCase("com.android.contacts"));
	}

	/**
	 * Matches against a fixed short list, ignoring case; the data/cache check calls this first, so
	 * a name added here is excluded there too.
	 */
	static boolean checkExcludedPackage(String packageName) {
		return (packageName.equalsIgnoreCase("com.samsung.android.app.mobiledoctor")
				|| packageName.equalsIgnoreCase("com.samsung.benchmarks")
				|| packageName.equalsIgnoreCase("com.sec.android.app.launcher")
				|| packageName.equalsIgnoreCase("com.sec.android.inputmethod")
				|| packageName.equalsIgnoreCase("com.samsung.android.voc"));
	}
	
	/**
	 * Runs cmd directly, without a shell, and returns its standard output with a newline after
	 * each line; standard error is not read. On any failure it logs and returns whatever was read
	 * so far, which may be empty. The process is destroyed whether or not the read succeeded.
	 */
	static String shellCommand(String cmd) {
        String line = null;
        StringBuffer sb = new StringBuffer();
        Process process = null;
        try {
        	process = Runtime.getRuntime().exec(cmd);
	        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
		        line = reader.readLine();
		        while (line != null) {
		        	sb.append(line);
		        	sb.append("\n");
		        	line = reader.readLine();
		        }
	        }
        } catch (Exception e) {
        	e.fillInStackTrace();
        	SCareLog.d("Utils", "Unable to execute [" + cmd + "] command");
        } finally {
        	if (process != null) {
        		process.destroy();
        	}
        }
        return sb.toString();
    }
	
	/**
	 * Searches the whole getprop output for the substring "wifi-only"; if the command fails, the
	 * empty result makes this return false.
	 */
	public static boolean isWifiOnlyDevice() {
		String tmp = shellCommand("getprop");
		return tmp.contains("wifi-only");
	}

    /**
     * Returns true only when the package is installed with a versionCode of at least
     * dqaSupportedCode; a missing package is logged and gives false.
     */
    public static boolean isDQASupport(Context context) {
        PackageManager pm = context.getPackageManager();
        String dqaPackage = "com.samsung.android.dqagent";
        int dqaSupportedCode = 120100012;

        try {
            PackageInfo packageInfo = pm.getPackageInfo(dqaPackage,0);
            SCareLog.d("Utils",packageInfo.packageName + packageInfo.versionCode);
            if(packageInfo.versionCode >= dqaSupportedCode) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SCareLog.d("Utils","Not Found : " + dqaPackage);
        }
        return false;
    }

	/**
	 * Compares the package name with each process name, ignoring case, and returns the first
	 * match. A process whose name differs from its package name, such as one with a suffix, is not
	 * found, and the fallback is "0MB".
	 */
	public static String getMemoryUsage(ApplicationInfo appInfo, ArrayList<Utils.AppsMemoryUsage> memoryUsages)
	{
		for (int i = 0; i < memoryUsages.size(); i++) {
			if (appInfo.packageName.equalsIgnoreCase(memoryUsages.get(i).getAppProcessName())) {
				return memoryUsages.get(i).getAppMemoryUsage();
			}
		}
		return "0MB";
	}

    static public ArrayList<AppsMemoryUsage> scanMemoryUsage(ActivityManager am){

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ArrayList<AppsMemoryUsage> appsMemoryUsage = new ArrayList<AppsMemoryUsage>();

        am.getMemoryInfo(mi);

        // Get a list of running apps
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // Map to hold pid and its process name
        Map<Integer, String> procInfo = new TreeMap<Integer, String>();
        // Store all running app processes to map collection
        for (ActivityManager.RunningAppProcessInfo appInfo : runningApps)
            procInfo.put(appInfo.pid, appInfo.processName);

        // The TreeMap yields pids in ascending order, and a pid listed twice keeps the last name
        // stored; each pid gets its own getProcessMemoryInfo call.
        for (int pid : procInfo.keySet()) {
            // Get meminfo for running process's pid
            Debug.MemoryInfo[] miInfo = am.getProcessMemoryInfo(new int[] { pid });
            for (Debug.MemoryInfo mInfo : miInfo) {
                // getTotalPss is in kilobytes, so multiplying by 1024 gives the bytes the
                // formatter expects; for example 2048 KB becomes 2097152 bytes and "2.00MB".
                appsMemoryUsage.add(new AppsMemoryUsage(procInfo.get(pid), chageStrAppUsageData(mInfo.getTotalPss() * 1024.0f)));
            }
        }

        return appsMemoryUsage;
    }

}
