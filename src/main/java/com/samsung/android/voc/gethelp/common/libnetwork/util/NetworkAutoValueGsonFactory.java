/*
 * Public entry point for the generated factory: create builds a new instance on every call, ready
 * to register with a Gson builder.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.util;

import com.google.gson.TypeAdapterFactory;

public abstract class NetworkAutoValueGsonFactory implements TypeAdapterFactory {

    public static TypeAdapterFactory create() {
        return new AutoValueGson_NetworkAutoValueGsonFactory();
    }

}
