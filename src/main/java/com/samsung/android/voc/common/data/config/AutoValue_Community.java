/*
 * Holds a Community's three values and reads or writes it as one JSON object through Gson. String
 * fields go through Gson's String adapter and khoros through whatever adapter Gson has for Khoros.
 * Reading accepts keys in any order, so a key given twice keeps its last value.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete Community type with its Gson adapter (AutoValue output): type, url and khoros under
 * their JSON keys; unknown keys are skipped and JSON nulls stay null.
 */
final class AutoValue_Community extends $AutoValue_Community {
  AutoValue_Community(String type, String url, Khoros khoros) {
    super(type, url, khoros);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Community> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Community object) throws IOException {
      // A null Community is written as JSON null, matching read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      jsonWriter.beginObject();
      jsonWriter.name("type");
      strings.write(jsonWriter, object.type());
      jsonWriter.name("url");
      strings.write(jsonWriter, object.url());
      jsonWriter.name("khoros");
      gson.getAdapter(Khoros.class).write(jsonWriter, object.khoros());
      jsonWriter.endObject();
    }

    @Override
    public Community read(JsonReader jsonReader) throws IOException {
      // A JSON null in place of the object reads back as null, not as an empty Community.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      String type = null;
      String url = null;
      Khoros khoros = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so its field keeps null.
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
          case "khoros":
            khoros = gson.getAdapter(Khoros.class).read(jsonReader);
            break;
          // Unknown keys are skipped with their whole value, nested or not.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Example: {"type":"a","url":null,"x":[1]} gives type a, url null and khoros null.
      return new AutoValue_Community(type, url, khoros);
    }
  }
}
