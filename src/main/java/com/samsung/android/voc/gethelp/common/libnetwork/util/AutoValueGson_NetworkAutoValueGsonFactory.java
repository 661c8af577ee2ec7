/*
 * Gson type adapter factory that serves only CreateTokenResp: create inspects the requested raw
 * type, hands back that class's own adapter, and returns null for every other type so Gson falls
 * through to its remaining factories.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;

final class AutoValueGson_NetworkAutoValueGsonFactory extends NetworkAutoValueGsonFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also matches subclasses of CreateTokenResp, not just the exact class.
    if (CreateTokenResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateTokenResp.typeAdapter(gson);
    }
    return null;
  }
}
