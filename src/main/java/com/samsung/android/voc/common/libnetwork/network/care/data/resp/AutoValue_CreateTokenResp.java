/*
 * Converts CreateTokenResp values to and from a JSON object with the keys access_token,
 * refresh_token and token_type. The nested GsonTypeAdapter writes the three keys in a fixed order.
 * It reads them in any order and leaves a field null when its key is absent or null. One String
 * adapter, fetched lazily from the Gson instance, serves all three fields in both directions.
 */
package com.samsung.android.voc.common.libnetwork.network.care.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CreateTokenResp extends $AutoValue_CreateTokenResp {

    AutoValue_CreateTokenResp(
            String accessToken,
            String refreshToken,
            String tokenType) {
        super(accessToken, refreshToken, tokenType);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<CreateTokenResp> {
        private final Gson gson;
        /**
         * Stored after the first lookup and volatile, so other threads see the stored adapter. If
         * two threads race, both call getAdapter and the later store simply replaces the earlier
         * one.
         */
        private volatile TypeAdapter<String> stringAdapter;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, CreateTokenResp object) throws IOException {
            // A null object becomes a bare JSON null rather than an object with null fields.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("access_token");
            // A null field is written as nullValue() after its name. Whether that name and null
            // pair appears in the output depends on the writer's serializeNulls setting.
            if (object.accessToken() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.accessToken());
            }
            jsonWriter.name("refresh_token");
            if (object.refreshToken() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.refreshToken());
            }
            jsonWriter.name("token_type");
            if (object.tokenType() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> stringAdapter = this.stringAdapter;
                if (stringAdapter == null) {
                    stringAdapter = this.gson.getAdapter(String.class);
                    this.stringAdapter = stringAdapter;
                }
                stringAdapter.write(jsonWriter, object.tokenType());
            }
            jsonWriter.endObject();
        }

        @Override
        public CreateTokenResp read(JsonReader jsonReader) throws IOException {
            // A top-level JSON null reads back as a null response, not as an object whose fields
            // are null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each field stays null when its key is missing. Callers must check for that, as
            // isResponseValid in the token refresh code does.
            String accessToken = null;
            String refreshToken = null;
            String tokenType = null;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                // A key with an explicit null value is consumed and skipped, which leaves the
                // field null just as if the key were absent.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // If a key appears twice, the later value overwrites the earlier one.
                switch (name) {
                    case "access_token": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        accessToken = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "refresh_token": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        refreshToken = stringAdapter.read(jsonReader);
                        continue;
                    }
                    case "token_type": {
                        TypeAdapter<String> stringAdapter = this.stringAdapter;
                        if (stringAdapter == null) {
                            stringAdapter = this.gson.getAdapter(String.class);
                            this.stringAdapter = stringAdapter;
                        }
                        tokenType = stringAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        // Any other key is skipped whole, including nested objects or arrays, so
                        // extra server fields do not break parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // The object is built only after endObject succeeds, so a truncated object throws
            // instead of returning partial tokens.
            return new AutoValue_CreateTokenResp(accessToken, refreshToken, tokenType);
        }
    }
}
