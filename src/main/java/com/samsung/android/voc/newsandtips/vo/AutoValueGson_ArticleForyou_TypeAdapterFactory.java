/*
 * Resolves Gson adapters for ArticleBanner, ArticleForyou, ArticlePost, FAQResult and
 * FAQResult.Item: create compares the token's raw class with each in sequence, hands back the
 * first match's static typeAdapter built with the given Gson, and returns null for anything else
 * so Gson asks its next factory.
 */
package com.samsung.android.voc.newsandtips.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.diagnosis.faq.FAQResult;

final class AutoValueGson_ArticleForyou_TypeAdapterFactory extends ArticleForyou.TypeAdapterFactory
{
    public AutoValueGson_ArticleForyou_TypeAdapterFactory() {
    }
    
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        // Only the erased class is checked, so a token such as List<ArticlePost> has raw type List
        // and gets null here.
        final Class<? super T> rawType = typeToken.getRawType();
        if (ArticleBanner.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>)ArticleBanner.typeAdapter(gson);
        }
        if (ArticleForyou.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>)ArticleForyou.typeAdapter(gson);
        }
        if (ArticlePost.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>)ArticlePost.typeAdapter(gson);
        }
        if (FAQResult.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>)FAQResult.typeAdapter(gson);
        }
        if (FAQResult.Item.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>)FAQResult.Item.typeAdapter(gson);
        }
        return null;
    }
}
