/*
 * Stores app settings in a SharedPreferences instance assigned outside this class, writing every
 * value type as a string and parsing it back on read. Each typed getter and setter pairs a fixed
 * key with a KeyType and goes through setValue or getValue, which pick the write and parse rules
 * by that type. Most writes use apply, which queues the disk write; the sign-in flag uses commit
 * instead, and marking sign-in first resets the token expiry to zero.
 */
package com.samsung.android.rewards.common.utils.property;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.util.HashSet;
import java.util.StringTokenizer;

public abstract class AbstractPropertyPlainUtil {
    private static final String LOG_TAG = "PropertyPlainUtil";

    private static final String PREF_KEY_STRING_DEVICE_ID = "string_device_id";
    private static final String PREF_KEY_SERVER_DOMAIN = "string_server_domain";
    private static final String PREF_KEY_SERVER_URL = "server_url";
    private static final String PREF_KEY_SIGN_IN_DONE = "is_sign_in_done";
    private static final String PREF_KEY_REWARDS_TOKEN_EXPIRED_TIME = "long_rewards_token_expired_time";
    private static final String PREF_KEY_SUPPORT_COUNTRY = "string_support_country";
    private static final String PREF_KEY_SUPPORT_COUNTRY_TIME = "support_country_time";
    private static final String PREF_KEY_NEED_UPDATE = "need_update";
    private static final String PREF_KEY_CURRENT_COUNTRY = "current_country";
    private static final String PREF_KEY_INITIALIZE_COUNTRY = "initialize_country";
    private static final String PREF_KEY_INIT_UNDER_M = "init_in_under_m";

    /**
     * Every method dereferences this, so it must be assigned before any call.
     */
    SharedPreferences mSharedPrefs = null;

    /**
     * Removes every key in this preferences file, including device id, server URL and country
     * values.
     */
    public void clearAllUserData() {
        mSharedPrefs.edit().clear().apply();
    }

