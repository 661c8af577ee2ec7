/*
 * Fails the check when any installed app used more than 10,000,000 bytes of mobile data in a
 * recent window, on API 24 to 27. check stores the context and PackageManager, and StartDiagnosis
 * resets mBackgroundDataAppList. getAppDataTotalusage then fetches the subscriber id for network
 * type 0 before getAppDataUsage queries NetworkStatsManager and matches bucket uids to installed
 * apps. The check passes only when that list stays empty.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.voc.diagnosis.optimization.SmartManagerChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Performance implements AutoCheckup.Item {

    private static String TAG = "Performance";
    private PackageManager pm;
    private Context mContext;
    /**
     * Apps over the data threshold, filled by getAppDataUsage and rebuilt on each StartDiagnosis.
     */
    ArrayList<Apps_Background_data> mBackgroundDataAppList;

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.PERFORMANCE;
    }

    @Override
    public boolean isSupportDevice(Context context) {
        return Build.VERSION.SDK_INT > 23 && Build.VERSION.SDK_INT < 28;
    }

    @Override
    public boolean check(Context context) {
        mContext = context;
        pm = mContext.getPackageManager();

        return StartDiagnosis();
    }

    public boolean StartDiagnosis() {
        Log.d(TAG, "StartDiagnosis()");
        boolean result = false;
        mBackgroundDataAppList = new ArrayList<>();
        mBackgroundDataAppList.clear();

        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            result = getAppDataTotalusage(mContext);
        }

        return result;
    }

    public boolean getAppDataTotalusage(Context ct) {
        int networkType;
        String subscriberId;
        // Type 0 is ConnectivityManager.TYPE_MOBILE, so only mobile data is summed.
        networkType = 0;
        subscriberId = getSubscriberId(ct, networkType);
        return getAppDataUsage(networkType, subscriberId);
    }

    private boolean getAppDataUsage(int networkType, String subscriberId) {
        NetworkStatsManager networkStatsManager = mContext.getSystemService(NetworkStatsManager.class);
        boolean result;

        try {
            // GET_UNINSTALLED_PACKAGES also lists apps that were removed but kept their data, so
            // their uids can still be matched.
            List<ApplicationInfo> installAppList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

            // Usage since the last optimization run, at most the last hour
            NetworkStats networkStats = networkStatsManager.querySummary(networkType,
                    subscriberId,
                    Math.max(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1), SmartManagerChecker.getLastRunMilli(mContext)),
                    System.currentTimeMillis());

            // getNextBucket runs before hasNextBucket is checked. With no buckets it returns false
            // and leaves the new bucket at zero, so nothing is listed.
            do {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);
                long appBytes;

                appBytes = bucket.getRxBytes() + bucket.getTxBytes();

                // The threshold is 10,000,000 bytes per bucket. Example: 6,000,000 received plus
                // 5,000,000 sent gives 11,000,000, so every installed app with that bucket's uid
                // is listed, which means several entries for a shared uid.
                if (appBytes > 10000000L) {

                    for (ApplicationInfo app : installAppList) {
                        if (bucket.getUid() == app.uid) {
                            mBackgroundDataAppList.add(new Apps_Background_data(app.loadLabel(pm).toString(), Long.toString(appBytes)));
                        }
                    }

                }
            } while (networkStats.hasNextBucket());
            networkStats.close();
        } catch (RemoteException e) {
            // On RemoteException the apps found so far still decide the result.
            e.printStackTrace();
        }

        String summary = "";
        int size = mBackgroundDataAppList.size();

        // Passes only when no bucket crossed the threshold.
        if (size > 0) {
            Log.d(TAG, "[total count] " + "fail");
            result = false;
        } else {
            Log.d(TAG, "[total count] " + "pass");
            result = true;
        }

        for (int i = 0; i < size; i++) {
            summary = summary + "||" +
                    mBackgroundDataAppList.get(i).getProcessName() + "&&" +
                    mBackgroundDataAppList.get(i).getBackgroundData();
        }

        // Example with one app: "BackgroundData||false||||Label&&11000000||". The summary is only
        // logged.
        summary = "BackgroundData||" + result + "||" + summary + "||";
        Log.d(TAG, summary);
        return result;
    }

    /**
     * Returns the SIM subscriber id for mobile type 0 and an empty string for any other type.
     */
    private String getSubscriberId(Context ct, int networkType) {
        if (networkType == 0) {
            final TelephonyManager tm = (TelephonyManager)
                    ct.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }
        return "";
    }

    /**
     * Holds an app label and its byte count as a decimal string.
     */
    public static class Apps_Background_data {
        private String mProcessName = null;
        private String mAppBackgroundData = null;

        public Apps_Background_data(String processName, String backgroundData) {
            mProcessName = processName;
            mAppBackgroundData = backgroundData;
        }

        public String getProcessName() {
            return mProcessName;
        }

        public String getBackgroundData() {
            return mAppBackgroundData;
        }
    }
}
