/*
 * Auto-checkup item that fails when any app moved more than 10,000,000 bytes over mobile data
 * since the later of one hour ago and the last SmartManagerChecker run. check stores the context
 * and package manager, and startDiagnosis resets the list of flagged apps. getAppDataUsage then
 * walks the NetworkStats summary buckets, maps each heavy bucket's uid to installed app labels and
 * logs every entry. The item reports support only above Android M.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.voc.diagnosis.optimization.SmartManagerChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RunningSpeed implements AutoCheckup.Item {
    private static String TAG = "RunningSpeed";

    private Context mContext;
    /**
     * Flagged apps, rebuilt on each startDiagnosis call and read back in getAppDataUsage.
     */
    ArrayList<Apps_Background_data> mBackgroundDataAppList;
    private PackageManager pm;
    /**
     * Pairs an app label with its byte count, kept as a decimal string.
     */
    public static class Apps_Background_data {
        private String mProcessName = null;
        private String mAppBackgroundData = null;

        public Apps_Background_data(String pname, String backgroundData) {
            mProcessName = pname;
            mAppBackgroundData = backgroundData;
        }

        public String getProcessName() {
            return mProcessName;
        }

        public String getBackgroundData() {
            return mAppBackgroundData;
        }
    }

    @Override
    public AutoCheckup.ItemType getType() {
        return AutoCheckup.ItemType.RUNNING_SPEED;
    }

    @Override
    public boolean isSupportDevice(Context activity) {
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    @Override
    public boolean check(Context context) {
        mContext = context;
        pm = mContext.getPackageManager();
        return startDiagnosis();
    }

    public boolean startDiagnosis() {
        Log.d(TAG, "startDiagnosis()");
        mBackgroundDataAppList = new ArrayList<Apps_Background_data>();
        mBackgroundDataAppList.clear();

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return getAppDataTotalusage(mContext);
    }


    public boolean getAppDataTotalusage(Context context) {
        // Only mobile traffic is measured, keyed by the subscriber id that TelephonyManager
        // reports.
        return getAppDataUsage(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context, ConnectivityManager.TYPE_MOBILE));
    }

    private boolean getAppDataUsage(int networkType, String subscriberId) {
        NetworkStatsManager networkStatsManager = mContext.getSystemService(NetworkStatsManager.class);
        String data = "none";
        long downloadValue;
        long uploadValue;
        try{
            // GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so their
            // uid can still be matched.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
            NetworkStats networkStats = networkStatsManager.querySummary(networkType,
                    subscriberId,
                    Math.max(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1), SmartManagerChecker.getLastRunMilli(mContext)),
                    System.currentTimeMillis());

            try {
            do {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                networkStats.getNextBucket(bucket);

                uploadValue = bucket.getTxBytes();
                downloadValue = bucket.getRxBytes();
                data = Long.toString(uploadValue + downloadValue);
                // Each bucket is judged on its own sent plus received bytes, so 6,000,000 up and
                // 5,000,000 down flags its uid.
                if((uploadValue + downloadValue) > 10000000) {

                    // Every installed app sharing the bucket's uid is added, so apps with a shared
                    // uid each get an entry.
                    for (ApplicationInfo pack : packages) {
                        if (bucket.getUid() == pack.uid) {
                            String processName = pack.loadLabel(pm).toString();
                            mBackgroundDataAppList.add(new Apps_Background_data(processName, data));
                        }
                    }
                }
            } while (networkStats.hasNextBucket());
            } finally {
                // Closes the stats even when reading a bucket throws.
                networkStats.close();
            }

        }catch (RemoteException e) {
            e.printStackTrace();
        }
        String processName;
        String appRunningData;

        boolean result = true;
        int size = mBackgroundDataAppList.size();

        // A single flagged app fails the item.
        if(size > 0) {
            Log.d(TAG, "[total count] fail");
            result = false;
        }else {
            Log.d(TAG, "[total count] pass");
            result = true;
        }

        for(int i = 0; i < size; i++) {
            processName = mBackgroundDataAppList.get(i).getProcessName();
            appRunningData = mBackgroundDataAppList.get(i).getBackgroundData();
            Log.d(TAG, "||" + processName + "&&" + appRunningData);
        }

        if(result)
             return true;
        return false;
    }

    private String getSubscriberId(Context context, int networkType) {
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }
        // Any network type other than mobile gets an empty subscriber id.
        return "";
    }
}
