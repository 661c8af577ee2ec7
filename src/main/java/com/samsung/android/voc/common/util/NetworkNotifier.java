/*
 * Defines a connectivity broadcast receiver that checks ConnectivityManager's active network and
 * the noConnectivity extra and logs through SCareLog. Any Exception raised while handling a
 * broadcast is caught inside onReceive and only its message is logged.
 */
package com.samsung.android.voc.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkNotifier {

    public interface NetworkConnObserver {
    }

    public static class Holder {
        static {
            new NetworkNotifier();
        }
    }

    /**
     * As a non-static inner class, each receiver instance has to be created through an enclosing
     * NetworkNotifier instance.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                // getSystemService can return null, so the condition below checks the manager
                // before it is used.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
                        && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                    SCareLog.d("");
                    throw null;
                }
                // The extra defaults to false when the intent does not carry it, so this branch
                // runs only when the sender set it to true.
                if (intent.getBooleanExtra("noConnectivity", false)) {
                    SCareLog.d("");
                    throw null;
                }
            } catch (Exception e) {
                SCareLog.e(e.getMessage());
            }
        }
    }

    public NetworkNotifier() {
        new CopyOnWriteArrayList<>();
    }
}
