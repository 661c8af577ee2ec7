/*
 * Gson factory that hands out the FAQResult adapter or the FAQResult.Item adapter; once registered
 * with a GsonBuilder, it is asked about each type Gson resolves.
 */
package com.samsung.android.voc.diagnostic.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class AutoValueGson_FAQResult_Item_TypeAdapterFactory extends FAQResult.Item.TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (FAQResult.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FAQResult.typeAdapter(gson);
        }
        if (FAQResult.Item.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) FAQResult.Item.typeAdapter(gson);
        }
        // Returning null tells Gson that this factory does not handle the type, so Gson tries the
        // next registered factory.
        return null;
    }
}
