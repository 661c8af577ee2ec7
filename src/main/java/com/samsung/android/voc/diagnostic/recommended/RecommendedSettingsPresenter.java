/*
 * Builds the list of recommended-setting rows and keeps each row's on/off value and enabled look
 * in step with the device. The constructor asks SettingManager which types the device supports,
 * creates a SettingItem for each in SETTING_ORDER, and registers two listeners: a broadcast
 * receiver for Bluetooth and NFC adapter state, and a content and sync observer for smart stay,
 * rotation, brightness, timeout and auto-sync. Listener events and user clicks all end in
 * updateState or updateUI, which push changes to the SettingsView by row position and recompute
 * whether any setting still reads ON. setView must be called before any event or onResume reaches
 * those methods, and onDestroy removes both listeners.
 */
package com.samsung.android.voc.diagnostic.recommended;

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
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType;
import com.samsung.android.voc.libwrapper.SettingsWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static android.provider.Settings.System.ACCELEROMETER_ROTATION;
import static android.provider.Settings.System.SCREEN_BRIGHTNESS;
import static android.provider.Settings.System.SCREEN_OFF_TIMEOUT;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.AUTO_ROTATE;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.AUTO_SYNC;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.BLUETOOTH;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.BRIGHTNESS;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.NFC;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.SCREEN_TIMEOUT;
import static com.samsung.android.voc.diagnostic.recommended.SettingManager.SettingType.SMART_STAY;

public class RecommendedSettingsPresenter implements EnableManager, SettingsPresenter {
    /**
     * Display order of the rows. Unsupported types are skipped, so a row's position in
     * mSettingList can differ from its index here; for example, without smart stay, NFC sits at
     * position 3 instead of 4.
     */
    private final static SettingType[] SETTING_ORDER = {
            BRIGHTNESS, SCREEN_TIMEOUT, BLUETOOTH, SMART_STAY, NFC, AUTO_SYNC, AUTO_ROTATE
    };

    private Context mContext;
    private SettingManager mSettingManager;
    private AdapterReceiver mAdapterReceiver;
    private SettingsReceiver mSettingsReceiver;
    private SettingsView mUIViewer;
    /**
     * Supported rows in display order; every position exchanged with the view is an index into
     * this list.
     */
    private ArrayList<SettingItem> mSettingList = new ArrayList<>();
    private ViewGroup viewGroup;

    /**
     * Settings URIs watched by SettingsReceiver; each one is also added to its UriMatcher under a
     * code that onChange maps back to a type.
     */
    private static final Uri SMART_STAY_URI = Settings.System.getUriFor(SettingsWrapper.INTELLIGENT_SLEEP_MODE);
    private static final Uri SCREEN_ROTATION_URI = Settings.System.getUriFor(ACCELEROMETER_ROTATION);
    private static final Uri SCREEN_BRIGHNESS_URI = Settings.System.getUriFor(SCREEN_BRIGHTNESS);
    private static final Uri SCREEN_TIMEOUT_URI = Settings.System.getUriFor(SCREEN_OFF_TIMEOUT);

    RecommendedSettingsPresenter(@NonNull Context context, ViewGroup viewGroup) {
        this.mContext = context;
        // SettingManager must exist before AdapterReceiver.register runs, because register asks it
        // whether NFC is supported when building the intent filter.
        mSettingManager = new SettingManager(context);
        this.viewGroup = viewGroup;
        mAdapterReceiver = new AdapterReceiver(this);
        mAdapterReceiver.register();
        // With a null Handler, onChange is delivered on a binder thread instead of being posted to
        // a looper.
        mSettingsReceiver = new SettingsReceiver(null, this);
        mSettingsReceiver.register();
        addSettingItems();
    }

