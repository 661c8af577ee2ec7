/*
 * Holds one FAQ entry (an id, title, category, url and a list of content tags) and converts it to
 * and from a JSON object with those five keys. The nested adapter writes the keys in a fixed
 * order, faqId first and contentsTag last, and reads them in any order. Each field's adapter is
 * fetched from the Gson instance on first use and cached in a volatile field. The three text
 * fields share a single String adapter.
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

final class AutoValue_FAQResult_Item extends $AutoValue_FAQResult_Item {

    AutoValue_FAQResult_Item(
            final int faqId,
            final String title,
            final String category,
            final String url,
            final List<String> contentsTag) {
        super(faqId, title, category, url, contentsTag);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FAQResult.Item> {

        private final Gson gson;
        /**
         * There is one cached adapter per value type, not per field: title, category and url all
         * use stringAdapter, so whichever of them is handled first fills the cache for the others.
         */
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<String> stringAdapter;
        private volatile TypeAdapter<List<String>> listStringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void write(JsonWriter jsonWriter, FAQResult.Item object) throws IOException {
            // A null Item is written as JSON null rather than reaching the accessors below.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // faqId is a primitive int, so it is always written, 0 included, and needs no null
            // check.
            jsonWriter.name("faqId");
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                intAdapter = gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            intAdapter.write(jsonWriter, object.faqId());
            jsonWriter.name("title");
            // Each nullable field writes an explicit JSON null when it is absent; the writer's
            // null-serialization setting decides whether the key is kept.
            if (object.title() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.title());
            }
            jsonWriter.name("category");
            if (object.category() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.category());
            }
            jsonWriter.name("url");
            if (object.url() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.url());
            }
            // contentsTag goes through Gson's List<String> adapter, so a list such as ["a","b"]
            // becomes a JSON array of strings.
            jsonWriter.name("contentsTag");
            if (object.contentsTag() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
                if (listStringAdapter == null) {
                    // TypeToken.getParameterized builds the List<String> type at runtime, and the
                    // cast is needed because getAdapter returns a wildcard-typed adapter for it.
                    listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                    this.listStringAdapter = listStringAdapter;
                }
                listStringAdapter.write(jsonWriter, object.contentsTag());
            }
            jsonWriter.endObject();
        }

        @Override
        @SuppressWarnings("unchecked")
        public FAQResult.Item read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of an entry yields a null Item.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults apply to keys that are missing or null: {"faqId":7,"title":null}
            // gives id 7 with title, category, url and contentsTag all null, and an object without
            // faqId gets id 0.
            int faqId = 0;
            String title = null;
            String category = null;
            String url = null;
            List<String> contentsTag = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed here, so the switch only sees non-null tokens and faqId
                // never unboxes a null Integer.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match case-sensitively by exact string, and a repeated key overwrites the
                // earlier value.
                switch (_name) {
                    case "faqId": {
                        TypeAdapter<Integer> intAdapter = this.intAdapter;
                        if (intAdapter == null) {
                            intAdapter = gson.getAdapter(Integer.class);
                            this.intAdapter = intAdapter;
                        }
                        // The Integer adapter parses numbers and numeric strings; a non-integer
                        // such as 1.5 makes it throw a JsonSyntaxException.
                        faqId = intAdapter.read(jsonReader);
                        break;
                    }
                    case "title": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        // The String adapter also accepts numbers and booleans and returns their
                        // text, so 42 becomes "42".
                        title = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "category": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        category = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        url = stringAdapter.read(jsonReader);
                        break;
                    }
                    case "contentsTag": {
                        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
                        if (listStringAdapter == null) {
                            listStringAdapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                            this.listStringAdapter = listStringAdapter;
                        }
                        // Array elements are read with the String adapter, so a null element stays
                        // null in the list.
                        contentsTag = listStringAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Any other key is skipped together with its whole value, nested values
                        // included.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The five values are passed in declaration order to the constructor, which hands them
            // on to $AutoValue_FAQResult_Item.
            return new AutoValue_FAQResult_Item(faqId, title, category, url, contentsTag);
        }
    }
}
