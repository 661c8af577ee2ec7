/*
 * Helpers for optional keys in org.json objects: getOr falls back to the default only when the key
 * is absent, while hasAndNotNull also rejects a key holding JSON null.
 */
package com.samsung.android.voc.common.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static Object getOrNull(JSONObject json, String key) throws JSONException {
        return getOr(json, key, null);
    }

    public static Object getOr(JSONObject json, String key, Object defVal) throws JSONException {
        // A key present with JSON null returns JSONObject.NULL, not the default.
        return json.has(key) ? json.get(key) : defVal;
    }

    public static boolean hasAndNotNull(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key);
    }
}
