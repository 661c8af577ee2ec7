/*
 * Gson factory with the same two-way dispatch: FAQResult and subtypes get the FAQResult adapter,
 * FAQResult.Item and subtypes get the Item adapter, and every other type gets null so Gson keeps
 * searching.
 */
package com.samsung.android.voc.diagnosis.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

final class AutoValueGson_FAQResult_TypeAdapterFactory extends FAQResult.TypeAdapterFactory {
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (FAQResult.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FAQResult.typeAdapter(gson);
        }
        if (FAQResult.Item.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FAQResult.Item.typeAdapter(gson);
        }
        return null;
    }
}
