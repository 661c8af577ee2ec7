/*
 * Turns ACTION_RESULT broadcasts into an Observable. One receiver per result type, storage and
 * ram, emits the broadcast's long value extra. The public create pairs the two streams so that
 * each matched storage and ram result yields one RAM_DISK item.
 */
package com.samsung.android.voc.diagnostic.optimization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SmartManagerObservable {
    public static Observable<AutoCheckup.FunctionType> create(Context context) {
        Observable<Long> storageObservable = create(context, "storage");
        Observable<Long> ramObservable = create(context, "ram");

        // zipWith pairs results in order, the n-th storage result with the n-th ram result, and
        // discards both values. A storage result with no ram result yet waits in the queue, and
        // neither stream ever completes.
        return storageObservable.zipWith(ramObservable, (diskValue, ramValue) -> AutoCheckup.FunctionType.RAM_DISK);

    }

    private static Observable<Long> create(Context context, String type) {
        return Observable.create(emitter -> {
            // Serializing keeps onNext calls ordered if broadcasts are delivered on more than one
            // thread.
            ObservableEmitter<Long> serialEmitter = emitter.serialize();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if(!TextUtils.equals("com.samsung.android.sm.ACTION_RESULT", intent.getAction()))
                        return;

                    // Results for the other type are ignored here, so each stream only carries its
                    // own type.
                    if(!TextUtils.equals(type, intent.getStringExtra("type")))
                        return;

                    // A missing value extra becomes 0.
                    long result = intent.getLongExtra("value", 0);
                    serialEmitter.onNext(result);
                }
            };

            context.registerReceiver(receiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));
            // Disposing the subscription unregisters the receiver.
            serialEmitter.setCancellable(() -> {
                context.unregisterReceiver(receiver);
            });
        });
    }
}
