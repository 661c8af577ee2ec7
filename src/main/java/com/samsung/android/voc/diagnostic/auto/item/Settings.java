/*
 * Counts device settings left in a power-hungry state and passes only when there are none. check
 * runs seven probes in a fixed order: auto-rotate, master auto-sync, Bluetooth, brightness, NFC,
 * screen timeout and smart stay. Each probe returns true when its setting is in the preferred
 * state. Every false result increments notOptimizedItems, which getAdditionalInfo reports, so that
 * value means something only after check has run. NFC and smart stay are probed only when the
 * device supports them; otherwise they count as passing. The probes read the context stored by
 * check, so they must not run before it.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class Settings implements AutoCheckup.AdditionalInfoProvider, AutoCheckup.Item {
	private static final int DEFAULT_MILLI = (int) TimeUnit.SECONDS.toMillis(30);
	private static String TAG = "Settings";
	private Context mContext;
	/**
	 * Reset to zero at the start of each check; afterwards it ranges from 0 to 7.
	 */
	private int notOptimizedItems = 0;

	@Override
	public AutoCheckup.ItemType getType() {
		return AutoCheckup.ItemType.SETTINGS;
	}

	@Override
	public boolean isSupportDevice(Context context) {
		return true;
	}

	@Override
	public int getAdditionalInfo() {
		return notOptimizedItems;
	}

	@Override
	public boolean check(Context context) {
		mContext = context;
		notOptimizedItems = 0;
		// Starts true and is ANDed with each probe result, so one false fails the whole item while
		// every probe still runs and is counted.
		boolean result = true;


		boolean result_autoRotate = autoRotate();
		if(!result_autoRotate) ++notOptimizedItems;
		SCareLog.d(TAG, "autoRotate check result = " + result_autoRotate);
		result &= result_autoRotate;


		boolean result_autoSync = autoSync();
		if(!result_autoSync) ++notOptimizedItems;
		SCareLog.d(TAG, "autoSync check result = " + result_autoSync);
		result &= result_autoSync;


		boolean result_bluetooth = bluetooth();
		if(!result_bluetooth) ++notOptimizedItems;
		SCareLog.d(TAG, "bluetooth check result = " + result_bluetooth);
		result &= result_bluetooth;


		boolean result_brightness = brightness();
		if(!result_brightness) ++notOptimizedItems;
		SCareLog.d(TAG, "brightness check result = " + result_brightness);
		result &= result_brightness;


		boolean result_nfc = true;
		if(isSupportDeviceNFC()) {
			result_nfc = nfc();
			if(!result_nfc) ++notOptimizedItems;
		}
		SCareLog.d(TAG, "nfc check result = " + result_nfc);
		result &= result_nfc;


		boolean result_screenTimeOut = screenTimeOut();
		if (!result_screenTimeOut) ++notOptimizedItems;
		SCareLog.d(TAG, "ScreenTimeOut check result = " + result_screenTimeOut);
		result &= result_screenTimeOut;


		boolean result_smartStay = true;
		if (isSupportDeviceSmartStay()) {
			result_smartStay = smartStay();
			if (!result_smartStay) ++notOptimizedItems;
		} else {
			result_smartStay = true;
		}
		SCareLog.d(TAG, "SmartStay check result = " + result_smartStay);
		result &= result_smartStay;

		return result;
	}

	// 자동화면회전
	private boolean autoRotate() {
		// A missing setting defaults to 0 and passes; only the value 1 fails.
		final String ACCELEROMETER_ROTATION = "accelerometer_rotation";
		int value = android.provider.Settings.System.getInt(mContext.getContentResolver(), ACCELEROMETER_ROTATION, 0);
		boolean result = true;

		if (value == 1)
			result = false;

		SCareLog.d(TAG, "current value " + value);

		return result;
	}

	// 자동 동기화
	private boolean autoSync() {
		boolean result = true;

		// Reads the global master sync switch; having it enabled fails the probe.
		if (ContentResolver.getMasterSyncAutomatically())
			result = false;

		return result;
	}

	// Bluetooth On
	private boolean bluetooth() {
		boolean result = true;

		BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();

		// A device with no Bluetooth adapter is treated as off and passes.
		int mBluetoothStatus = bta != null ? bta.getState() : BluetoothAdapter.STATE_OFF;

		if (mBluetoothStatus == 11 || mBluetoothStatus == 12) // turning on, on
			result = false;

		return result;
	}

	// 휘도
	private boolean brightness() {
		boolean result = true;

		try {
			final String SCREEN_BRIGHTNESS = "screen_brightness";
			// This overload throws when the setting is absent, and the catch leaves result true,
			// so a missing value passes. Any value of 135 or more fails.
			int value = android.provider.Settings.System.getInt(mContext.getContentResolver(), SCREEN_BRIGHTNESS);

			if (value > 134)
				result = false;
		} catch (Exception e) { e.printStackTrace(); }

		return result;
	}

	// NFC On
	// 일본향 모델 제외하고 NFC ON상태 아니어야 함
	private boolean nfc() {
		boolean result = true;

		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);

		try {
			// getAdapterState is reached by reflection. Any failure, including a missing method or
			// a null adapter, is caught and leaves the probe passing.
			Method getAdapterStatus = NfcAdapter.class.getDeclaredMethod("getAdapterState");
			getAdapterStatus.setAccessible(true);

			final int mNfcStatus = (int) getAdapterStatus.invoke(nfcAdapter);

			// Non-JP devices fail on a wider set of adapter states, while JP devices fail only on
			// 2 and 3.
			if (!SecUtilityWrapper.isJPDevice()) {
				if (mNfcStatus == 2 || mNfcStatus == 3 || mNfcStatus == 5
						|| mNfcStatus == 12 || mNfcStatus == 13) {
					result = false;
				}
			} else {
				if (mNfcStatus == 2 || mNfcStatus == 3) { //turning on, state on
					result = false;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	private boolean isSupportDeviceNFC() {
		NfcManager nfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);

		// With no default adapter, check skips the NFC probe and counts it as passing.
		if (nfcManager.getDefaultAdapter() == null)
			return false;

		return true;
	}

	// 화면 꺼짐
	private boolean screenTimeOut() {
		boolean result = true;

		final String SCREEN_TIMEOUT = "screen_off_timeout";
		// The timeout is in milliseconds. Against the 30-second limit, 30,000 passes and 60,000
		// fails; a missing setting reads as 0 and passes.
		int getTime = android.provider.Settings.System.getInt(mContext.getContentResolver(), SCREEN_TIMEOUT, 0);

		if (getTime > DEFAULT_MILLI)
			result = false;

		return result;
	}

	// 스마트조작 기능중 smart stay만 검색
	private boolean smartStay() {
		boolean result = true;

		try {
			final String INTELLIGENT_SLEEP_MODE = "intelligent_sleep_mode";

			// Only the value 1 fails. An absent setting throws, is caught, and leaves a pass.
			int siop_mode = android.provider.Settings.System.getInt(mContext.getContentResolver(), INTELLIGENT_SLEEP_MODE);
			if (siop_mode == 1)
				result = false;
		} catch (Exception e) { e.printStackTrace(); }

		return result;
	}

	private boolean isSupportDeviceSmartStay() {
		// Smart stay is considered only below API level P, and there only when the device declares
		// the smart stay feature.
		boolean result = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P);

		if(result) {
			PackageManager pm = mContext.getPackageManager();
			return pm.hasSystemFeature("com.sec.android.smartface.smart_stay");
		}

		return false;
	}
}
