/*
 * Builds a locale string from the default locale's language and country joined by an underscore,
 * so "en" and "US" give "en_US"; it returns an empty string if either part is empty.
 */
package com.samsung.android.loyalty.util;

import android.text.TextUtils;

import java.util.Locale;

public class HttpHeaderUtil {
    public static String getAcceptLanguage() {
        final String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return "";
        }

        final String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(country)) {
            return "";
        }

        return language + "_" + country;
    }
}
