/*
 * Carries the optimize-settings result within the app through a local broadcast.
 * broadcastOptimized sends the success flag, and create wraps a receiver for the same action in an
 * Observable that emits each flag it receives.
 */
package com.samsung.android.voc.diagnostic.recommended;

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
    public static void broadcastOptimized(boolean success) {
        // Uses the application context, so it can be called from anywhere in the app without a
        // component context.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(CommonData.getInstance().getAppContext());
        Intent intent = new Intent("com.samsung.android.voc.OPTIMIZE_SETTINGS");
        intent.putExtra("result", success);
        manager.sendBroadcast(intent);
    }

    public static Observable<Boolean> create(Context context) {
        final LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
        // Each subscription registers its own receiver, so two subscribers each get every
        // broadcast.
        return Observable.create(emitter -> {
            // The serialized emitter keeps onNext calls coming from the receiver ordered with any
            // other calls on this emitter.
            final ObservableEmitter<Boolean> serialEmitter = emitter.serialize();
            final BroadcastReceiver broadcastReceiver = new  BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals("com.samsung.android.voc.OPTIMIZE_SETTINGS", intent.getAction())) {
                        // A broadcast without the extra is read as false.
                        boolean result = intent.getBooleanExtra("result", false);
                        serialEmitter.onNext(result);
                    }
                }
            };
            instance.registerReceiver(broadcastReceiver, new IntentFilter("com.samsung.android.voc.OPTIMIZE_SETTINGS"));
            // Disposing the subscription unregisters the receiver, so it does not outlive the
            // subscriber.
            emitter.setCancellable(() -> instance.unregisterReceiver(broadcastReceiver));
        });
    }
}
