/*
 * Provides one shared PropertyPlainUtil over the "common_plain_preferences" file and adds
 * accessors for rewards home data, country-change cleanup, partner sign-in devices, notification
 * flags and biometric and PIN failure state. Each accessor hands a fixed key and KeyType to the
 * base class's setValue or getValue, so every value is persisted as a string. Whichever
 * getInstance overload runs first creates the instance and chooses the Context; later calls return
 * that same instance. Some keys are built at run time from a RequestId or an int, and the partner
 * sign-in methods keep a pipe-separated list of names in one string.
 */
package com.samsung.android.rewards.common.property;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class is only for setting and getting values.
 */
public class PropertyPlainUtil extends AbstractPropertyPlainUtil {
	private static final String TAG = "PropertyPlainUtil";

	/**
	 * Created lazily under the class lock and never reset, so clearAllUserData empties the file
	 * but keeps this instance.
	 */
	private static PropertyPlainUtil mProperties;

	/**
	 * Gets the context through CommonData, so CommonData must already hold an app context when
	 * this is the first call.
	 */
	public static PropertyPlainUtil getInstance() {
		synchronized (PropertyPlainUtil.class) {
			if (mProperties == null) {
				mProperties = new PropertyPlainUtil();
			}
		}
		return mProperties;
	}

	/**
	 * The context matters only on the first call; once the instance exists, the argument is
	 * ignored.
	 */
	public static PropertyPlainUtil getInstance(Context context) {
		synchronized (PropertyPlainUtil.class) {
			if (mProperties == null) {
				mProperties = new PropertyPlainUtil(context);
			}
		}

		return mProperties;
	}


	private PropertyPlainUtil() {

		mSharedPrefs = CommonData.getInstance().getAppContext().getApplicationContext().getSharedPreferences(
				"common_plain_preferences", Context.MODE_PRIVATE);
	}

	private PropertyPlainUtil(Context context) {

		// The application context is used so the long-lived singleton does not hold a reference to
		// an Activity.
		mSharedPrefs = context.getApplicationContext().getSharedPreferences("common_plain_preferences",
				Context.MODE_PRIVATE);
	}


