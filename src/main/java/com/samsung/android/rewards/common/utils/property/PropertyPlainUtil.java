/*
 * Keeps the rewards app's plain settings in one private SharedPreferences file,
 * "common_plain_preferences", through a lazily created singleton. Each getter and setter passes a
 * fixed key, a default and a KeyType to the inherited getValue/setValue, and getters cast the
 * returned Object back to the expected type. Home list caches and their update timestamps are
 * chosen by RequestId, and clearDataCountryChanged resets the country-dependent entries together.
 * The partner sign-in entry packs several ids into one "|"-separated string.
 */
package com.samsung.android.rewards.common.utils.property;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class PropertyPlainUtil extends AbstractPropertyPlainUtil {
    private static final String TAG = "PropertyPlainUtil";
    /**
     * Single shared instance, set by whichever getInstance overload runs first; later calls return
     * it no matter which overload or context they use.
     */
    private static PropertyPlainUtil mProperties;

    /**
     * Opens the preferences through CommonData's stored app context, so CommonData must already
     * hold a context when this overload creates the instance.
     */
    private PropertyPlainUtil() {
        mSharedPrefs = CommonData.getInstance().getAppContext()
                .getApplicationContext().getSharedPreferences("common_plain_preferences",
                        Context.MODE_PRIVATE);
    }

    /**
     * Wipes cached home data, the function info, the partner sign-in id list and the server URL,
     * and zeroes the update timestamps so the next read of each sees 0. Home lists are blanked for
     * six ids, and update times for eight, adding Greeting and FunctionInfo. Theme's list and time
     * are left as they are. The terms-agree time and notice read time go back to 0, which
     * getNoticeReadTime also returns when nothing is stored.
     */
    public void clearDataCountryChanged() {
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
        setValue(0L, "Terms_Agree_time", KeyType.LONG_TYPE);
        setValue(0L, "notification_timestamp", KeyType.LONG_TYPE);
    }

    /**
     * The context is used only to open the preferences through its application context and is not
     * kept.
     */
    private PropertyPlainUtil(Context context) {
        mSharedPrefs = context.getApplicationContext().getSharedPreferences("common_plain_preferences",
                        Context.MODE_PRIVATE);
    }

    /**
     * The null check and creation happen under the class lock, so two threads racing on the first
     * call still create one instance.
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
     * Once an instance exists, the context passed here is ignored.
     */
    public static PropertyPlainUtil getInstance(Context context) {
        synchronized (PropertyPlainUtil.class) {
            if (mProperties == null) {
                mProperties = new PropertyPlainUtil(context);
            }
        }
        return mProperties;
    }

    public boolean getCIExist() {
        return (boolean) getValue("ci_exist", false, KeyType.BOOLEAN_TYPE);
    }

    public void setCIExist(boolean ci_exist) {
        setValue(ci_exist, "ci_exist", KeyType.BOOLEAN_TYPE);
    }

    public boolean getCIRecoverd() {
        return (boolean) getValue("ci_recovery", false, KeyType.BOOLEAN_TYPE);
    }

    public void setCIRecoverd(boolean ci_recovery) {
        setValue(ci_recovery, "ci_recovery", KeyType.BOOLEAN_TYPE);
    }

    /**
     * Only the seven listed ids have a key (Fonts writes to "store_list"), and for these the
     * method returns setValue's result. Any other id, such as Greeting, writes nothing and returns
     * false.
     */
    public boolean setHomeLists(RequestId requestId, String json) {
        switch (requestId) {
            case Coupons:
                return setValue(json, "coupon_home_list", KeyType.STRING_TYPE);
            case MyCoupons:
                return setValue(json, "my_coupons_list", KeyType.STRING_TYPE);
            case Earns:
                return setValue(json, "earns_list", KeyType.STRING_TYPE);
            case Redeem:
                return setValue(json, "redeem_list", KeyType.STRING_TYPE);
            case Fonts:
                return setValue(json, "store_list", KeyType.STRING_TYPE);
            case Games:
                return setValue(json, "games_list", KeyType.STRING_TYPE);
            case Theme:
                return setValue(json, "theme_list", KeyType.STRING_TYPE);
            default:
                break;
        }
        return false;
    }

    /**
     * Ids without a mapped key, and keys never written, both yield "".
     */
    public String getHomeLists(RequestId requestId) {
        switch (requestId) {
            case Coupons:
                return (String) getValue("coupon_home_list", "", KeyType.STRING_TYPE);
            case MyCoupons:
                return (String) getValue("my_coupons_list", "", KeyType.STRING_TYPE);
            case Earns:
                return (String) getValue("earns_list", "", KeyType.STRING_TYPE);
            case Redeem:
                return (String) getValue("redeem_list", "", KeyType.STRING_TYPE);
            case Fonts:
                return (String) getValue("store_list", "", KeyType.STRING_TYPE);
            case Games:
                return (String) getValue("games_list", "", KeyType.STRING_TYPE);
            case Theme:
                return (String) getValue("theme_list", "", KeyType.STRING_TYPE);
            default:
                break;
        }
        return "";
    }

    /**
     * The key is "home_updated_time_" followed by the RequestId's string form, so each id keeps
     * its own timestamp in wall-clock milliseconds.
     */
    public boolean setHomeUpdatedTime(RequestId requestId) {
        return setValue(System.currentTimeMillis(),
                "home_updated_time_" + requestId,
                        KeyType.LONG_TYPE);
    }

    /**
     * A result of 0 means the time was never set or was reset by clearHomeUpdatedTime.
     */
    public long getHomeUpdatedTime(RequestId requestId) {
        return (long) getValue("home_updated_time_" + requestId, 0L,
                        KeyType.LONG_TYPE);
    }

    public boolean clearHomeUpdatedTime(RequestId requestId) {
        return setValue(0L, "home_updated_time_" + requestId,
                        KeyType.LONG_TYPE);
    }

    public boolean setHomeInformation(String json) {
        return setValue(json, "string_home_information", KeyType.STRING_TYPE);
    }

    public String getHomeInformation() {
        return (String) getValue("string_home_information", "", KeyType.STRING_TYPE);
    }

    public boolean setFunctionInfo(String json) {
        return setValue(json, "string_home_information_function", KeyType.STRING_TYPE);
    }

    public String getFunctionInfo() {
        return (String) getValue("string_home_information_function", "", KeyType.STRING_TYPE);
    }

    /**
     * Splits the stored value on "|", trims each token and compares it exactly with the given id.
     * For a stored "a| b", passing "b" returns true and "c" returns false. An empty entry returns
     * false before any comparison. A null id throws NullPointerException once a token is compared.
     */
    public boolean getPartnerSignInOtherDevice(String mSamsungId) {
        boolean value = false;
        String mPartnerSamsungId = (String) getValue(
                "rewards_partner_sign_in_other_device", "", KeyType.STRING_TYPE);
        if (TextUtils.isEmpty(mPartnerSamsungId)) {
            return value;
        }
        StringTokenizer st = new StringTokenizer(mPartnerSamsungId, "|");
        while (st.hasMoreTokens()) {
            String id = st.nextToken().trim();
            if (mSamsungId.equals(id)) {
                value = true;
                break;
            }
        }
        return value;
    }

    /**
     * When the flag is true, the id is appended after a "|" with no duplicate check, so adding "a"
     * to "a" stores "a|a". When it is false, every token equal to the id after trimming is
     * dropped. The other tokens are rejoined untrimmed, so "a|b|a" minus "a" becomes "b", and
     * removing the only id stores "". With nothing stored, the remove path writes nothing and
     * returns false.
     */
    public boolean setPartnerSignInOtherDevice(String mSamsungId, boolean signInOtherDevice) {
        String mPartnerSamsungId = (String) getValue(
                "rewards_partner_sign_in_other_device", "", KeyType.STRING_TYPE);
        if (signInOtherDevice) {
            if (!TextUtils.isEmpty(mPartnerSamsungId)) {
                mSamsungId = mPartnerSamsungId + "|" + mSamsungId;
            }
            return setValue(mSamsungId, "rewards_partner_sign_in_other_device", KeyType.STRING_TYPE);
        } else {
            if (TextUtils.isEmpty(mPartnerSamsungId)) {
                return false;
            } else {
                StringTokenizer st = new StringTokenizer(mPartnerSamsungId, "|");
                ArrayList<String> idList = new ArrayList<String>();
                while (st.hasMoreTokens()) {
                    String id = st.nextToken();
                    if (!mSamsungId.equals(id.trim())) {
                        idList.add(id);
                    }
                }
                return setValue(TextUtils.join("|", idList), "rewards_partner_sign_in_other_device",
                        KeyType.STRING_TYPE);
            }
        }
    }

    /**
     * The partner number is appended to the key, so partner 3 uses "noti_setting_flag3" and each
     * partner has its own flag.
     */
    public void setNotificaionOn(int partner, boolean notiOn) {
        setValue(notiOn, "noti_setting_flag" + partner, KeyType.BOOLEAN_TYPE);
    }

    public boolean getNotificaionOn(int partner) {
        // Defaults to true, so a partner counts as on until it is explicitly switched off.
        boolean notiOn = (boolean) getValue("noti_setting_flag" + partner, true, KeyType.BOOLEAN_TYPE);
        return notiOn;
    }
    
    public boolean getExistFinger() {
        return (boolean) getValue("exist_finger", false,
                        KeyType.BOOLEAN_TYPE);
    }

    public void setExistFinger(boolean finger) {
        setValue(finger, "exist_finger", KeyType.BOOLEAN_TYPE);
    }

    public void setFingerprintSetting(boolean fingerprintSetting) {
        setValue(fingerprintSetting, "isFingerSet", KeyType.BOOLEAN_TYPE);
    }

    public boolean isFingerprintSetting() {
        return (boolean) getValue("isFingerSet", false, KeyType.BOOLEAN_TYPE);
    }

    public void setIrisSetting(boolean irisSetting) {
        setValue(irisSetting, "isIrisSet", KeyType.BOOLEAN_TYPE);
    }

    public boolean isIrisSetting() {
        return (boolean) getValue("isIrisSet", false, KeyType.BOOLEAN_TYPE);
    }

    public void setIntelligentScanSetting(boolean irisSetting) {
        setValue(irisSetting, "isIntelligentScanSet", KeyType.BOOLEAN_TYPE);
    }

    public boolean isIntelligentScanSetting() {
        return (boolean) getValue("isIntelligentScanSet", false, KeyType.BOOLEAN_TYPE);
    }

    public void setPinFailureCount(int count) {
        setValue(count, "npp_consecutive_pin_failure_count", KeyType.INT_TYPE);
    }

    public int getPinFailureCount() {
        // Returns 0 when no count has been stored.
        return (int) getValue("npp_consecutive_pin_failure_count", 0, KeyType.INT_TYPE);
    }

    /**
     * Shares the key "npp_pin_failure_timer_start_value" with getFingerFailureWaitingTime, which
     * returns 0 when nothing has been stored.
     */
    public void setFingerFailureWaitingTime(long start) {
        setValue(start, "npp_pin_failure_timer_start_value", KeyType.LONG_TYPE);
    }

    public  long getFingerFailureWaitingTime() {
        return (long) getValue(
                "npp_pin_failure_timer_start_value", 0L, KeyType.LONG_TYPE);
    }

    public void setPinLastFailureTime(long time) {
        setValue(time, "npp_pin_last_failure_time", KeyType.LONG_TYPE);
    }

    public  long getPinLastFailureTime() {
        return (long) getValue(
                "npp_pin_last_failure_time", 0L, KeyType.LONG_TYPE);
    }

    public void setAuthFailCount(int count) {
        setValue(count, "AuthFailCount", KeyType.INT_TYPE);
    }

    public int getAuthFailCount() {
        return (int) getValue("AuthFailCount", 0, KeyType.INT_TYPE);
    }

    public void setIrisFailCount(int count) {
        // Negative counts are stored as 0, so for example a count of -1 is saved as 0 and the
        // stored value never drops below zero.
        if (count < 0) {
            count = 0;
        }
        setValue(count, "auth_iris_fail_count", KeyType.INT_TYPE);
    }

    public int getIrisFailCount() {
        return (int) getValue("auth_iris_fail_count", 0, KeyType.INT_TYPE);
    }

    public void setIrisFailWaitingTime(long time) {
        setValue(time, "auth_iris_fail_timer_start", KeyType.LONG_TYPE);
    }

    public long getIrisFailWaitingTime() {
        return (long) getValue("auth_iris_fail_timer_start", 0L, KeyType.LONG_TYPE);
    }

    public void setFingerprintReset(boolean reset) {
        setValue(reset, "finger_reset_global", KeyType.BOOLEAN_TYPE);
    }

    public void setFingerprintChanged(boolean added) {
        setValue(added, "new_finger_print_added_US", KeyType.BOOLEAN_TYPE);
    }

    public void setIrisAdded(boolean added) {
        setValue(added, "iris_added", KeyType.BOOLEAN_TYPE);
    }

    public void setIrisReset(boolean reset) {
        setValue(reset, "iris_reset", KeyType.BOOLEAN_TYPE);
    }

    /**
     * 0 until setNoticeReadTime runs, and again after clearDataCountryChanged.
     */
    public long getNoticeReadTime() {
        return (long) getValue("notification_timestamp", 0L, KeyType.LONG_TYPE);
    }

    /**
     * Records the current wall-clock time in milliseconds.
     */
    public void setNoticeReadTime() {
        setValue(System.currentTimeMillis(), "notification_timestamp",
                        KeyType.LONG_TYPE);
    }

    public void setRegisterTimeStamp(long timeStamp) {
        setValue(timeStamp, "register_time_stamp", KeyType.LONG_TYPE);
    }

    public long getRegisterTimeStamp() {
        return (long) getValue("register_time_stamp", 0L, KeyType.LONG_TYPE);
    }

    public void setCIUnavailableAcc(boolean ci_unavailable) {
        // The log line holds only a fixed tag and message, not the flag value.
        LogUtil.d(TAG, "unavailacc");
        setValue(ci_unavailable, "boolean_ci_unavailable_acc",
                KeyType.BOOLEAN_TYPE);
    }

    public void setDeliveryInfo(String info) {
        setValue(info, "delivery_info", KeyType.STRING_TYPE);
    }

    public String getDeliveryInfo() {
        return (String) getValue("delivery_info", "", KeyType.STRING_TYPE);
    }

    public void setPrefixSAApiServerUrl(String url) {
        // Keeps only the text before the first ".samsung.com", or if that is absent, before the
        // first ".samsungosp.com". URLs with neither suffix are stored whole, and a null url
        // throws NullPointerException at contains.
        if (url.contains(".samsung.com")) {
            url = url.substring(0, url.indexOf(".samsung.com"));
        } else if (url.contains(".samsungosp.com")) {
            url = url.substring(0, url.indexOf(".samsungosp.com"));
        }
        setValue(url, "prefix_sa_api_server_url", KeyType.STRING_TYPE);
    }

    public String getPrefixSAApiServerUrl() {
        return (String) getValue("prefix_sa_api_server_url", "", KeyType.STRING_TYPE);
    }

    public void setSamsungAccountLoginId(String samsungAccountLoginId) {
        setValue(samsungAccountLoginId, "sa_login_id",
                KeyType.STRING_TYPE);
    }

    public String getSamsungAccountLoginId() {
        return (String) getValue("sa_login_id", "",
                KeyType.STRING_TYPE);
    }

    /**
     * Returns setValue's result so callers can tell whether the write was reported as successful.
     */
    public boolean setTermsAndConditionUrl(String url) {
        return setValue(url, "terms_and_condition_url", KeyType.STRING_TYPE);
    }

    /**
     * Returns "" when no URL has been stored.
     */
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
