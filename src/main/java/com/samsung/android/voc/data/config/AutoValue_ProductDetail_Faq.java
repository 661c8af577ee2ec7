/*
 * Converts ProductDetail.Faq values to and from a JSON object whose single boolean member is
 * categorySupport. The nested adapter lazily fetches a Boolean adapter from its Gson instance and
 * keeps it for later calls. A null value maps to JSON null in both directions, and reading ignores
 * null and unknown members.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ProductDetail_Faq extends $AutoValue_ProductDetail_Faq {

  AutoValue_ProductDetail_Faq(
      boolean categorySupport) {
    super(categorySupport);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.Faq> {

    private final Gson gson;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductDetail.Faq object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("categorySupport");
      // The flag is primitive, so it is always written as true or false, never null.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.categorySupport());
      jsonWriter.endObject();
    }

    @Override
    public ProductDetail.Faq read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Stays false when the key is absent or its value is null; {} reads as categorySupport
      // false.
      boolean categorySupport = false;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "categorySupport": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            categorySupport = booleanAdapter.read(jsonReader);
            // Exits only the switch; since the switch is the last statement in the loop, the loop
            // moves on to the next name just as continue would.
            break;
          }
          default: {
            // Values of unrecognised keys are skipped so parsing stays in step.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ProductDetail_Faq(categorySupport);
    }
  }
}
