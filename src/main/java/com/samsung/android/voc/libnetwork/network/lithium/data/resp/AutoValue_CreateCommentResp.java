/*
 * Converts CreateCommentResp values to and from JSON objects with the keys error, endpoint_ver, id
 * and status, using Gson's streaming reader and writer. GsonTypeAdapter borrows the String and
 * Integer adapters from the Gson instance it was built with, fetching each on first use and
 * keeping it in a field for later calls. read builds the value through the
 * AutoValue_CreateCommentResp constructor, which hands its four values to the superclass.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_CreateCommentResp extends $AutoValue_CreateCommentResp {

    public static final class GsonTypeAdapter extends TypeAdapter<CreateCommentResp> {
        /**
         * Both cached adapters start null and are filled the first time a field of that type is
         * read or written; volatile makes a filled adapter visible to other threads, and a race
         * only means getAdapter is called more than once.
         */
        private volatile TypeAdapter<Integer> integerAdapter;
        private final Gson gson;
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, CreateCommentResp object) throws IOException {
            // A null response is written as JSON null rather than an empty object, matching the
            // null check at the start of read.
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
            // The key is endpoint_ver while the accessor is endoint(); read looks for the same
            // key, so renaming the key on one side alone stops the value from coming back.
            jsonWriter.name("endpoint_ver");
            if (object.endoint() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter2 = this.stringAdapter;
                if (typeAdapter2 == null) {
                    typeAdapter2 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter2;
                }
                typeAdapter2.write(jsonWriter, object.endoint());
            }
            jsonWriter.name("id");
            // id is a primitive int, so it is always written, with no null branch, unlike the
            // three string fields.
            TypeAdapter<Integer> typeAdapter3 = this.integerAdapter;
            if (typeAdapter3 == null) {
                typeAdapter3 = this.gson.getAdapter(Integer.class);
                this.integerAdapter = typeAdapter3;
            }
            typeAdapter3.write(jsonWriter, Integer.valueOf(object.id()));
            jsonWriter.name("status");
            if (object.status() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> typeAdapter4 = this.stringAdapter;
                if (typeAdapter4 == null) {
                    typeAdapter4 = this.gson.getAdapter(String.class);
                    this.stringAdapter = typeAdapter4;
                }
                typeAdapter4.write(jsonWriter, object.status());
            }
            jsonWriter.endObject();
        }

        @Override
        public CreateCommentResp read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These are the values a missing key leaves behind: 0 for id and null for the strings.
            int id = 0;
            String error = null;
            String endpoint_ver = null;
            String status = null;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is consumed and skipped, so the field keeps its default; for id
                // this also avoids unboxing a null Integer, so {"id": null} yields id 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys may come in any order, and a key seen twice keeps its last value.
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
                    case "endpoint_ver": {
                        TypeAdapter<String> typeAdapter2 = this.stringAdapter;
                        if (typeAdapter2 == null) {
                            typeAdapter2 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter2;
                        }
                        endpoint_ver = typeAdapter2.read(jsonReader);
                        break;
                    }
                    case "id": {
                        TypeAdapter<Integer> typeAdapter3 = this.integerAdapter;
                        if (typeAdapter3 == null) {
                            typeAdapter3 = this.gson.getAdapter(Integer.class);
                            this.integerAdapter = typeAdapter3;
                        }
                        id = typeAdapter3.read(jsonReader).intValue();
                        break;
                    }
                    case "status": {
                        TypeAdapter<String> typeAdapter4 = this.stringAdapter;
                        if (typeAdapter4 == null) {
                            typeAdapter4 = this.gson.getAdapter(String.class);
                            this.stringAdapter = typeAdapter4;
                        }
                        status = typeAdapter4.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped whole, nested objects included, so extra fields in
                    // a response do not stop parsing.
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            // Arguments follow the constructor order error, endpoint, id, status, not the order
            // the keys arrived in.
            return new AutoValue_CreateCommentResp(error, endpoint_ver, id, status);
        }

        @Override
        public String toString() {
            return "TypeAdapter(" + "CreateCommentResp" + ")";
        }
    }

    public AutoValue_CreateCommentResp(final String error, final String endoint, final int id, final String status) {
        super(error, endoint, id, status);
    }
}
