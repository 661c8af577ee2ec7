/*
 * Turns the system's default-network callbacks into a stream of booleans: true each time a default
 * network becomes available, false when it is lost or unavailable. Each subscriber registers its
 * own callback inside Observable.create. Disposing that subscription unregisters only that
 * callback, so several subscribers never interfere.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public final class NetworkAvailableObservable {
    public static Observable<Boolean> create(Context context) {
        return networkConnectionObservable24(context);
    }
    
    private static Observable<Boolean> networkConnectionObservable24(Context context) {
        return Observable.create(messenger -> {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    // Repeated availability events each emit true again, because nothing here
                    // filters duplicates. The stream emits nothing until the system calls one of
                    // these methods.
                    messenger.onNext(true);
                }

                @Override
                public void onUnavailable() {
                    messenger.onNext(false);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    messenger.onNext(false);
                }
            };
            connectivityManager.registerDefaultNetworkCallback(networkCallback);

            // Without this, the callback stays registered with the system after disposal and keeps
            // pushing into a dead emitter.
            messenger.setCancellable(() -> connectivityManager.unregisterNetworkCallback(networkCallback));
        });
    }
}
