/*
 * Converts CreateMessageResp values to and from a JSON object with the keys error, endpoint_ver,
 * id and status. The outer class passes its values to its superclass, and the nested adapter reads
 * and writes the JSON. The adapter caches a String adapter and an Integer adapter, each fetched
 * from its Gson on first use and shared by write and read. The int id is handled differently from
 * the strings: it is never null, so it never becomes a JSON null, and a missing id decodes as 0.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AutoValue_CreateMessageResp extends $AutoValue_CreateMessageResp {

  /**
   * Passes error, endoint, id and status to the superclass unchanged and in this order.
   */
  public AutoValue_CreateMessageResp(
      String error,
      String endoint,
      int id,
      String status) {
    super(error, endoint, id, status);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CreateMessageResp> {
    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Filled on first need, the same way as stringAdapter. The two caches are independent, so a
     * message whose strings are all null never fetches the String adapter at all.
     */
    private volatile TypeAdapter<Integer> integerAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CreateMessageResp object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("error");
      if (object.error() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.error());
      }
      // The JSON key endpoint_ver is paired with the endoint accessor here and with the endoint
      // local in read.
      jsonWriter.name("endpoint_ver");
      if (object.endoint() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.endoint());
      }
      jsonWriter.name("id");
      // id is a primitive int, so it has no null branch and is always written as a number. The
      // value is boxed to Integer for the adapter.
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.id());
      jsonWriter.name("status");
      if (object.status() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CreateMessageResp read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String error = null;
      String endoint = null;
      // Stays 0 when the id key is absent or JSON null. A caller cannot tell those cases apart
      // from a real id of 0.
      int id = 0;
      String status = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping JSON nulls before the switch also keeps a null from reaching the unboxing
        // assignment to id.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "error": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            error = stringAdapter.read(jsonReader);
            break;
          }
          case "endpoint_ver": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            endoint = stringAdapter.read(jsonReader);
            break;
          }
          case "id": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
            }
            // The Integer result is unboxed into the int local. A repeated id key keeps the last
            // value read.
            id = integerAdapter.read(jsonReader);
            break;
          }
          case "status": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            status = stringAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped whole, so extra response fields are ignored.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CreateMessageResp(
          error,
          endoint,
          id,
          status);
    }
    
    @Override
    public String toString() {
      return "TypeAdapter(" + "CreateMessageResp" + ")";
    }
  }

}
