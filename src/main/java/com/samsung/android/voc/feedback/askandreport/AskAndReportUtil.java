/*
 * Static helpers for the ask-and-report screens. They cover storage permission checks with fixed
 * request codes, reading permission results, and app-wide broadcasts sent through the application
 * context held by CommonData.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.data.config.CommonData;

public class AskAndReportUtil {

    static boolean isComposerStoragePermissionAllowed(Fragment fragment) {
        return PermissionUtil.isStoragePermissionAllowed(fragment.getActivity(), fragment, fragment.getString(R.string.app_name),
                5001);
    }

    static boolean isFeedbackStoragePermissionAllowed(Fragment fragment, String appName) {
        // Uses request code 6001, the only code that isFeedbackStoragePermissionRequestCode
        // recognizes; the composer check uses 5001 instead.
        return PermissionUtil.isStoragePermissionAllowed(fragment.getActivity(), fragment, appName, 6001);
    }

    static boolean isFeedbackStoragePermissionRequestCode(int requestCode) {
        return (requestCode == 6001);
    }

    static boolean hasDeniedPermission(int[] grantResults) {
        // An empty result array, which Android delivers when a permission request is interrupted,
        // is treated as denied.
        if (grantResults.length < 1) {
            return true;
        }

        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    static void sendGateCloseBroadcast() {
        Intent intent = new Intent("CloseGate");
        // The application context is used, so these broadcasts can be sent without an activity.
        Context context = CommonData.getInstance().getAppContext();
        context.sendBroadcast(intent);
    }

    static void sendHistoryUpdateBroadcast() {
        Intent historyReceiver = new Intent("HistoryUpdateBR");
        historyReceiver.putExtra("result", 0);
        CommonData.getInstance().getAppContext().sendBroadcast(historyReceiver);
    }
}
