/*
 * Sends and listens for a local broadcast that carries a boolean "result" extra under one action
 * string. broadcastOptimized posts through the application's LocalBroadcastManager. create turns
 * incoming broadcasts into an Observable that emits each result.
 */
package com.samsung.android.voc.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.samsung.android.voc.VocApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public final class OptimizeSettingsBroadCaster {
    private OptimizeSettingsBroadCaster() {
    }

    public static void broadcastOptimized(boolean status) {
        LocalBroadcastManager manager = VocApplication.getVocApplication().getLocalBroadCastManager();
        Intent result = new Intent("com.samsung.android.voc.OPTIMIZE_SETTINGS");
        result.putExtra("result", status);
        manager.sendBroadcast(result);
    }

    public static Observable<Boolean> create(@NonNull Context context) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        // Nothing is registered until someone subscribes, and each subscriber gets its own
        // receiver.
        return Observable.create(subscriber -> {
            // Serializing keeps onNext calls from overlapping if broadcasts are delivered on
            // different threads.
            ObservableEmitter<Boolean> serialEmitter = subscriber.serialize();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals("com.samsung.android.voc.OPTIMIZE_SETTINGS", intent.getAction())) {
                        // A missing extra reads as false.
                        boolean result = intent.getBooleanExtra("result", false);
                        serialEmitter.onNext(result);
                    }
                }
            };
            manager.registerReceiver(receiver, new IntentFilter("com.samsung.android.voc.OPTIMIZE_SETTINGS"));

            // Disposing the subscription unregisters the receiver, so it does not stay registered
            // after the stream ends.
            subscriber.setCancellable(() -> manager.unregisterReceiver(receiver));
        });
    }
}
