/*
 * Turns battery-changed broadcasts into payload maps for the delegator. The constructor registers
 * a receiver for the sticky battery intent, and each broadcast refreshes the four _last fields,
 * then sends them under the BATTERY_INFO keys to the callback target.
 */
package com.samsung.android.voc.diagnostic.systemsupport.model.diagnosis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.samsung.android.voc.diagnostic.systemsupport.connector.InterestType;
import com.samsung.android.voc.diagnostic.systemsupport.connector.Type;
import com.samsung.android.voc.diagnostic.systemsupport.model.ISystemSupportDelegator;
import com.samsung.android.voc.diagnostic.systemsupport.model.SystemSupportModel;

import java.util.HashMap;

public class BatteryModel extends SystemSupportModel {
	private final String TAG = BatteryModel.class.getSimpleName();
	
	/**
	 * Self reference for the receiver, where this means the anonymous receiver rather than the
	 * model.
	 */
	private BatteryModel mBatteryModel = null;
	
	// for ui update
	private int _resultTextViewColorId = 0;
	
	// last value(previous result values)
	protected int _lastPlugged;
	protected int _lastRemains;
	protected int _lastHealth;
	protected float _lastTemperature;
	
	public BatteryModel(Context context, ISystemSupportDelegator observer, InterestType type) {
		super(context, observer, type);
		mBatteryModel = this;
		// The receiver field is already set here, since field initializers run after super and
		// before the rest of the constructor body.
		context.registerReceiver(_batteryChangedReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	// Battery info
	protected final BroadcastReceiver _batteryChangedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case Intent.ACTION_BATTERY_CHANGED:
					_lastPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
					int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
					int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

					// Level is scaled to a percent, e.g. level 45 on scale 50 gives 4500 / 50 =
					// 90; a missing level stays -1.
					_lastRemains = (level != -1) ? (level * 100) / scale : level;
					_lastHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
					// The extra is in tenths of a degree Celsius, so 325 becomes 32.5f.
					_lastTemperature = (float)(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
					// Fields are refreshed even with no callback target, so they still hold the
					// latest reading.
					if (callbackTarget == null) {
						return;
					}
					HashMap<Type, Object> params = new HashMap<Type, Object>();
					params.put(Type.BATTERY_INFO_LAST_PLUGGED, _lastPlugged);
					params.put(Type.BATTERY_INFO_LAST_REMAINED, _lastRemains);
					params.put(Type.BATTERY_INFO_LAST_HEALTH, _lastHealth);
					params.put(Type.BATTERY_INFO_LAST_TEMPERATURE, _lastTemperature);
					callbackTarget.onDataUpdated(mBatteryModel, params);
					break;
			}
		}
	};
}
