package start;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's content service for sync status listeners: adding one gives a handle that removes it,
 * and turning the master auto-sync switch tells each of them the sync settings changed, as a phone's
 * content service does. Robolectric has no content service, so ContentResolver.addStatusChangeListener
 * failed there (the recommended settings' auto-sync row listens with it).
 */
@Implements(ContentResolver.class)
public class DeviceContentResolver extends ShadowContentResolver {
    private static final List<SyncStatusObserver> listeners = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        listeners.add(callback);
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        listeners.remove(handle);
    }

    @Implementation
    protected static void setMasterSyncAutomatically(boolean sync) {
        ShadowContentResolver.setMasterSyncAutomatically(sync);
        for (SyncStatusObserver listener : listeners) {
            listener.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS);
        }
    }
}
