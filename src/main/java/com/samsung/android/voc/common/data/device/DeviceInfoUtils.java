/*
 * Locale and preference helpers for language, country, CSC and percent formatting. Country and
 * language come from the fixed fields whenever these are non-null, so with their current values
 * the device locale is ignored and getLang gives "zh_CN".
 */
package com.samsung.android.voc.common.data.device;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.util.ConfigUtils;

import java.util.Locale;

public class DeviceInfoUtils {
    // Fixed values used instead of the device locale when not null
    private static String _fakeCountryCode = "CN";
    private static String _fakeLanguageCode = "zh";

    public static String getLang() {
        return getDefaultLanguageCode() + "_" + getDefaultCountryCode();
    }

    public static String getDefaultCountryCode() {
        if (_fakeCountryCode == null)
            return Locale.getDefault().getCountry();
        else
            return _fakeCountryCode;
    }

    /**
     * Always reads the device locale and ignores the fixed country code, so it can disagree with
     * getDefaultCountryCode.
     */
    public static String getDefaultCountryCode3() {
        Locale loc = Locale.getDefault();

        return loc.getISO3Country();
    }

    public static String getDefaultLanguageCode() {
        if (_fakeLanguageCode == null)
            return Locale.getDefault().getLanguage();
        else
            return _fakeLanguageCode;
    }

    //ACT Enable?
    public static boolean isEnableACT() {
        // Any non-empty value counts as enabled, whatever its text.
        String enable = ConfigUtils.getActEnable();
        if (enable == null || enable.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public static String getGeneralCsc() {
        // Read from the default shared preferences on each call, null when not stored; getCSC uses
        // it for unified-CSC models.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).getString("generalCsc", null);
    }

    public static boolean isArabicLang() {
        return TextUtils.equals(getDefaultLanguageCode(), "ar");
    }

    public static boolean isTurkLang() {
        return TextUtils.equals(getDefaultLanguageCode(), "tr");
    }

    /**
     * Appends the percent sign to the number, or puts it in front for the Turkish language.
     */
    public static String getProperPercentPosWithNum(String numString) {
        // For example "50" gives "50%", or "%50" when the language code is "tr".
        return isTurkLang() ? "%" + numString : numString + "%";
    }
}
