/*
 * Checks the data and cache size of each non-excluded installed app and turns the results into one
 * pass or fail verdict. check stores the context and package manager, then
 * startDiagnosisCacheUsage picks a path by API level. From API 26, getStorageStatsForPackage
 * queries StorageStatsManager on the calling thread. Below it, checkInstalledApps sends size
 * requests by reflection, and the caller polls until the last callback sends the verdict through
 * sendVerdict and sendResult. Both paths count apps with nonzero cache or data in mList and add
 * one "result&&label&&package&&data&&cache||" entry each to mInstalledAppList.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.RemoteException;
import android.os.UserHandle;

import com.samsung.android.voc.common.log.SCareLog;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class MemoryUsageCache {
    private static String TAG = "MemoryUsageCache";
    /**
     * Set by sendResult, possibly from a stats callback thread, and polled by
     * startDiagnosisCacheUsage. It is volatile so the polling thread sees the write.
     */
    private volatile boolean _bEndProgress;
    /**
     * Written by sendResult before _bEndProgress, so the value is in place once the poll loop sees
     * the end flag.
     */
    private volatile boolean _mReturnValue;
    private Context mContext;
    /**
     * Holds the last computed verdict text, pass or fail. The pre-API 26 path resets it to fail
     * before sending requests.
     */
    private String mFinalResult = "pass";
    private String mInstalledAppList;
    /**
     * Counts apps with nonzero cache or data; zero makes the verdict fail.
     */
    private int mList;
    /**
     * Guards mList and mInstalledAppList across stats callbacks and sendVerdict.
     */
    private final Object mLock = new Object();
    private PackageManager mPackageManager;
    private IPackageStatsObserver pkgStatsObserver;

    public boolean check(Context context) {
        this.mPackageManager = context.getPackageManager();
        this.mContext = context;
        return startDiagnosisCacheUsage();
    }

    public boolean startDiagnosisCacheUsage() {
        SCareLog.d(TAG, "startDiagnosisCacheUsage()");
        // Both accumulators are reset on each run, so the same instance can be checked again.
        this.mInstalledAppList = "";
        this.mList = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            this._bEndProgress = false;
            checkInstalledApps();
            // Wait until the stats observer reports the final result
            while (true) {
                // The loop holds this object's monitor while it sleeps. Callbacks lock mLock and
                // sendResult takes no lock, so neither is blocked. The flag is checked once per
                // second, so the result arrives up to a second after the last callback.
                synchronized (this) {
                    if (this._bEndProgress) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        SCareLog.e(TAG, e.getMessage(), e);
                        // An interrupt ends the wait early and returns whatever _mReturnValue
                        // holds, which is false if no verdict was ever sent to this instance.
                        break;
                    }
                }
            }
            return this._mReturnValue;
        }
        return getStorageStatsForPackage();
    }

    /**
     * The verdict must be written before the end flag, because the poll loop reads _mReturnValue
     * as soon as it sees _bEndProgress.
     */
    protected void sendResult(boolean success) {
        this._mReturnValue = success;
        this._bEndProgress = true;
    }

    /**
     * Uses the same rule as the API 26 path: no counted app, or any entry containing fail, gives
     * fail. For example, mList 3 with all entries pass gives pass and sendResult(true).
     */
    private void sendVerdict() {
        synchronized (this.mLock) {
            this.mFinalResult = (this.mList == 0 || this.mInstalledAppList.contains("fail")) ? "fail" : "pass";
            sendResult(this.mFinalResult.equals("pass"));
        }
    }

    private boolean getStorageStatsForPackage() {
        String appResult;
        // Each app is queried with its own storage volume UUID and the current user's handle.
        List<ApplicationInfo> listResolveInfos = this.mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        StorageStatsManager sManager = (StorageStatsManager) this.mContext.getSystemService(StorageStatsManager.class);
        SCareLog.d(TAG, "getStorageStatsForPackage");
        for (ApplicationInfo packageInfo : listResolveInfos) {
            UUID id = packageInfo.storageUuid;
            String packageName = packageInfo.packageName;
            UserHandle handle = android.os.Process.myUserHandle();
            SCareLog.d(TAG, "packageName: " + packageName);
            if (Utils.checkExcludedDataCachePackage(packageName)) {
                continue;
            }
            try {
                StorageStats sStats = sManager.queryStatsForPackage(id, packageName, handle);
                SCareLog.d(TAG, "App size: " + sStats.getAppBytes() + ", Cache size: " + sStats.getCacheBytes() + ", Data size: " + sStats.getDataBytes());
                // Apps with zero cache and zero data are neither counted nor listed.
                if (sStats.getCacheBytes() > 0 || sStats.getDataBytes() > 0) {
                    String strData = Utils.chageStrAppUsageData(sStats.getDataBytes());
                    String strCache = Utils.chageStrAppUsageData(sStats.getCacheBytes());
                    // A comma in the formatted size becomes a dot, so 1,5 is stored as 1.5 in the
                    // entry.
                    if (strData.contains(",")) {
                        strData = strData.replace(",", ".");
                        SCareLog.d(TAG, " -> dataSize : " + strData);
                    }
                    if (strCache.contains(",")) {
                        strCache = strCache.replace(",", ".");
                        SCareLog.d(TAG, " -> strCache : " + strCache);
                    }
                    // mList grows before the label lookup, so a package whose info lookup throws
                    // NameNotFoundException is counted but gets no entry.
                    this.mList++;
                    if (checkUsage(strData, strCache)) {
                        appResult = "pass";
                    } else {
                        appResult = "fail";
                    }
                    this.mInstalledAppList = new StringBuilder(this.mInstalledAppList).append(appResult).append("&&").append(this.mPackageManager.getApplicationLabel(this.mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString()).append("&&").append(packageName).append("&&").append(strData).append("&&").append(strCache).append("||").toString();
                }
                // The verdict is logged when the last installed package is reached. It is set
                // again after the loop. No counted app means fail, and any fail entry means fail.
                if (packageName.equals(listResolveInfos.get(listResolveInfos.size() - 1).packageName)) {
                    if (this.mList == 0) {
                        SCareLog.d(TAG, "[total count] na");
                        this.mFinalResult = "fail";
                    } else if (this.mInstalledAppList.contains("fail")) {
                        this.mFinalResult = "fail";
                        SCareLog.d(TAG, "[total count] fail");
                    } else {
                        this.mFinalResult = "pass";
                        SCareLog.d(TAG, "[total count] pass");
                    }
                }
            } catch (IOException | PackageManager.NameNotFoundException e) {
                // A failed stats query or lookup skips only that app, and the loop goes on.
                e.printStackTrace();
            }
        }
        // The verdict is recomputed here whatever the in-loop value was. An empty app list also
        // gives fail.
        this.mFinalResult = (this.mList == 0 || this.mInstalledAppList.contains("fail")) ? "fail" : "pass";
        if (listResolveInfos.isEmpty()) {
            this.mFinalResult = "fail";
        }
        if (!this.mFinalResult.equals("pass")) {
            return false;
        }
        return true;
    }

    /**
     * Sends one size request per non-excluded app, each with its own observer. The field keeps
     * only the last one. mFinalResult starts at "fail" for this path. The verdict is sent once
     * every request has been answered.
     */
    private void checkInstalledApps() {
        this.mFinalResult = "fail";
        // pending starts at 1 as a guard held by this loop, so early callbacks cannot reach zero
        // and send the verdict before every request is out. For example, three sent requests take
        // it to 4. If all three answer before the loop ends, it falls to 1 and the final decrement
        // sends the verdict; otherwise the last callback sends it.
        final AtomicInteger pending = new AtomicInteger(1);
        final List<ApplicationInfo> installedApps = this.mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        SCareLog.i(TAG, "checkInstalledApps() installedApps.size() = " + installedApps.size());
        for (ApplicationInfo applicationInfo : installedApps) {
            try {
                if (Utils.checkExcludedDataCachePackage(applicationInfo.packageName)) {
                    continue;
                } else {
                    this.pkgStatsObserver = new IPackageStatsObserver.Stub() {
                        @Override
                        public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                            String appResult;
                            // All callback work runs under mLock. sendVerdict takes the same lock
                            // again, which Java monitors allow on the same thread.
                            synchronized (MemoryUsageCache.this.mLock) {
                            if (succeeded) {
                                try {
                                    if (pStats.cacheSize > 0 || pStats.dataSize > 0) {
                                        String strData = Utils.chageStrAppUsageData(pStats.dataSize);
                                        String strCache = Utils.chageStrAppUsageData(pStats.cacheSize);
                                        if (strData.contains(",")) {
                                            strData = strData.replace(",", ".");
                                            SCareLog.d(MemoryUsageCache.TAG, " -> dataSize : " + strData);
                                        }
                                        if (strCache.contains(",")) {
                                            strCache = strCache.replace(",", ".");
                                            SCareLog.d(MemoryUsageCache.TAG, " -> strCache : " + strCache);
                                        }
                                        MemoryUsageCache.this.mList++;
                                        if (MemoryUsageCache.this.checkUsage(strData, strCache)) {
                                            appResult = "pass";
                                        } else {
                                            appResult = "fail";
                                        }
                                        StringBuilder builder = new StringBuilder(MemoryUsageCache.this.mInstalledAppList).append(appResult).append("&&").append(MemoryUsageCache.this.mPackageManager.getApplicationLabel(MemoryUsageCache.this.mPackageManager.getApplicationInfo(pStats.packageName, PackageManager.GET_META_DATA)).toString()).append("&&");
                                        builder.append(pStats.packageName).append("&&");
                                        builder.append(strData).append("&&");
                                        MemoryUsageCache.this.mInstalledAppList = builder.append(strCache).append("||").toString();
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A failed stats request or a missing package adds no entry. The
                            // callback that answers the last pending request sends the verdict,
                            // by the same rule as the API 26 path.
                            if (pending.decrementAndGet() == 0) {
                                MemoryUsageCache.this.sendVerdict();
                            }
                            }
                        }
                    };
                    // getPackageSizeInfo is looked up on the package manager's runtime class. A
                    // NoSuchMethodException skips the app without touching pending, so if every
                    // lookup fails, only the guard reaches zero and the verdict is fail.
                    Method m = this.mPackageManager.getClass().getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
                    if (m != null) {
                        m.setAccessible(true);
                        // pending is raised before invoke, so a callback arriving during the call
                        // cannot bring it to zero early. A failed invoke takes the count back.
                        pending.incrementAndGet();
                        try {
                            m.invoke(this.mPackageManager, new Object[]{applicationInfo.packageName, this.pkgStatsObserver});
                        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                            e.printStackTrace();
                            pending.decrementAndGet();
                        }
                    }
                }
            } catch (NoSuchMethodException e2) {
                e2.printStackTrace();
            }
        }
        // Releases the loop's guard count and sends the verdict here only if no request is still
        // outstanding.
        if (pending.decrementAndGet() == 0) {
            sendVerdict();
        }
    }

    /**
     * Returns true for any sizes, so no entry is marked fail by its size.
     */
    private boolean checkUsage(String dataSize, String cacheSize) {
        return true;
    }
}
