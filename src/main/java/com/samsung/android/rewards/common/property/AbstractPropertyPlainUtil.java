/*
 * Stores typed settings in one SharedPreferences file by turning every value into a string on
 * write and parsing it back on read. setValue converts an Integer, Long, Boolean, String or the
 * first element of a HashSet into a string and writes it with apply, while setBooleanCommit writes
 * with a synchronous commit. getValue reads the string back and parses it by the KeyType passed
 * in, falling back to the given default. Each public getter and setter pairs one fixed key with
 * one KeyType, so a key must be read with the same type it was written with. A subclass must
 * assign mSharedPrefs before any method runs.
 */
package com.samsung.android.rewards.common.property;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

import java.util.HashSet;
import java.util.StringTokenizer;

public abstract class AbstractPropertyPlainUtil {

	private static final String TAG = "PropertyPlainUtil";

	/**
	 * Assigned by the subclass constructor; every method dereferences it without a null check.
	 */
	SharedPreferences mSharedPrefs = null;

	/**
	 * Selects how getValue parses the stored string; on write, INT_TYPE and LONG_TYPE share one
	 * path.
	 */
	enum KeyType {

		INT_TYPE, LONG_TYPE, STRING_TYPE, BOOLEAN_TYPE, STRING_SET_TYPE

	}

	/**
	 * Removes every key in this preferences file, asynchronously through apply.
	 */
	public void clearAllUserData() {
		mSharedPrefs.edit().clear().apply();
	}

	/**
	 * Returns false when the value is null or the write throws; for example, setValue(5L, key,
	 * LONG_TYPE) stores "5". A null value still reaches its case: STRING_TYPE, INT_TYPE and
	 * LONG_TYPE pass null to putString, which removes the key in SharedPreferences, while
	 * BOOLEAN_TYPE and STRING_SET_TYPE leave the old value in place.
	 */
	protected boolean setValue(Object object, final String key, final KeyType type) {

		boolean isSet = true;
		if (object == null) {
			LogUtil.i(TAG, "value is null, object:" + key);
			isSet = false;
		}
		switch (type) {
		case STRING_TYPE:
			try {
				// If the object is not a String, the cast throws ClassCastException, which is
				// caught below and reported as false.
				mSharedPrefs.edit().putString(key, (String) object).apply();
			} catch (Exception e) {
				LogUtil.e(TAG, "value is wrong " + key + "/" + e);
				isSet = false;
			}
			break;
		case INT_TYPE:
		case LONG_TYPE:
			try {
				if (object == null) {
					mSharedPrefs.edit().putString(key, null).apply();
					break;
				}
				mSharedPrefs.edit().putString(key, object.toString()).apply();
			} catch (Exception e) {
				LogUtil.e(TAG, "value is wrong " + key + "/" + e);
				isSet = false;
			}
			break;
		case BOOLEAN_TYPE:
			if (object == null) break;
			try {
				mSharedPrefs.edit().putString(key, object.toString()).apply();
			} catch (Exception e) {
				LogUtil.e(TAG, "value is wrong " + key + "/" + e);
				isSet = false;
			}
			break;
		case STRING_SET_TYPE:
			if (object == null) break;
			// The object must be a HashSet; the cast is outside the try block, so any other type
			// sends its ClassCastException to the caller.
			HashSet<String> set = (HashSet<String>) object;
			// An empty set writes nothing, yet the method still returns true.
			if (set.isEmpty()) break;
			String strTemp[] = new String[set.size()];
			set.toArray(strTemp);
			try {
				// only the first element of the set is stored
				if (!TextUtils.isEmpty(strTemp[0])) {
					mSharedPrefs.edit().putString(key, strTemp[0]).apply();
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "value is wrong " + key + "/" + e);
				isSet = false;
			}
			break;
		}

		if (!isSet) {
			LogUtil.e(TAG, key + " property is not set.");
		}

		return isSet;
	}

	/**
	 * Uses the same string encoding as the BOOLEAN_TYPE case of setValue, but commit blocks until
	 * the value is written, so it is persisted before the method returns. Returns true whenever no
	 * exception was thrown, whatever commit reports.
	 */
	protected boolean setBooleanCommit(Object object, final String key) {

		if (object == null) {
			LogUtil.i(TAG, "value is null, object:" + key);
			return false;
		}
		try {
			mSharedPrefs.edit().putString(key, object.toString()).commit();
		} catch (Exception e) {
			LogUtil.e(TAG, "value is wrong " + key + "/" + e);
			return false;
		}
		return true;
	}

