/*
 * Turns connectivity changes into an Observable of booleans, using a default-network callback on
 * Android P and later and a connectivity broadcast receiver below that. Each subscription
 * registers its own receiver or callback inside Observable.create, and disposing the subscription
 * unregisters it through setCancellable. No filtering is applied, so consecutive equal values can
 * be emitted.
 */
package com.samsung.android.voc.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.net.ConnectivityManagerCompat;

import io.reactivex.Observable;

public final class NetworkAvailableObservable {
    /**
     * Android P is the cutoff here regardless of the method names; callers get the same Boolean
     * stream either way.
     */
    public static Observable<Boolean> create(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return networkConnectionObservable24(context);
        } else {
            return networkConnectionObservable21(context);
        }
    }

    private static Observable<Boolean> networkConnectionObservable21(Context context) {
        return Observable.create(emitter -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            BroadcastReceiver networkBroadcast = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Each CONNECTIVITY_ACTION broadcast is mapped to the network it describes and
                    // emitted as that network's connected state.
                    NetworkInfo info = ConnectivityManagerCompat.getNetworkInfoFromBroadcast(cm, intent);
                    emitter.onNext(info.isConnected());
                }
            };
            // Registered on the context passed to create, so that context must stay valid until
            // the subscription is disposed.
            context.registerReceiver(networkBroadcast, intentFilter);
            emitter.setCancellable(() -> {
                context.unregisterReceiver(networkBroadcast);
            });
        });
    }

    private static Observable<Boolean> networkConnectionObservable24(Context context) {
        // onAvailable emits true; onUnavailable and onLost emit false, so losing the default
        // network is reported.
        return Observable.create(emitter -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    emitter.onNext(true);
                }

                @Override
                public void onUnavailable() {
                    emitter.onNext(false);
                }

                @Override
                public void onLost(Network network) {
                    emitter.onNext(false);
                }
            };
            // Only the system default network is tracked, and the cancellable below is the one
            // place this callback is unregistered.
            cm.registerDefaultNetworkCallback(networkCallback);
            emitter.setCancellable(() -> {
                cm.unregisterNetworkCallback(networkCallback);
            });
        });
    }
}
