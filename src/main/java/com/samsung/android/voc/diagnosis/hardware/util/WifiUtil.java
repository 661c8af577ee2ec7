/*
 * Reads a content provider's history of apps that controlled Wi-Fi, leaving out a fixed set of
 * system and setup packages, and turns each row into a WifiControlledAppItem with a display name
 * from Utility. getWifiControlledAppHistory runs the query and returns null when the provider
 * gives no cursor or throws IllegalStateException. isWifiControlledAppExisted reduces that result
 * to a yes or no.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.common.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class WifiUtil {
    /**
     * Despite the name, this is the SQL selection clause itself, passed with no separate
     * arguments; each AND term drops one package name from the results.
     */
    private static String selectionArgs = "package_name!= 'system' AND package_name!= 'android' "
            + "AND package_name!= 'com.android.systemui' AND package_name!= 'com.android.settings' "
            + "AND package_name!= 'com.sec.android.easysettings' AND package_name!= 'com.sec.android.app.SecSetupWizard' "
            + "AND package_name!= 'com.google.android.setupwizard' AND package_name!= 'com.samsung.android.easysetup' "
            + "AND package_name!= 'com.sec.android.emergencymode.service' "
            + "AND package_name!= 'com.android.server.wifi.p2p'";

    public static boolean isWifiControlledAppExisted(Activity activity) {
        List<WifiControlledAppItem> dataList = getWifiControlledAppHistory(activity);
        // A null result (no cursor or a failed read) and an empty list both give false.
        if (dataList != null && dataList.size() > 0) {
            return true;
        }
        return false;
    }

    public static List<WifiControlledAppItem> getWifiControlledAppHistory(Activity activity) {
        List<WifiControlledAppItem> dataList = new ArrayList<>();

        Uri uri = Uri.parse("content://com.samsung.server.wifi/control");
        Cursor cursor = null;

        try {
            cursor = activity.getApplicationContext().getContentResolver().query(uri,
                    null, selectionArgs, null, "time_stamp DESC");
            if (cursor == null) {
                Log.e("WifiUtil", "updateHistory, cursor is null");
                return null;
            }

            // On an empty cursor moveToFirst leaves it after the last row, so the loop below runs
            // zero times and an empty list is returned.
            cursor.moveToFirst();
            int columnName = cursor.getColumnIndex("package_name");
            int columnLastControl = cursor.getColumnIndex("last_control");
            int columnTimeStamp = cursor.getColumnIndex("time_stamp");

            while (!cursor.isAfterLast()) {
                String lockPackageName = cursor.getString(columnName);
                // Rows with a null or empty package name are skipped rather than added.
                if (!TextUtils.isEmpty(lockPackageName) && activity.getPackageManager() != null) {
                    WifiControlledAppItem item = new WifiControlledAppItem();
                    item.packageName = lockPackageName;
                    item.appName = Utility.getApplicationName(activity, lockPackageName);
                    item.lastEvent = cursor.getInt(columnLastControl);
                    item.lastEventTime = cursor.getLong(columnTimeStamp);
                    dataList.add(item);
                }
                cursor.moveToNext();
            }
        } catch (IllegalStateException e) {
            Log.e("WifiUtil", "updateHistory, IllegalStateException");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return dataList;
    }

    public static class WifiControlledAppItem {
        public String packageName;
        public String appName;
        public int lastEvent;
        public long lastEventTime;
    }
}
