/*
 * Keeps the app's small settings in SharedPreferences, storing every value as a string whatever
 * its kind and parsing it back on read. Typed getters and setters pass a fixed key, a default and
 * a KeyType to setValue or getValue, and these two methods do the conversion and error handling. A
 * subclass must assign mSharedPrefs before any call, since every method dereferences it. Writes
 * use apply, so they are queued and the returned success only means no exception was raised.
 */
package com.samsung.android.rewards.common.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.util.HashSet;
import java.util.StringTokenizer;

public abstract class AbstractPropertyPlainUtil {
    /**
     * Log tag shared by every message this class writes.
     */
    private static final String TAG = "PropertyPlainUtil";

    /**
     *  Do not change below key values
     * */
    private static final String KEY_LONG_TOKEN_EXPIRE_TIME = "long_rewards_token_expired_time";

    /**
     * These strings are the stored preference names, so renaming one makes values already saved
     * under the old name unreadable.
     */
    private static final String KEY_IS_SIGN_IN = "is_sign_in_done";

    private static final String KEY_STRING_CURRENT_COUNTRY = "current_country";

    private static final String KEY_STRING_SUPPORT_COUNTRY = "string_support_country";

    private static final String KEY_STRING_DEVICE_ID = "string_device_id";

    private static final String KEY_LONG_SUPPORT_COUNTRY_TIMESTAMP = "support_country_time";

    private static final String KEY_NEED_UPDATE = "need_update";

    private static final String KEY_UNDER_MOS_INIT = "init_in_under_m";

    private static final String KEY_STRING_SERVER_URL = "server_url";

    /**
     * Package-private and null until a subclass sets it; any call made before that throws a
     * NullPointerException.
     */
    SharedPreferences mSharedPrefs = null;

    /**
     * Removes every key in the preferences file, device id and country included, not only sign-in
     * data.
     */
    public void clearAllUserData() {
        mSharedPrefs.edit().clear().apply();
    }

    /**
     * Tells setValue how to turn a value into a string and getValue how to parse it back.
     */
    enum KeyType {
        INT_TYPE, LONG_TYPE, STRING_TYPE, BOOLEAN_TYPE, STRING_SET_TYPE,
    }

    /**
     * Returns false when the value is null or writing throws, for example when a non-String
     * reaches STRING_TYPE and the cast fails.
     */
    protected boolean setValue(Object value, String prefName, KeyType key) {
        boolean success = true;
        // A null value still falls through: INT, LONG and STRING write null, which
        // SharedPreferences treats as removing the key, while BOOLEAN and STRING_SET write
        // nothing.
        if (value == null) {
            LogUtil.i(TAG, "value is null, object:" + prefName);
            success = false;
        }
        switch (key) {
            case BOOLEAN_TYPE:
                try {
                    if (value != null) {
                        mSharedPrefs.edit().putString(prefName, value.toString()).apply();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "value is wrong " + prefName + "/" + e);
                    success = false;
                }
                break;
            case INT_TYPE:
                try {
                    if (value == null) {
                        mSharedPrefs.edit().putString(prefName, null).apply();
                    } else {
                        mSharedPrefs.edit().putString(prefName, value.toString()).apply();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "value is wrong " + prefName + "/" + e);
                    success = false;
                }
                break;
            case LONG_TYPE:
                try {
                    if (value == null) {
                        mSharedPrefs.edit().putString(prefName, null).apply();
                    } else {
                        mSharedPrefs.edit().putString(prefName, value.toString()).apply();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "value is wrong " + prefName + "/" + e);
                    success = false;
                }
                break;
            case STRING_TYPE:
                try {
                    mSharedPrefs.edit().putString(prefName, (String) value).apply();
                } catch (Exception e) {
                    LogUtil.e(TAG, "value is wrong " + prefName + "/" + e);
                    success = false;
                }
                break;
            // Only the first element of the set's array is stored, and HashSet order is
            // unspecified, so for {KR, US} either one may be kept; an empty set or an empty first
            // element writes nothing, yet success stays true.
            case STRING_SET_TYPE:
                if (value != null) {
                    HashSet<String> strData = (HashSet<String>) value;
                    if (!strData.isEmpty()) {
                        String[] country = new String[strData.size()];
                        strData.toArray(country);
                        try {
                            if (!TextUtils.isEmpty(country[0])) {
                                mSharedPrefs.edit().putString(prefName, country[0]).apply();
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, "value is wrong " + prefName + "/" + e);
                            success = false;
                        }
                    }
                }
                break;
            default:
                break;
        }

        if (!success) {
            LogUtil.e(TAG, prefName + " property is not set.");
        }
        return success;
    }

