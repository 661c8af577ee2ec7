/*
 * Converts CreateTokenResp values to and from a JSON object with the keys access_token,
 * refresh_token and token_type. The outer class passes its three strings to its superclass, and
 * the nested GsonTypeAdapter does all of the JSON work. The adapter keeps the Gson it was built
 * with and caches the String adapter it gets from it on first use; write and read share that one
 * cache.
 */
package com.samsung.android.voc.libnetwork.network.care.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_CreateTokenResp extends $AutoValue_CreateTokenResp {

  /**
   * Hands the three strings to the superclass unchanged and in order; read calls this once for
   * each decoded object.
   */
  public AutoValue_CreateTokenResp(
      String accessToken,
      String refreshToken,
      String tokenType) {
    super(accessToken, refreshToken, tokenType);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CreateTokenResp> {
    private final Gson gson;
    /**
     * Filled on first use. Two threads that race here may each look it up, which only repeats the
     * lookup. volatile lets a reader see a reference that another thread has already set.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CreateTokenResp object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // All three keys are always written, so a null value appears as an explicit JSON null and
      // never as an absent key.
      jsonWriter.beginObject();
      jsonWriter.name("access_token");
      if (object.accessToken() == null) {
      	jsonWriter.nullValue();
      } else {
        // The field is copied to a local so the null check and the write use the same reference
        // even if another thread sets the field in between.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.accessToken());
      }
      jsonWriter.name("refresh_token");
      if (object.refreshToken() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.refreshToken());
      }
      jsonWriter.name("token_type");
      if (object.tokenType() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.tokenType());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CreateTokenResp read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object gives a null result instead of an instance.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String accessToken = null;
      String refreshToken = null;
      String tokenType = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key whose value is JSON null is consumed and skipped, so its field stays null, just as
        // when the key is absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value: {"token_type":"a","token_type":"b"} gives
        // tokenType "b".
        switch (_name) {
          case "access_token": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            accessToken = stringAdapter.read(jsonReader);
            break;
          }
          case "refresh_token": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            refreshToken = stringAdapter.read(jsonReader);
            break;
          }
          case "token_type": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            tokenType = stringAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, nested structures included, so extra
          // fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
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
