/*
 * Converts any object to the given class by serializing it to a Gson tree and deserializing that
 * tree, matching fields by JSON name.
 */
package com.samsung.android.voc.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class POJOUtil {
    public static <T> T getPojoFromObjValue(Object obj, Class<T> cls) {
        Gson gson = new Gson();
        JsonElement jsonElement = gson.toJsonTree(obj);
        return gson.fromJson(jsonElement, cls);
    }
}
