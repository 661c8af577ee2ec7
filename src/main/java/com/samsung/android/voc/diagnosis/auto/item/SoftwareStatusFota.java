/*
 * Asks an update agent by broadcast whether a software update is pending, and waits up to about
 * ten seconds for the reply. check registers fotaUpdatableResultReceiver, sends the request, then
 * waits on this object's monitor. The receiver stores the verdict in mReturnValue and sets
 * bEndProgress under the same monitor, and its notifyAll wakes the waiting loop. The check passes
 * unless the reply says an update is available.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.samsung.android.voc.common.util.Util;

import java.util.List;

public class SoftwareStatusFota {
    private static String TAG = "SoftwareStatusFota";

    private final BroadcastReceiver fotaUpdatableResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case "com.samsung.fotaagent.intent.FOTA_UPDATABLE_RESULT": {
                    int result = intent.getIntExtra("result", -2);

                    // Only result 1 (update available) fails, and -1 and 0 pass. A missing extra
                    // reads as -2 and leaves the preset true as it is.
                    if (result == -1) {
                        mReturnValue = true;
                        Log.e(TAG, "FAILED");
                    } else if (result == 0) {
                        mReturnValue = true;
                        Log.e(TAG, "NO_UPDATABLE");
                    } else if (result == 1) {
                        mReturnValue = false;
                        Log.e(TAG, "UPDATABLE");
                    }

                    // The flag is set and notifyAll is called under the same monitor as the wait
                    // loop. This keeps the signal from being lost between the loop's flag test and
                    // its wait.
                    synchronized (SoftwareStatusFota.this) {
                        bEndProgress = true;
                        SoftwareStatusFota.this.notifyAll();
                    }
                }
                break;
            }
        }
    };
    private volatile boolean mReturnValue;
    private volatile boolean bEndProgress;

    public boolean isSupportDevice(Context context) {
        // 1. fota 지원여부 확인 (broadcast receiver 존재 여부 확인)
        int fotaSupport = 0;

        List<ResolveInfo> receiverInfo = context.getPackageManager().queryBroadcastReceivers(new Intent("com.samsung.fotaagent.intent.CHECK_FOTA_UPDATABLE"), 0);

        if (!receiverInfo.isEmpty() ) {
            fotaSupport = 1;
        }

        // True only when a receiver for the request exists, the network is available and the SDK
        // is N or later.
        if(fotaSupport == 1
                && (Util.isNetworkAvailable())
                && (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean check(Context context) {

        // Reset before registering, so a flag or verdict from an earlier run cannot end this wait.
        // With no reply, the method returns this preset true.
        bEndProgress = false;
        mReturnValue = true;

        // 2. SW update 가능 여부 결과 intent를 받기 위한 receiver 등록
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.fotaagent.intent.FOTA_UPDATABLE_RESULT");
        context.registerReceiver(fotaUpdatableResultReceiver, intentFilter);

        // 3. FOTA 가능여부를 확인하는 intent 보냄. (result는 위 receiver에서 확인 가능)
        Intent intent = new Intent("com.samsung.fotaagent.intent.CHECK_FOTA_UPDATABLE");
        intent.setPackage("com.wssyncmldm");
        intent.putExtra("packageName", "com.samsung.android.voc");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the target package even when that
        // package is in the stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);

        // Up to ten one-second waits, about 10 s in total. By default the receiver runs on the
        // main thread, so check must be called off the main thread for a reply to arrive within
        // the wait.
        int num_try = 10;
        while(num_try>0) {
            synchronized (this) {
                num_try--;
                if (bEndProgress == true) {
                    break;
                }

                try {
                    wait( 1 * 1000);

                } catch (InterruptedException e) {
                    Log.e(TAG, e.getMessage(), e);
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        // Reached after a reply, a timeout or an interrupt alike, so the receiver never outlives
        // the call.
        context.unregisterReceiver(fotaUpdatableResultReceiver);
        return mReturnValue;
    }
}
