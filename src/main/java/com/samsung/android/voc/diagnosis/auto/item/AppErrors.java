/*
 * Runs the app-errors checkup: it lists installed non-system apps, then parses the system dropbox
 * log for crash and ANR entries and fails when any entry belongs to one of those apps. check
 * starts one of two collectors by SDK level and then blocks, polling once a second until
 * sendResult sets bEndProgress. From Android O the collector runs synchronously and calls
 * sendResult itself; before O each package's stats arrive in an asynchronous callback, and the
 * callback for the last non-excluded package runs checkAppDefect and sendResult. checkAppDefect
 * reads mInstalledAppList, so it must run after the list is filled.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppErrors implements AutoCheckup.Item {

    private static String TAG = "AppErrors";
    /**
     * Result string consumed by sendResult: pass, na or fail; it keeps its value across calls to
     * check.
     */
    private String mFinalResult = "pass";
    private PackageManager mPackageManager;
    private IPackageStatsObserver pkgStatsObserver;

    private Context mContext;
    private ArrayList<AppInfo> mInstalledAppList;
    private ArrayList<ErrorAppInfo> mErrorAppList;
    /**
     * volatile because sendResult may set it on a callback thread while check polls it on the
     * calling thread.
     */
    private volatile boolean bEndProgress;

    private boolean mReturnValue = false;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.APP_ERRORS;
    }

    /**
     * Maps pass and na to true and anything else, such as fail, to false. bEndProgress is written
     * last, so once check sees it set, the volatile write guarantees it also sees the new
     * mReturnValue.
     */
    protected void sendResult(String mFinalResult) {

        if (mFinalResult.equals("pass")) {
            mReturnValue = true;
        } else if (mFinalResult.equals("na")) {
            mReturnValue = true;
        } else {
            mReturnValue = false;
        }

        bEndProgress = true;
    }

    @Override
    public boolean check(Context context) {

        mContext = context;
        // Resets the flag and both lists on each call; mReturnValue is not reset, so an
        // interrupted wait returns the value left by a previous run, or false on the first.
        bEndProgress = false;

        mPackageManager = mContext.getPackageManager();
        mInstalledAppList = new ArrayList<>();
        mErrorAppList = new ArrayList<>();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            getInstalledAppInfoList();
        else
            getStorageStatsForPackage();

        // The lock is held only by this loop, so sendResult, which is not synchronized, can still
        // set the flag while this thread sleeps.
        while (true) {
            synchronized (this) {
                if (bEndProgress)
                    break;

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    break;
                }
            }
        }

        return mReturnValue;
    }

    private void getInstalledAppInfoList() {
        final List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        mInstalledAppList.clear();
        // Found before the loop so each callback can tell whether it belongs to the final package.
        final String lastPackage = getLastCheckedPackage(installedApps);

        Log.i(TAG, "getInstalledAppInfoList() installedApps.size() = " + installedApps.size());

        for (ApplicationInfo appInfo : installedApps) {
            try {
                // Updated system apps count as system apps too, and neither kind is added to the
                // list that checkAppDefect matches against.
                final boolean isSystemApp = (appInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0;
                if (Utils.checkExcludedDataCachePackage(appInfo.packageName))
                    continue;

                // Only the callback for the last checked package calls sendResult, so check
                // returns once that callback completes.
                pkgStatsObserver = new IPackageStatsObserver.Stub() {
                    /**
                     * Called when the async operation completes.
                     *
                     * @param pStats the package stats
                     * @param succeeded true if the operation succeeded
                     */
                    @Override
                    public void onGetStatsCompleted(final PackageStats pStats, boolean succeeded) throws RemoteException {
                        // A failed stats call adds nothing and sets pass; when pStats names the
                        // last package this still ends the wait with a passing result.
                        if (succeeded) {
                            try {
                                // Installed App List
                                if (!isSystemApp) {
                                    ApplicationInfo pInfo = null;
                                    try {
                                        pInfo = mPackageManager.getApplicationInfo(pStats.packageName, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                    }
                                    // Falls back to (unknown) when the label lookup threw
                                    // NameNotFoundException.
                                    final String appName = pInfo != null ? (String) mPackageManager.getApplicationLabel(pInfo) : "(unknown)";

                                    Log.i(TAG, "getInstalledAppInfoList : " + appName + ", " + pStats.packageName + ", "
                                            + mPackageManager.getPackageInfo(pStats.packageName, 0).versionName);

                                    mInstalledAppList.add(new AppInfo(appName, pStats.packageName,
                                            mPackageManager.getApplicationIcon(pStats.packageName),
                                            mPackageManager.getPackageInfo(pStats.packageName, 0).versionName, "FALSE", null, null, null, null, null, null));
                                }

                                // The defect check runs only in the callback for the last package
                                // in installedApps that is not excluded.
                                if (pStats.packageName.equals(lastPackage)) {
                                    mFinalResult = checkAppDefect();
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                // A lookup failure for the package marks the run as pass.
                                mFinalResult = "pass";
                            }
                        } else {
                            mFinalResult = "pass";
                        }

                        if (pStats != null && pStats.packageName.equals(lastPackage))
                            sendResult(mFinalResult);
                    }
                };

                // getPackageSizeInfo is reached by reflection; when the lookup throws
                // NoSuchMethodException, this package gets no callback and the loop moves on.
                final Method getPackageSizeInfo = mPackageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                if (getPackageSizeInfo != null) {
                    getPackageSizeInfo.setAccessible(true);
                    try {
                        // Each package gets its own observer instance; the field only holds the
                        // latest one.
                        getPackageSizeInfo.invoke(mPackageManager, appInfo.packageName, pkgStatsObserver);
                    } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }

            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }// end of for
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getStorageStatsForPackage() {
        // Unlike the pre-O path, this collector does not clear mInstalledAppList; check creates a
        // new list before calling it.
        final List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        String appName, packageName;
        boolean isSystemApp;

        Log.d(TAG, "getStorageStatsForPackage");

        final String lastPackage = getLastCheckedPackage(installedApps);

        for (ApplicationInfo appInfo : installedApps) {
            packageName = appInfo.packageName;
            isSystemApp = (appInfo.flags & (ApplicationInfo.FLAG_UPDATED_SYSTEM_APP | ApplicationInfo.FLAG_SYSTEM)) != 0;
            if (Utils.checkExcludedDataCachePackage(packageName))
                continue;

            try {
                if (!isSystemApp) {

                    // The label comes straight from ApplicationInfo, so only getApplicationIcon
                    // and getPackageInfo can throw NameNotFoundException, which skips adding that
                    // app and, for the last package, also skips checkAppDefect.
                    appName = appInfo.loadLabel(mPackageManager).toString();

                    mInstalledAppList.add(new AppInfo(appName, packageName,
                            mPackageManager.getApplicationIcon(packageName),
                            mPackageManager.getPackageInfo(packageName, 0).versionName, "FALSE", null, null, null, null, null, null));
                }

                // The last package is reached only after every earlier non-system app has been
                // added, so the check sees the full list. Excluded packages are not counted as
                // the last package.
                if (packageName.equals(lastPackage)) {
                    mFinalResult = checkAppDefect();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // With no installed apps lastPackage is null, checkAppDefect never runs, and the result is
        // forced to pass.
        if (installedApps.isEmpty())
            mFinalResult = "pass";

        sendResult(mFinalResult);
    }

    /**
     * Scans from the end for the first package not excluded, e.g. [a, b, c] with c excluded yields
     * b; returns null when every package is excluded or the list is empty.
     */
    private static String getLastCheckedPackage(List<ApplicationInfo> apps) {
        for (int i = apps.size() - 1; i >= 0; i--) {
            if (!Utils.checkExcludedDataCachePackage(apps.get(i).packageName))
                return apps.get(i).packageName;
        }
        return null;
    }

    /**
     * Fields of one parsed dropbox entry, used here only for the debug log of failures.
     */
    private class ErrorAppInfo {
        private String mPackageName;
        private String mErrorType;
        private String mDate;
        private String mTime;
        private String mAppName;
        private String mVersion;
    }

    private String checkAppDefect() {
        Log.i(TAG, "checkAppDefect()");

        // The dropbox dump is split into lines below and scanned one line at a time.
        String dropboxInfo = Utils.shellCommand("dumpsys dropbox");
        String result = "pass";

        Log.i(TAG, "checkAppDefect()1");
        String[] logList = dropboxInfo.split("\n");
        Log.i(TAG, "checkAppDefect()2");
        Log.i(TAG, "checkAppDefect() logList.length = " + logList.length);

        mErrorAppList.clear();

        // logtype only feeds the debug log; lines matching none of the six tags are skipped.
        for (int i = 0; i < logList.length; i++) {

            String logtype = "data_app_crash";
            if (logList[i].contains("data_app_crash")) {
                logtype = "data_app_crash";
            } else if (logList[i].contains("data_app_anr")) {
                logtype = "data_app_anr";
            } else if (logList[i].contains("data_app_native_crash")) {
                logtype = "data_app_native_crash";
            } else if (logList[i].contains("system_app_crash")) {
                logtype = "system_app_crash";
            } else if (logList[i].contains("system_app_anr")) {
                logtype = "system_app_anr";
            } else if (logList[i].contains("system_app_native_crash")) {
                logtype = "system_app_native_crash";
            } else {
                continue;
            }

            Log.d(TAG, "logType is " + logtype);

            // A header such as 2018-09-08 10:11:12 data_app_crash splits on spaces into date, time
            // and tag at indexes 0 to 2.
            String[] cutList = logList[i].split(" ");
            ErrorAppInfo errorAppInfo = new ErrorAppInfo();

            errorAppInfo.mAppName = "";
            try {
                errorAppInfo.mDate = cutList[0];// date
                errorAppInfo.mTime = cutList[1];// time
                errorAppInfo.mErrorType = cutList[2];// error type

                errorAppInfo.mDate = errorAppInfo.mDate.replace("-", ".");// change 2018-09-08 to 2018.09.08

                String packageName = "";
                // The package comes from the next line, e.g. Process: com.example.app becomes
                // com.example.app after cutting at any slash, dropping the prefix and trimming. If
                // the next line lacks Process:, mPackageName stays null and no app matches.
                if (logList[i + 1].contains("Process:")) {
                    packageName = logList[i + 1];// check package name
                    if (packageName.contains("/"))
                        packageName = packageName.substring(0, packageName.indexOf('/'));// special char is removed with packagename

                    errorAppInfo.mPackageName = packageName.replace("Process:", "").trim();
                }

                // Matching ignores case and stops at the first hit; only apps in
                // mInstalledAppList, which holds non-system apps, give the entry a name.
                for (int j = 0; j < mInstalledAppList.size(); j++) {
                    AppInfo appInfo = mInstalledAppList.get(j);
                    if (appInfo.getPackageName().equalsIgnoreCase(errorAppInfo.mPackageName)) {
                        errorAppInfo.mAppName = appInfo.getAppName();
                        errorAppInfo.mVersion = appInfo.getVersion();
                        break;
                    }
                }

            } catch (Exception e) {// show only dropbox message if exception occurs
                errorAppInfo.mDate = "";
                errorAppInfo.mTime = "";
                errorAppInfo.mErrorType = "";
                errorAppInfo.mDate = "";
                errorAppInfo.mPackageName = "";
                errorAppInfo.mAppName = "";
                errorAppInfo.mVersion = "";
            }

            // Only entries matched to an installed app are kept, and one such entry is enough to
            // make the result fail.
            if (errorAppInfo.mAppName != null && !errorAppInfo.mAppName.isEmpty()) {
                mErrorAppList.add(errorAppInfo);
                result = "fail";
            }

        }// end of for (i)

        if (result.equals("fail")) {

            Log.d(TAG, "[total count] fail ");

            ErrorAppInfo logInfo;
            for (int i = 0; i < mErrorAppList.size(); i++) {
                logInfo = mErrorAppList.get(i);
                Log.d(TAG, logInfo.mAppName + ", " + logInfo.mPackageName + ", " + logInfo.mDate + ", " + logInfo.mTime
                        + ", " + logInfo.mErrorType + ", " + logInfo.mVersion);
            }

        } else {
            Log.d(TAG, "[total count] pass");
        }

        return result;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        // No device filter: the checkup is offered on every device.
        return true;
    }
}
