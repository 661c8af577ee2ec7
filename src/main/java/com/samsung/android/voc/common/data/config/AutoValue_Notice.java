/*
 * Holds a Notice's type and url and maps it to and from a two-key JSON object with Gson's String
 * adapter. A null object is written as JSON null and read back as null. Inside an object, null
 * values and unknown keys are skipped, leaving missing fields null.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete Notice type with its Gson adapter (AutoValue output): type and url under their JSON keys;
 * unknown keys are skipped and JSON nulls stay null.
 */
final class AutoValue_Notice extends $AutoValue_Notice {
  AutoValue_Notice(String type, String url) {
    super(type, url);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Notice> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Notice object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Keys are written type then url; read accepts them in any order.
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      jsonWriter.beginObject();
      jsonWriter.name("type");
      strings.write(jsonWriter, object.type());
      jsonWriter.name("url");
      strings.write(jsonWriter, object.url());
      jsonWriter.endObject();
    }

    @Override
    public Notice read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      String type = null;
      String url = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here keeps the reader in step for the next name.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "type":
            type = strings.read(jsonReader);
            break;
          case "url":
            url = strings.read(jsonReader);
            break;
          // Skips the value whole, even a nested object.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Example: {"url":"u","extra":{}} gives type null and url u.
      return new AutoValue_Notice(type, url);
    }
  }
}
