/*
 * Singleton wrapper over a private SharedPreferences file that holds the account user name and
 * login id. Getters return null when a key is absent; setters and clearSharedPreference write
 * through an editor with apply(), so reads on this instance see a change at once while the disk
 * write finishes later.
 */
package com.samsung.android.loyalty.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.voc.common.data.CommonData;

/**
 * Private class. Please use {@link UserData} to access Samsung Account related data
 */
class SamsungAccountData {
	private final SharedPreferences mSharedPreferences;

	/**
	 * volatile so the double-checked locking in getInstance hands other threads a fully built
	 * instance.
	 */
	private static volatile SamsungAccountData instance;


	private SamsungAccountData() {
		// Needs the application context from CommonData to exist on the first getInstance call.
		mSharedPreferences = CommonData.getInstance().getAppContext().getSharedPreferences("SA_USER_DATA_FILE", Context.MODE_PRIVATE);
	}

	public static SamsungAccountData getInstance() {
		if (instance == null) {
			synchronized (SamsungAccountData.class) {
				if (instance == null) {
					instance = new SamsungAccountData();
				}
			}
		}

		return instance;
	}

	public String getUserName() {
		return mSharedPreferences.getString("saUserName", null);
	}

	public void setUserName(final String aUserName) {
		updateSharedPref("saUserName", aUserName);
	}

	public String getLoginId() {
		return mSharedPreferences.getString("saLoginId", null);
	}

	public void setLoginId(final String loginId) {
		updateSharedPref("saLoginId", loginId);
	}

	private void updateSharedPref(String key, String value) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Empties the whole file, so both getters return null afterwards.
	 */
	public void clearSharedPreference() {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.clear();
		editor.apply();
	}
}
