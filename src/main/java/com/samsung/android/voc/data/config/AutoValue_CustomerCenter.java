/*
 * Converts CustomerCenter values to and from JSON objects with two string members, phoneNumber and
 * summary, using Gson's streaming reader and writer. The nested adapter holds a Gson instance,
 * fetches the String adapter from it the first time either member is handled, and reuses that
 * adapter for both members afterwards. Writing always emits both keys, using explicit nulls;
 * reading accepts missing, null and unknown keys.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CustomerCenter extends $AutoValue_CustomerCenter {

  AutoValue_CustomerCenter(
      String phoneNumber,
      String summary) {
    super(phoneNumber, summary);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CustomerCenter> {

    private final Gson gson;
    /**
     * Filled lazily on first use; volatile so a value stored by one thread is seen by others, and
     * if two threads race each just stores an adapter obtained from the same Gson.
     */
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomerCenter object) throws IOException {
      // A null CustomerCenter becomes JSON null rather than an empty object, which read turns back
      // into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("phoneNumber");
      if (object.phoneNumber() == null) {
        jsonWriter.nullValue();
      } else {
        // Read the volatile field into a local once so the null check and the write use the same
        // adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.phoneNumber());
      }
      jsonWriter.name("summary");
      if (object.summary() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.summary());
      }
      jsonWriter.endObject();
    }

    @Override
    public CustomerCenter read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String phoneNumber = null;
      String summary = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member value is consumed and skipped, leaving the local null; for example
        // {"phoneNumber":null,"summary":"Open"} yields phoneNumber null and summary "Open".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "phoneNumber": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            phoneNumber = stringAdapter.read(jsonReader);
            continue;
          }
          case "summary": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            summary = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Skips the whole value of an unknown key, nested objects included, so the next
            // nextName call lands on a name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CustomerCenter(phoneNumber, summary);
    }
  }
}