    /**
     * Returns false when the value is null or a write throws. A null is still written for numeric
     * types, where putting a null string removes the key, while a null boolean leaves the old
     * value in place.
     */
    protected boolean setValue(Object object, String key, KeyType type) {
        boolean bSet = true;
        if (object == null) {
            LogUtil.i(LOG_TAG, "value is null, object:" + key);
            bSet = false;
        }

        switch (type) {
            case INT_TYPE:
            case LONG_TYPE: {
                try {
                    if (object == null) {
                        mSharedPrefs.edit().putString(key, null).apply();
                    } else {
                        mSharedPrefs.edit().putString(key, object.toString()).apply();
                    }
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "value is wrong " + key + "/" + e);
                    bSet = false;
                }
                break;
            }
            case BOOLEAN_TYPE: {
                try {
                    if (object != null) {
                        mSharedPrefs.edit().putString(key, object.toString()).apply();
                    }
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "value is wrong " + key + "/" + e);
                    bSet = false;
                }
                break;
            }
            // A non-String object makes the cast throw, which is caught and reported as false.
            case STRING_TYPE: {
                try {
                    mSharedPrefs.edit().putString(key, (String) object).apply();
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "value is wrong " + key + "/" + e);
                    bSet = false;
                }
                break;
            }
            // Writes only the first element in the set's iteration order, and only if non-empty;
            // an empty set writes nothing yet returns true.
            case STRING_SET_TYPE: {
                if (object != null) {
                    HashSet<String> rawSet = (HashSet<String>) object;
                    if (!rawSet.isEmpty()) {
                        String[] stringSet = new String[rawSet.size()];
                        rawSet.toArray(stringSet);
                        try {
                            if (!TextUtils.isEmpty(stringSet[0])) {
                                mSharedPrefs.edit().putString(key, stringSet[0]).apply();
                            }
                        } catch (Exception e) {
                            LogUtil.e(LOG_TAG, "value is wrong " + key + "/" + e);
                            bSet = false;
                        }
                    }
                }
                break;
            }
            default: {
                break;
            }
        }

        if (!bSet) {
            LogUtil.e(LOG_TAG, key + " property is not set.");
        }

        return bSet;
    }

    /**
     * Commit writes to disk before returning; true means only that no exception was thrown.
     */
    protected boolean setBooleanCommit(Object object, String key) {
        if (object == null) {
            LogUtil.i(LOG_TAG, "value is null, object:" + key);
            return false;
        } else {
            try {
                mSharedPrefs.edit().putString(key, object.toString()).commit();
                return true;
            } catch (Exception e) {
                LogUtil.e(LOG_TAG, "value is wrong " + key + "/" + e);
                return false;
            }
        }
    }

    /**
     * Reads the raw string with an empty default, so a missing key and a stored empty string look
     * the same, and with a non-null default both return that default before the type switch.
     * Example: an absent token expiry gives -1L, and a stored "abc" fails parsing and also gives
     * -1L.
     */
    protected Object getValue(String key, Object defValue, KeyType type) {
        final String stringValue = mSharedPrefs.getString(key, "");
        if (key == null || (defValue != null && TextUtils.isEmpty(stringValue))) {
            LogUtil.v(LOG_TAG, "Object is " + (key == null ? "null" : key) + ", Value is " + ((defValue != null && TextUtils.isEmpty(stringValue))? "empty" : "ok"));
            return defValue;
        }

        switch (type) {
            case INT_TYPE:
                try {
                    if (stringValue != null && !TextUtils.isEmpty(stringValue)) {
                        return Integer.parseInt(stringValue);
                    }
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "getValue INT_TYPE " + e, e);
                }
                return defValue;
            case LONG_TYPE:
                try {
                    if (stringValue != null && !TextUtils.isEmpty(stringValue)) {
                        return Long.parseLong(stringValue);
                    }
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "getValue LONG_TYPE " + e, e);
                }
                return defValue;
            // Any text other than true, ignoring case, parses to false, so a stored "yes" reads as
            // false rather than the default.
            case BOOLEAN_TYPE:
                try {
                    return Boolean.parseBoolean(stringValue);
                } catch (Exception e) {
                    LogUtil.e(LOG_TAG, "getValue BOOLEAN_TYPE " + e, e);
                }
                return defValue;
            // With a null default an absent key yields the empty string, not null.
            case STRING_TYPE:
                if (stringValue == null) {
                    return defValue;
                }
                return stringValue;
            // Splits on commas, so a stored "a,b" reads back as a two-element set.
            case STRING_SET_TYPE: {
                if (stringValue == null || TextUtils.isEmpty(stringValue)) {
                    return defValue;
                } else {
                    final String keySet = stringValue;
                    StringTokenizer st = new StringTokenizer(keySet, ",");
                    HashSet<String> hashSet = new HashSet<String>();
                    while (st.hasMoreTokens()) {
                        hashSet.add(st.nextToken());
                    }
                    return hashSet;
                }
            }
            default:
                return defValue;
        }
    }

    public boolean setInitUnderMos(Boolean value) {
        return setValue(value, PREF_KEY_INIT_UNDER_M, KeyType.BOOLEAN_TYPE);
    }

    /**
     * The cast unboxes the result, which is either the Boolean default or a parsed Boolean.
     */
    public boolean getInitUnderMos() {
        return (boolean) getValue(PREF_KEY_INIT_UNDER_M, false, KeyType.BOOLEAN_TYPE);
    }

    public void setInitializeCountry(String initializeCountry) {
        setValue(initializeCountry, PREF_KEY_INITIALIZE_COUNTRY, KeyType.STRING_TYPE);
    }

    public String getInitializeCountry() {
        return (String) getValue(PREF_KEY_INITIALIZE_COUNTRY, "", KeyType.STRING_TYPE);
    }

    public void setCurrentCountry(String currentCountry) {
        setValue(currentCountry, PREF_KEY_CURRENT_COUNTRY, KeyType.STRING_TYPE);
    }

    public String getCurrentCountry() {
        return (String) getValue(PREF_KEY_CURRENT_COUNTRY, "", KeyType.STRING_TYPE);
    }

    public boolean getNeedUpdate() {
        return (boolean) getValue(PREF_KEY_NEED_UPDATE, false, KeyType.BOOLEAN_TYPE);
    }

    public void setNeedUpdate(boolean needUpdate) {
        setValue(needUpdate, PREF_KEY_NEED_UPDATE, KeyType.BOOLEAN_TYPE);
    }

    /**
     * Stores the supported country code.
     */
    public boolean setSupportCountry(String countryCode) {
        return setValue(countryCode, PREF_KEY_SUPPORT_COUNTRY, KeyType.STRING_TYPE);
    }

    public String getSupportCountry() {
        return (String) getValue(PREF_KEY_SUPPORT_COUNTRY, "", KeyType.STRING_TYPE);
    }

    /**
     * Stores the current time in milliseconds, as a string like every other value.
     */
    public void setSupportCountryTimestamp() {
        setValue(System.currentTimeMillis(), PREF_KEY_SUPPORT_COUNTRY_TIME, KeyType.LONG_TYPE);
    }

    /**
     * This value will be used for automatically refreshing rewards token
     */
    public void setTokenExpiredTime(long expiredTimestamp) {
        setValue(expiredTimestamp, PREF_KEY_REWARDS_TOKEN_EXPIRED_TIME, KeyType.LONG_TYPE);
    }

    /**
     * Defaults to -1 when no expiry is stored, which needToRefreshToken treats as nothing to
     * refresh.
     */
    public long getTokenExpiredTime() {
        return (long) getValue(PREF_KEY_REWARDS_TOKEN_EXPIRED_TIME, -1L, KeyType.LONG_TYPE);
    }

    public void setIsSignInDone(boolean signedIn) {
        // Resetting to 0 before the flag is committed makes any later refresh check see an already
        // expired token until a new expiry is stored.
        setTokenExpiredTime(0L); //Reset the token expiry time.
        setBooleanCommit(signedIn, PREF_KEY_SIGN_IN_DONE);
    }

    public boolean getIsSignInDone() {
        return (boolean) getValue(PREF_KEY_SIGN_IN_DONE, false, KeyType.BOOLEAN_TYPE);
    }


    public boolean setServerUrl(String serverUrl) {
        return setValue(serverUrl, PREF_KEY_SERVER_URL, KeyType.STRING_TYPE);
    }

    public String getServerUrl() {
        return (String) getValue(PREF_KEY_SERVER_URL, "", KeyType.STRING_TYPE);
    }

    public void setDeviceId(String deviceId) {
        setValue(deviceId, PREF_KEY_STRING_DEVICE_ID, KeyType.STRING_TYPE);
    }

    public String getDeviceId() {
        return (String) getValue(PREF_KEY_STRING_DEVICE_ID, "", KeyType.STRING_TYPE);
    }

    public void setServerDomain(String serverDomain) {
        setValue(serverDomain, PREF_KEY_SERVER_DOMAIN, KeyType.STRING_TYPE);
    }

    public String getServerDomain() {
        return (String) getValue(PREF_KEY_SERVER_DOMAIN, "", KeyType.STRING_TYPE);
    }

    /**
     * Selects the write and parse rules in setValue and getValue; every type is persisted as a
     * string.
     */
    enum KeyType {
        INT_TYPE,
        LONG_TYPE,
        STRING_TYPE,
        BOOLEAN_TYPE,
        STRING_SET_TYPE
    }
}
