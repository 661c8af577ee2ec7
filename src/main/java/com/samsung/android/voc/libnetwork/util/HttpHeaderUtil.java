/*
 * Builds a language and country string from the default locale, joined by an underscore, such as
 * "en_US" for English in the United States. If either the language or the country is empty, it
 * returns an empty string instead.
 */
package com.samsung.android.voc.libnetwork.util;

import android.text.TextUtils;

import java.util.Locale;

public class HttpHeaderUtil {
    public static String getAcceptLanguage() {
        String language = Locale.getDefault().getLanguage();

        if (TextUtils.isEmpty(language)) {
            return "";
        }

        String country = Locale.getDefault().getCountry();
        if (TextUtils.isEmpty(country)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(language)
                .append("_")
                .append(country);
        return stringBuilder.toString();
    }
}
