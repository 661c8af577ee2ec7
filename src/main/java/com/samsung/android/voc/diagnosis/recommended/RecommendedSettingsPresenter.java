/*
 * Keeps the list of supported recommended settings and mirrors their live state into a
 * SettingsView. The list is built once in the constructor from SETTING_ORDER, dropping types the
 * device lacks, and a row's index in it is the position the view uses. System changes arrive
 * through AdapterReceiver (Bluetooth and NFC broadcasts) and SettingsReceiver (system settings
 * URIs and sync status); both turn a change into a State and go through updateState, which updates
 * or disables the row. User actions arrive through onSettingsClicked and onAllBtnClicked and are
 * handed to each item's SettingEnabler. setView has to be called before view updates, and
 * onDestroy unregisters both listeners.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncStatusObserver;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.ViewGroup;

import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.diagnosis.recommended.SettingManager.SettingType;
import com.samsung.android.voc.libwrapper.SettingsWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendedSettingsPresenter implements EnableManager, SettingsPresenter {
    private Context mContext;
    private SettingsView mUIViewer;
    private SettingManager mSettingManager;
    private AdapterReceiver mAdapterReceiver;
    private SettingsReceiver mSettingsReceiver;
    private ViewGroup viewGroup;

    /**
     * Fixed display order; a type's position is its index among the supported ones, e.g. without
     * smart stay support NFC moves from position 4 to position 3.
     */
    private static final SettingType[] SETTING_ORDER = {
            SettingType.BRIGHTNESS,
            SettingType.SCREEN_TIMEOUT,
            SettingType.BLUETOOTH,
            SettingType.SMART_STAY,
            SettingType.NFC,
            SettingType.AUTO_SYNC,
            SettingType.AUTO_ROTATE
    };

    private ArrayList<SettingItem> mSettingList = new ArrayList<>();
    private static final Uri SMART_STAY_URI = Settings.System.getUriFor(SettingsWrapper.INTELLIGENT_SLEEP_MODE);
    private static final Uri SCREEN_ROTATION_URI = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
    private static final Uri SCREEN_BRIGHNESS_URI = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
    private static final Uri SCREEN_TIMEOUT_URI = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);

    /**
     * Registers both listeners, then fills the list; the view is attached later through setView.
     */
    RecommendedSettingsPresenter(Context context, ViewGroup rootViewGroup) {
        mContext = context;
        mSettingManager = new SettingManager(mContext);
        viewGroup = rootViewGroup;
        mAdapterReceiver = new AdapterReceiver(this);
        mAdapterReceiver.register();
        mSettingsReceiver = new SettingsReceiver(null, this);
        mSettingsReceiver.register();
        this.addSettingItems();
    }

    /**
     * Linear search by type that returns -1 when the type was not added because the device does
     * not support it.
     */
    private int getPos(SettingType type) {
        int size = mSettingList.size();
        for (int i = 0; i < size; i++) {
            if (mSettingList.get(i).mType == type)
                return i;
        }
        return -1;
    }

    /**
     * Rejects positions outside the list with an IndexOutOfBoundsException naming the position and
     * the size.
     */
    private SettingType getType(int pos) {
        if (pos < 0 || mSettingList.size() <= pos)
            throw new IndexOutOfBoundsException("Try to access : " + pos + " : size : " + mSettingList.size());
        return mSettingList.get(pos).mType;
    }
    private void addSettingItems() {
        for (SettingType type : SETTING_ORDER) {
            if (mSettingManager.isSupportDevice(type))
                mSettingList.add(SettingItem.create(mContext, this, type, viewGroup));
        }
    }

    @Override
    public void setView(SettingsView view) {
        mUIViewer = view;
    }

    @Override
    public void onSettingsClicked(int pos, boolean on, boolean touchedByUser, boolean isGotoSettings) {
        SettingType type = getType(pos);

        switch (type) {
            case BRIGHTNESS:
            case SCREEN_TIMEOUT:
                // Brightness and timeout are logged without a value, while the toggled types also
                // log the requested state as 1 or 0.
                UsabilityLogger.eventLog("SPC3", type.eventId);
                break;
            case BLUETOOTH:
            case SMART_STAY:
            case NFC:
            case AUTO_SYNC:
            case AUTO_ROTATE:
                UsabilityLogger.eventLog("SPC3", type.eventId, on ? "1" : "0");
                break;
        }


        State ret = mSettingManager.getState(type);

        // While a setting is changing, clicks are ignored; a switch the user has already moved
        // (touchedByUser false) is moved back with updateUI(type, !on) so it matches the real
        // state.
        if (ret.isTurning()) {
            if (!touchedByUser) {
                updateUI(type, !on);
            }
            return;
        }

        SettingEnabler enabler = mSettingList.get(pos).mEnabler;
        if (enabler != null) {
            enabler.onStateClicked(type, on, touchedByUser, isGotoSettings);
        }
        // Only clicks that may open a settings screen run the rate popup check.
        if (isGotoSettings) {
            RatePopup.checkStatus(RatePopup.PopupType.OPTIMISE);
            RatePopup.showPopup(mContext, RatePopup.PopupType.OPTIMISE);
        }
    }

    @Override
    public void onAllBtnClicked() {
        // Asks the enabler to turn off each setting that currently reads ON, as if the user
        // pressed it; settings that are off or still changing are left alone.
        for (SettingItem item : mSettingList) {
            if (State.ON.equals(mSettingManager.getState(item.mType))) {
                item.mEnabler.onStateClicked(item.mType, false, true, true);
            }
        }
    }

    @Override
    public List<SettingItem> getSettingsList() {
        return mSettingList;
    }

    @Override
    public void onDestroy() {
        mAdapterReceiver.unregister();
        mSettingsReceiver.unregister();
        mAdapterReceiver = null;
        mSettingsReceiver = null;
    }

    @Override
    public void onResume() {
        // Rereads every setting on resume, because changes made while the screen was paused may
        // have been missed, and re-enables every row.
        for (SettingItem item : mSettingList) {
            State state = mSettingManager.getState(item.mType);
            boolean on = state.toBoolean();
            updateUI(item.mType, on);
            setEnableUI(item.mType, true);
        }
    }

    void updateState(SettingType type, State state) {
        // A setting in transition only disables its row, leaving the checked value as it was until
        // a final state arrives.
        if (state.isTurning()) {
            setEnableUI(type, false);
            return;
        }
        updateUI(type, state.toBoolean());
        setEnableUI(type, true);
    }
    @Override
    public void setSettingEnable(SettingType type, boolean isTurnOn) {
        mSettingManager.setEnable(type, isTurnOn);

    }
    void setEnableUI(SettingType type, boolean isEnabled) {
        int pos = getPos(type);
        mUIViewer.setEnableUI(pos, isEnabled);
    }

    @Override
    public void updateUI(SettingType type, boolean on) {
        for(SettingItem item : mSettingList) {
            if (item.mType == type) {
                item.mState = on;
            }
        }
        int pos = getPos(type);
        mUIViewer.updateUI(pos, on);

        boolean isSomeOndOn = false;

        for (SettingItem s : mSettingList) {
            SettingType t = s.mType;
            if (State.ON.equals(mSettingManager.getState(t))) {
                isSomeOndOn = true;
                break;
            }
        }


        mUIViewer.updateAllBtn(isSomeOndOn);
        OptimizeSettingsBroadCaster.broadcastOptimized(!isSomeOndOn);
    }

    /**
     * Listens for Bluetooth and NFC adapter state broadcasts and feeds them to a presenter it
     * holds weakly.
     */
    private static class AdapterReceiver extends BroadcastReceiver {
        private WeakReference<RecommendedSettingsPresenter> mPresenterRef;
        AdapterReceiver(RecommendedSettingsPresenter presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // This NFC action is always registered, while the standard NFC action is added only
            // when NFC is supported.
            filter.addAction("com.felicanetworks.nfc.action.ADAPTER_RW_P2P_STATE_CHANGED");
            // If the presenter has already been collected, nothing is registered.
            if (mPresenterRef.get() == null) {
                return;
            }
            if (mPresenterRef.get().mSettingManager.isSupportDevice(SettingType.NFC)) {
                filter.addAction("android.nfc.action.ADAPTER_STATE_CHANGED");
            }
            mPresenterRef.get().mContext.registerReceiver(this, filter);
        }

        public void unregister() {
            mPresenterRef.get().mContext.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final SettingType type;
            int wrapType;
            switch (intent.getAction()) {
                case "android.nfc.action.ADAPTER_STATE_CHANGED":
                    // The raw adapter state defaults to 0 when the extra is missing and is
                    // converted by SettingManager.toState below.
                    wrapType = intent.getIntExtra("android.nfc.extra.ADAPTER_STATE", 0);
                    type = SettingType.NFC;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    wrapType = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    type = SettingType.BLUETOOTH;
                    break;
                case "com.felicanetworks.nfc.action.ADAPTER_RW_P2P_STATE_CHANGED":
                    wrapType = intent.getIntExtra("com.felicanetworks.nfc.extra.ADAPTER_RW_P2P_STATE", 0);
                    type = SettingType.NFC;
                    break;
                default:
                    return;
            }
            if (mPresenterRef.get() == null) {
                return;
            }
            int pos = mPresenterRef.get().getPos(type);
            // Drops broadcasts for types that are not in the list, such as NFC on a device without
            // it.
            if (pos < 0) {
                return;
            }
            State state = mPresenterRef.get().mSettingManager.toState(type, wrapType);
            // The enabler hears the new state before the row is updated.
            if (mPresenterRef.get().mSettingList.get(pos).mEnabler != null) {
                mPresenterRef.get().mSettingList.get(pos).mEnabler.onStateReceived(type, state.toBoolean());
            }
            mPresenterRef.get().updateState(type, state);
            Log.d("RecommendedSettings", "onReceive : " + type + ":" + wrapType);
        }
    }

    /**
     * Watches four system settings URIs and the sync settings status, maps each change to a
     * SettingType, rereads it through SettingManager.updateState and passes the result to the
     * presenter.
     */
    private static class SettingsReceiver extends ContentObserver implements SyncStatusObserver {
        private WeakReference<Context> mContextRef;
        private WeakReference<SettingManager> mSettingManagerRef;
        private WeakReference<RecommendedSettingsPresenter> mPresenterRef;

        private Object mResolverHandle;
        private volatile UriMatcher mMatcher;

        public SettingsReceiver(Handler handler, RecommendedSettingsPresenter presenter) {
            // With a null handler, onChange runs on a binder thread rather than the main thread,
            // which is why the view side posts to its UIHandler.
            super(handler);
            mContextRef = new WeakReference<>(presenter.mContext);
            mSettingManagerRef = new WeakReference<>(presenter.mSettingManager);
            mPresenterRef = new WeakReference<>(presenter);
        }

        public void register() {
            if (mContextRef.get() == null) {
                return;
            }
            ContentResolver cr = mContextRef.get().getContentResolver();

            // Match codes 1 to 4 must stay in step with the cases in onChange.
            mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mMatcher.addURI(SMART_STAY_URI.getAuthority(), SMART_STAY_URI.getPath(), 1);
            mMatcher.addURI(SCREEN_ROTATION_URI.getAuthority(), SCREEN_ROTATION_URI.getPath(), 2);
            mMatcher.addURI(SCREEN_BRIGHNESS_URI.getAuthority(), SCREEN_BRIGHNESS_URI.getPath(), 3);
            mMatcher.addURI(SCREEN_TIMEOUT_URI.getAuthority(), SCREEN_TIMEOUT_URI.getPath(), 4);

            cr.registerContentObserver(SMART_STAY_URI, false, this);
            cr.registerContentObserver(SCREEN_ROTATION_URI, false, this);
            cr.registerContentObserver(SCREEN_BRIGHNESS_URI, false, this);
            cr.registerContentObserver(SCREEN_TIMEOUT_URI, false, this);

            // The returned handle is kept so unregister can remove this sync status listener.
            mResolverHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, this);
        }

        public void unregister() {
            ContentResolver.removeStatusChangeListener(mResolverHandle);
            if (mContextRef.get() != null) {
                // One unregisterContentObserver call removes this observer from all four URIs.
                mContextRef.get().getContentResolver().unregisterContentObserver(this);
            }
            mResolverHandle = null;
            // Clearing the matcher makes any later onChange call return early.
            mMatcher = null;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            SettingType type = null;
            // The volatile field is read once into a local so a concurrent unregister cannot null
            // it between the check and the match.
            UriMatcher matcher = mMatcher;
            if (matcher == null) return;
            int key = matcher.match(uri);
            switch (key) {
                case 1:
                    type = SettingType.SMART_STAY;
                    break;
                case 2:
                    type = SettingType.AUTO_ROTATE;
                    break;
                case 3:
                    type = SettingType.BRIGHTNESS;
                    break;
                case 4:
                    type = SettingType.SCREEN_TIMEOUT;
                    break;
                default:
                    return;
            }
            if (mPresenterRef.get() == null || mSettingManagerRef.get() == null) return;
            State state = mSettingManagerRef.get().updateState(type);
            mPresenterRef.get().updateState(type, state);
            Log.d("RecommendedSettings", "onChange : " + type + ":" + state);
        }

        @Override
        public void onStatusChanged(int which) {
            // Only settings-type sync status changes are handled, and every one of them is treated
            // as an auto sync change.
            if (which != ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS) return;

            SettingType type = SettingType.AUTO_SYNC;
            if (mPresenterRef.get() == null || mSettingManagerRef.get() == null) return;
            State state = mSettingManagerRef.get().updateState(type);
            mPresenterRef.get().updateState(type, state);
            Log.d("RecommendedSettings", "onChange : " + type + ":" + state);
        }
    }
}
