/*
 * Converts ProductDetail.Faq, which holds the single boolean categorySupport, to and from a
 * one-member JSON object through Gson's streaming API. The nested adapter fetches Gson's Boolean
 * adapter on first use and caches it in a volatile field for both directions. It builds parsed
 * results through this class's constructor, which forwards the flag to
 * $AutoValue_ProductDetail_Faq.
 */
package com.samsung.android.voc.common.data.config;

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

  static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.Faq> {

    private final Gson gson;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter writer, ProductDetail.Faq value) throws IOException {
      // A null Faq becomes JSON null, and read maps a null token back to null.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Because categorySupport is primitive, it is always written as true or false.
      writer.name("categorySupport");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = this.booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(writer, value.categorySupport());
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProductDetail.Faq read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // initialize primitives
      boolean varcategorySupport = false;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "categorySupport": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            varcategorySupport = booleanAdapter.read(reader);
            continue;
          }
          // Any other member is skipped whole, so {"categorySupport":true,"x":{}} still parses to
          // true.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ProductDetail_Faq(varcategorySupport);
    }

    @Override
    public String toString() {
      return "TypeAdapter(" + "ProductDetail.Faq" + ")";
    }
  }
}
