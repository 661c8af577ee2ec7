/*
 * Holds a Khoros's four strings and category list and maps it to and from a JSON object through
 * Gson. Strings use Gson's String adapter, and categories use whatever adapter Gson has for
 * CategoryListResp, so its shape is defined there. Reading and writing match by key name, not
 * position, so the JSON's key order does not matter.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.voc.common.data.config.category.CategoryListResp;

import java.io.IOException;

/**
 * Concrete Khoros type with its Gson adapter (AutoValue output): the four strings and the category
 * list under their JSON keys; unknown keys are skipped and JSON nulls stay null.
 */
final class AutoValue_Khoros extends $AutoValue_Khoros {
  AutoValue_Khoros(String hostBase, String communityId, String instanceId, String tlcId, CategoryListResp categories) {
    super(hostBase, communityId, instanceId, tlcId, categories);
  }

  static final class GsonTypeAdapter extends TypeAdapter<Khoros> {
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Khoros object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Write order (instanceId, communityId, tlcId, hostBase, categories) differs from the
      // constructor's; only the key names tie them together.
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      jsonWriter.beginObject();
      jsonWriter.name("instanceId");
      strings.write(jsonWriter, object.instanceId());
      jsonWriter.name("communityId");
      strings.write(jsonWriter, object.communityId());
      jsonWriter.name("tlcId");
      strings.write(jsonWriter, object.tlcId());
      jsonWriter.name("hostBase");
      strings.write(jsonWriter, object.hostBase());
      jsonWriter.name("categories");
      gson.getAdapter(CategoryListResp.class).write(jsonWriter, object.categories());
      jsonWriter.endObject();
    }

    @Override
    public Khoros read(JsonReader jsonReader) throws IOException {
      // A JSON null for the whole object gives null back.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      TypeAdapter<String> strings = gson.getAdapter(String.class);
      String hostBase = null;
      String communityId = null;
      String instanceId = null;
      String tlcId = null;
      CategoryListResp categories = null;
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value for any key is consumed and that field stays null, categories included.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "instanceId":
            instanceId = strings.read(jsonReader);
            break;
          case "communityId":
            communityId = strings.read(jsonReader);
            break;
          case "tlcId":
            tlcId = strings.read(jsonReader);
            break;
          case "hostBase":
            hostBase = strings.read(jsonReader);
            break;
          case "categories":
            // The nested list is read in full by its own adapter before the loop goes on.
            categories = gson.getAdapter(CategoryListResp.class).read(jsonReader);
            break;
          // Unknown keys are skipped with their whole value.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Arguments go in the constructor's order, hostBase first, whatever order the keys came in.
      return new AutoValue_Khoros(hostBase, communityId, instanceId, tlcId, categories);
    }
  }
}
