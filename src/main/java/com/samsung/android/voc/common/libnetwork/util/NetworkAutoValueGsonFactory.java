/*
 * Entry point for the network Gson adapter factory; create returns the generated subclass that
 * picks each adapter.
 */
package com.samsung.android.voc.common.libnetwork.util;

import com.google.gson.TypeAdapterFactory;

public abstract class NetworkAutoValueGsonFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_NetworkAutoValueGsonFactory();
    }
}