    /**
     * Linear search for the row holding a type; returns -1 when the type is unsupported and so has
     * no row.
     */
    private int getPos(SettingType type) {
        int size = mSettingList.size();
        for (int i = 0; i < size; ++i) {
            if (mSettingList.get(i).mType == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public SettingType getType(int pos) {
        // Positions outside 0..size-1 throw rather than return null, so callers such as
        // onSettingsClicked must pass a valid row.
        if (0 <= pos && pos < mSettingList.size()) {
            return mSettingList.get(pos).mType;
        }
        throw new IndexOutOfBoundsException("Try to access : " + pos + " : size : " + mSettingList.size());

    }

    /**
     * Turns adapter state broadcasts into row updates. The presenter is held weakly, so the
     * registration with the context does not by itself keep the presenter reachable.
     */
    private static class AdapterReceiver extends BroadcastReceiver {
        private WeakReference<RecommendedSettingsPresenter> mPresenterRef;

        AdapterReceiver(@NonNull RecommendedSettingsPresenter presenter) {
            mPresenterRef = new WeakReference<>(presenter);
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // A second, vendor-defined NFC state action is always added to the filter; onReceive
            // reads its own extra and treats it as NFC.
            filter.addAction("com.felicanetworks.nfc.action.ADAPTER_RW_P2P_STATE_CHANGED");
            if (mPresenterRef.get() == null) {
                return;
            }
            // The standard NFC adapter action is only listened for when SettingManager holds an
            // NFC setting, which requires NfcSetting.isSupportDevice to have passed.
            if (mPresenterRef.get().mSettingManager.isSupportDevice(NFC)) {
                filter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            }
            mPresenterRef.get().mContext.registerReceiver(this, filter);
        }

        public void unregister() {
            mPresenterRef.get().mContext.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch picks the type and reads the raw integer state from that action's own
            // extra, defaulting to 0 when the extra is missing; any other action returns early.
            SettingType type = null;
            int state = 0;
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    type = BLUETOOTH;
                    final String extra = BluetoothAdapter.EXTRA_STATE;
                    state = intent.getIntExtra(extra, 0);
                    break;
                case NfcAdapter.ACTION_ADAPTER_STATE_CHANGED:
                    type = NFC;
                    state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, 0);
                    break;
                case "com.felicanetworks.nfc.action.ADAPTER_RW_P2P_STATE_CHANGED":
                    type = NFC;
                    state = intent.getIntExtra("com.felicanetworks.nfc.extra.ADAPTER_RW_P2P_STATE", 0);
                    break;
                default:
                    return;
            }
            if (mPresenterRef.get() == null) {
                return;
            }
            // Broadcasts for a type with no row are dropped here.
            int pos = mPresenterRef.get().getPos(type);
            if (pos < 0) {
                return;
            }
            // The raw adapter value is converted by the type's ISystemSetting. The enabler
            // receives it first as a boolean, then the row is refreshed through updateState, which
            // greys the row out while the state is turning.
            State nState = mPresenterRef.get().mSettingManager.toState(type, state);
            SettingItem item = mPresenterRef.get().mSettingList.get(pos);
            if (item.mEnabler != null) {
                item.mEnabler.onStateReceived(type, nState.toBoolean());
            }
            mPresenterRef.get().updateState(type, nState);
            SCareLog.d("RecommendedSettings", "onReceive : " + type + ":" + state);
        }
    }

    /**
     * Watches four Settings.System URIs and the sync-settings status for auto-sync, re-reads the
     * affected setting on each change and hands the fresh State to the presenter.
     */
    private static class SettingsReceiver extends ContentObserver implements SyncStatusObserver {
        private Object mResolverHandle;
        private WeakReference<Context> mContextRef;
        private WeakReference<SettingManager> mSettingManagerRef;
        private WeakReference<RecommendedSettingsPresenter> mPresenterRef;
        /**
         * Volatile because unregister nulls it while callbacks may run on another thread; onChange
         * reads it once into a local and returns when it is null.
         */
        private volatile UriMatcher mMatcher;

        public SettingsReceiver(Handler handler, RecommendedSettingsPresenter presenter) {
            super(handler);
            mContextRef = new WeakReference<>(presenter.mContext);
            mSettingManagerRef = new WeakReference<>(presenter.mSettingManager);
            mPresenterRef = new WeakReference<>(presenter);
        }

        public void register() {
            if (mContextRef.get() == null) {
                return;
            }
            ContentResolver resolver = mContextRef.get().getContentResolver();
            // Codes 1 to 4 here must match the cases in onChange.
            mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
            mMatcher.addURI(SMART_STAY_URI.getAuthority(), SMART_STAY_URI.getPath(), 1);
            mMatcher.addURI(SCREEN_ROTATION_URI.getAuthority(), SCREEN_ROTATION_URI.getPath(), 2);
            mMatcher.addURI(SCREEN_BRIGHNESS_URI.getAuthority(), SCREEN_BRIGHNESS_URI.getPath(), 3);
            mMatcher.addURI(SCREEN_TIMEOUT_URI.getAuthority(), SCREEN_TIMEOUT_URI.getPath(), 4);

            // notifyForDescendants is false, so only changes to these exact URIs trigger onChange.
            resolver.registerContentObserver(SMART_STAY_URI, false, this);
            resolver.registerContentObserver(SCREEN_ROTATION_URI, false, this);
            resolver.registerContentObserver(SCREEN_BRIGHNESS_URI, false, this);
            resolver.registerContentObserver(SCREEN_TIMEOUT_URI, false, this);

            // unregister needs this handle to remove the sync listener.
            mResolverHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, this);
        }

        public void unregister() {
            ContentResolver.removeStatusChangeListener(mResolverHandle);
            if (mContextRef.get() != null) {
                // A single unregisterContentObserver call detaches this observer from all four
                // URIs.
                mContextRef.get().getContentResolver().unregisterContentObserver(this);
            }
            mResolverHandle = null;
            mMatcher = null;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            final SettingType type;
            UriMatcher matcher = mMatcher;
            if (matcher == null) {
                return;
            }
            switch (matcher.match(uri)) {
                case 1:
                    type = SMART_STAY;
                    break;
                case 2:
                    type = AUTO_ROTATE;
                    break;
                case 3:
                    type = BRIGHTNESS;
                    break;
                case 4:
                    type = SCREEN_TIMEOUT;
                    break;
                default:
                    return;
            }
            if (mPresenterRef.get() == null || mSettingManagerRef.get() == null) {
                return;
            }
            // Going through SettingManager.updateState refreshes the setting's cached state before
            // the presenter redraws the row and the all button.
            State state = mSettingManagerRef.get().updateState(type);
            mPresenterRef.get().updateState(type, state);
            SCareLog.d("RecommendedSettings", "onChange : " + type + ":" + state);
        }

        @Override
        public void onStatusChanged(int which) {
            final SettingType type;
            // Only sync-settings notifications matter here, and every one of them is treated as an
            // AUTO_SYNC change.
            if (which != ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS)
                return;
            type = AUTO_SYNC;
            if (mPresenterRef.get() == null || mSettingManagerRef.get() == null) {
                return;
            }
            State state = mSettingManagerRef.get().updateState(type);
            mPresenterRef.get().updateState(type, state);
            SCareLog.d("RecommendedSettings", "onChange : " + type + ":" + state);
        }
    }

