/*
 * Gson factory that returns the FAQResult adapter for FAQResult or its subtypes and the Item
 * adapter for FAQResult.Item or its subtypes; for any other type it returns null, so Gson moves on
 * to its next factory.
 */
package com.samsung.android.voc.diagnosis.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

final class AutoValueGson_FAQResult_Item_TypeAdapterFactory extends FAQResult.Item.TypeAdapterFactory {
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
