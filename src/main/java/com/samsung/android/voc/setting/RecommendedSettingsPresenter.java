/*
 * Builds the list of supported settings in a fixed order and keeps the rows in step with the
 * device's real state. AdapterReceiver turns broadcasts for Bluetooth, Wi-Fi, hotspot and NFC into
 * states. SettingsReceiver does the same for observed system settings (smart stay, rotation,
 * brightness, timeout) and for sync-status changes (auto sync). Each change becomes a
 * SettingManager State passed to updateState. A changing state disables the row; a settled state
 * sets its checked value and re-enables it. Every updateUI also checks whether any setting is ON,
 * which enables the turn-off-all button and broadcasts the optimized flag. The constructor
 * registers both receivers before setView, and onDestroy must be called to unregister them.
 */
package com.samsung.android.voc.setting;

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
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.libwrapper.SettingsWrapper;
import com.samsung.android.voc.setting.SettingManager.SettingType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendedSettingsPresenter implements SettingsPresenter, EnableManager{
	/**
	 * Gives the row order; unsupported types are skipped in addSettingItems, so a row's position
	 * need not match its index here.
	 */
	private static final SettingType[] SETTING_ORDER = {SettingType.BRIGHTNESS,
														SettingType.SCREEN_TIMEOUT,
														SettingType.BLUETOOTH,
														SettingType.WIFI,
														SettingType.WIFI_AP,
														SettingType.SMART_STAY,
														SettingType.NFC,
														SettingType.AUTO_SYNC,
														SettingType.AUTO_ROTATE};

	private Context      mContext;
	private SettingsReceiver mSettingsReceiver;
	private AdapterReceiver  mAdapterReceiver;
	private SettingsView mUIViewer;
	private SettingManager mSettingManager;
	private ArrayList<SettingItem> mSettingList = new ArrayList<>();

	RecommendedSettingsPresenter(@NonNull Context context){
		mContext    = context;
		mSettingManager = new SettingManager(context);
		mAdapterReceiver = new AdapterReceiver(this);
		mAdapterReceiver.register();

		mSettingsReceiver = new SettingsReceiver(null, this);
		mSettingsReceiver.register();

		addSettingItems();
	}

	/**
	 * Linear search by type; returns -1 when the type is not in the list, for example when the
	 * device does not support it.
	 */
	private int getPos(SettingType type){
		int pos = -1;
		for(int i = 0, size = mSettingList.size(); i < size; ++i) {
			SettingItem item = mSettingList.get(i);
			if (item.mType == type) {
				pos = i;
				break;
			}
		}
		return pos;
	}

	private SettingType getType(int pos){
		if(pos < 0 || mSettingList.size() <= pos)
			throw new IndexOutOfBoundsException("Try to access : " + pos + " : size : " + mSettingList.size());
		return mSettingList.get(pos).mType;
	}

	private void addSettingItems(){
		for(SettingType type : SETTING_ORDER){
			if(mSettingManager.isSupportDevice(type))
				mSettingList.add(SettingItem.create(mContext, this, type));
		}
	}

	@Override
	public void setView(@NonNull SettingsView view) {
		mUIViewer = view;
	}

	@Override
	public void	 onSettingsClicked(int pos, boolean enable, boolean needUpdateUI, boolean userClicked) {
		SettingType type = getType(pos);
		switch(type){
			case BLUETOOTH:
			case WIFI_AP:
			case SMART_STAY:
			case WIFI:
			case NFC:
			case AUTO_SYNC:
			case AUTO_ROTATE:
				VocApplication.eventLog("SPC3", type.eventId, enable ? "1" : "0");
				break;
			case BRIGHTNESS:
			case SCREEN_TIMEOUT:
				VocApplication.eventLog("SPC3", type.eventId);
				break;
		}

		// A click while the setting is changing is ignored. When the control flipped itself
		// (needUpdateUI false), the row is set back: a switch flipped on while Wi-Fi is turning
		// gives enable true, so updateUI(WIFI, false) is sent.
		if(mSettingManager.getState(type).isTurning()){
			if(!needUpdateUI)
				updateUI(type, !enable);
		} else {
			if(mSettingList.get(pos).mEnabler != null)
				mSettingList.get(pos).mEnabler.onStateClicked(type, enable, needUpdateUI, userClicked);
			
			// Only real user taps feed the rating popup check.
			if (userClicked) {
				RatePopup.checkStatus(RatePopup.PopupType.OPTIMISE);
				RatePopup.showPopup(mContext, RatePopup.PopupType.OPTIMISE);
			}
		}
	}

	@Override
	public void onAllBtnClicked() {
		// Turns off each setting that is currently ON, asking its enabler to redraw the row as
		// well; the hotspot enabler has clearState called first.
		for(SettingItem item : mSettingList){
			if(State.ON.equals(mSettingManager.getState(item.mType))) {
				if(item.mEnabler instanceof WifiAPEnabler)
					((WifiAPEnabler)item.mEnabler).clearState();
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
	public void onResume(){
		// Re-reads every setting's current state, pushes it to its row and enables all rows.
		for(SettingItem item : mSettingList){
			boolean enabled = mSettingManager.getState(item.mType).toBoolean();
			updateUI(item.mType, enabled);
			setEnableUI(item.mType, true);
		}
	}

	void updateState(SettingType type, State state) {
		// While a setting is changing, only the row's enabled flag changes; its checked value
		// waits for the settled state.
		if(state.isTurning()) {
			setEnableUI(type, false);
			return;
		}

		boolean enable = state.toBoolean();
		updateUI(type, enable);
		setEnableUI(type, true);
	}

	@Override
	public void setSettingEnable(SettingType type, boolean enable){
		mSettingManager.setEnable(type, enable);
	}

	@Override
	public State getCurrentState(SettingType type){
		return mSettingManager.getState(type);
	}

	void setEnableUI(SettingType type, boolean b){
		int pos = getPos(type);
		mUIViewer.setEnableUI(pos, b);
	}

	final static private Uri SMART_STAY_URI      = Settings.System.getUriFor(SettingsWrapper.INTELLIGENT_SLEEP_MODE);
	final static private Uri SCREEN_ROTATION_URI = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
	final static private Uri SCREEN_BRIGHNESS_URI= Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
	final static private Uri SCREEN_TIMEOUT_URI  = Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT);

	private static class SettingsReceiver extends ContentObserver implements SyncStatusObserver{
		private WeakReference<Context> mContextRef;
		private WeakReference<SettingManager> mSettingManagerRef;
		private WeakReference<RecommendedSettingsPresenter> mPresenterRef;
		private Object mResolverHandle;
		/**
		 * Volatile because callbacks may arrive off the main thread. onChange copies it and
		 * returns when it is null, which happens before register and after unregister.
		 */
		private volatile UriMatcher mMatcher;
		@Override
		public void onStatusChanged(int which) {
			// Only changes to sync settings matter, and all of them are treated as an auto-sync
			// change.
			if (which == ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS) {
				SettingType updateType = SettingType.AUTO_SYNC;
				if(mPresenterRef.get() != null && mSettingManagerRef.get() != null) {
					State state     = mSettingManagerRef.get().updateState(updateType);
					mPresenterRef.get().updateState(updateType, state);
					Log.d("RecommendedSettings", "onChange : " + updateType + ":" + state);
				}
			}
		}

		public SettingsReceiver(Handler handler, RecommendedSettingsPresenter presenter){
			// With a null handler, the ContentObserver delivers onChange on a binder thread rather
			// than a looper, which is one reason the view posts its updates to the main thread.
			super(handler);
			mContextRef       = new WeakReference<Context>(presenter.mContext);
			mSettingManagerRef= new WeakReference<SettingManager>(presenter.mSettingManager);
			mPresenterRef     = new WeakReference<>(presenter);
		}

		public void register(){
			if(mContextRef.get() == null)
				return;
			Context mContext = mContextRef.get();
			// The match codes 1 to 4 must agree with the cases in onChange. The matcher is built
			// before the observers are registered so that the first callback can be matched.
			mMatcher = new UriMatcher(UriMatcher.NO_MATCH);
			mMatcher.addURI(SMART_STAY_URI.getAuthority(),      SMART_STAY_URI.getPath(), 1);
			mMatcher.addURI(SCREEN_ROTATION_URI.getAuthority(), SCREEN_ROTATION_URI.getPath(), 2);
			mMatcher.addURI(SCREEN_BRIGHNESS_URI.getAuthority(),SCREEN_BRIGHNESS_URI.getPath(), 3);
			mMatcher.addURI(SCREEN_TIMEOUT_URI.getAuthority(),  SCREEN_TIMEOUT_URI.getPath(), 4);

			mContext.getContentResolver().registerContentObserver(SMART_STAY_URI,       false, this);
			mContext.getContentResolver().registerContentObserver(SCREEN_ROTATION_URI,  false, this);
			mContext.getContentResolver().registerContentObserver(SCREEN_BRIGHNESS_URI, false, this);
			mContext.getContentResolver().registerContentObserver(SCREEN_TIMEOUT_URI,   false, this);
			// The returned handle is the only way to remove this listener, so it is kept for
			// unregister.
			mResolverHandle = ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_SETTINGS, this);
		}

		public void unregister(){
			ContentResolver.removeStatusChangeListener(mResolverHandle);
			if (mContextRef.get() != null) {
				Context mContext = mContextRef.get();
				// A single call removes this observer from all four URIs.
				mContext.getContentResolver().unregisterContentObserver(this);
			}
			mResolverHandle = null;
			mMatcher        = null;
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			super.onChange(selfChange, uri);
			SettingType updateType;
			UriMatcher matcher = mMatcher;
			if(matcher == null)
				return;
			switch(matcher.match(uri)){
				case 1:
					updateType = SettingType.SMART_STAY;
					break;
				case 2:
					updateType = SettingType.AUTO_ROTATE;
					break;
				case 3:
					updateType = SettingType.BRIGHTNESS;
					break;
				case 4:
					updateType = SettingType.SCREEN_TIMEOUT;
					break;
				default:
					return;
			}
			if(mPresenterRef.get() != null && mSettingManagerRef.get() != null) {
				State state     = mSettingManagerRef.get().updateState(updateType);
				mPresenterRef.get().updateState(updateType, state);
				Log.d("RecommendedSettings", "onChange : " + updateType + ":" + state);
			}
		}
	}

	private static class AdapterReceiver extends BroadcastReceiver{
		private WeakReference<RecommendedSettingsPresenter> mPresenterRef;

		AdapterReceiver(RecommendedSettingsPresenter presenter){
			mPresenterRef = new WeakReference<>(presenter);
		}

		public void register(){
			IntentFilter filter = new IntentFilter();
			filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			// The hotspot and the other non-platform NFC action are matched by literal action
			// strings.
			filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
			
			filter.addAction("com.felicanetworks.nfc.action.ADAPTER_RW_P2P_STATE_CHANGED");

			if(mPresenterRef.get() != null) {
				// The standard NFC action is only listened for when the device supports NFC.
				if(mPresenterRef.get().mSettingManager.isSupportDevice(SettingType.NFC))
					filter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
				
				mPresenterRef.get().mContext.registerReceiver(this, filter);
			}
		}

		public void unregister(){
			mPresenterRef.get().mContext.unregisterReceiver(this);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			SettingType updateType;
			int intState;
			// Each action gives a type and a raw int state; a missing extra reads as 0, which
			// SettingManager.toState then converts.
			switch(intent.getAction()){
				case BluetoothAdapter.ACTION_STATE_CHANGED:
					updateType = SettingType.BLUETOOTH;
					intState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
					break;
				case WifiManager.WIFI_STATE_CHANGED_ACTION:
					updateType = SettingType.WIFI;
					intState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
					break;
				case "android.net.wifi.WIFI_AP_STATE_CHANGED":
					updateType = SettingType.WIFI_AP;
					intState   = intent.getIntExtra("wifi_state", 0);
					break;
				case NfcAdapter.ACTION_ADAPTER_STATE_CHANGED:
					updateType = SettingType.NFC;
					intState   = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, 0);
					break;
				case "com.felicanetworks.nfc.action.ADAPTER_RW_P2P_STATE_CHANGED":
					updateType = SettingType.NFC;
					intState   = intent.getIntExtra("com.felicanetworks.nfc.extra.ADAPTER_RW_P2P_STATE", 0);
					break;
				default:
					return;
			}
			if(mPresenterRef.get() != null) {
				int pos = mPresenterRef.get().getPos(updateType);
				// Ignores types that have no row.
				if (pos < 0)
					return;
				State state = mPresenterRef.get().mSettingManager.toState(updateType, intState);

				// The enabler hears the settled on/off value before the row is updated.
				if (mPresenterRef.get().mSettingList.get(pos).mEnabler != null)
					mPresenterRef.get().mSettingList.get(pos).mEnabler.onStateReceived(updateType, state.toBoolean());
				mPresenterRef.get().updateState(updateType, state);
				Log.d("RecommendedSettings", "onReceive : " + updateType + ":" + intState);
			}
		}
	}

	@Override
	public void updateUI(SettingType type, boolean b) {
		// Stores the value on every item of this type, then sends it to the row at that type's
		// position.
		for(SettingItem item : mSettingList){
			if(item.mType == type)
				item.mState = b;
		}

		int pos = getPos(type);
		mUIViewer.updateUI(pos, b);

		// The button state comes from SettingManager's live states, not from b. If Wi-Fi was the
		// only ON setting and has just turned off, allBtn stays false, the button is disabled and
		// the broadcast reports optimized as true.
		boolean allBtn = false;
		for(SettingItem item : mSettingList){
			SettingType itemType = item.mType;
			if(State.ON.equals(mSettingManager.getState(itemType))) {
				allBtn = true;
				break;
			}
		}

		mUIViewer.updateAllBtn(allBtn);
		OptimizeSettingsBroadCaster.broadcastOptimized(!allBtn);
	}
}
