/*
 * Listens for a SysScope status broadcast and writes the scan outcome into an AtomicBoolean
 * supplied by the caller. start registers a receiver that ignores other actions, missing extras
 * and any status other than scan finished. On the first finished status the receiver sets the flag
 * and unregisters itself.
 */
package com.samsung.android.voc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class RootChecker {
    final static String TAG = RootChecker.class.getSimpleName();

    /**
     * The flag is left untouched until the finished broadcast arrives, so callers must set its
     * initial value themselves.
     */
    public final static void start(Context context, AtomicBoolean result) {
        BroadcastReceiver receiver = new SysScopeReceiver(result);
        IntentFilter filter = new IntentFilter("com.sec.intent.action.SYSSCOPESTATUS");
        context.registerReceiver(receiver, filter);
    }

    static class SysScopeReceiver extends BroadcastReceiver {
        SysScopeReceiver(AtomicBoolean result) {
            mResult = result;
        }

        AtomicBoolean mResult;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.sec.intent.action.SYSSCOPESTATUS".equals(intent.getAction())) {
                Log.e(TAG, "Not SysScopeStatus : " + intent.getAction());
                return;
            }

            if (intent.getExtras() == null) {
                Log.e(TAG, "Null extras");
                return;
            }

            Bundle extras = intent.getExtras();
            String topic = extras.getString("status");
            if (!"SysScope scanning finished".equals(topic)) {
                return;
            }

            // Only a Result of 2 sets true; any other value, including the default of 1 when the
            // extra is missing, sets false.
            int value = extras.getInt("Result", 1);
            boolean rooted = (value == 2);
            mResult.set(rooted);

            context.unregisterReceiver(this);
        }
    }
}
