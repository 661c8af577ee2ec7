package com.samsung.android.voc.common.util;

import android.net.Uri;

/**
 * Uri helpers.
 */
public class UriUtils {

    /**
     * Appends the query parameters given as name, value pairs (names at even positions) to the
     * url; a pair with a null value is left out.
     */
    public static String appendQueryParameter(String url, String... namesAndValues) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                builder.appendQueryParameter(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return builder.build().toString();
    }

    /** The query parameter's value in the url, or "" when the url or the parameter is absent. */
    public static String getQueryParameter(String url, String name) {
        if (url == null) {
            return "";
        }
        String value = Uri.parse(url).getQueryParameter(name);
        return value == null ? "" : value;
    }
}
