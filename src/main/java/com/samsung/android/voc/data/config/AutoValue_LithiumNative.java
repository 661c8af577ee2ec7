/*
 * Concrete LithiumNative value plus a Gson TypeAdapter that maps it to and from a flat JSON object
 * with the keys hostBase, communityId, instanceId, tlcId and categories. write emits every key in
 * that fixed order, using JSON null for absent values. read accepts the keys in any order and
 * ignores unknown ones. The four string keys share one lazily fetched String adapter, and
 * categories uses its own, both taken from the Gson instance passed in.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.voc.data.lithium.category.CategoryListResp;

import java.io.IOException;

final class AutoValue_LithiumNative extends $AutoValue_LithiumNative {
  AutoValue_LithiumNative(String hostBase, String communityId, String instanceId, String tlcId, CategoryListResp categories) {
    super(hostBase, communityId, instanceId, tlcId, categories);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<LithiumNative> {

    private final Gson gson;
    /**
     * Volatile so an adapter cached by one thread is visible to others; each starts null and is
     * filled on first use.
     */
    private volatile TypeAdapter<CategoryListResp> categoryListRespAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null object becomes a bare JSON null rather than an empty object.
     */
    public void write(JsonWriter jsonWriter, LithiumNative object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("hostBase");
      // Null properties are still written as a name followed by null, so the output always has all
      // five keys.
      if (object.hostBase() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so the null check and the write use the
        // same adapter. If two threads race, each may fetch one, and the later store simply wins.
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.hostBase());
      }
      jsonWriter.name("communityId");
      if (object.communityId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.communityId());
      }
      jsonWriter.name("instanceId");
      if (object.instanceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.instanceId());
      }
      jsonWriter.name("tlcId");
      if (object.tlcId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          stringAdapter = tmpAdapter = gson.getAdapter(String.class);
        }
        tmpAdapter.write(jsonWriter, object.tlcId());
      }
      jsonWriter.name("categories");
      if (object.categories() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CategoryListResp> tmpAdapter = categoryListRespAdapter;
        if (tmpAdapter == null) {
          categoryListRespAdapter = tmpAdapter = gson.getAdapter(CategoryListResp.class);
        }
        tmpAdapter.write(jsonWriter, object.categories());
      }
      jsonWriter.endObject();
    }

    /**
     * Returns null for a JSON null; otherwise builds an instance from whichever of the five keys
     * are present, leaving the rest null. For example, {"hostBase":"h","x":1,"tlcId":null} gives
     * hostBase "h" and null for the other four.
     */
    public LithiumNative read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String hostBase = null;
      String communityId = null;
      String instanceId = null;
      String tlcId = null;
      CategoryListResp categories = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the field keeps its previous value; an earlier
        // non-null value for the same key survives a later null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "hostBase": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            hostBase = tmpAdapter.read(jsonReader);
            break;
          }
          case "communityId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            communityId = tmpAdapter.read(jsonReader);
            break;
          }
          case "instanceId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            instanceId = tmpAdapter.read(jsonReader);
            break;
          }
          case "tlcId": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              stringAdapter = tmpAdapter = gson.getAdapter(String.class);
            }
            tlcId = tmpAdapter.read(jsonReader);
            break;
          }
          case "categories": {
            TypeAdapter<CategoryListResp> tmpAdapter = categoryListRespAdapter;
            if (tmpAdapter == null) {
              categoryListRespAdapter = tmpAdapter = gson.getAdapter(CategoryListResp.class);
            }
            categories = tmpAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, including nested objects or arrays, so extra fields do
          // not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace, so reading stops exactly at the object's end and the enclosing
      // reader can continue.
      jsonReader.endObject();
      return new AutoValue_LithiumNative(hostBase, communityId, instanceId, tlcId, categories);
    }
  }
}
