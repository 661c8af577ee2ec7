/*
 * Decides which countries the rewards features may use or switch to by comparing three sources:
 * the CSC country from DebugUtil, the SIM country from TelephonyManager, and a comma-separated
 * supported-country list held in PropertyPlainUtil. getSupportCountry refreshes that list through
 * RewardsRequestManager at most once a day, so the other checks read whatever list was last
 * stored. The card checks read the configured country and the signed-in account from
 * GlobalDataManager instead.
 */
package com.samsung.android.rewards.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.samsung.android.rewards.common.CountryISOSelector;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.DebugUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;

public class RewardsCountryUtils {

    private static final String TAG = RewardsCountryUtils.class.getSimpleName();


    public static String getCSCCountryCode() {
        return DebugUtil.getCountryISO();
    }

    /**
     * Entries are compared exactly against the upper-cased code, so the stored list must be upper
     * case with no spaces around the commas.
     */
    private static boolean isSupportCountry(String countryIso, Context mContext) {

        PropertyPlainUtil plainUtil = PropertyPlainUtil.getInstance(mContext);
        String[] countryList = plainUtil.getSupportCountry().split(",");

        if (countryList == null || countryList.length == 0)
            return false;

        for (String sCountryIso : countryList) {
            if (TextUtils.equals(sCountryIso, countryIso.toUpperCase())) {
                LogUtil.v(TAG, countryIso + " support");
                return true;
            }
        }

        LogUtil.v(TAG, countryIso + " is not support");
        return false;
    }

    /**
     * Returns true only when a refresh request was sent; the result reaches the caller through
     * responseCallback. A stored timestamp of 0 always triggers a request.
     */
    public static boolean getSupportCountry(Context context, AbstractRewardsRequestManager.RetroResponseCallback responseCallback) {

        long lastCountryListTime = PropertyPlainUtil.getInstance(context).getSupportCountryTimestamp();
        // refresh the support country list at most once a day
        if (lastCountryListTime + 86400000L < System.currentTimeMillis()) {
            RewardsRequestManager.getInstance(context).getSupportCountry(context, responseCallback);
            return true;
        }
        return false;
    }

    /**
     * True only when the SIM and CSC countries are both present, differ and are both in the
     * supported list; for example SIM "KR" with CSC "US", both listed, gives true, while SIM "US"
     * with CSC "US" gives false.
     */
    public static boolean canChangeCountry(Context mContext) {
        if (!compareCSCMCCCountry(mContext)) {
            return false;
        }

        String simCountryIso = getSimCountryUpperCase(mContext);
        String countryIso = getCSCCountryCode();
        if (isSupportCountry(simCountryIso, mContext) && isSupportCountry(countryIso, mContext)) {
            return true;
        }

        return false;
    }

    public static boolean canChangeToFromIso(Context mContext, String toCountryIso) {
        if (TextUtils.isEmpty(toCountryIso))
            return false;
        toCountryIso = toCountryIso.toUpperCase();

        // Asking to switch to the current rewards country returns false.
        String fromCountryIso = CountryISOSelector.getRewardsCountryISO(mContext);
        if (!TextUtils.equals(toCountryIso, fromCountryIso)) {
            return isSupportCountryOnThisDevice(toCountryIso, mContext);
        }
        return false;
    }

    /**
     * A supported country still counts only if it matches the device's CSC country or its SIM
     * country.
     */
    public static boolean isSupportCountryOnThisDevice(String countryIso, Context mContext) {
        if (TextUtils.isEmpty(countryIso))
            return false;
        countryIso = countryIso.toUpperCase();
        if (isSupportCountry(countryIso, mContext)) {
            String cscCountry = getCSCCountryCode();
            if (TextUtils.equals(cscCountry, countryIso))
                return true;
            String simCountry = getSimCountryUpperCase(mContext);
            if (TextUtils.equals(simCountry, countryIso))
                return true;
        }
        return false;
    }

    /**
     * Returns true when both codes are present and differ, ignoring case; an empty SIM or CSC code
     * gives false.
     */
    private static boolean compareCSCMCCCountry(Context mContext) {
        String mccCountry = getSimCountryUpperCase(mContext);
        String cscCountry = getCSCCountryCode();

        LogUtil.v(TAG, mccCountry + " " + cscCountry);

        if (TextUtils.isEmpty(mccCountry))
            return false;
        if (TextUtils.isEmpty(cscCountry))
            return false;

        if (TextUtils.equals(mccCountry.toUpperCase(), cscCountry.toUpperCase()))
            return false;

        return true;
    }

    /**
     * Never returns null: a missing TelephonyManager or SIM country yields an empty string.
     */
    public static String getSimCountryUpperCase(Context context) {
        String simCountryIso = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            simCountryIso = tm.getSimCountryIso();
        }
        if (simCountryIso == null || simCountryIso.isEmpty())
            return "";

        return simCountryIso.toUpperCase();
    }

    public static boolean isUsCardEnabled() {
        return isUsCountry() && isUsAccount();
    }

    /**
     * Non-US configurations always enable cards; US configurations need a US account, so this
     * differs from isUsCardEnabled only outside the US.
     */
    public static boolean isCardEnabled() {
        if (!isUsCountry()) {
            return true;
        }
        return isUsAccount();
    }

    public static boolean isUsCountry() {
        ConfigurationDataManager mDataManager = (ConfigurationDataManager)
                GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        String countryIso = mDataManager.getCountryCode();
        // A substring match, so any configured code containing "US" counts.
        return countryIso != null && countryIso.contains("US");
    }

    public static boolean isUsAccount() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        // Null account data gives false; the account code is matched against "USA" ignoring case.
        return null != accountData && "USA".equalsIgnoreCase(accountData.mCountryCode);
    }
}
