/*
 * Exposes a static create() that returns the concrete factory below as a Gson TypeAdapterFactory.
 */
package com.samsung.android.voc.libnetwork.network.lithium;

import com.google.gson.TypeAdapterFactory;

public abstract class AutoValueGsonFactory implements TypeAdapterFactory {

  public static TypeAdapterFactory create() {
    return new AutoValueGson_AutoValueGsonFactory();
  }
}
