/*
 * Flags apps that moved more than 10,000,000 bytes of mobile data in a recent window, and fails
 * the checkup item when any exist. check stores the context and package manager. startDiagnosis
 * then resets the result list and calls getAppDataTotalusage, which looks up the mobile subscriber
 * id and passes it to getAppDataUsage. That method queries per-uid network summaries, maps heavy
 * uids to installed app labels and logs each match. check must run before startDiagnosis because
 * the later methods read the stored context and package manager instead of taking them as
 * parameters.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.util.OptimizationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RunningSpeed implements AutoCheckup.Item {

    private static String TAG = "RunningSpeed";
    /**
     * Rebuilt by each run of startDiagnosis and filled by getAppDataUsage; a single entry is
     * enough to fail the item.
     */
    ArrayList<Apps_Background_data>  mBackgroundDataAppList;
    private Context mContext;
    private PackageManager pm;
    /**
     * Pairs an app label with its byte total kept as a decimal string, for example "11000000".
     */
    public static class Apps_Background_data {

        private String mProcessName = null;
        private String mAppBackgroundData = null;

        public Apps_Background_data(String appName, String appMemory) {
            this.mProcessName = appName;
            this.mAppBackgroundData = appMemory;
        }
        public String getProcessName() {
            return this.mProcessName;
        }

        public String getBackgroundData() {
            return this.mAppBackgroundData;
        }

    }

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.RUNNING_SPEED;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    @Override
    public boolean check(Context context) {
        mContext = context;
        pm = context.getPackageManager();
        return startDiagnosis();
    }

    /**
     * Returns true when no app crosses the threshold. A fresh list is created on each run so
     * entries from an earlier run cannot affect the result.
     */
    public boolean startDiagnosis() {
        SCareLog.d(TAG, "startDiagnosis()");
        mBackgroundDataAppList = new ArrayList<>();
        mBackgroundDataAppList.clear();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getAppDataTotalusage(mContext);
        } // Android M version

        return true;
    }

    public boolean getAppDataTotalusage(Context context) {
        return getAppDataUsage(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE));
    }

    private boolean getAppDataUsage(final int networkType, final String subscriberId) {
        final NetworkStatsManager networkStatsManager = mContext.getSystemService(NetworkStatsManager.class);
        try {
            // MATCH_UNINSTALLED_PACKAGES also returns packages uninstalled with their data kept,
            // so those uids can still be given a label.
            List<ApplicationInfo> installedApps = pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES);
            NetworkStats summaryPerUid;
            //log only data since the last run, at most one hour back
            long ruuningTime = Math.max(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1), OptimizationUtils.getLastRunMilli(mContext));
            // The window starts at the later of one hour ago and the last run time. A last run 20
            // minutes ago starts the query there; a last run 3 hours ago starts it one hour back.
            summaryPerUid = networkStatsManager.querySummary(networkType, subscriberId, ruuningTime, System.currentTimeMillis());
            do {
                NetworkStats.Bucket summaryBucket = new NetworkStats.Bucket();
                summaryPerUid.getNextBucket(summaryBucket);
                // Received plus sent bytes for this bucket. For example, 6,000,000 + 5,000,000 =
                // 11,000,000 exceeds the threshold, so the app is listed.
                final long appTotalData = summaryBucket.getRxBytes() + summaryBucket.getTxBytes();
                if (appTotalData > 10000000) { // if background data usage is greater than 10MB, then log the data
                    // Every installed app sharing the bucket's uid adds its own entry, and every
                    // qualifying bucket adds entries again, so one uid can appear more than once.
                    for (ApplicationInfo app : installedApps) {
                        if (summaryBucket.getUid() == app.uid) {
                            mBackgroundDataAppList.add(new Apps_Background_data(app.loadLabel(pm).toString(), Long.toString(appTotalData)));
                        }
                    }
                }
            } while (summaryPerUid.hasNextBucket());
            summaryPerUid.close();
        } catch (RemoteException e) {
            // A RemoteException stops the scan, but anything already listed still decides the
            // result below.
            e.printStackTrace();
        }

        int appListCount = mBackgroundDataAppList.size();
        boolean result;
        if(appListCount > 0) {
            SCareLog.d(TAG, "[total count] fail");
            result = false;
        } else {
            SCareLog.d(TAG, "[total count] pass");
            result = true;
        }

        for(int i = 0; i < appListCount; i++) {
            String procNmae = mBackgroundDataAppList.get(i).getProcessName();
            String procData = mBackgroundDataAppList.get(i).getBackgroundData();
            // Each entry is logged as its label and byte count, separated by the || and &&
            // markers.
            SCareLog.d(TAG, "||" + procNmae + "&&" + procData);
        }

        return result;
    }

    /**
     * Only the mobile type asks TelephonyManager for a subscriber id; any other type gets an empty
     * string.
     */
    private String getSubscriberId(Context context, int networkType) {
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }
        return "";
    }
}
