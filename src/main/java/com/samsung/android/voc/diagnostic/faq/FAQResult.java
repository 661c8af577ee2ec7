/*
 * Describes an FAQ search result as abstract accessors: a count and a list of entries, each with
 * an id, title, category, url and content tags. Static typeAdapter and TypeAdapterFactory.create
 * methods hand out the concrete Gson adapter and factory for each type.
 */
package com.samsung.android.voc.diagnostic.faq;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class FAQResult {
    public abstract int faqCnt();
    public abstract List<Item> faqList();

    public static abstract class Item {
        public abstract int faqId();
        public abstract String title();
        public abstract String category();
        public abstract String url();
        public abstract List<String> contentsTag();

        /**
         * Each call returns a new adapter with its own empty cache of field adapters.
         */
        public static TypeAdapter<Item> typeAdapter(Gson gson) {
            return new AutoValue_FAQResult_Item.GsonTypeAdapter(gson);
        }

        public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
            public static TypeAdapterFactory create() {
                return new AutoValueGson_FAQResult_Item_TypeAdapterFactory();
            }
        }
    }

    public static TypeAdapter<FAQResult> typeAdapter(Gson gson) {
        return new AutoValue_FAQResult.GsonTypeAdapter(gson);
    }

    /**
     * Wraps only the FAQ id in a small JSON object, so id 123 gives {"FaqID":123}; a null item
     * throws a NullPointerException.
     */
    public static String toExtraInfo(Item item) {
        JsonObject elem = new JsonObject();
        elem.addProperty("FaqID", item.faqId());
        return elem.toString();
    }

    public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
        public static TypeAdapterFactory create() {
            return new AutoValueGson_FAQResult_TypeAdapterFactory();
        }
    }
}
