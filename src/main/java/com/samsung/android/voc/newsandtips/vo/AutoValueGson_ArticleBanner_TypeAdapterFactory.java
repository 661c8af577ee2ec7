/*
 * Picks a Gson adapter for a requested type by testing its raw class against five value classes in
 * turn and returning that class's own typeAdapter; a null return lets Gson fall through to its
 * other registered factories.
 */
package com.samsung.android.voc.newsandtips.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.diagnosis.faq.FAQResult;

final class AutoValueGson_ArticleBanner_TypeAdapterFactory extends ArticleBanner.TypeAdapterFactory {

  public AutoValueGson_ArticleBanner_TypeAdapterFactory() {}

  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // isAssignableFrom also matches subclasses, so a subtype token receives the parent's adapter;
    // this test is what keeps the unchecked cast to TypeAdapter<T> consistent.
    if (ArticleBanner.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ArticleBanner.typeAdapter(gson);
    }
    if (ArticleForyou.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ArticleForyou.typeAdapter(gson);
    }
    if (ArticlePost.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ArticlePost.typeAdapter(gson);
    }
    if (FAQResult.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FAQResult.typeAdapter(gson);
    }
    if (FAQResult.Item.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) FAQResult.Item.typeAdapter(gson);
    }
    return null;
  }
}