    /**
     * Returns the parsed value, or defaultValue when the key is missing or empty or parsing fails.
     */
    protected Object getValue(String prefName, Object defaultValue, KeyType key) {
        Object value = null;
        // Missing keys read as the empty string, so the empty check below covers both absent and
        // empty values.
        String tempValue = mSharedPrefs.getString(prefName, "");
        // With a non-null default, an empty stored value returns the default at once; for example,
        // an absent expiry time returns -1L.
        if (prefName == null || (defaultValue != null && TextUtils.isEmpty(tempValue))) {
            LogUtil.v(TAG, "Object is " + (prefName == null ? "null" : prefName) + ", Value is " + ((defaultValue != null
                    && TextUtils.isEmpty(tempValue)) ? "empty" : "ok"));
            return defaultValue;
        } else {
            switch (key) {
                case BOOLEAN_TYPE:
                    try {
                        // parseBoolean never throws; only a case-insensitive "true" gives true,
                        // and anything else, such as "yes", gives false.
                        value = Boolean.parseBoolean(tempValue);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getValue BOOLEAN_TYPE " + e, e);
                        value = defaultValue;
                    }
                    break;
                case INT_TYPE:
                    try {
                        if (tempValue == null || TextUtils.isEmpty(tempValue)) {
                            value = defaultValue;
                        } else {
                            // A non-numeric or out-of-range string such as "abc" throws
                            // NumberFormatException, which is caught and turned into the default.
                            value = Integer.parseInt(tempValue);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getValue INT_TYPE " + e, e);
                        value = defaultValue;
                    }
                    break;
                case LONG_TYPE:
                    try {
                        if (tempValue == null || TextUtils.isEmpty(tempValue)) {
                            value = defaultValue;
                        } else {
                            value = Long.parseLong(tempValue);
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "getValue LONG_TYPE " + e, e);
                        value = defaultValue;
                    }
                    break;
                case STRING_TYPE:
                    if (tempValue == null) {
                        value = defaultValue;
                    } else {
                        value = tempValue;
                    }
                    break;
                case STRING_SET_TYPE:
                    if (tempValue == null || TextUtils.isEmpty(tempValue)) {
                        value = defaultValue;
                    } else {
                        // The stored value is the bare element written by setValue, tokenized
                        // as is.
                        value = new HashSet<String>();
                        // StringTokenizer skips empty pieces, so ",a,,b" gives {a, b}.
                        StringTokenizer st = new StringTokenizer(tempValue, ",");
                        while (st.hasMoreTokens()) {
                            ((HashSet<String>) value).add(st.nextToken());
                        }
                    }
                    break;
                default:
                    value = defaultValue;
                    break;
            }
        }

        return value;
    }

    public boolean setInitUnderMos(Boolean isUnderMos) {
        return setValue(isUnderMos, KEY_UNDER_MOS_INIT, KeyType.BOOLEAN_TYPE);
    }

    public boolean getInitUnderMos() {
        // The cast unboxes the result, which stays non-null because the default is false and
        // BOOLEAN parsing always yields a value.
        return (boolean) getValue(KEY_UNDER_MOS_INIT, false, KeyType.BOOLEAN_TYPE);
    }

    /**
     * A null code removes the stored country, and getCurrentCountry then returns "".
     */
    public void setCurrentCountry(String countryCode) {
        setValue(countryCode, KEY_STRING_CURRENT_COUNTRY, KeyType.STRING_TYPE);
    }

    public String getCurrentCountry() {
        return (String) getValue(KEY_STRING_CURRENT_COUNTRY, "", KeyType.STRING_TYPE);
    }

    public boolean getNeedUpdate() {
        return (boolean) getValue(KEY_NEED_UPDATE, false, KeyType.BOOLEAN_TYPE);
    }

    public void setNeedUpdate(boolean needUpdate) {
        setValue(needUpdate, KEY_NEED_UPDATE, KeyType.BOOLEAN_TYPE);
    }

    public boolean setSupportCountry(String supportCountry) {
        return setValue(supportCountry, KEY_STRING_SUPPORT_COUNTRY, KeyType.STRING_TYPE);
    }

    public String getSupportCountry() {
        return (String) getValue(KEY_STRING_SUPPORT_COUNTRY, "", KeyType.STRING_TYPE);
    }

    /**
     * Resets the token expiry to 0 before storing the flag, whatever isDone is, so after any
     * sign-in change getTokenExpiredTime returns 0, not the -1 used for never stored.
     */
    public void setIsSignInDone(boolean isDone) {
        setTokenExpiredTime(0L);
        setValue(isDone, KEY_IS_SIGN_IN, KeyType.BOOLEAN_TYPE);
    }

    public boolean getIsSignInDone() {
        return (boolean) getValue(KEY_IS_SIGN_IN, false, KeyType.BOOLEAN_TYPE);
    }

    public void setTokenExpiredTime(long time) {
        setValue(time, KEY_LONG_TOKEN_EXPIRE_TIME, KeyType.LONG_TYPE);
    }

    /**
     * Returns -1 when nothing is stored, and also when the stored text is not a valid long.
     */
    public long getTokenExpiredTime() {
        return (long) getValue(KEY_LONG_TOKEN_EXPIRE_TIME, -1L, KeyType.LONG_TYPE);
    }

    /**
     * Stores the current wall-clock time in milliseconds, to be compared later with
     * getSupportCountryTimestamp.
     */
    public void setSupportCountryTimestamp() {
        setValue(System.currentTimeMillis(), KEY_LONG_SUPPORT_COUNTRY_TIMESTAMP, KeyType.LONG_TYPE);
    }

    public long getSupportCountryTimestamp() {
        // Returns 0 when no timestamp was ever stored.
        return (long) getValue(KEY_LONG_SUPPORT_COUNTRY_TIMESTAMP, 0L, KeyType.LONG_TYPE);
    }

    /**
     * The argument named countryCode is stored under the server URL key and read back by
     * getServerUrl.
     */
    public boolean setServerUrl(String countryCode) {
        return setValue(countryCode, KEY_STRING_SERVER_URL, KeyType.STRING_TYPE);
    }

    public String getServerUrl() {
        return (String) getValue(KEY_STRING_SERVER_URL, "", KeyType.STRING_TYPE);
    }

    public void setDeviceId(String deviceId) {
        setValue(deviceId, KEY_STRING_DEVICE_ID, KeyType.STRING_TYPE);
    }

    public String getDeviceId() {
        // Returns "" when no device id has been stored or after clearAllUserData.
        return (String) getValue(KEY_STRING_DEVICE_ID, "", KeyType.STRING_TYPE);
    }
}
