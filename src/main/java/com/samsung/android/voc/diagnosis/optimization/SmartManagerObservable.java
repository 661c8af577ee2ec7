/*
 * Turns result broadcasts from the external optimizer into an RxJava stream that emits RAM_DISK
 * whenever a result arrives. The private create registers one receiver per subscription for the
 * result action, filters on the "type" extra and emits the "value" extra. Disposing the
 * subscription unregisters that receiver. The public create either pairs storage and ram results
 * with zipWith, when disk optimization is supported, or maps each ram result on its own.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.samsung.android.voc.diagnosis.auto.item.AutoCheckup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SmartManagerObservable {
    public static Observable<AutoCheckup.FunctionType> create(Context context) {
        Observable<Long> diskOptimizer = create(context, "storage");
        Observable<Long> memoryOptimizer = create(context, "ram");
        if (RamDiskUtility.supportDiskOptimize()) {
            // zipWith emits only once both streams have produced a value, pairing them in arrival
            // order. The paired numbers themselves are discarded.
            return diskOptimizer.zipWith(memoryOptimizer, (currentSize, availableSize) -> AutoCheckup.FunctionType.RAM_DISK);
        } else {
            // Taken while supportDiskOptimize returns false: every ram result becomes one RAM_DISK
            // emission.
            return memoryOptimizer.map(memory -> AutoCheckup.FunctionType.RAM_DISK);
        }
    }

    private static Observable<Long> create(Context context, String type) {
        return Observable.create(emitter -> {
            // The serialized emitter keeps onNext calls ordered if they ever arrive concurrently.
            ObservableEmitter<Long> serialEmitter = emitter.serialize();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (TextUtils.equals("com.samsung.android.sm.ACTION_RESULT", intent.getAction())) {
                        // Broadcasts of other types share the same action and are ignored here. A
                        // missing value extra yields 0.
                        if (TextUtils.equals(type, intent.getStringExtra("type"))) {
                            long availableSize = intent.getLongExtra("value", 0);
                            serialEmitter.onNext(availableSize);
                        }
                    }
                }
            };
            // Registration happens at subscribe time, and onReceive is delivered on the main
            // thread because no handler is passed.
            context.registerReceiver(receiver, new IntentFilter("com.samsung.android.sm.ACTION_RESULT"));
            // Unregisters on dispose. Without this the receiver would outlive the subscription.
            serialEmitter.setCancellable(() -> {
                context.unregisterReceiver(receiver);
            });
        });
    }
}
