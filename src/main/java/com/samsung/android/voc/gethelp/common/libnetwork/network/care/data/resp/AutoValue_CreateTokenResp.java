/*
 * Concrete CreateTokenResp plus its Gson TypeAdapter, which maps the JSON keys access_token,
 * refresh_token and token_type to and from the three fields. Reading collects the keys, in any
 * order, into locals and then calls the constructor. The constructor's null checks make all three
 * keys required. The String adapter is fetched from the Gson instance on first use and cached in
 * string_adapter for both reading and writing.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp;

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

  static final class GsonTypeAdapter extends TypeAdapter<CreateTokenResp> {

    private final Gson gson;
    /**
     * Cached lazily and volatile, so a value set by one thread is visible to others. Two threads
     * racing on first use each look it up from gson.
     */
    private volatile TypeAdapter<String> string_adapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CreateTokenResp object) throws IOException {
      // A null object is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("access_token");
      // A null accessor value is written as JSON null. Instances of this class can't hold one, but
      // other CreateTokenResp implementations passed in might.
      if (object.accessToken() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> local_string_adapter = this.string_adapter;
        if (local_string_adapter == null) {
          this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.accessToken());
      }
      jsonWriter.name("refresh_token");
      if (object.refreshToken() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> local_string_adapter = this.string_adapter;
        if (local_string_adapter == null) {
          this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.refreshToken());
      }
      jsonWriter.name("token_type");
      if (object.tokenType() == null) {
        jsonWriter.nullValue();
      }
      else {
        TypeAdapter<String> local_string_adapter = this.string_adapter;
        if (local_string_adapter == null) {
          this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
        }
        local_string_adapter.write(jsonWriter, object.tokenType());
      }
      jsonWriter.endObject();
    }

    @Override
    public CreateTokenResp read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null response object instead of an exception.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accessToken = null;
      String refreshToken = null;
      String tokenType = null;
      // Keys may arrive in any order; if a key is repeated, the later value overwrites the earlier
      // one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped, so a key set to null counts the same as an absent
        // key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "access_token": {
            TypeAdapter<String> local_string_adapter = this.string_adapter;
            if (local_string_adapter == null) {
              this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
            }
            accessToken = local_string_adapter.read(jsonReader);
            continue;
          }
          case "refresh_token": {
            TypeAdapter<String> local_string_adapter = this.string_adapter;
            if (local_string_adapter == null) {
              this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
            }
            refreshToken = local_string_adapter.read(jsonReader);
            continue;
          }
          case "token_type": {
            TypeAdapter<String> local_string_adapter = this.string_adapter;
            if (local_string_adapter == null) {
              this.string_adapter = local_string_adapter = gson.getAdapter(String.class);
            }
            tokenType = local_string_adapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are skipped together with their whole value, nested objects included,
            // so extra server fields don't break parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The constructor rejects nulls. For input with access_token and token_type but no
      // refresh_token, refreshToken stays null and this throws NullPointerException with the
      // message Null refreshToken.
      return new AutoValue_CreateTokenResp(
          accessToken,
          refreshToken,
          tokenType);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "CreateTokenResp" + ")";
    }
  }

}
