/*
 * Reads the current country from PropertyPlainUtil, upper-cases it and matches it against the
 * Country constants by name. current, getCountryISO3166Alpha2 and contains all go through
 * getRewardsCountryISO, so each call asks PropertyPlainUtil again.
 */
package com.samsung.android.rewards.common;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.property.PropertyPlainUtil;

import java.util.Locale;

/**
 * The country the rewards service runs for: the stored current country (ISO 3166 alpha-2), as a
 * code or as a Country; a code with no Country gives ZZ.
 */
public class CountryISOSelector {

    public enum Country {
        AE, AU, BR, CA, CH, GB, HK, IN, IT, KR, MX, MY, RU, SE, SG, TH, TW, US, VN, ZA, ZZ;

        public String toISO3166Alpha2() {
            return name();
        }
    }

    public static String getRewardsCountryISO(Context context) {
        String country = PropertyPlainUtil.getInstance(context).getCurrentCountry();
        // Null and empty both give ""; Locale.ROOT keeps the upper-casing independent of the
        // device language.
        return TextUtils.isEmpty(country) ? "" : country.toUpperCase(Locale.ROOT);
    }

    public static String getCountryISO3166Alpha2(Context context) {
        return current(context).toISO3166Alpha2();
    }

    public static Country current(Context context) {
        String iso = getRewardsCountryISO(context);
        for (Country country : Country.values()) {
            if (country.name().equals(iso)) {
                return country;
            }
        }
        // Reached for "", or for any code without a constant, such as "FR".
        return Country.ZZ;
    }

    /**
     * With no countries given, the result is false.
     */
    public static boolean contains(Context context, Country... countries) {
        Country current = current(context);
        for (Country country : countries) {
            if (country == current) {
                return true;
            }
        }
        return false;
    }
}