    /**
     * Creates one row per supported type in SETTING_ORDER; each item's enabler receives this
     * presenter as its EnableManager.
     */
    private void addSettingItems() {
        for (SettingType type : SETTING_ORDER) {
            if (mSettingManager.isSupportDevice(type)) {
                mSettingList.add(SettingItem.create(mContext, this, type, viewGroup));
            }
        }
    }

    @Override
    public void setView(@NonNull SettingsView ui) {
        this.mUIViewer = ui;
    }

    @Override
    public void onSettingsClicked(int pos, boolean clickedState, boolean forceChange, boolean byUser) {
        SettingType type = getType(pos);
        // Brightness and timeout log only the type's event id; the switch types also log the
        // clicked value as "1" or "0".
        switch (type) {
            case BRIGHTNESS:
            case SCREEN_TIMEOUT:
                UsabilityLogger.eventLog("SPC3", type.eventId);
                break;
            case BLUETOOTH:
            case SMART_STAY:
            case AUTO_SYNC:
            case AUTO_ROTATE:
                UsabilityLogger.eventLog("SPC3", type.eventId, clickedState ? "1" : "0");
                break;
            case NFC:
                UsabilityLogger.eventLog("SPC3", type.eventId, clickedState ? "1" : "0");
                break;
        }

        HashMap<String, Object> props = new HashMap<>();
        // Records whether the click came from the user as "1" or "0".
        props.put("app.user.click", byUser ? "1" : "0");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:优化设置", props);

        State state = mSettingManager.getState(type);
        // A click during a transition is not acted on; unless forced, the row is flipped back. For
        // example, tapping Bluetooth on (clickedState true) while it is still turning off calls
        // updateUI(BLUETOOTH, false).
        if (state.isTurning()) {
            if (!forceChange) {
                updateUI(type, !clickedState);
            }
            return;
        }
        SettingItem item = mSettingList.get(pos);
        // Otherwise the item's enabler carries out the change; a row without an enabler ignores
        // the click.
        if (item.mEnabler != null) {
            item.mEnabler.onStateClicked(type, clickedState, forceChange, byUser);
        }
    }

