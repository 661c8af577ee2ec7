/*
 * Checks each installed package's cache and data storage and returns true only when at least one
 * package was listed and none failed. check stores the context and package manager that the rest
 * of the class reads. StartDiagnosis_CacheUsage then resets the shared counters and picks a path
 * by SDK level. From Android O on, it queries StorageStatsManager directly; below O, it calls
 * getPackageSizeInfo through reflection, and an observer reports back while the loop waits on a
 * semaphore. Each package with nonzero cache or data appends
 * "result&&label&&package&&data&&cache||" to mInstalledAppList, and the result is fail when
 * checkUsage finds the cache at 1048576 KB or more.
 */
package com.samsung.android.voc.diagnosis.auto.item;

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
import android.util.Log;

import com.samsung.android.voc.diagnosis.auto.Utils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class PhoneUsageCache {
    private static String TAG = PhoneUsageCache.class.getSimpleName();

    private PackageManager mPackageManager;
    private Context mContext;
    /**
     * Holds the entries of the current run only, because StartDiagnosis_CacheUsage empties it
     * first.
     */
    private String mInstalledAppList;
    /**
     * Number of packages with nonzero cache or data this run; zero at the end yields fail.
     */
    private int mList;
    private String mFinalResult;
    /**
     * Holds the observer made for the most recent package on the pre-O path.
     */
    private IPackageStatsObserver pkgStatsObserver;

    /**
     * Must run before StartDiagnosis_CacheUsage, which reads both fields set here.
     */
    public boolean check(Context context) {
        mPackageManager = context.getPackageManager();
        mContext = context;

        return StartDiagnosis_CacheUsage();
    }

    public boolean StartDiagnosis_CacheUsage() {
        Log.d(TAG, "StartDiagnosis_CacheUsage()");

        // Without this reset, entries from an earlier run would stay in the list, and an old
        // "fail" would still decide the verdict.
        mInstalledAppList = "";
        mList = 0;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return CheckInstalledApps();
        else
            return getStorageStatsForPackage();
    }

    private boolean getStorageStatsForPackage() {
        // Starts as "fail" and is decided again after the loop from all listed entries.
        mFinalResult = "fail";
        List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        StorageStatsManager ssm = mContext.getSystemService(StorageStatsManager.class);

        Log.d(TAG, "getStorageStatsForPackage");
        for (ApplicationInfo ai : installedApps) {
            StorageStats ss;

            UUID uuid = ai.storageUuid;
            String packageName = ai.packageName;
            // Stats are always queried for the calling process's user.
            UserHandle user = android.os.Process.myUserHandle();

            Log.d(TAG, "packageName: " + packageName);

            // Packages for which Utils.checkExcluedDataCachePackage returns true are neither
            // queried nor listed.
            if (Utils.checkExcluedDataCachePackage(packageName)) continue;

            try {
                // An IOException or NameNotFoundException from this call or the label lookup is
                // caught below; that package is dropped and the loop goes on.
                ss = ssm.queryStatsForPackage(uuid, packageName, user);
                Log.d(TAG, "App size: " + ss.getAppBytes() + ", Cache size: " + ss.getCacheBytes() + ", Data size: " + ss.getDataBytes());
                ai.loadLabel(mPackageManager).toString();

                // Packages with both sizes at zero stay out of the list and the count.
                if (ss.getCacheBytes() > 0 || ss.getDataBytes() > 0) {
                    String dataSize = Utils.chageStrAppUsageData(ss.getDataBytes());
                    String strCache = Utils.chageStrAppUsageData(ss.getCacheBytes());

                    // Commas become dots because Float.parseFloat in checkUsage accepts only a
                    // dot, for example "1,5MB" becomes "1.5MB".
                    if(dataSize.contains(",")) {
                        dataSize = dataSize.replace(",",".");
                        Log.d(TAG," -> dataSize : " + dataSize);
                    }

                    if(strCache.contains(",")) {
                        strCache = strCache.replace(",",".");
                        Log.d(TAG," -> strCache : " + strCache);
                    }

                    // The count rises before the label lookup, so a NameNotFoundException there
                    // leaves mList one above the number of appended entries.
                    mList++;

                    String result;
                    if (!checkUsage(dataSize, strCache)) {
                        result = "fail";
                    } else {
                        result = "pass";
                    }
                    mInstalledAppList += result + "&&" + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString()
                            + "&&" + packageName + "&&" + dataSize + "&&" + strCache + "||";
                }

                // Reached only when the current package is the last one returned by
                // getInstalledApplications; an excluded last package never gets here.
                if (packageName.equals(installedApps.get(installedApps.size() - 1).packageName)) {

                    String TotalResult = "";

                    if (mList == 0) {
                        TotalResult += "InstalledApps" + "||" + "null" + "&&" + "null" + "&&" + "null" + "&&" + "null" + "&&" + "null";
                        Log.d(TAG, "[total count] na");
                        mFinalResult = "fail";
                    } else {
                        TotalResult += "InstalledApps" + "||" + mInstalledAppList;

                        if(mInstalledAppList.contains("fail")) {
                            Log.d(TAG, "[total count] fail");
                            mFinalResult = "fail";
                        } else {
                            Log.d(TAG, "[total count] pass");
                            mFinalResult = "pass";
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The verdict is rebuilt from the whole list: two "pass" entries give true, while one
        // "fail" entry or no entries give false.
        mFinalResult = (mList > 0 && !mInstalledAppList.contains("fail")) ? "pass" : "fail";

        // An empty package list always ends as fail.
        if (installedApps.size() <= 0) {
            mFinalResult = "fail";
        }

        return mFinalResult.equals("pass") ? true : false;
    }

    private boolean CheckInstalledApps() {
        mFinalResult = "fail";
        List<ApplicationInfo> installedApps = mPackageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Log.i(TAG, "CheckInstalledApps() installedApps.size() = " + installedApps.size());
        // Starts with no permits, so each acquire blocks until that package's observer calls
        // release.
        final Semaphore done = new Semaphore(0);

        for (ApplicationInfo ai : installedApps) {
            try {
                // Excluded packages are skipped before any observer or reflection call, so no wait
                // happens for them.
                if(Utils.checkExcluedDataCachePackage(ai.packageName)) continue;

                // A new observer is made per package. The loop waits for its callback before going
                // on, so mList, mInstalledAppList and mFinalResult are settled before the result is read.
                pkgStatsObserver = new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                        // A failed stats call appends nothing but still releases, so the loop is
                        // not left waiting on that package.
                        if (succeeded) {
                            try {
                                if (pStats.cacheSize > 0 || pStats.dataSize > 0) {

                                    String dataSize = Utils.chageStrAppUsageData(pStats.dataSize);
                                    String strCache = Utils.chageStrAppUsageData(pStats.cacheSize);

                                    if(dataSize.contains(",")) {
                                        dataSize = dataSize.replace(",",".");
                                        Log.d(TAG," -> dataSize : " + dataSize);
                                    }

                                    if(strCache.contains(",")) {
                                        strCache = strCache.replace(",",".");
                                        Log.d(TAG," -> strCache : " + strCache);
                                    }

                                    mList++;

                                    String result;
                                    if (!checkUsage(dataSize, strCache)) {
                                        result = "fail";
                                    } else {
                                        result = "pass";
                                    }
                                    mInstalledAppList += result + "&&" + mPackageManager.getApplicationLabel(mPackageManager.getApplicationInfo(pStats.packageName, PackageManager.GET_META_DATA)).toString()
                                            + "&&" + pStats.packageName + "&&" + dataSize + "&&" + strCache + "||";
                                }

                                if (pStats.packageName.equals(installedApps.get(installedApps.size() - 1).packageName)) {

                                    String TotalResult = "";

                                    if (mList == 0) {
                                        TotalResult += "InstalledApps" + "||" + "null" + "&&" + "null" + "&&" + "null" + "&&" + "null" + "&&" + "null";
                                        Log.d(TAG, "[total count] na");
                                        mFinalResult = "fail";
                                    } else {
                                        TotalResult += "InstalledApps" + "||" + mInstalledAppList;

                                        if(mInstalledAppList.contains("fail")) {
                                            Log.d(TAG, "[total count] fail");
                                            mFinalResult = "fail";
                                        } else {
                                            Log.d(TAG, "[total count] pass");
                                            mFinalResult = "pass";
                                        }
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                // In finally so the waiting loop resumes even when the label
                                // lookup throws NameNotFoundException.
                                done.release();
                            }
                        } else {
                            done.release();
                        }
                    }
                };

                // Looked up as a public method on the runtime class. If it is absent,
                // NoSuchMethodException is caught below and that package is skipped.
                Method getPackageSizeInfoMethod = mPackageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
                if (getPackageSizeInfoMethod != null) {
                    getPackageSizeInfoMethod.setAccessible(true);
                    try {
                        getPackageSizeInfoMethod.invoke(mPackageManager, ai.packageName, pkgStatsObserver);
                        // Reached only if invoke returned normally; if invoke throws, the catches
                        // run and no permit is awaited. The wait ignores interrupts.
                        done.acquireUninterruptibly();
                    } catch (java.lang.IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }

        // Same rule as the O path: pass needs at least one entry and no "fail" in the list.
        mFinalResult = (mList > 0 && !mInstalledAppList.contains("fail")) ? "pass" : "fail";

        if (installedApps.size() <= 0) {
            Log.d(TAG, "[total count] na");
            mFinalResult = "fail";
        }

        return mFinalResult.equals("pass") ? true : false;
    }

    /**
     * Converts both strings to KB by their suffix, reading any string without "KB" or "MB" as GB,
     * and passes unless the cache reaches 1048576. For example, "1.5GB" gives 1.5 * 1048576 =
     * 1572864, which is false, while "900MB" gives 921600, which is true. The data string is
     * parsed as well, so an unreadable one throws NumberFormatException, which neither caller's
     * catches handle.
     */
    private boolean checkUsage(String strData, String strCache) {
        float nData = 0;
        float nCache = 0;

        if (strData.contains("KB")) {
            nData = Float.parseFloat(strData.replace("KB",""));
        } else if (strData.contains("MB")) {
            nData = Float.parseFloat(strData.replace("MB",""));
            nData *= 1024;
        } else {
            nData = Float.parseFloat(strData.replace("GB",""));
            nData *= 1024 * 1024;
        }

        if (strCache.contains("KB")) {
            nCache = Float.parseFloat(strCache.replace("KB",""));
        } else if (strCache.contains("MB")) {
            nCache = Float.parseFloat(strCache.replace("MB",""));
            nCache *= 1024;
        } else {
            nCache = Float.parseFloat(strCache.replace("GB",""));
            nCache *= 1024 * 1024;
        }

        if (nCache >= 1048576) { // 1 GB or more, in KB
            return false;
        } else {
            return true;
        }
    }
}
