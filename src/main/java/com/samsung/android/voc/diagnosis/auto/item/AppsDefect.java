/*
 * Checks whether installed non-system apps have crash or ANR entries in the dropbox log, and
 * reports pass or fail through check. check first builds mInstalledAppList from apps that are
 * neither system nor excluded. CheckAppDefect then scans the "dumpsys dropbox" output and counts
 * an entry only when its package is on that list. Below API 26 the list is filled by asynchronous
 * callbacks from a reflective getPackageSizeInfo call; a pending-callback count under mLock
 * decides when the scan runs, and check polls bEndProgress until SendResult sets it. On API 26 and
 * 27 getStorageStatsForPackage fills the list and scans synchronously.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppsDefect implements AutoCheckup.Item {

    private static String TAG = "AppsDefect";

    private Context mContext;
    /**
     * Value check returns on the pre-26 path; SendResult sets it true for "pass" or "na" and false
     * for anything else.
     */
    private boolean mReturnValue;
    private PackageManager mPackageManager;
    /**
     * Set by SendResult and polled once per second by check; check resets it to false at the start
     * of each run.
     */
    private boolean bEndProgress;
    private ArrayList<AppInfo> mInstalledAppList;
    private ArrayList<ErrorAppInfo> mErrorAppList;
    /**
     * Result text of the last dropbox scan, "pass" or "fail". It starts as "pass" and check does
     * not reset it, so a run that never scans keeps the earlier value.
     */
    private String mFinalResult = "pass";
    /**
     * Guards mPendingCallbacks and additions to mInstalledAppList, because stats callbacks arrive
     * on binder threads while the request loop may still be running.
     */
    private final Object mLock = new Object();
    /**
     * Number of stats requests not yet answered, plus one held by GetInstalledAppInfoList until it
     * has issued every request; the scan runs when this drops to zero.
     */
    private int mPendingCallbacks;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.APPS_DEFECT;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        // Only API levels below 28 run this item; check uses the reflective path below 26 and
        // StorageStatsManager for 26 and 27.
        return Build.VERSION.SDK_INT < 28;
    }

    @Override
    public boolean check(Context context) {
        mContext = context;
        bEndProgress = false;
        mPackageManager = mContext.getPackageManager();
        mInstalledAppList = new ArrayList<>();
        mErrorAppList = new ArrayList<>();

        // The reflective stats call delivers results asynchronously, so this path has to wait for
        // them; the other path finishes before it returns.
        if (Build.VERSION.SDK_INT < 26) {
            GetInstalledAppInfoList();
            // Wait until a stats callback has delivered a result
            for (; ; ) {
                // Each pass sleeps one second if SendResult has not yet run. An interrupt ends the
                // wait early, and check then returns whatever mReturnValue holds, which is false
                // on a fresh instance.
                synchronized (this){
                    if( ! bEndProgress){
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Log.e(TAG, e.getMessage(), e);
                            break;
                        }
                        continue;
                    }
                }
                break;
            }

            return mReturnValue;
        }else {
            getStorageStatsForPackage();

            // Returns true on this path whatever the scan found; SendResult still records the
            // result in mReturnValue.
            return true;
        }
    }

    /**
     * Maps the result text to the boolean that check returns. Both "pass" and "na" count as
     * success; any other text counts as failure. Setting bEndProgress releases the polling loop in
     * check; it is called once every stats request has completed.
     */
    protected void SendResult(String str){
        if(str.equals("pass")) {
            mReturnValue = true;
        }else if(str.equals("na")) {
            mReturnValue = true;
        }else {
            mReturnValue = false;
        }

        bEndProgress = true;
    }

    /**
     * Called once for each stats request that completes or fails, and once more by
     * GetInstalledAppInfoList after its loop. The call that brings the count to zero runs the
     * dropbox scan and SendResult under mLock. Example: with three requests the count goes from 1
     * to 4; three callbacks bring it to 1 and the final loop call brings it to 0, or the loop call
     * comes first and the last callback reaches 0.
     */
    private void onStatsDone() {
        synchronized (mLock) {
            if (--mPendingCallbacks == 0) {
                mFinalResult = CheckAppDefect();
                SendResult(mFinalResult);
            }
        }
    }

    private IPackageStatsObserver pkgStatsObserver;

    /**
     * Requests stats for each package that is not excluded. Each request gets its own observer
     * instance; the field only holds the latest one. Callbacks add non-system apps to
     * mInstalledAppList. The dropbox scan runs once every request has answered or failed.
     */
    private void GetInstalledAppInfoList(){
        List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        mInstalledAppList.clear();
        // Starts at one so the scan cannot run before every request has been issued, even when
        // early callbacks arrive quickly; the call after the loop releases this hold.
        mPendingCallbacks = 1;

        Log.i(TAG, "GetInstalledAppInfoList() installedApps.size() = " + installedApps.size());

        for(ApplicationInfo item : installedApps){
            try {
                // Updated system apps count as system too; they are still queried but never added
                // to the list.
                boolean isSystem = (item.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;

                // Excluded packages are skipped before the count is raised, so they need no
                // matching onStatsDone.
                if(Utils.checkExcludedDataCachePackage(item.packageName)) continue;

                synchronized (mLock) {
                    // Raised before the request is sent, so a callback that arrives at once cannot
                    // drop the count to zero too early.
                    mPendingCallbacks++;
                }

                pkgStatsObserver = new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats stats, boolean succeeded) throws RemoteException {
                        // A failed request still counts as completed; only successful results for
                        // non-system apps are listed.
                        if (succeeded) {
                            try {
                                if (!isSystem) {
                                    ApplicationInfo ai;
                                    try {
                                        ai = mPackageManager.getApplicationInfo(stats.packageName, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        ai = null;
                                    }
                                    // Falls back to "(unknown)" when the package is gone.
                                    // getPackageInfo below then throws, the app is not listed, and
                                    // the catch still lets onStatsDone run.
                                    final String appName = ai != null ? mPackageManager.getApplicationLabel(ai).toString() : "(unknown)";

                                    Log.i(TAG, "GetInstalledAppInfoList : " + appName + ", " + stats.packageName + ", "
                                            + mPackageManager.getPackageInfo(stats.packageName, 0).versionName);

                                    synchronized (mLock) {
                                        mInstalledAppList.add(
                                                new AppInfo(appName, stats.packageName, mPackageManager.getApplicationIcon(stats.packageName),
                                                        mPackageManager.getPackageInfo(stats.packageName, 0).versionName, "FALSE", null, null, null, null, null, null));
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();

                                mFinalResult = "pass";
                            }
                        }else{
                            mFinalResult = "pass";
                        }

                        // Runs on every callback, successful or not, to balance the increment made
                        // before the request.
                        onStatsDone();
                    }
                };

                // Hidden API, called through reflection
                Method getPackageSizeInfo = mPackageManager.getClass().getMethod("getPackageSizeInfo",
                        String.class, IPackageStatsObserver.class);
                if (getPackageSizeInfo != null) {
                    getPackageSizeInfo.setAccessible(true);
                    // When the invoke fails no callback will come, so each catch calls onStatsDone
                    // to balance the increment.
                    try {
                        getPackageSizeInfo.invoke(mPackageManager, item.packageName, pkgStatsObserver);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        onStatsDone();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        onStatsDone();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        onStatsDone();
                    }
                }
            } catch (NoSuchMethodException e) {
                // No callback will come for this package, so the count is released here.
                e.printStackTrace();
                onStatsDone();
            }
        }

        // Releases the initial hold; if every callback has already arrived, this call runs the
        // scan.
        onStatsDone();
    }

    /**
     * Builds mInstalledAppList synchronously from installed apps that are neither excluded nor
     * system, logging their storage sizes, then scans the dropbox and reports through SendResult.
     * Packages whose stats or package lookups throw are logged and left off the list.
     */
    private void getStorageStatsForPackage() {
        final List<ApplicationInfo> installedApps = mPackageManager
                .getInstalledApplications(PackageManager.GET_META_DATA);
        final StorageStatsManager storageStatsManager = (mContext.getSystemService(StorageStatsManager.class));
        UUID uuid;
        UserHandle user;

        Log.d(TAG, "getStorageStatsForPackage");

        for (ApplicationInfo item : installedApps) {
            uuid = item.storageUuid;
            String pkgName = item.packageName;
            user = android.os.Process.myUserHandle();

            Log.d(TAG, "packageName: " + pkgName);

            boolean isSystem = (item.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;

            if(Utils.checkExcludedDataCachePackage(pkgName)) continue;

            try {
                if (!isSystem) {
                    // The stats are only logged; an IOException here skips the app.
                    StorageStats stats = storageStatsManager.queryStatsForPackage(uuid, pkgName, user);

                    Log.d(TAG, "App size: " + stats.getAppBytes() + ", Cache size: " +
                            stats.getCacheBytes() + ", Data size: " + stats.getDataBytes());

                    final String appName = item.loadLabel(mPackageManager).toString();
                    Drawable icon = mPackageManager.getApplicationIcon(pkgName);
                    String versionName = mPackageManager.getPackageInfo(pkgName, 0).versionName;

                    mInstalledAppList.add(new AppInfo(appName, pkgName, icon,
                            versionName, "FALSE", null, null, null, null, null, null));
                }

                // The scan runs when the loop reaches the last package in the installed list,
                // after every earlier app has been added. If that package is excluded or its
                // lookups throw, the scan is skipped and mFinalResult keeps its earlier value.
                if(pkgName.equals(installedApps.get(installedApps.size() - 1).packageName)){
                    mFinalResult = CheckAppDefect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // With no installed apps nothing was scanned, so the result is set to "pass".
        if(installedApps.size() <= 0) {
            mFinalResult = "pass";
        }

        SendResult(mFinalResult);
    }

    /**
     * One dropbox entry matched to an installed app; its fields stay null until CheckAppDefect
     * fills them.
     */
    private class ErrorAppInfo{
        private String mAppName;
        private String mPackageName;
        private String mDate;
        private String mTime;
        private String mErrorType;
        private String mVersion;
    }

    /**
     * Scans the "dumpsys dropbox" output line by line and records an entry when the next line
     * names, after "Process:", a package in mInstalledAppList. Returns "fail" if at least one
     * entry was recorded, else "pass". Each call clears and refills mErrorAppList.
     */
    private String CheckAppDefect(){
        Log.i(TAG, "CheckAppDefect()");

        String errorLog = Utils.shellCommand("dumpsys dropbox");

        Log.i(TAG, "CheckAppDefect()1");

        String logList[] = errorLog.split("\n");

        Log.i(TAG, "CheckAppDefect()2");

        Log.i(TAG, "CheckAppDefect() logList.length = " + logList.length);

        String results = "pass";
        String result = "";
        mErrorAppList.clear();

        for (int i = 0; i < logList.length; i++) {
            String errorType = "";

            // errorType feeds only the log lines below; whether an entry is recorded depends only
            // on the following line matching an installed app.
            if (logList[i].contains("data_app_crash")) {
                errorType = "data_app_crash";
            } else if (logList[i].contains("data_app_anr")) {
                errorType = "data_app_anr";
            } else if (logList[i].contains("data_app_native_crash")) {
                errorType = "data_app_native_crash";
            } else if (logList[i].contains("system_app_crash")) {
                errorType = "system_app_crash";
            } else if (logList[i].contains("system_app_anr")) {
                errorType = "system_app_anr";
            } else if (logList[i].contains("system_app_native_crash")) {
                errorType = "system_app_native_crash";
            } else {
                errorType = "no_error";
            }

            // The header is read as space-separated tokens: date, time, then the entry tag.
            // Example: "YYYY-MM-DD hh:mm:ss data_app_crash" gives the date "YYYY.MM.DD" after the
            // dash replacement.
            String data[] = logList[i].split(" ");
            ErrorAppInfo errorAppInfo = new ErrorAppInfo();
            errorAppInfo.mAppName = "";
            try {
                errorAppInfo.mDate = data[0];
                errorAppInfo.mTime = data[1];
                errorAppInfo.mErrorType = data[2];
                errorAppInfo.mDate = errorAppInfo.mDate.replace("-", ".");

                // Reading past the last line throws ArrayIndexOutOfBoundsException, which the
                // catch below turns into an unrecorded entry.
                int next = i + 1;

                if (logList[next].contains("Process:")) {
                    String process = logList[next];
                    // Cuts everything from the first "/" on, so "Process: com.example.app/x"
                    // becomes "com.example.app" once the prefix is removed and the text trimmed.
                    if (process.contains("/")) {
                        int index = process.indexOf("/");
                        process = process.substring(0, index);
                    }

                    errorAppInfo.mPackageName = process.replace("Process:", "").trim();
                }

                for (int j = 0; j < mInstalledAppList.size(); j++) {
                    AppInfo appInfo = mInstalledAppList.get(j);

                    Log.i(TAG, errorType + " : " + appInfo.getPackageName() + ", " + errorAppInfo.mPackageName);

                    // Matching ignores case. If no Process: line was found, mPackageName is null
                    // and nothing matches, so mAppName stays empty.
                    if (appInfo.getPackageName().equalsIgnoreCase(errorAppInfo.mPackageName)) {
                        Log.i(TAG, "found : " + appInfo.getAppName() + ", " + appInfo.getVersion());

                        errorAppInfo.mAppName = appInfo.getAppName();
                        errorAppInfo.mVersion = appInfo.getVersion();

                        break;
                    }
                }
            }catch (Exception e){
                // Any parse error, such as a line with fewer than three tokens, blanks every field
                // so the entry is not recorded.
                errorAppInfo.mDate = "";
                errorAppInfo.mTime = "";
                errorAppInfo.mErrorType = "";
                errorAppInfo.mDate = "";
                errorAppInfo.mPackageName = "";
                errorAppInfo.mAppName = "";
                errorAppInfo.mVersion = "";
            }

            // Only entries matched to an installed non-system app are recorded, and a single one
            // makes the whole check fail.
            if (errorAppInfo.mAppName != null && !errorAppInfo.mAppName.isEmpty()) {
                Log.i(TAG, errorType + " : " + errorAppInfo.mAppName + ", " + errorAppInfo.mPackageName + ", " + errorAppInfo.mDate + ", " + errorAppInfo.mTime + ", " + errorAppInfo.mErrorType + ", " + errorAppInfo.mVersion);
                mErrorAppList.add(errorAppInfo);
                results = "fail";
            }
        }

        // Each recorded entry is appended as "name&&package&&date&&time&&tag&&version||".
        for (int k = 0; k < mErrorAppList.size(); k++) {
            ErrorAppInfo errorAppInfo = mErrorAppList.get(k);
            result += errorAppInfo.mAppName + "&&" + errorAppInfo.mPackageName +
                    "&&" + errorAppInfo.mDate + "&&" + errorAppInfo.mTime +
                    "&&" + errorAppInfo.mErrorType + "&&" + errorAppInfo.mVersion + "||";
        }

        if (results.equals("fail")) {
            Log.d(TAG, "[total count] " + "fail");
        } else {
            Log.d(TAG, "[total count] " + "pass");
        }

        // Prefixes the result and the entry list with "AppDefect||"; only results is returned.
        String send = "AppDefect||" + results + "||" + result;

        return results;
    }
}
