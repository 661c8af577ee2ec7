/*
 * Persists loyalty member state in a private preferences file: registration flags, device id,
 * level and name fields, the service URL and a maintenance window. Every setter goes through one
 * of three typed updateSharedPref overloads, which write with apply(), so reads in the same
 * process see new values at once. Only the maintenance flag lives in a plain field. getDeviceId
 * falls back to the care user profile when no id is stored.
 */
package com.samsung.android.loyalty.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.care.userprofile.CareUserProfileData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;

class LoyaltyData {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile LoyaltyData instance;
    private final SharedPreferences mSharedPreferences;
    /**
     * Kept in memory only: it is false in each new process, and neither reset nor
     * clearSharedPreference changes it.
     */
    private boolean mIsMaintenance = false;

    private LoyaltyData() {
        Context context = CommonData.getInstance().getAppContext();
        // CommonData must already hold a non-null app context at the first getInstance call, or
        // this line throws.
        mSharedPreferences = context.getSharedPreferences("LOYALTY_USER_DATA_FILE", Context.MODE_PRIVATE);
    }

    public static LoyaltyData getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (LoyaltyData.class) {
                if (instance == null) {
                    instance = new LoyaltyData();
                }
            }
        }
        return instance;
    }

    void reset() {
        // Clears only the registration flags and device id; names, level, URL and maintenance
        // values stay.
        setUserRegistration(false);
        setDeviceId(null);
        setDeviceRegistration(false);
    }

    void setDeviceId(String deviceId) {
        updateSharedPref("deviceId", deviceId);
    }

    void setUserRegistration(boolean val) {
        updateSharedPref("isUserRegistered", val);
    }

    void setDeviceRegistration(boolean val) {
        updateSharedPref("isUserDeviceRegistered", val);
    }

    String getDeviceId() {
        String deviceId = mSharedPreferences.getString("deviceId", null);
        // Fall back to the device id kept in the care user profile
        if (TextUtils.isEmpty(deviceId)) {
            // Both null and "" count as missing, so a stored "" still reads the profile; a null
            // profile yields null.
            CareUserProfileData data = (CareUserProfileData) GlobalDataManager.getInstance()
                    .getDataManager(GlobalDataType.CARE_USER_PROFILE).getData();
            deviceId = data != null ? data.getLoyaltyDeviceId() : null;
        }
        return deviceId;
    }

    boolean isUserRegistered() {
        return mSharedPreferences.getBoolean("isUserRegistered", false);
    }

    boolean isDeviceRegistered() {
        return mSharedPreferences.getBoolean("isUserDeviceRegistered", false);
    }

    public void setLevelName(String levelName) {
        updateSharedPref("LoyaltyLevelName", levelName);
    }

    public void setUserName(String userName) {
        updateSharedPref("LoyaltyUserName", userName);
    }

    public void setUserFirstName(String firstName) {
        updateSharedPref("LoyaltyUserFirstName", firstName);
    }

    public String getUserFirstName() {
        return mSharedPreferences.getString("LoyaltyUserFirstName", null);
    }

    public void setUserLastName(String lastName) {
        updateSharedPref("LoyaltyUserLastName", lastName);
    }

    public String getUserLastName() {
        return mSharedPreferences.getString("LoyaltyUserLastName", null);
    }

    public String getUrl() {
        return mSharedPreferences.getString("LoyaltyURL", null);
    }

    public void setUrl(String url) {
        updateSharedPref("LoyaltyURL", url);
    }

    void setMaintenanceStartTime(long time) {
        updateSharedPref("MaintStartTime", time);
    }

    void setMaintenanceEndTime(long time) {
        updateSharedPref("MaintEndTime", time);
    }

    void setMaintenance(boolean maintanence) {
        this.mIsMaintenance = maintanence;
    }

    void setMaintenanceMessage(String message) {
        updateSharedPref("MaintMessage", message);
    }

    boolean isMaintenance() {
        return mIsMaintenance;
    }

    long getMaintenanceStartTime() {
        // Returns 0 when no start time was ever stored or the file was cleared.
        return mSharedPreferences.getLong("MaintStartTime", 0);
    }

    long getMaintenanceEndTime() {
        return mSharedPreferences.getLong("MaintEndTime", 0);
    }

    String getMaintenanceMessage() {
        return mSharedPreferences.getString("MaintMessage", null);
    }

    void setLevelTab(boolean val) {
        updateSharedPref("levelTabDisplayYn", val);
    }

    boolean isLevelTab() {
        return mSharedPreferences.getBoolean("levelTabDisplayYn", false);
    }

    String getLevelName() {
        return mSharedPreferences.getString("LoyaltyLevelName", null);
    }

    String getUserName() {
        return mSharedPreferences.getString("LoyaltyUserName", null);
    }

    /**
     * A null value removes the key, so the matching getter then returns its null default.
     */
    private void updateSharedPref(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, reporting no
        // failure.
        editor.apply();
    }

    private void updateSharedPref(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void updateSharedPref(String key, long value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    void clearSharedPreference() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // Removes every key in the file, including the registration flags and device id.
        editor.clear();
        editor.apply();
    }
}
