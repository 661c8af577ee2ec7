/*
 * Gson type-adapter factory that hands Gson the adapters which the network config and response
 * classes provide themselves. Gson calls create for each type it meets. The raw class of the
 * requested type is tested against each known class in turn, and the first match returns that
 * class's own static typeAdapter(gson), cast to the requested type. Any other type yields null, so
 * Gson moves on to its other factories.
 */
package com.samsung.android.voc.common.libnetwork.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.common.data.config.CareCategory;
import com.samsung.android.voc.common.data.config.Common;
import com.samsung.android.voc.common.data.config.Community;
import com.samsung.android.voc.common.data.config.CustomerCenter;
import com.samsung.android.voc.common.data.config.Khoros;
import com.samsung.android.voc.common.data.config.Notice;
import com.samsung.android.voc.common.data.config.ProductDetail;
import com.samsung.android.voc.common.data.config.Support;
import com.samsung.android.voc.common.data.config.Terms;
import com.samsung.android.voc.common.data.config.User;
import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;

public final class AutoValueGson_NetworkAutoValueGsonFactory extends NetworkAutoValueGsonFactory {
  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the erased class is compared, so the token's generic arguments play no part in which
    // adapter is chosen.
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also matches subclasses, so a generated subclass of CareCategory gets
    // CareCategory's adapter; the checks run top to bottom and the first match wins.
    if (CareCategory.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CareCategory.typeAdapter(gson);
    }
    if (Common.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Common.typeAdapter(gson);
    }
    if (Community.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Community.typeAdapter(gson);
    }
    if (CreateTokenResp.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CreateTokenResp.typeAdapter(gson);
    }
    if (CustomerCenter.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) CustomerCenter.typeAdapter(gson);
    }
    if (Khoros.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Khoros.typeAdapter(gson);
    }
    if (Notice.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Notice.typeAdapter(gson);
    }
    if (ProductDetail.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductDetail.typeAdapter(gson);
    }
    // Nested classes of ProductDetail are tested as types of their own; a request for
    // ProductDetail.Faq does not match the ProductDetail check above unless Faq extends it.
    if (ProductDetail.CustomerService.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductDetail.CustomerService.typeAdapter(gson);
    }
    if (ProductDetail.Faq.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductDetail.Faq.typeAdapter(gson);
    }
    if (ProductDetail.Features.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ProductDetail.Features.typeAdapter(gson);
    }
    if (Support.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Support.typeAdapter(gson);
    }
    if (Terms.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Terms.typeAdapter(gson);
    }
    if (User.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) User.typeAdapter(gson);
    }
    // Null tells Gson that this factory does not handle the type.
    return null;
  }
}
