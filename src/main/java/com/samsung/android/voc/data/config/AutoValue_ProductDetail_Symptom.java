/*
 * Serializes and parses a ProductDetail.Symptom as a JSON object with the string members
 * symptomName and symptomCode, using Gson's streaming API. write emits JSON null for a null
 * symptom and JSON null for each null field. read returns null for a JSON null, leaves a field
 * null when its value is null or absent, and skips any other member names. Both directions share
 * one String adapter, which is fetched lazily from the Gson instance given to the constructor.
 * read always builds its result through the AutoValue constructor.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value type whose constructor only forwards both fields to the superclass, which holds
 * them and supplies the accessors.
 */
final class AutoValue_ProductDetail_Symptom extends $AutoValue_ProductDetail_Symptom {

    AutoValue_ProductDetail_Symptom(
            final String symptomName,
            final String symptomCode) {
        super(symptomName, symptomCode);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<com.samsung.android.voc.data.config.ProductDetail.Symptom> {
        private final Gson gson;
        /**
         * Filled from gson on first use and reused afterward. Being volatile, a store made by one
         * thread is seen by others; if two threads race, both fetch the adapter from gson and one
         * of them stores it.
         */
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }
        @Override
        public void write(final JsonWriter jsonWriter, final com.samsung.android.voc.data.config.ProductDetail.Symptom object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("symptomName");
            if (object.symptomName() == null) {
                jsonWriter.nullValue();
            } else {
                // Copies the field into a local so that the null test and the write use the same
                // reference.
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(
                            String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.symptomName());
            }
            jsonWriter.name("symptomCode");
            if (object.symptomCode() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.symptomCode());
            }
            jsonWriter.endObject();
        }
        @Override
        public com.samsung.android.voc.data.config.ProductDetail.Symptom read(final JsonReader jsonReader) throws IOException {
        // Consumes a top-level JSON null and yields a null symptom instead of failing in
        // beginObject.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        jsonReader.beginObject();
        String symptomName = null;
        String symptomCode = null;
        while (jsonReader.hasNext()) {
            final String _name = jsonReader.nextName();
            // A member whose value is JSON null is consumed and left at its null default, so
            // {"symptomCode": null} yields a null symptomCode.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                continue;
            }
            switch (_name) {
                case "symptomName": {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = gson.getAdapter(
                                String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    symptomName = stringAdapter.read(jsonReader);
                    break;
                }
                case "symptomCode": {
                    TypeAdapter<String> stringAdapter1 = this.stringAdapter;
                    if (stringAdapter1 == null) {
                        stringAdapter1 = gson.getAdapter(
                                String.class);
                        this.stringAdapter = stringAdapter1;
                    }
                    symptomCode = stringAdapter1.read(jsonReader);
                    break;
                }
                // Unknown members are skipped, so JSON with extra members still parses into the
                // two known fields.
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new AutoValue_ProductDetail_Symptom(symptomName, symptomCode);
        }
    }
}