	/**
	 * Returns defaultItem when key is null or, with a non-null default, when nothing or an empty
	 * string is stored; otherwise it parses by type. A failed INT_TYPE or LONG_TYPE parse is
	 * logged and the default is returned: stored "abc" read as INT_TYPE with default 0 gives 0.
	 * With a null default, an empty value gets through, so STRING_TYPE returns "" and BOOLEAN_TYPE
	 * returns false.
	 */
	protected Object getValue(String key, Object defaultItem, KeyType type) {

		Object object = defaultItem;
		// getString throws ClassCastException if the key holds a non-string value; the writers in
		// this class only ever store strings.
		String value = mSharedPrefs.getString(key, "");
		if (key == null || (defaultItem != null && TextUtils.isEmpty(value))) {
			LogUtil.v(TAG, "Object is "
					+ (key == null ? "null" : key)
					+ ", Value is "
					+ ((defaultItem != null && TextUtils.isEmpty(value)) ? "empty" : "ok"));
			return defaultItem;
		}

		switch (type) {
		case STRING_TYPE:
			if (value != null) {
				object = value;
			}
			break;
		case INT_TYPE:
			try {
				if (value != null && !TextUtils.isEmpty(value)) {
					object = Integer.parseInt(value);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "getValue " + type + " " + e, e);
			}
			break;
		case LONG_TYPE:
			try {
				if (value != null && !TextUtils.isEmpty(value)) {
					object = Long.parseLong(value);
				}
			} catch (Exception e) {
				LogUtil.e(TAG, "getValue " + type + " " + e, e);
			}
			break;
		case STRING_SET_TYPE:
			if (value == null || TextUtils.isEmpty(value)) break;
			// the stored value is the bare element written by setValue, tokenized as is
			String trimmedValue = value;
			StringTokenizer tokenizerValue = new StringTokenizer(trimmedValue,
					",");
			HashSet<String> set = new HashSet<>();
			while (tokenizerValue.hasMoreTokens()) {
				set.add(tokenizerValue.nextToken());
			}
			object = set;
			break;
		case BOOLEAN_TYPE:
			// parseBoolean gives true only for "true" in any letter case; any other stored text
			// reads as false.
			object = Boolean.parseBoolean(value);
			break;
		}

		return object;
	}

	public boolean setInitUnderMos(Boolean value) {

		return setValue(value, "init_in_under_m", KeyType.BOOLEAN_TYPE);
	}

	public boolean getInitUnderMos() {
		// getValue returns either the boxed false default or a parsed Boolean here, so the cast
		// cannot fail.
		Boolean initValue = (Boolean) getValue("init_in_under_m", false, KeyType.BOOLEAN_TYPE);
		return initValue;
	}

	public String getInitializeCountry() {

		return (String) getValue("initialize_country", "", KeyType.STRING_TYPE);
	}

	public void setInitializeCountry(String value) {

		setValue(value, "initialize_country", KeyType.STRING_TYPE);
	}

	public String getCurrentCountry() {

		return (String) getValue("current_country", "", KeyType.STRING_TYPE);
	}


	public void setCurrentCountry(String value) {

		setValue(value, "current_country", KeyType.STRING_TYPE);
	}

	public boolean getNeedUpdate() {

		return (Boolean) getValue("need_update", false, KeyType.BOOLEAN_TYPE);
	}

	public void setNeedUpdate(boolean value) {

		setValue(value, "need_update", KeyType.BOOLEAN_TYPE);
	}

	public boolean setSupportCountry(final String support_country) {

		return setValue(support_country, "string_support_country", KeyType.STRING_TYPE);
	}


	public String getSupportCountry() {

		return (String) getValue("string_support_country", "", KeyType.STRING_TYPE);
	}


	public boolean getIsSignInDone() {

		return (boolean) getValue("is_sign_in_done", false, KeyType.BOOLEAN_TYPE);
	}

	// init token expired time for sign-in done
	public void setIsSignInDone(boolean isSignInDone) {

		// The expiry is cleared with an asynchronous apply and the flag is then written with a
		// blocking commit; afterwards getTokenExpiredTime returns 0 rather than its -1 default.
		setTokenExpiredTime(0);

		setBooleanCommit(isSignInDone, "is_sign_in_done");
	}

	public long getTokenExpiredTime() {

		// -1 comes back only when the key is absent or empty; a stored 0 reads back as 0.
		return (Long) getValue("long_rewards_token_expired_time", -1L, KeyType.LONG_TYPE);
	}

	public void setTokenExpiredTime(long timeExpired) {

		setValue(timeExpired, "long_rewards_token_expired_time", KeyType.LONG_TYPE);
	}

	public void setSupportCountryTimestamp() {

		// Records the current wall-clock time in milliseconds as a string.
		setValue(System.currentTimeMillis(), "support_country_time", KeyType.LONG_TYPE);
	}

	public boolean setServerUrl(final String server_url) {

		return setValue(server_url, "server_url", KeyType.STRING_TYPE);
	}


	public String getServerUrl() {

		return (String) getValue("server_url", "", KeyType.STRING_TYPE);
	}


	public String getDeviceId() {

		return (String) getValue("string_device_id", "", KeyType.STRING_TYPE);
	}

	public void setDeviceId(String device_id) {

		setValue(device_id, "string_device_id", KeyType.STRING_TYPE);
	}


	public String getServerDomain() {
		return (String) getValue("string_server_domain", "", KeyType.STRING_TYPE);
	}

	public void setServerDomain(String host) {
		setValue(host, "string_server_domain", KeyType.STRING_TYPE);
	}
}
