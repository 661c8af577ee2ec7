/*
 * Carries an optimize-settings result as a local broadcast: broadcastOptimized sends it from the
 * app context, and create turns received broadcasts into an Observable of the result flags. Both
 * sides use the same action string and the boolean extra "result", so changing one requires
 * changing the other.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.voc.common.data.CommonData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class OptimizeSettingsBroadCaster {
    public static void broadcastOptimized(boolean result) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        Intent localIntent = new Intent("com.samsung.android.voc.OPTIMIZE_SETTINGS");
        localIntent.putExtra("result", result);
        localBroadcastManager.sendBroadcast(localIntent);
    }

    public static Observable<Boolean> create(Context context) {

        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Each subscription registers its own receiver, and disposing the subscription unregisters
        // it through the cancellable, so nothing is received before subscribe or after dispose.
        return  Observable.create( emitter -> {
            // The serialized emitter keeps onNext calls ordered if broadcasts arrive on more than
            // one thread.
            final ObservableEmitter<Boolean> serialEmitter = emitter.serialize();
            final BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    if (TextUtils.equals("com.samsung.android.voc.OPTIMIZE_SETTINGS", action))
                    {
                        // A broadcast without the extra yields false.
                        boolean result = intent.getBooleanExtra("result",false);
                        serialEmitter.onNext(result);
                    }
                }
            };
            localBroadcastManager.registerReceiver(localBroadcastReceiver, new IntentFilter("com.samsung.android.voc.OPTIMIZE_SETTINGS"));

             emitter.setCancellable(() -> {
                 localBroadcastManager.unregisterReceiver(localBroadcastReceiver);
             });

        });
    }
}
