/*
 * Reads a map value by key and falls back to the caller's default when the map is null or lacks
 * the key. A key that is present but mapped to null returns null, not the default.
 */
package com.samsung.android.voc.common.util;

import androidx.annotation.Nullable;

import java.util.Map;

public final class MapUtil {
    @Nullable
    public static <T> T getOrDefault(Map<String, Object> resource, String key, @Nullable T defaultValue) {
        if (resource == null || !resource.containsKey(key)) return defaultValue;

        try {
            //noinspection unchecked
            return (T) resource.get(key);
        }
        catch (ClassCastException e) {
            return defaultValue;
        }
    }
}