	/**
	 * Resets country-dependent data. Home strings and list entries are written as empty strings,
	 * which getValue treats as absent and answers with the default. Update times and the
	 * terms-agree and notice timestamps become 0. Every write goes through apply, so the method
	 * returns before the values reach disk.
	 */
	public void clearDataCountryChanged() {

		setHomeInformation("");
		setFunctionInfo("");
		// Writing "" empties the device list read by getPartnerSignInOtherDevice.
		setValue("", "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
		setHomeLists(RequestId.Coupons, "");
		setHomeLists(RequestId.MyCoupons, "");
		setHomeLists(RequestId.Earns, "");
		setHomeLists(RequestId.Fonts, "");
		setHomeLists(RequestId.Games, "");
		setHomeLists(RequestId.Redeem, "");

		setServerUrl("");

		// Greeting and FunctionInfo have no entry in setHomeLists, but their update-time keys are
		// still reset here.
		clearHomeUpdatedTime(RequestId.Greeting);
		clearHomeUpdatedTime(RequestId.Coupons);
		clearHomeUpdatedTime(RequestId.Earns);

		clearHomeUpdatedTime(RequestId.FunctionInfo);

		clearHomeUpdatedTime(RequestId.MyCoupons);
		clearHomeUpdatedTime(RequestId.Fonts);
		clearHomeUpdatedTime(RequestId.Games);
		clearHomeUpdatedTime(RequestId.Redeem);

		setNeedUpdate(false);
		Long initLongValue = 0L;
		setValue(initLongValue, "Terms_Agree_time", KeyType.LONG_TYPE);
		setValue(initLongValue, "notification_timestamp", KeyType.LONG_TYPE);

	}


	public boolean getCIExist() {

		return (Boolean) getValue("ci_exist", false, KeyType.BOOLEAN_TYPE);
	}


	public void setCIExist(boolean exist) {

		setValue(exist, "ci_exist", KeyType.BOOLEAN_TYPE);
	}


	public boolean getCIRecoverd() {

		return (Boolean) getValue("ci_recovery", false, KeyType.BOOLEAN_TYPE);
	}


	public void setCIRecoverd(boolean recovered) {

		setValue(recovered, "ci_recovery", KeyType.BOOLEAN_TYPE);
	}


	/**
	 * Maps each listed RequestId to its own key; any other id, such as Greeting, stores nothing
	 * and returns false.
	 */
	public boolean setHomeLists(RequestId requestId, final String str_coupon_home_list) {

		switch (requestId) {
		case Coupons:
			return setValue(str_coupon_home_list, "coupon_home_list", KeyType.STRING_TYPE);
		case MyCoupons:
			return setValue(str_coupon_home_list, "my_coupons_list", KeyType.STRING_TYPE);
		case Earns:
			return setValue(str_coupon_home_list, "earns_list", KeyType.STRING_TYPE);
		case Fonts:
			return setValue(str_coupon_home_list, "store_list", KeyType.STRING_TYPE);
		case Games:
			return setValue(str_coupon_home_list, "games_list", KeyType.STRING_TYPE);
		case Theme:
			return setValue(str_coupon_home_list, "theme_list", KeyType.STRING_TYPE);
		case Redeem:
			return setValue(str_coupon_home_list, "redeem_list", KeyType.STRING_TYPE);
		default:
			return false;
		}
	}


	/**
	 * Uses the same keys as setHomeLists and returns "" for unmapped ids without reading storage.
	 */
	public String getHomeLists(RequestId requestId) {

		switch (requestId) {
		case Coupons:
			return (String) getValue("coupon_home_list", "", KeyType.STRING_TYPE);
		case MyCoupons:
			return (String) getValue("my_coupons_list", "", KeyType.STRING_TYPE);
		case Earns:
			return (String) getValue("earns_list", "", KeyType.STRING_TYPE);
		case Fonts:
			return (String) getValue("store_list", "", KeyType.STRING_TYPE);
		case Games:
			return (String) getValue("games_list", "", KeyType.STRING_TYPE);
		case Theme:
			return (String) getValue("theme_list", "", KeyType.STRING_TYPE);
		case Redeem:
			return (String) getValue("redeem_list", "", KeyType.STRING_TYPE);
		default:
			return "";
		}
	}

	public boolean setHomeUpdatedTime(RequestId requestId) {

		// The key is "home_updated_time_" plus the string form of requestId, so each id has its
		// own millisecond timestamp; the getter and the clear method build the same key.
		return setValue(System.currentTimeMillis(), "home_updated_time_" + requestId, KeyType.LONG_TYPE);
	}

	public long getHomeUpdatedTime(RequestId requestId) {

		// Returns 0 both after clearHomeUpdatedTime and when the key was never written.
		return (Long) getValue("home_updated_time_" + requestId, 0L, KeyType.LONG_TYPE);
	}

	public boolean clearHomeUpdatedTime(RequestId requestId) {

		return setValue(0L, "home_updated_time_" + requestId, KeyType.LONG_TYPE);
	}


	public boolean setHomeInformation(final String str_home_information) {

		return setValue(str_home_information, "string_home_information", KeyType.STRING_TYPE);
	}


	public String getHomeInformation() {

		return (String) getValue("string_home_information", "", KeyType.STRING_TYPE);
	}

	public boolean setFunctionInfo(final String function_information) {

		return setValue(function_information, "string_home_information_function", KeyType.STRING_TYPE);
	}


	public String getFunctionInfo() {

		return (String) getValue("string_home_information_function", "", KeyType.STRING_TYPE);
	}


	/**
	 * The stored value is a pipe-separated list, and each entry is trimmed before an exact
	 * comparison, so "A | B" matches "B". signedDeviceName must not be null, because equals is
	 * called on it.
	 */
	public boolean getPartnerSignInOtherDevice(String signedDeviceName) {

		String value = (String) getValue("rewards_partner_sign_in_other_device", "",
				KeyType.STRING_TYPE);

		if (TextUtils.isEmpty(value)) return false;

		StringTokenizer st = new StringTokenizer(value, "|");
		while (st.hasMoreTokens()) {
			if (signedDeviceName.equals(st.nextToken().trim())) return true;
		}

		return false;
	}

	/**
	 * On sign-in, the name is appended after a "|" without checking for an existing entry, so
	 * repeated sign-ins add duplicates. On sign-out, every entry whose trimmed text equals the
	 * name is dropped and the rest is rewritten. Example: "A|B", then signing in "C" stores
	 * "A|B|C", then signing out "B" stores "A|C". Signing out with an empty list returns false.
	 */
	public boolean setPartnerSignInOtherDevice(String signedDeviceName, boolean isSignIn) {

		String value = (String) getValue("rewards_partner_sign_in_other_device", "",
				KeyType.STRING_TYPE);

		if (isSignIn) {
			if (!TextUtils.isEmpty(value)) value += "|";
			value += signedDeviceName;

			return setValue(value, "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
		}

		if (TextUtils.isEmpty(value)) return false;

		StringTokenizer st = new StringTokenizer(value, "|");
		ArrayList<String> list = new ArrayList<>();
		while (st.hasMoreTokens()) {
			String name = st.nextToken();
			if (!signedDeviceName.equals(name.trim())) {
				// Kept entries keep their original spacing; trim is used only for the comparison.
				list.add(name);
			}
		}

		// Removing the last entry joins an empty list into "", which later reads as an empty list.
		return setValue(TextUtils.join("|", list), "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
	}


	public void setNotificaionOn(int notificationType, boolean isOn) {

		// Each int type gets its own flag, keyed as "noti_setting_flag" followed by the number;
		// for example, type 3 uses "noti_setting_flag3".
		setValue(isOn, "noti_setting_flag" + notificationType, KeyType.BOOLEAN_TYPE);
	}

	public boolean getNotificaionOn(int notificationType) {

		// The default is true, so a notification type counts as on until it is explicitly turned
		// off.
		return (Boolean) getValue("noti_setting_flag" + notificationType, true,
				KeyType.BOOLEAN_TYPE);
	}


	public boolean getExistFinger() {

		return (Boolean) getValue("exist_finger", false, KeyType.BOOLEAN_TYPE);
	}


	public void setExistFinger(boolean exist) {

		setValue(exist, "exist_finger", KeyType.BOOLEAN_TYPE);
	}


	public boolean isFingerprintSetting() {

		return (Boolean) getValue("isFingerSet", false, KeyType.BOOLEAN_TYPE);
	}


	public void setFingerprintSetting(boolean isSet) {

		setValue(isSet, "isFingerSet", KeyType.BOOLEAN_TYPE);
	}


	public boolean isIrisSetting() {

		return (Boolean) getValue("isIrisSet", false, KeyType.BOOLEAN_TYPE);
	}


	public void setIrisSetting(boolean isSet) {

		setValue(isSet, "isIrisSet", KeyType.BOOLEAN_TYPE);
	}

	public boolean isIntelligentScanSetting() {

		return (Boolean) getValue("isIntelligentScanSet", false, KeyType.BOOLEAN_TYPE);
	}


	public void setIntelligentScanSetting(boolean isSet) {

		setValue(isSet, "isIntelligentScanSet", KeyType.BOOLEAN_TYPE);
	}

	/**
	 * true : using Samsung Biometric verification false : using Samsung accout
	 * password verification
	 */
	public boolean isUsingBiometric() {

		return (Boolean) getValue("isSetVerifyBiometric", false, KeyType.BOOLEAN_TYPE);
	}

	/**
	 * set verification method true : using Samsung Biometric verification false
	 * : using Samsung account password verification
	 *
	 * @param useBiometric
	 */
	public void setUsingBiometric(boolean useBiometric) {

		setValue(useBiometric, "isSetVerifyBiometric", KeyType.BOOLEAN_TYPE);
	}


	public int isUsingAppPin() {

		// Returns an int, not a boolean: -1 when never set, otherwise the value setUsingAppPin
		// stored.
		return (Integer) getValue("isSetVerifyPin", -1, KeyType.INT_TYPE);
	}


	public void setUsingAppPin(int isSet) {

		setValue(isSet, "isSetVerifyPin", KeyType.INT_TYPE);
	}


	public int getPinFailureCount() {

		return (Integer) getValue("npp_consecutive_pin_failure_count", 0, KeyType.INT_TYPE);
	}


	public void setPinFailureCount(final int pinFailureCount) {

		setValue(pinFailureCount, "npp_consecutive_pin_failure_count", KeyType.INT_TYPE);
	}


	/**
	 * This pair uses the key "npp_pin_failure_timer_start_value"; the PIN last-failure getter and
	 * setter below have a key of their own.
	 */
	public long getFingerFailureWaitingTime() {

		return (Long) getValue("npp_pin_failure_timer_start_value", 0L, KeyType.LONG_TYPE);
	}


	public void setFingerFailureWaitingTime(final long pinFailureWaitingTime) {

		setValue(pinFailureWaitingTime, "npp_pin_failure_timer_start_value", KeyType.LONG_TYPE);
	}

	public long getPinLastFailureTime() {

		return (Long) getValue("npp_pin_last_failure_time", 0L, KeyType.LONG_TYPE);
	}

	public void setPinLastFailureTime(long timePinLastFailure) {

		setValue(timePinLastFailure, "npp_pin_last_failure_time", KeyType.LONG_TYPE);
	}


	public int getAuthFailCount() {

		// Unboxes the Integer from getValue; an unparsable stored value gives the default 0.
		return (int) getValue("AuthFailCount", 0, KeyType.INT_TYPE);
	}


	public void setAuthFailCount(int failCount) {

		setValue(failCount, "AuthFailCount", KeyType.INT_TYPE);
	}


	public int getIrisFailCount() {

		return (Integer) getValue("auth_iris_fail_count", 0, KeyType.INT_TYPE);
	}


	public void setIrisFailCount(final int pinFailureCount) {

		// Negative counts are stored as 0; for example, -2 is written as "0".
		setValue(pinFailureCount < 0 ? 0 : pinFailureCount, "auth_iris_fail_count",
				KeyType.INT_TYPE);
	}


	public long getIrisFailWaitingTime() {

		return (Long) getValue("auth_iris_fail_timer_start", 0L, KeyType.LONG_TYPE);
	}


	public void setIrisFailWaitingTime(final long pinFailureWaitingTime) {

		setValue(pinFailureWaitingTime, "auth_iris_fail_timer_start", KeyType.LONG_TYPE);
	}

	/**
	 * When the fingerprint is reset, the value is set to true.
	 *
	 * @param value :  true/false
	 */
	public void setFingerprintReset(boolean value) {

		setValue(value, "finger_reset_global", KeyType.BOOLEAN_TYPE);
	}


	public void setFingerprintChanged(boolean value) {

		setValue(value, "new_finger_print_added_US", KeyType.BOOLEAN_TYPE);
	}


	public void setIrisAdded(boolean value) {

		setValue(value, "iris_added", KeyType.BOOLEAN_TYPE);
	}


	public void setIrisReset(boolean value) {

		setValue(value, "iris_reset", KeyType.BOOLEAN_TYPE);
	}


	public long getNoticeReadTime() {

		return (Long) getValue("notification_timestamp", 0L, KeyType.LONG_TYPE);
	}


	public void setNoticeReadTime() {

		// Stores the current time in milliseconds; clearDataCountryChanged resets this key to 0.
		setValue(System.currentTimeMillis(), "notification_timestamp", KeyType.LONG_TYPE);
	}


	public long getRegisterTimeStamp() {

		return (Long) getValue("register_time_stamp", 0L, KeyType.LONG_TYPE);
	}


	public void setRegisterTimeStamp(long timestampSeconds) {

		// The value is stored exactly as given; no unit conversion is applied here.
		setValue(timestampSeconds, "register_time_stamp", KeyType.LONG_TYPE);
	}


	public void setCIUnavailableAcc(boolean unavailbleAcc) {

		LogUtil.d(TAG, "unavailacc");
		setValue(unavailbleAcc, "boolean_ci_unavailable_acc", KeyType.BOOLEAN_TYPE);

	}


	public String getDeliveryInfo() {

		return (String) getValue("delivery_info", "", KeyType.STRING_TYPE);
	}


	public void setDeliveryInfo(String info) {

		setValue(info, "delivery_info", KeyType.STRING_TYPE);
	}

	public String getPrefixSAApiServerUrl() {

		return (String) getValue("prefix_sa_api_server_url", "", KeyType.STRING_TYPE);
	}


	public void setPrefixSAApiServerUrl(String prefix_sa_api_server_url) {
		// The argument must not be null, because contains is called on it before setValue's null
		// check. Everything from the first ".samsung.com", or failing that ".samsungosp.com",
		// onward is cut off and the remainder is stored; input containing neither suffix is stored
		// whole.
		if (prefix_sa_api_server_url.contains(".samsung.com")) {
			prefix_sa_api_server_url = prefix_sa_api_server_url.substring(0,
					prefix_sa_api_server_url.indexOf(".samsung.com"));
		} else if (prefix_sa_api_server_url.contains(".samsungosp.com")) {
			prefix_sa_api_server_url = prefix_sa_api_server_url.substring(0,
					prefix_sa_api_server_url.indexOf(".samsungosp.com"));
		}
		setValue(prefix_sa_api_server_url, "prefix_sa_api_server_url", KeyType.STRING_TYPE);
	}

	public String getSamsungAccountLoginId() {

		return (String) getValue("sa_login_id", "", KeyType.STRING_TYPE);
	}


	public void setSamsungAccountLoginId(String value) {

		setValue(value, "sa_login_id", KeyType.STRING_TYPE);
	}
}