    @Override
    public void onAllBtnClicked() {
        // Sends every row that currently reads ON a forced, user-made click with target false;
        // rows already OFF or turning are left alone.
        for (SettingItem item : mSettingList) {
            State state = mSettingManager.getState(item.mType);
            if (State.ON.equals(state)) {
                item.mEnabler.onStateClicked(item.mType, false, true, true);
            }
        }
    }

    @Override
    public List<SettingItem> getSettingsList() {
        // Returns the presenter's own list rather than a copy, so mState changes made by updateUI
        // are visible to the caller.
        return mSettingList;
    }

    @Override
    public void onDestroy() {
        // After this, neither adapter broadcasts nor settings changes reach the presenter.
        mAdapterReceiver.unregister();
        mSettingsReceiver.unregister();
        mAdapterReceiver = null;
        mSettingsReceiver = null;
    }

    @Override
    public void onResume() {
        // Re-reads every row from the system and shows it enabled, which also clears the
        // greyed-out look of rows last seen turning.
        for (SettingItem item : mSettingList) {
            State state = mSettingManager.getState(item.mType);
            boolean isOn = state.toBoolean();
            updateUI(item.mType, isOn);
            setEnableUI(item.mType, true);
        }
    }

    void updateState(final SettingType type, State state) {
        // A turning state only disables the row and leaves its switch as it was; a settled state
        // sets the switch and re-enables the row.
        if (state.isTurning()) {
            setEnableUI(type, false);
            return;
        }
        updateUI(type, state.toBoolean());
        setEnableUI(type, true);
    }

    @Override
    public void setSettingEnable(SettingType type, boolean enable) {
        mSettingManager.setEnable(type, enable);
    }

    void setEnableUI(SettingType type, boolean enabled) {
        // Converts the type to its row position before calling the view.
        int pos = getPos(type);
        mUIViewer.setEnableUI(pos, enabled);
    }

    @Override
    public void updateUI(SettingType type, boolean on) {
        // Stores the value in every matching item's mState so getSettingsList reflects what is
        // shown.
        for (SettingItem item : mSettingList) {
            if (item.mType == type) {
                item.mState = on;
            }
        }
        int pos = getPos(type);
        mUIViewer.updateUI(pos, on);

        // Scans every supported setting: if any reads ON, optimized is false and the all button is
        // enabled. Example: brightness OFF and Bluetooth ON give optimized false and
        // updateAllBtn(true).
        boolean optimized = true;
        for (SettingItem item : mSettingList) {
            SettingType sType = item.mType;
            State state = mSettingManager.getState(sType);
            if (State.ON.equals(state)) {
                optimized = false;
                break;
            }
        }
        mUIViewer.updateAllBtn(!optimized);
        // The flag is broadcast on every call, not only when it changes.
        OptimizeSettingsBroadCaster.broadcastOptimized(optimized);
    }
}
