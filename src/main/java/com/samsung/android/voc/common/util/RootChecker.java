/*
 * Listens for a system status broadcast and writes its outcome into an AtomicBoolean supplied by
 * the caller. Each call to start registers a fresh receiver. The receiver ignores other actions
 * and broadcasts without extras. It unregisters itself only after a status saying scanning
 * finished, so until then the flag keeps the value the caller gave it, and other status values
 * leave the receiver waiting.
 */
package com.samsung.android.voc.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class RootChecker {
    final static String TAG = "RootChecker";

    /**
     * The AtomicBoolean lets the receiver, which runs on the main thread, publish its value to
     * whichever thread reads the flag.
     */
    static public final void start(Context context, AtomicBoolean result) {
        BroadcastReceiver recv = new SysScopeReceiver(result);
        IntentFilter intentFilter = new IntentFilter("com.sec.intent.action.SYSSCOPESTATUS");
        context.registerReceiver(recv, intentFilter);
    }

    static class SysScopeReceiver extends BroadcastReceiver {
        AtomicBoolean mResult;

        SysScopeReceiver(AtomicBoolean result) {
            this.mResult = result;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.sec.intent.action.SYSSCOPESTATUS".equals(intent.getAction())) {
                Log.e(TAG, "Not SysScopeStatus : " + intent.getAction());
                return;
            }

            if (null == intent.getExtras()) {
                Log.e(TAG, "Null extras");
                return;
            }
            Bundle bundle = intent.getExtras();
            String status = bundle.getString("status");

            if ("SysScope scanning finished".equals(status)) {
                // A missing "Result" extra defaults to 1, which sets the flag to false; only the
                // value 2 sets it to true.
                int result = bundle.getInt("Result", 1);
                // Result == 2, if rooted
                if (2 == result) {
                    // rooted
                    mResult.set(true);
                } else {
                    // not rooted
                    mResult.set(false);
                }
                context.unregisterReceiver(this);
            }

        }
    }

}
