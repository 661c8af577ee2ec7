/*
 * Public entry point whose create method returns the concrete factory, ready to register with a
 * GsonBuilder.
 */
package com.samsung.android.voc.libnetwork.util;

import com.google.gson.TypeAdapterFactory;

public abstract class NetworkAutoValueGsonFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new AutoValueGson_NetworkAutoValueGsonFactory();
  }
}
