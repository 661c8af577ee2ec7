/*
 * Routes two broadcast actions into the report upload code; a receiver must be registered with the
 * filter from getIntentFilter for onReceive to see them. "community_error" hands the intent extras
 * to a new VocUploader, and "service_hold_off" releases the DumpUploader service hold.
 */
package com.samsung.android.voc.report.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.log.DumpUploader;

public class ErrorBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = ErrorBroadcastReceiver.class.getSimpleName();

    public static IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("community_error");
        intentFilter.addAction("service_hold_off");
        return intentFilter;
    }

    public void onReceive(Context context, Intent intent) {
        SCareLog.d(TAG, "onReceive" + intent.getAction());
        String action = intent.getAction();
        // Any other action falls through both branches and does nothing; the hold is released only
        // when DumpUploader.isAlive reports the service running.
        if (!action.equals("community_error")) {
            if (action.equals("service_hold_off") && DumpUploader.isAlive(context)) {
                DumpUploader.serviceHold(context, false);
            }
        } else {
            new VocUploader(context, intent.getExtras()).upload();
        }
    }
}
