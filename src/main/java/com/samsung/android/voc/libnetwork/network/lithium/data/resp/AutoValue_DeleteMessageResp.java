/*
 * Reads and writes DeleteMessageResp as a JSON object with the keys error, id and status through
 * Gson's streaming API. GsonTypeAdapter keeps one String adapter and one Integer adapter, each
 * taken lazily from its Gson instance and reused by every field of that type. Writing emits the
 * keys in a fixed order, while reading accepts them in any order and passes what it found to the
 * AutoValue_DeleteMessageResp constructor.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_DeleteMessageResp extends $AutoValue_DeleteMessageResp {

    public static final class GsonTypeAdapter extends TypeAdapter<DeleteMessageResp> {
        /**
         * Null until first needed; volatile so another thread sees the assigned adapter, and a
         * duplicate getAdapter call under a race only replaces one adapter with another from the
         * same Gson.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        private final Gson gson;
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, DeleteMessageResp object) throws IOException {
            // null becomes JSON null, which read turns back into null.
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
            jsonWriter.name("id");
            // The int id has no null case and is always present in the output, boxed for the
            // Integer adapter.
            TypeAdapter<Integer> typeAdapter2 = this.integerAdapter;
            if (typeAdapter2 == null) {
                typeAdapter2 = this.gson.getAdapter(Integer.class);
                this.integerAdapter = typeAdapter2;
            }
            typeAdapter2.write(jsonWriter, Integer.valueOf(object.id()));
            jsonWriter.name("status");
            if (object.status() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter3 = this.stringAdapter;
                if (typeAdapter3 == null) {
                    typeAdapter3 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter3;
                }
                typeAdapter3.write(jsonWriter, object.status());
            }
            jsonWriter.endObject();
        }

        @Override
        public DeleteMessageResp read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object returns null without opening an object.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Defaults for absent keys: id stays 0, error and status stay null.
            int id = 0;
            String error = null;
            String status = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are dropped before the switch, so for example {"id": null, "status":
                // "ok"} gives id 0 and status "ok" instead of failing when unboxing.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "error": {
                        TypeAdapter<String> typeAdapter = this.stringAdapter;
                        if (typeAdapter == null) {
                            typeAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter;
                        }
                        error = typeAdapter.read(jsonReader);
                        break;
                    }
                    case "id": {
                        TypeAdapter<Integer> typeAdapter2 = this.integerAdapter;
                        if (typeAdapter2 == null) {
                            typeAdapter2 = this.gson.getAdapter(Integer.class);
                            this.integerAdapter = typeAdapter2;
                        }
                        id = typeAdapter2.read(jsonReader).intValue();
                        break;
                    }
                    case "status": {
                        TypeAdapter<String> typeAdapter3 = this.stringAdapter;
                        if (typeAdapter3 == null) {
                            typeAdapter3 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter3;
                        }
                        status = typeAdapter3.read(jsonReader);
                        break;
                    }
                    // Any other key is skipped, so additional response fields are tolerated.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Constructor order is error, id, status; a repeated key contributes its last value.
            return new AutoValue_DeleteMessageResp(error, id, status);
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "DeleteMessageResp" + ")";
        }
    }

    public AutoValue_DeleteMessageResp(final String error, final int id, final String status) {
        super(error, id, status);
    }
}
