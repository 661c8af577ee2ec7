/*
 * Gson factory that returns the FAQResult adapter or the FAQResult.Item adapter, using the same
 * checks in the same order as the Item factory, so either factory serves both types.
 */
package com.samsung.android.voc.diagnostic.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class AutoValueGson_FAQResult_TypeAdapterFactory extends FAQResult.TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // isAssignableFrom also matches subclasses, so a request for AutoValue_FAQResult gets the
        // FAQResult adapter too.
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
