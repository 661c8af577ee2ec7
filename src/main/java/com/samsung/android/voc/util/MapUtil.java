/*
 * Typed map lookup that returns defaultValue for a null map or a missing key; a key mapped to null
 * yields null.
 */
package com.samsung.android.voc.util;

import java.util.Map;

public final class MapUtil {
    public static <T> T getOrDefault(Map<String, Object> map, String key, T defaultValue) {
        if (map != null && map.containsKey(key)) {
            return (T) map.get(key);
        } else {
            return defaultValue;
        }
    }
}
