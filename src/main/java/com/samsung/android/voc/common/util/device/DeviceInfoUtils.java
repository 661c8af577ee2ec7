/*
 * Locale and preference helpers used by DeviceInfo. The language and country codes are fixed
 * constants, not read from the device, so getLang always gives "zh_CN" and the Arabic and Turkish
 * checks are always false. Only getDefaultCountryCode3 reads the real default Locale.
 * getGeneralCsc reads the stored "generalCsc" string from default shared preferences, which is
 * null when absent.
 */
package com.samsung.android.voc.common.util.device;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.samsung.android.voc.common.util.ConfigUtils;

import java.util.Locale;

public class DeviceInfoUtils {
    public static String getLang() {
        return getDefaultLanguageCode() + "_" + getDefaultCountryCode();
    }

    public static String getDefaultCountryCode3() {
        // Returns the three-letter country code of the JVM default locale.
        return Locale.getDefault().getISO3Country();
    }

    public static boolean isEnableAct() {
        // True only when ConfigUtils returns a non-null, non-empty value.
        String actReqUrl = ConfigUtils.getActEnable();
        return actReqUrl != null && !actReqUrl.isEmpty();
    }

    public static String getGeneralCsc(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).getString("generalCsc", null);
    }

    public static boolean isArabicLang() {
        return TextUtils.equals(getDefaultLanguageCode(), "ar");
    }

    public static boolean isTurkLang() {
        return TextUtils.equals(getDefaultLanguageCode(), "tr");
    }

    public static String getDefaultCountryCode() {
        return "CN";
    }
    public static String getDefaultLanguageCode() {
        return "zh";
    }
}
