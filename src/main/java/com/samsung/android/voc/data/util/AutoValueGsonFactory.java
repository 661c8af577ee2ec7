/*
 * Static entry point that returns the generated Gson adapter factory for config types.
 */
package com.samsung.android.voc.data.util;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueGsonFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_AutoValueGsonFactory();
    }
}
