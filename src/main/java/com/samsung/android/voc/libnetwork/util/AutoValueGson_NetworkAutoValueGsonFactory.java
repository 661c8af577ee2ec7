/*
 * Gson type adapter factory that hands out the adapters supplied by four response classes. Gson
 * calls create for each type it must read or write; the method checks the requested raw type
 * against each class in turn and returns that class's own adapter, or null so Gson moves on to its
 * other factories.
 */
package com.samsung.android.voc.libnetwork.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateCommentResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.DeleteMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.EditMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ReportMessageResp;

final class AutoValueGson_NetworkAutoValueGsonFactory extends NetworkAutoValueGsonFactory {
  public AutoValueGson_NetworkAutoValueGsonFactory() {}

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also matches subclasses of each listed class, and the first match wins.
    if (CreateCommentResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateCommentResp.typeAdapter(gson);
    }
    if (DeleteMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeleteMessageResp.typeAdapter(gson);
    }
    if (EditMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EditMessageResp.typeAdapter(gson);
    }
    if (ReportMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReportMessageResp.typeAdapter(gson);
    }
    return null;
  }
}
