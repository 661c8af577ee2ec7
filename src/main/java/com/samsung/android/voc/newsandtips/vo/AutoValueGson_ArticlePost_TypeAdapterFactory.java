/*
 * Extends ArticlePost.TypeAdapterFactory and answers Gson's create calls by matching the requested
 * raw class against five value types, returning the matching type's typeAdapter(gson), or null
 * otherwise, which Gson treats as declining the type.
 */
package com.samsung.android.voc.newsandtips.vo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.diagnosis.faq.FAQResult;

final class AutoValueGson_ArticlePost_TypeAdapterFactory extends ArticlePost.TypeAdapterFactory
{
    public AutoValueGson_ArticlePost_TypeAdapterFactory() {
    }
    
    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        final Class<? super T> rawType = typeToken.getRawType();
        // A match is a class equal to or a subclass of the tested one, which keeps the unchecked
        // casts to TypeAdapter<T> consistent with T.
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
