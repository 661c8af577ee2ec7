/*
 * Gson adapter factory that hands Gson the static typeAdapter(gson) of each of seven response and
 * error types it recognises. Gson calls create for every type it needs. The raw class is tested
 * against each type in turn and the first match wins. Any other type gets null, so Gson falls back
 * to its other factories.
 */
package com.samsung.android.voc.libnetwork.network.lithium;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateCommentResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.DeleteMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.EditMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.Error;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.ReportMessageResp;
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.UploadVideoResp;

public final class AutoValueGson_AutoValueGsonFactory extends AutoValueGsonFactory {
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<T> rawType = (Class<T>) type.getRawType();
    // isAssignableFrom also matches subclasses, so an implementation class of one of these types
    // resolves to the same adapter as the type itself.
    if (CreateCommentResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateCommentResp.typeAdapter(gson);
    }
    if (CreateMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateMessageResp.typeAdapter(gson);
    }
    if (DeleteMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DeleteMessageResp.typeAdapter(gson);
    }
    if (EditMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) EditMessageResp.typeAdapter(gson);
    }
    if (Error.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Error.typeAdapter(gson);
    }
    if (ReportMessageResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ReportMessageResp.typeAdapter(gson);
    }
    if (UploadVideoResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) UploadVideoResp.typeAdapter(gson);
    }
    // Null is the TypeAdapterFactory signal that this type is not handled here.
    return null;
  }
}
