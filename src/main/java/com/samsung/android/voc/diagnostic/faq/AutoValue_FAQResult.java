/*
 * Holds an FAQResult's count and FAQ list and converts it to and from JSON of the form
 * {"faqCnt":n,"faqList":[...]}. The nested adapter hands each field to an adapter fetched lazily
 * from the Gson instance it was built with. List elements go through whatever adapter that Gson
 * resolves for Item, which is the Item adapter when the FAQ factories are registered. Reading
 * tolerates missing, null and unknown fields.
 */
package com.samsung.android.voc.diagnostic.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_FAQResult extends $AutoValue_FAQResult {

    AutoValue_FAQResult(
            final int faqCnt,
            final List<Item> faqList) {
        super(faqCnt, faqList);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FAQResult> {

        private final Gson gson;
        /**
         * Adapters are looked up on first use and then cached; volatile makes a cached adapter
         * visible to other threads, and a race between threads only repeats the lookup.
         */
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<List<Item>> listItemAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, FAQResult object) throws IOException {
            // A null result is written as JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("faqCnt");
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            intAdapter.write(jsonWriter, object.faqCnt());
            jsonWriter.name("faqList");
            // A null list is written as an explicit JSON null; the writer's null-serialization
            // setting decides whether the faqList name is kept.
            if (object.faqList() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<Item>> listItemAdapter = this.listItemAdapter;
                if (listItemAdapter == null) {
                    listItemAdapter = (TypeAdapter<List<Item>>) gson.getAdapter(TypeToken.getParameterized(List.class, Item.class));
                    this.listItemAdapter = listItemAdapter;
                }
                listItemAdapter.write(jsonWriter, object.faqList());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public FAQResult read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields a null FAQResult.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults stay when a field is absent or null: {"faqList":[]} yields count 0
            // with an empty list, and {} yields 0 and a null list.
            int faqCnt = 0;
            List<Item> faqList = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed and skipped before the switch, so the Integer adapter
                // never hands a null to the int.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "faqCnt": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }
                        faqCnt = intAdapter.read(jsonReader);
                        break;
                    }
                    case "faqList": {
                        TypeAdapter<List<Item>> listItemAdapter = this.listItemAdapter;
                        if (listItemAdapter == null) {
                            listItemAdapter = (TypeAdapter<List<Item>>) gson.getAdapter(TypeToken.getParameterized(List.class, Item.class));
                            this.listItemAdapter = listItemAdapter;
                        }
                        faqList = listItemAdapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped together with their whole value, including nested
                    // objects or arrays.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // faqCnt is not checked against the list size; both values are stored as read.
            return new AutoValue_FAQResult(faqCnt, faqList);
        }
    }
}
