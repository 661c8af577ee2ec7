/*
 * Singleton store for loyalty settings kept in a private SharedPreferences file: each setter
 * writes one key through an editor and apply(), and the getters read the same keys, returning null
 * or false when a key is absent. getDeviceId falls back to the care user profile data when no id
 * is stored. The maintenance flag lives only in a field, while maintenance times and message are
 * written to the file. Other classes in the package reach it through UserData.
 */
package com.samsung.android.loyalty.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.CommonData;

/**
 * Class to access preferences specific to Loyalty.
 * This is a private class please access this class using user data.
 */
class LoyaltyData {
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile LoyaltyData instance;
	private SharedPreferences mSharedPreferences;
	private boolean mIsMaintenance;


	private LoyaltyData() {
		mIsMaintenance = false;
		// The application context from CommonData must already be set when the first getInstance
		// call runs.
		mSharedPreferences = CommonData.getInstance().getAppContext().getSharedPreferences("LOYALTY_USER_DATA_FILE", Context.MODE_PRIVATE);
	}

	public static LoyaltyData getInstance() {
		if (instance == null) {
			synchronized (LoyaltyData.class) {
				if (instance == null) {
					instance = new LoyaltyData();
				}
			}
		}

		return instance;
	}

	/**
	 * Only the registration flags and the device id are reset; names, URL, level tab and
	 * maintenance keys stay. Storing a null string through the editor removes the key.
	 */
	void reset() {
		setUserRegistration(false);
		setDeviceId(null);
		setDeviceRegistration(false);
	}

	void setDeviceId(final String aDeviceId) {
		updateSharedPref("deviceId", aDeviceId);
	}

	void setUserRegistration(boolean status) {
		updateSharedPref("isUserRegistered", status);
	}

	void setDeviceRegistration(boolean status) {
		updateSharedPref("isUserDeviceRegistered", status);
	}

	String getDeviceId() {
		String deviceID = mSharedPreferences.getString("deviceId", null);
		// isEmpty treats both null and "" as missing, so either triggers the profile lookup; with
		// no profile data the result is null.
		if (TextUtils.isEmpty(deviceID)) {
			CareUserProfileData data = (CareUserProfileData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CARE_USER_PROFILE).getData();
			deviceID = (data != null ? data.getLoyaltyDeviceId() : null);
		}

		return deviceID;
	}

	boolean isUserRegistered() {
		return mSharedPreferences.getBoolean("isUserRegistered", false);
	}

	boolean isDeviceRegistered() {
		return mSharedPreferences.getBoolean("isUserDeviceRegistered", false);
	}

	public void setLevelName(String userLevelName) {
		updateSharedPref("LoyaltyLevelName", userLevelName);
	}

	public void setUserName(String loyaltyUserName) {
		updateSharedPref("LoyaltyUserName", loyaltyUserName);
	}

	public void setUserFirstName(String aUserFirstName) {
		updateSharedPref("LoyaltyUserFirstName", aUserFirstName);
	}


	public String getUserFirstName() {
		return mSharedPreferences.getString("LoyaltyUserFirstName", null);
	}

	public void setUserLastName(String aUserLastName) {
		updateSharedPref("LoyaltyUserLastName", aUserLastName);
	}


	public String getUserLastName() {
		return mSharedPreferences.getString("LoyaltyUserLastName", null);
	}

	public String getUrl() {
		return mSharedPreferences.getString("LoyaltyURL", null);
	}

	public void setUrl(final String aUrl) {
		updateSharedPref("LoyaltyURL", aUrl);
	}

	void setMaintenanceStartTime(long time) {
		updateSharedPref("MaintStartTime", time);
	}

	void setMaintenanceEndTime(long time) {
		updateSharedPref("MaintEndTime", time);
	}

	/**
	 * Only this field changes; the value is not written to the preferences file.
	 */
	void setMaintenance(boolean aIsMaintenance) {
		mIsMaintenance = aIsMaintenance;
	}

	void setMaintenanceMessage(String msg) {
		updateSharedPref("MaintMessage", msg);
	}

	void setLevelTab(boolean aLevelTab) {
		updateSharedPref("levelTabDisplayYn", aLevelTab);
	}

	private void updateSharedPref(String key, String value) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString(key, value);
		// apply updates the in-memory preferences at once and writes to disk later, so a getter
		// called right after sees the new value.
		editor.apply();
	}

	private void updateSharedPref(String key, boolean value) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.apply();
	}

	private  void updateSharedPref(String key, long value) {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Removes every key in this file, including those that reset leaves in place.
	 */
	void clearSharedPreference() {
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.clear();
		editor.apply();
	}
}
