/*
 * Judges app cache sizes for the memory-usage checkup, failing when any non-excluded app holds a
 * cache of 1 GB or more. check stores the context and package manager that the other methods rely
 * on, then startDiagnosisCacheUsage picks a path by API level. Before O it starts asynchronous
 * per-app size queries and polls a flag until the last callback calls sendResult; from O on it
 * queries StorageStatsManager synchronously. Each path appends one record to mInstalledAppList for
 * every app with nonzero cache or data, counts it in mList, and fails when any record says fail.
 * When no app is recorded, the asynchronous path passes and the synchronous one fails.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.UserHandle;
import android.util.Log;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class MemoryUsageCache {
    private static String TAG = "MemoryUsageCache";
    /**
     * Set by sendResult and polled by the wait loop before O; nothing else reads it.
     */
    private boolean bEndProgress;
    /**
     * Verdict handed over by sendResult; it stays false if the wait loop is interrupted before any
     * result arrives.
     */
    private boolean mReturnValue;
    private String mFinalResult	= "pass";
    private int mList;
    /**
     * Records of the form result&&label&&package&&data&&cache, each closed by ||, for example
     * pass&&Clock&&com.example.clock&&12.5MB&&3.2MB||.
     */
    private String mInstalledAppList;
    private PackageManager mPackageManager;
    private Context mContext;

    public boolean check(Context context) {
        mPackageManager = context.getPackageManager();
        mContext = context;

        return startDiagnosisCacheUsage();
    }
    public boolean startDiagnosisCacheUsage() {
        Log.d(TAG, "startDiagnosisCacheUsage()");

        // Reset on every run so that records and counts from an earlier check on the same instance
        // do not carry over.
        mInstalledAppList = "";
        mList = 0;

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            bEndProgress = false;
            checkInstalledApps();

            // Each wait has a one-second timeout and sendResult calls no notify, so the loop wakes
            // at most once a second to recheck bEndProgress.
            while(!bEndProgress)
            {
                try {
                    synchronized (this) {
                        this.wait(1 * 1000);//system sleep time.
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    // Restores the interrupt flag for callers and stops waiting; the method then
                    // returns whatever mReturnValue already holds.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return mReturnValue;
        } else {
            return getStorageStatsForPackage();
        }
    }

    protected void sendResult(boolean succeed) {
        mReturnValue = succeed;
        bEndProgress = true;
    }

    private void sendVerdict() {
        // Passes when nothing was recorded or no record contains fail, the same rule the callback
        // path in checkInstalledApps uses.
        if (mList == 0 || !mInstalledAppList.contains("fail")) {
            mFinalResult = "pass";
        } else {
            mFinalResult = "fail";
        }
        sendResult(mFinalResult.equals("pass"));
    }

    private boolean getStorageStatsForPackage() {
        String strCache;
        String strData;
        List<ApplicationInfo> packages = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        StorageStatsManager storageStatsManager = mContext.getSystemService(StorageStatsManager.class);

        Log.d(TAG, "getStorageStatsForPackage");
        // One pass over all installed apps; an exception in any single query or label lookup is
        // printed and the loop moves on to the next package.
        for (final ApplicationInfo applicationInfo : packages) {
            final UUID storageUuid = applicationInfo.storageUuid;
            final String packageName = applicationInfo.packageName;
            // Stats are always queried for the user the calling process runs as.
            final UserHandle appBucket = android.os.Process.myUserHandle();
            MLog.debug(TAG,"packageName: " + packageName);
            if (Utils.checkExcludedDataCachePackage(packageName) ) {
                continue;
            }

            StorageStats stats;
            try {
                stats = storageStatsManager.queryStatsForPackage(
                        storageUuid, packageName, appBucket);
                MLog.debug(TAG,"App size: " + stats.getAppBytes() + ", Cache size: " + stats.getCacheBytes() + ", Data size: " + stats.getDataBytes());

                // Apps with neither cache nor data bytes get no record and do not count toward
                // mList.
                if( stats.getCacheBytes() > 0l || stats.getDataBytes() > 0l  ) {
                    strData = Utils.chageStrAppUsageData(stats.getDataBytes());
                    strCache = Utils.chageStrAppUsageData(stats.getCacheBytes());

                    // Replacing the comma lets Float.parseFloat in checkUsage read sizes written
                    // with a comma decimal, for example 1,5MB becomes 1.5MB.
                    if(strData.contains(",")) {
                        strData = strData.replace(",", ".");
                        android.util.Log.d(TAG, " -> dataSize : " + strData);
                    }

                    if(strCache.contains(",")) {
                        strCache = strCache.replace(",","."); // use a dot as decimal separator
                        android.util.Log.d(TAG, " -> strCache : " + strCache);
                    }
                    mList++;

                    String strResult;
                    strResult = checkUsage(strData, strCache) ? "pass" : "fail";
                    mInstalledAppList = (	mInstalledAppList
                            + strResult + "&&"
                            + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString() + "&&"
                            + packageName + "&&"
                            + strData +"&&"
                            + strCache + "||");
                }

                // The overall verdict is logged when the last package in the list is handled. It is
                // set again after the loop, so a skipped last package keeps no earlier value.
                if(packageName.equals(packages.get(packages.size() - 1).packageName)) {
                    if(mList == 0) {
                        Log.d(TAG, "[total count] na");
                        mFinalResult = "fail";
                    } else {
                        if(mInstalledAppList.contains("fail")) {
                            mFinalResult = "fail";
                            Log.d(TAG, "[total count] fail");
                        } else {
                            mFinalResult = "pass";
                            Log.d(TAG, "[total count] pass");
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Final verdict: fail when no app was recorded or any record failed, so a device where
        // every app has empty cache and data fails here.
        mFinalResult = (mList == 0 || mInstalledAppList.contains("fail")) ? "fail" : "pass";

        // An empty package list also fails.
        if (packages.isEmpty()) { mFinalResult = "fail"; }

        if(mFinalResult.equals("pass")) { return true; }
        return false;
    }

    /**
     * Starts one size query per app that is not excluded. The callback that completes last, or
     * the end of the loop when no query is pending, calls sendResult.
     */
    private void checkInstalledApps() {
        List<ApplicationInfo> installedApps;
        installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        MLog.debug(TAG,"checkInstalledApps() installedApps.size() = " + installedApps.size());
        // Starts at 1 as a guard, so callbacks that finish while the loop is still starting
        // queries cannot bring the count to zero early; the decrement after the loop removes the
        // guard.
        final AtomicInteger pending = new AtomicInteger(1);
        for (final ApplicationInfo applicationInfo : installedApps)
        {
            if (Utils.checkExcludedDataCachePackage(applicationInfo.packageName))
                continue;

                // Counted before the query starts, so its callback can never decrement first.
                pending.incrementAndGet();
                PackageManagerWrapper mPackage = new PackageManagerWrapper(CommonData.getInstance().getAppContext());
                mPackage.getPackageSizeInfo(mContext, applicationInfo.packageName, new PackageManagerInterface.IPackageStatsListener() {

                    @Override
                    public void onGetStatsCompleted(PackageManagerInterface.PackageStatsData usersData, boolean succeed) {
                        // The success path, the NameNotFoundException path and the failed-query
                        // path each decrement pending once, so the verdict waits for the last of
                        // those callbacks.
                        if (succeed) {
                            try {
                                if( (usersData.mCacheSize > 0l || usersData.mDataSize > 0l ) ) {
                                    String strData = Utils.chageStrAppUsageData(usersData.mDataSize);
                                    String strCache = Utils.chageStrAppUsageData(usersData.mCacheSize);

                                    if(strData.contains(",")) {
                                        strData = strData.replace(",", ".");
                                        android.util.Log.d(TAG, " -> dataSize : " + strData);
                                    }

                                    if(strCache.contains(",")) {
                                        strCache = strCache.replace(",","."); // use a dot as decimal separator
                                        android.util.Log.d(TAG, " -> strCache : " + strCache);
                                    }
                                    mList++;
                                    String strResult;
                                    strResult = checkUsage(strData, strCache) ? "pass" : "fail";

                                    mInstalledAppList = (mInstalledAppList
                                            + strResult + "&&"
                                            + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(usersData.mPackageName, PackageManager.GET_META_DATA)).toString() + "&&"
                                            + usersData.mPackageName + "&&"
                                            + strData +"&&"
                                            + strCache + "||");
                                }

                                // The verdict is computed once the last pending callback
                                // arrives.
                                if(pending.decrementAndGet() == 0) {
                                    // Unlike getStorageStatsForPackage, having no recorded app
                                    // means pass on this path.
                                    if(mList == 0) {
                                        Log.d(TAG, "[total count] na");
                                        mFinalResult = "pass";
                                    } else {
                                        if(mInstalledAppList.contains("fail")) {
                                            Log.d(TAG, "[total count] fail");
                                            mFinalResult = "fail";
                                        } else {
                                            Log.d(TAG, "[total count] pass");
                                            mFinalResult = "pass";
                                        }
                                    }

                                    // release the wait in startDiagnosisCacheUsage
                                    if(mFinalResult.equals("pass")) {
                                        sendResult(true);
                                    } else {
                                        sendResult(false);
                                    }
                                }
                            }catch(PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                // This package gets no record; the verdict comes from sendVerdict
                                // once the count reaches zero.
                                mFinalResult = "pass";
                                if (pending.decrementAndGet() == 0) { sendVerdict(); }
                            }
                        } else {
                            mFinalResult = "pass";
                            if (pending.decrementAndGet() == 0) { sendVerdict(); }
                        }
                    }
                });
        }

        // Releases the loop guard; when every query has already answered, or none was started,
        // this produces the verdict.
        if (pending.decrementAndGet() == 0) { sendVerdict(); }

        // With no installed apps the result is set to true again, after the guard release has
        // already done so through sendVerdict.
        if ( installedApps.size() <= 0 ) {
            Log.d(TAG, "[total count] pass");
            // release the wait in startDiagnosisCacheUsage
            sendResult(true);
        }
    }

    /**
     * Converts the cache string to kilobytes and passes when it is under 1024*1024 KB, that is 1
     * GB; for example 2.5MB becomes 2560 KB and passes, while 1.2GB becomes 1258291.2 KB and
     * fails.
     */
    private boolean checkUsage(String strData, String strCache) {

        float cacheSize = 0f;
        if(strCache.contains("KB")) {
            cacheSize = Float.parseFloat(strCache.replace("KB", ""));
        } else if (strCache.contains("MB")) {
            cacheSize = Float.parseFloat(strCache.replace("MB", ""));
            cacheSize *= 1024;
        } else {
            // A string without KB or MB is read as gigabytes, so it must end in GB or be a bare
            // number for parseFloat to succeed.
            cacheSize = Float.parseFloat(strCache.replace("GB", ""));
            cacheSize *= 1024;
            cacheSize *= 1024;

        }

        if(cacheSize < 1024*1024)
            return true;

        return false;
    }
}
