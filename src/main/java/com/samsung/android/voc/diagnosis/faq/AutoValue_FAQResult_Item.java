/*
 * Concrete FAQResult.Item created by its nested Gson adapter, which converts an item to and from a
 * JSON object with six keys. Writing emits every key in a fixed order, using JSON null for absent
 * text or an absent tag list; reading accepts keys in any order, ignores unknown keys and explicit
 * nulls, and then passes the collected values to the constructor. Because the constructor rejects
 * a null title or productCategory, JSON lacking either one fails with NullPointerException only
 * after the whole object has been consumed.
 */
package com.samsung.android.voc.diagnosis.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_FAQResult_Item extends $AutoValue_FAQResult_Item {

    /**
     * JSON mapping for FAQResult.Item with the keys faqId, title, symptomId, productCategory, url
     * and contentsTag. Each delegate adapter is fetched from Gson on first use and kept in a volatile
     * field. Two threads reaching this point first may both fetch it, and either stored value is
     * then used.
     */
    static final class GsonTypeAdapter extends TypeAdapter<FAQResult.Item> {
        private volatile TypeAdapter<Integer> intAdapter;
        private volatile TypeAdapter<List<String>> listStringAdapter;
        private volatile TypeAdapter<Long> longAdapter;
        private final Gson gson;
        /**
         * title, productCategory and url share this single cached String adapter; whichever of
         * them is handled first fills it, and the others reuse it.
         */
        private volatile TypeAdapter<String> stringAdapter;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        public void write(JsonWriter jsonWriter, FAQResult.Item object) throws IOException {
            // A null item becomes JSON null, the counterpart of read returning null for a JSON
            // null token.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("faqId");
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
                intAdapter = this.gson.getAdapter(Integer.class);
                this.intAdapter = intAdapter;
            }
            // faqId is a primitive, so it is boxed for the delegate and needs no null branch,
            // unlike the String fields.
            intAdapter.write(jsonWriter, (Integer) object.faqId());
            jsonWriter.name("title");
            // Items built by the constructor here never have a null title; this branch only
            // matters for other FAQResult.Item objects passed in.
            if (object.title() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> titleAdapter = this.stringAdapter;
                if (titleAdapter == null) {
                    titleAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = titleAdapter;
                }
                titleAdapter.write(jsonWriter, object.title());
            }
            jsonWriter.name("symptomId");
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
                longAdapter = this.gson.getAdapter(Long.class);
                this.longAdapter = longAdapter;
            }
            // symptomId goes through the Long adapter that this Gson instance resolves, so the
            // number's JSON form follows that instance's settings.
            longAdapter.write(jsonWriter, (Long) object.symptomId());
            jsonWriter.name("productCategory");
            if (object.productCategory() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> categoryAdapter = this.stringAdapter;
                if (categoryAdapter == null) {
                    categoryAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = categoryAdapter;
                }
                categoryAdapter.write(jsonWriter, object.productCategory());
            }
            jsonWriter.name("url");
            if (object.url() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> urlAdapter = this.stringAdapter;
                if (urlAdapter == null) {
                    urlAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = urlAdapter;
                }
                urlAdapter.write(jsonWriter, object.url());
            }
            jsonWriter.name("contentsTag");
            // An empty tag list is written as [] and reads back as an empty list, which stays
            // distinct from null in equals and hashCode.
            if (object.contentsTag() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
                if (listStringAdapter == null) {
                    listStringAdapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                    this.listStringAdapter = listStringAdapter;
                }
                listStringAdapter.write(jsonWriter, object.contentsTag());
            }
            jsonWriter.endObject();
        }

        public FAQResult.Item read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object yields a null item instead of an exception.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Keys missing from the JSON leave these defaults: faqId and symptomId become 0, and
            // url and contentsTag become null; a missing title or productCategory makes the
            // constructor throw.
            int faqId = 0;
            String title = null;
            long symptomId = 0;
            String productCategory = null;
            String url = null;
            List<String> contentsTag = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Explicit nulls are consumed and ignored, so {"url":null} leaves url null, while
                // {"title":null} ends in NullPointerException "Null title" at construction.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    switch (_name) {
                        case "faqId": {
                            TypeAdapter<Integer> intAdapter = this.intAdapter;
                            if (intAdapter == null) {
                                intAdapter = this.gson.getAdapter(Integer.class);
                                this.intAdapter = intAdapter;
                            }
                            // The NULL check above keeps JSON null from reaching this unboxing; a
                            // number that does not fit an int makes Gson's Integer adapter throw
                            // JsonSyntaxException.
                            faqId = intAdapter.read(jsonReader).intValue();
                            break;
                        }
                        case "title": {
                            TypeAdapter<String> titleAdapter = this.stringAdapter;
                            if (titleAdapter == null) {
                                titleAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = titleAdapter;
                            }
                            title = titleAdapter.read(jsonReader);
                            break;
                        }
                        case "symptomId": {
                            TypeAdapter<Long> longAdapter = this.longAdapter;
                            if (longAdapter == null) {
                                longAdapter = this.gson.getAdapter(Long.class);
                                this.longAdapter = longAdapter;
                            }
                            // Same pattern as faqId, but widened to long, so ids beyond the int
                            // range are read intact.
                            symptomId = longAdapter.read(jsonReader).longValue();
                            break;
                        }
                        case "productCategory": {
                            TypeAdapter<String> categoryAdapter = this.stringAdapter;
                            if (categoryAdapter == null) {
                                categoryAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = categoryAdapter;
                            }
                            productCategory = categoryAdapter.read(jsonReader);
                            break;
                        }
                        case "url": {
                            TypeAdapter<String> urlAdapter = this.stringAdapter;
                            if (urlAdapter == null) {
                                urlAdapter = this.gson.getAdapter(String.class);
                                this.stringAdapter = urlAdapter;
                            }
                            url = urlAdapter.read(jsonReader);
                            break;
                        }
                        case "contentsTag": {
                            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
                            if (listStringAdapter == null) {
                                listStringAdapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
                                this.listStringAdapter = listStringAdapter;
                            }
                            contentsTag = listStringAdapter.read(jsonReader);
                            break;
                        }
                        default: {
                            // Unknown keys are skipped whole, nested structures included, so extra
                            // server fields do not break parsing.
                            jsonReader.skipValue();
                        }
                    }
                }
            }
            jsonReader.endObject();
            // Construction is where required fields are enforced; title is checked before
            // productCategory, so JSON missing both reports "Null title".
            return new AutoValue_FAQResult_Item(faqId, title, symptomId, productCategory, url, contentsTag);
        }

        public String toString() {
            return "TypeAdapter(FAQResult.Item)";
        }
    }

    /**
     * Only passes the values through; the null checks for title and productCategory happen in the
     * superclass constructor.
     */
    AutoValue_FAQResult_Item(int faqId, String title, long symptomId, String productCategory, String url, List<String> contentsTag) {
        super(faqId, title, symptomId, productCategory, url, contentsTag);
    }
}
