/*
 * Keeps one process-wide set of listeners and forwards default-network changes from
 * ConnectivityManager to each of them. The connectivity manager comes from the app context in
 * CommonData. isConnected answers false when either of them is missing or no network is active.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.samsung.android.voc.data.config.CommonData;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device's default network comes or goes.
 */
public class NetworkMonitor {
    public interface Listener {
        void onNetworkAvailable();

        void onNetworkLost();
    }

    private static final NetworkMonitor instance = new NetworkMonitor();
    /**
     * Copy-on-write lets the callback loops run while listeners are added or removed.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean watching = false;

    public static NetworkMonitor getInstance() {
        return instance;
    }

    private static ConnectivityManager connectivity() {
        Context context = CommonData.getInstance().getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected() {
        ConnectivityManager cm = connectivity();
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A listener already present is not added again. The system callback is registered only once,
     * on the first call that finds a connectivity manager. If none is found, watching stays false
     * and a later call tries again. Unregistering removes only the listener, not the system
     * callback.
     */
    public void registerListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        ConnectivityManager cm = connectivity();
        if (!watching && cm != null) {
            watching = true;
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    for (Listener l : listeners) {
                        l.onNetworkAvailable();
                    }
                }

                @Override
                public void onLost(Network network) {
                    for (Listener l : listeners) {
                        l.onNetworkLost();
                    }
                }
            });
        }
    }

    public void unregisterListener(Listener listener) {
        listeners.remove(listener);
    }
}
