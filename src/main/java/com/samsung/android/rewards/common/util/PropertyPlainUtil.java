/*
 * Keeps the app's general settings and cached server data as typed values in one private
 * SharedPreferences file, through the inherited getValue and setValue calls tagged with a KeyType.
 * A single instance is created lazily by either getInstance overload, and every accessor reads or
 * writes that instance's preferences. Most methods pair a setter and getter on one fixed key,
 * while a few build keys from a RequestId or a section index. The partner sign-in list is kept as
 * one "|"-separated string. clearDataCountryChanged resets the country-dependent entries that
 * other accessors here read back.
 */
package com.samsung.android.rewards.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Provides plain property for general.
 */
public class PropertyPlainUtil extends AbstractPropertyPlainUtil {
    private final static String TAG = PropertyPlainUtil.class.getSimpleName();

    /**
     * Whichever getInstance overload runs first decides how the preferences are opened; later
     * calls reuse this instance and ignore any context passed in.
     */
    private static PropertyPlainUtil mProperties;

    /**
     * Constructor
     */
    private PropertyPlainUtil() {
        super();
        // If CommonLib has no application context yet, this dereference throws
        // NullPointerException, so the no-argument getInstance must not be the first call before
        // that context exists.
        mSharedPrefs = CommonLib.getApplicationContext().getSharedPreferences(
                "common_plain_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Constructor using the given context.
     *
     * @param ctx context whose application context owns the preferences
     */
    private PropertyPlainUtil(Context ctx) {
        super();
        // Taking the application context lets the long-lived singleton avoid holding an activity,
        // and both constructors open the same file name, so either path reads and writes the same
        // store.
        mSharedPrefs = ctx.getApplicationContext().getSharedPreferences(
                "common_plain_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Clears data because country changed.
     */
    public void clearDataCountryChanged() {
        // Empties the home information, function info, partner list and six home lists (the Theme
        // list is left as it is), then zeroes the updated times of eight ids so getHomeUpdatedTime
        // returns 0 for them, as if never fetched.
        setHomeInformation("");
        setFunctionInfo("");
        setValue("", "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
        setHomeLists(RequestId.Coupons, "");
        setHomeLists(RequestId.MyCoupons, "");
        setHomeLists(RequestId.Earns, "");
        setHomeLists(RequestId.Fonts, "");
        setHomeLists(RequestId.Games, "");
        setHomeLists(RequestId.Redeem, "");
        setServerUrl("");
        clearHomeUpdatedTime(RequestId.Greeting);
        clearHomeUpdatedTime(RequestId.Coupons);
        clearHomeUpdatedTime(RequestId.Earns);
        clearHomeUpdatedTime(RequestId.FunctionInfo);
        clearHomeUpdatedTime(RequestId.MyCoupons);
        clearHomeUpdatedTime(RequestId.Fonts);
        clearHomeUpdatedTime(RequestId.Games);
        clearHomeUpdatedTime(RequestId.Redeem);
        setNeedUpdate(false);
        // Writing 0L rather than removing the key makes getTermsUpdateTime and getNoticeReadTime
        // return 0, the same result as a key that was never set.
        setValue(0L, "Terms_Agree_time", KeyType.LONG_TYPE);
        setValue(0L, "notification_timestamp", KeyType.LONG_TYPE);
    }

    /**
     * Gets its own instance.
     */
    public static PropertyPlainUtil getInstance() {
        // Locking on the class stops two threads racing on first access from each building an
        // instance and overwriting the other.
        synchronized (PropertyPlainUtil.class) {
            if (mProperties == null) {
                mProperties = new PropertyPlainUtil();
            }
        }
        return mProperties;
    }

    /**
     * Gets its own instance, creating it from the given context if needed.
     */
    public static PropertyPlainUtil getInstance(Context context) {
        // Once an instance exists, this context is ignored, even if it differs from the one first
        // used.
        synchronized (PropertyPlainUtil.class) {
            if (mProperties == null) {
                mProperties = new PropertyPlainUtil(context);
            }
        }
        return mProperties;
    }

    /**
     * No setter for this key exists in this class, so the empty default comes back unless the
     * value is written elsewhere.
     */
    public String getSimNumber() {
        return (String) getValue("sim_number", "", KeyType.STRING_TYPE);
    }

    public boolean getCIExist() {
        return ((Boolean) getValue("ci_exist", false, KeyType.BOOLEAN_TYPE)).booleanValue();
    }

    public void setCIExist(boolean set) {
        setValue(set, "ci_exist", KeyType.BOOLEAN_TYPE);
    }

    public boolean getCIRecoverd() {
        return ((Boolean) getValue("ci_recovery", false, KeyType.BOOLEAN_TYPE)).booleanValue();
    }

    public void setCIRecoverd(boolean set) {
        setValue(set, "ci_recovery", KeyType.BOOLEAN_TYPE);
    }

    /**
     * Stores each list of home.
     *
     * @return boolean
     */
    public boolean setHomeLists(RequestId requestId, String richString) {
        // Each of the seven listed ids has its own key, so any other id falls through to default
        // and returns false without writing anything. Otherwise the result is whatever setValue
        // reports.
        boolean result = false;

        switch (requestId) {
            case Coupons:
                result = setValue(richString, "coupon_home_list", KeyType.STRING_TYPE);
                break;
            case MyCoupons:
                result = setValue(richString, "my_coupons_list", KeyType.STRING_TYPE);
                break;
            case Earns:
                result = setValue(richString, "earns_list", KeyType.STRING_TYPE);
                break;
            case Fonts:
                result = setValue(richString, "store_list", KeyType.STRING_TYPE);
                break;
            case Games:
                result = setValue(richString, "games_list", KeyType.STRING_TYPE);
                break;
            case Theme:
                result = setValue(richString, "theme_list", KeyType.STRING_TYPE);
                break;
            case Redeem:
                result = setValue(richString, "redeem_list", KeyType.STRING_TYPE);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Gets the stored home list for the given id.
     *
     * @return the stored list, or an empty string
     */
    public String getHomeLists(RequestId requestId) {
        // Mirrors setHomeLists key for key, so an id with no mapping returns the empty string.
        String result = "";

        switch (requestId) {
            case Coupons:
                result = (String) getValue("coupon_home_list", "", KeyType.STRING_TYPE);
                break;
            case MyCoupons:
                result = (String) getValue("my_coupons_list", "", KeyType.STRING_TYPE);
                break;
            case Earns:
                result = (String) getValue("earns_list", "", KeyType.STRING_TYPE);
                break;
            case Fonts:
                result = (String) getValue("store_list", "", KeyType.STRING_TYPE);
                break;
            case Games:
                result = (String) getValue("games_list", "", KeyType.STRING_TYPE);
                break;
            case Theme:
                result = (String) getValue("theme_list", "", KeyType.STRING_TYPE);
                break;
            case Redeem:
                result = (String) getValue("redeem_list", "", KeyType.STRING_TYPE);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Stores the updated time for each id.
     */
    public boolean setHomeUpdatedTime(RequestId requestId) {
        boolean result = false;
        // The key appends the id's string form, so with the default enum name Coupons this writes
        // current wall-clock milliseconds under "home_updated_time_Coupons".
        result = setValue(Long.valueOf(System.currentTimeMillis()), "home_updated_time_"
                + requestId, KeyType.LONG_TYPE);
        return result;
    }

    /**
     * Gets the update time of home id info
     *
     * @return the stored time, if none, return 0
     */
    public long getHomeUpdatedTime(RequestId homeId) {
        // The default is boxed as a Long so the cast succeeds when nothing is stored, and 0 also
        // means the time was cleared by clearHomeUpdatedTime.
        long ret =
                ((Long) getValue("home_updated_time_" + homeId, (long) 0, KeyType.LONG_TYPE)).longValue();
        return ret;
    }

    /**
     * Clears home updated time.
     */
    boolean clearHomeUpdatedTime(RequestId requestId) {
        // Writes 0 instead of removing the key, which getHomeUpdatedTime reads back the same as a
        // missing entry.
        boolean result = false;
        result = setValue(Long.valueOf(0L), "home_updated_time_" + requestId, KeyType.LONG_TYPE);
        return result;
    }

    /**
     * Saves the home information.
     */
    public boolean setHomeInformation(String jsonStr) {
        boolean result = false;
        // The string is stored as given; nothing here parses or checks it.
        result = setValue(jsonStr, "string_home_information", KeyType.STRING_TYPE);
        return result;
    }

    /**
     * Gets the home information.
     *
     * @return the stored home information, or an empty string
     */
    public String getHomeInformation() {
        return (String) getValue("string_home_information", "", KeyType.STRING_TYPE);
    }

    public boolean setFunctionInfo(String jsonStr) {
        boolean result = false;
        // Uses a key separate from setHomeInformation, so the two values are stored and cleared
        // independently.
        result = setValue(jsonStr, "string_home_information_function", KeyType.STRING_TYPE);
        return result;
    }

    public String getFunctionInfo() {
        return (String) getValue("string_home_information_function", "", KeyType.STRING_TYPE);
    }

    /**
     * Returns false at once when nothing is stored. Otherwise it compares each trimmed
     * "|"-separated token with partner; for "A| B" and partner "B", the token " B" trims to "B"
     * and matches. The argument itself is not trimmed.
     */
    public boolean getPartnerSignInOtherDevice(String partner) {
        String partners = (String) getValue("rewards_partner_sign_in_other_device", "", KeyType.STRING_TYPE);
        if (TextUtils.isEmpty(partners)) {
            return false;
        }

        StringTokenizer tokenizer = new StringTokenizer(partners, "|");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (partner.equals(token.trim())) {
                return true;
            }
        }

        return false;
    }

    /**
     * With increment true it appends without checking for duplicates, so adding "A" twice stores
     * "A|A". Removal drops every matching token and rewrites the list even when no token matched.
     * It returns false only when the list is already empty.
     */
    public boolean setPartnerSignInOtherDevice(String partner, boolean increment) {
        boolean result = false;

        String partners = (String) getValue("rewards_partner_sign_in_other_device", "", KeyType.STRING_TYPE);
        if (increment) {
            if (!TextUtils.isEmpty(partners)) {
                partners += "|" + partner;
            } else {
                partners = partner;
            }
            return setValue(partners, "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
        }

        // Remove
        if (TextUtils.isEmpty(partners)) {
            //nothing to remove
            return false;
        }

        StringTokenizer tokenizer = new StringTokenizer(partners, "|");
        List<String> partnerList = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // Comparison trims the token, but the kept token is added untrimmed, so "A| B|C" minus
            // "C" becomes "A| B" with its spacing preserved.
            if (!partner.equals(token.trim())) {
                partnerList.add(token);
            }
        }

        // If every token was removed, join yields an empty string, which
        // getPartnerSignInOtherDevice treats as no partners.
        String newPartner = TextUtils.join("|", partnerList);
        result = setValue(newPartner, "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
        return result;
    }

    public void setNotificaionOn(int sectionIndex, boolean isOn) {
        // One key per section, so index 2 uses "noti_setting_flag2" and sections never interfere
        // with each other.
        setValue(isOn, "noti_setting_flag" + sectionIndex, KeyType.BOOLEAN_TYPE);
    }

    public boolean getNotificaionOn(int sectionIndex) {
        // Defaults to true, unlike the other flags here, so a section never set counts as on.
        return (boolean) getValue("noti_setting_flag" + sectionIndex, true, KeyType.BOOLEAN_TYPE);
    }

    public boolean getExistFinger() {
        return (boolean) getValue("exist_finger", false, KeyType.BOOLEAN_TYPE);
    }

    public void setExistFinger(boolean isOn) {
        setValue(isOn, "exist_finger", KeyType.BOOLEAN_TYPE);
    }

    public void setFingerprintSetting(boolean value) {
        setValue(value, "isFingerSet", KeyType.BOOLEAN_TYPE);
    }

    public boolean isFingerprintSetting() {
        return (boolean) getValue("isFingerSet", false, KeyType.BOOLEAN_TYPE);
    }

    public void setIrisSetting(boolean value) {
        setValue(value, "isIrisSet", KeyType.BOOLEAN_TYPE);
    }

    public boolean isIrisSetting() {
        return (boolean) getValue("isIrisSet", false, KeyType.BOOLEAN_TYPE);
    }

    public void setIntelligentScanSetting(boolean value) {
        setValue(value, "isIntelligentScanSet", KeyType.BOOLEAN_TYPE);
    }

    public boolean isIntelligentScanSetting() {
        return (boolean) getValue("isIntelligentScanSet", false, KeyType.BOOLEAN_TYPE);
    }

    /**
     * Counters and timers below each have a matching getter on the same key, with 0 as the default
     * when nothing is stored.
     */
    public void setPinFailureCount(int count) {
        setValue(count, "npp_consecutive_pin_failure_count", KeyType.INT_TYPE);
    }

    public int getPinFailureCount() {
        return (int) getValue("npp_consecutive_pin_failure_count", 0, KeyType.INT_TYPE);
    }

    public void setFingerFailureWaitingTime(long value) {
        setValue(value, "npp_pin_failure_timer_start_value", KeyType.LONG_TYPE);
    }

    public long getFingerFailureWaitingTime() {
        return (long) getValue("npp_pin_failure_timer_start_value", 0L, KeyType.LONG_TYPE);
    }

    public void setPinLastFailureTime(long value) {
        setValue(value, "npp_pin_last_failure_time", KeyType.LONG_TYPE);
    }

    public long getPinLastFailureTime() {
        return (long) getValue("npp_pin_last_failure_time", 0L, KeyType.LONG_TYPE);
    }

    public void setAuthFailCount(int count) {
        setValue(count, "AuthFailCount", KeyType.INT_TYPE);
    }

    public int getAuthFailCount() {
        return (int) getValue("AuthFailCount", 0, KeyType.INT_TYPE);
    }

    public void setIrisFailCount(int count) {
        // Negative counts are clamped, so -1 is stored as 0; the other counters in this class
        // store any value unchanged.
        if (count < 0) {
            count = 0;
        }
        setValue(count, "auth_iris_fail_count", KeyType.INT_TYPE);
    }

    public int getIrisFailCount() {
        return  (int) getValue("auth_iris_fail_count", 0, KeyType.INT_TYPE);
    }

    public void setIrisFailWaitingTime(long value) {
        setValue(value, "auth_iris_fail_timer_start", KeyType.LONG_TYPE);
    }

    public long getIrisFailWaitingTime() {
        return (long) getValue("auth_iris_fail_timer_start", 0L, KeyType.LONG_TYPE);
    }

    /**
     * This flag and the three below have setters only in this class.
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
        // clearDataCountryChanged zeroes this same key, so after a country change this returns 0.
        return ((Long) getValue("notification_timestamp", 0L, KeyType.LONG_TYPE)).longValue();
    }

    public void setNoticeReadTime() {
        setValue(System.currentTimeMillis(), "notification_timestamp", KeyType.LONG_TYPE);
    }

    public long getGiftContactUpdateTime() {
        return (long) getValue("gift_contact_update_time", 0L, KeyType.LONG_TYPE);
    }

    public void setGiftContactUpdateTime() {
        setValue(System.currentTimeMillis(), "gift_contact_update_time", KeyType.LONG_TYPE);
    }

    public long getGiftOpenTime() {
        return (long) getValue("gift_open_time", 0L, KeyType.LONG_TYPE);
    }

    public void setGiftOpenTime() {
        setValue(System.currentTimeMillis(), "gift_open_time", KeyType.LONG_TYPE);
    }

    public void setRegisterTimeStamp(long timeStamp) {
        setValue(timeStamp, "register_time_stamp", KeyType.LONG_TYPE);
    }

    public long getRegisterTimeStamp() {
        return ((Long) getValue("register_time_stamp", 0L, KeyType.LONG_TYPE)).longValue();
    }

    public void setCIUnavailableAcc(boolean isUnavailable) {
        // The log line records only that the call happened, not the value.
        LogUtil.d(TAG, "unavailacc");
        setValue(isUnavailable, "boolean_ci_unavailable_acc", KeyType.BOOLEAN_TYPE);
    }

    public void setDeliveryInfo(String deliveryInfo) {
        setValue(deliveryInfo, "delivery_info", KeyType.STRING_TYPE);
    }

    public String getDeliveryInfo() {
        return (String) getValue("delivery_info", "", KeyType.STRING_TYPE);
    }

    public void setPrefixSAApiServerUrl(String prefixUrl) {
        // Keep only the part before the domain suffix, if one is present
        if (prefixUrl.contains(".samsung.com")) {
            // indexOf takes the first occurrence, so a path after the suffix is dropped too.
            // Because of the else-if, the second suffix is checked only when the first is absent.
            // A URL with neither is stored unchanged, and a null argument throws
            // NullPointerException at contains.
            prefixUrl = prefixUrl.substring(0, prefixUrl.indexOf(".samsung.com"));
        } else if (prefixUrl.contains(".samsungosp.com")) {
            prefixUrl = prefixUrl.substring(0, prefixUrl.indexOf(".samsungosp.com"));
        }
        setValue(prefixUrl, "prefix_sa_api_server_url", KeyType.STRING_TYPE);
    }

    public String getPrefixSAApiServerUrl() {
        return (String) getValue("prefix_sa_api_server_url", "", KeyType.STRING_TYPE);
    }

    public void setSamsungAccountLoginId(String email) {
        setValue(email, "sa_login_id", KeyType.STRING_TYPE);
    }

    public String getSamsungAccountLoginId() {
        return (String) getValue("sa_login_id", "", KeyType.STRING_TYPE);
    }

    public boolean setTermsUpdateTime() {
        // Stores current wall-clock milliseconds and returns setValue's result;
        // clearDataCountryChanged resets this key to 0.
        return setValue(System.currentTimeMillis(), "Terms_Agree_time", KeyType.LONG_TYPE);
    }

    public long getTermsUpdateTime() {
        return (long) getValue("Terms_Agree_time", 0L, KeyType.LONG_TYPE);
    }

    public boolean setTermsAndConditionUrl(String url) {
        // The URL is stored as given, without the domain trimming applied in
        // setPrefixSAApiServerUrl.
        return setValue(url, "terms_and_condition_url", KeyType.STRING_TYPE);
    }

    public String getTermsAndConditionUrl() {
        return (String) getValue("terms_and_condition_url", "", KeyType.STRING_TYPE);
    }

    public boolean setRedirectionUrl(String url) {
        return setValue(url, "redirection_url", KeyType.STRING_TYPE);
    }

    public String getRedirectionUrl() {
        return (String) getValue("redirection_url", "", KeyType.STRING_TYPE);
    }

}
