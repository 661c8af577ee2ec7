/*
 * Turns ReportMessageResp into a JSON object with error and status strings and reads it back,
 * through Gson's streaming API. A single String adapter, fetched from the adapter's Gson on first
 * use and cached, serves both fields in both directions. read matches each key by its hash code
 * first and confirms with equals, then stores the value in a local passed to the
 * AutoValue_ReportMessageResp constructor.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_ReportMessageResp extends $AutoValue_ReportMessageResp {

    public static final class GsonTypeAdapter extends TypeAdapter<ReportMessageResp> {
        private final Gson gson;
        /**
         * Volatile lazy cache; a race on first use can only fetch the adapter again from the same
         * Gson.
         */
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, ReportMessageResp object) throws IOException {
            // Null writes JSON null; otherwise both string fields appear as keys, with explicit
            // null values when unset.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("error");
            if (object.error() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter = this.stringAdapter;
                if (typeAdapter == null) {
                    typeAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter;
                }
                typeAdapter.write(jsonWriter, object.error());
            }
            jsonWriter.name("status");
            if (object.status() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter2 = this.stringAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, object.status());
            }
            jsonWriter.endObject();
        }

        @Override
        public ReportMessageResp read(JsonReader jsonReader) throws IOException {
            // Null in place of the object reads back as a null response.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Keys that never appear leave these null.
            String error = null;
            String status = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A null value is consumed and the key ignored, so its field stays null.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // 0 = "error", 1 = "status", anything else is skipped
                    char fieldIndex = 65535;
                    // The equals call after each hash comparison guards against another key with
                    // the same hash code, which stays at the sentinel and is skipped.
                    int hashCode = _name.hashCode();
                    if (hashCode != -892481550) {
                        if (hashCode == 96784904 && _name.equals("error")) {
                            fieldIndex = 0;
                        }
                    } else if (_name.equals("status")) {
                        fieldIndex = 1;
                    }
                    if (fieldIndex == 0) {
                        TypeAdapter<String> typeAdapter = this.stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter;
                        }
                        error = typeAdapter.read(jsonReader);
                    } else if (fieldIndex != 1) {
                        jsonReader.skipValue();
                    } else {
                        TypeAdapter<String> typeAdapter2 = this.stringAdapter;
                        if (typeAdapter2 == null) {
                            typeAdapter2 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter2;
                        }
                        status = typeAdapter2.read(jsonReader);
                    }
                }
            }
            jsonReader.endObject();
            // Arguments go in constructor order error, status; a repeated key keeps its last
            // value.
            return new AutoValue_ReportMessageResp(error, status);
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "ReportMessageResp" + ")";
        }
    }

    public AutoValue_ReportMessageResp(final String error, final String status) {
        super(error, status);
    }
}
