/*
 * Holds a CustomerCenter's phoneNumber and summary and maps it to and from a JSON object with
 * those two string keys via Gson's String adapter. Read and write mirror each other: a null object
 * becomes JSON null and back, and fields missing from the JSON stay null.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete CustomerCenter type with its Gson adapter (AutoValue output): phoneNumber and summary under their JSON keys;
 * unknown keys are skipped and JSON nulls stay null.
 */
final class AutoValue_CustomerCenter extends $AutoValue_CustomerCenter {
  AutoValue_CustomerCenter(String phoneNumber, String summary) {
    super(phoneNumber, summary);
  }

  static final class GsonTypeAdapter extends TypeAdapter<CustomerCenter> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, CustomerCenter object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys go out in this order; a null value is handed to the String adapter like any other.
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      jsonWriter.beginObject();
      jsonWriter.name("phoneNumber");
      strings.write(jsonWriter, object.phoneNumber());
      jsonWriter.name("summary");
      strings.write(jsonWriter, object.summary());
      jsonWriter.endObject();
    }

    @Override
    public CustomerCenter read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      String phoneNumber = null;
      String summary = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and left as null rather than given to the String adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "phoneNumber":
            phoneNumber = strings.read(jsonReader);
            break;
          case "summary":
            summary = strings.read(jsonReader);
            break;
          // Any other key is skipped, so extra fields in the JSON are ignored.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Keys may come in any order; a repeated key keeps its last value, e.g. two summary keys
      // leave the second.
      return new AutoValue_CustomerCenter(phoneNumber, summary);
    }
  }
}
