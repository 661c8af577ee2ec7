/*
 * Converts ProductDetail values to and from JSON objects through Gson's streaming API. The nested
 * GsonTypeAdapter writes nine named members in a fixed order and reads them back in any order. It
 * hands each value to an adapter taken from the shared Gson instance for Long, String or
 * ProductDetail.Features. Those three adapters are looked up on first use and cached in volatile
 * fields, so one instance serves both write and read. Reading ends by passing the collected values
 * to this class's constructor, which forwards them unchanged to its superclass.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Concrete value class whose constructor only forwards its nine arguments, in declaration order,
 * to $AutoValue_ProductDetail; read builds every instance it returns through this constructor.
 */
final class AutoValue_ProductDetail extends $AutoValue_ProductDetail {
  AutoValue_ProductDetail(
      long productId,
      String productCategory,
      String modelName,
      String aliasName,
      String serialNumber,
      long purchaseDate,
      String productStatus,
      String imei,
      ProductDetail.Features features) {
    super(productId, productCategory, modelName, aliasName, serialNumber, purchaseDate, productStatus, imei, features);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ProductDetail> {

    /**
     * Source of all delegate adapters, so any adapter registered on this Gson for Long, String or
     * Features is the one used for those members here.
     */
    private final Gson gson;

    /**
     * Cached delegates start null and are filled on first need. Volatile makes a stored adapter
     * visible to other threads; if two threads race on first use, both fetch from Gson and the
     * later store replaces the earlier.
     */
    private volatile TypeAdapter<Long> longAdapter;

    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<ProductDetail.Features> featuresAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter writer, ProductDetail value) throws IOException {
      // A null ProductDetail becomes the JSON literal null rather than an empty object, matching
      // the null check at the start of read.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // productId and purchaseDate are primitive longs, so they are always written as numbers with
      // no null branch; an unset 0 is emitted as 0.
      writer.name("productId");
      // The volatile field is read once into a local so that the null check and the write use the
      // same adapter reference.
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = this.longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
      }
      longAdapter.write(writer, value.productId());
      writer.name("productCategory");
      // Null strings are written as explicit null members instead of being omitted, so the output
      // object always carries all nine names.
      if (value.productCategory() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.productCategory());
      }
      writer.name("modelName");
      if (value.modelName() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.modelName());
      }
      writer.name("aliasName");
      if (value.aliasName() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.aliasName());
      }
      writer.name("serialNumber");
      if (value.serialNumber() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.serialNumber());
      }
      writer.name("purchaseDate");
      // A second local name is needed because longAdapter is still in scope from the productId
      // block; it reads and fills the same cache field.
      TypeAdapter<Long> longAdapter1 = this.longAdapter;
      if (longAdapter1 == null) {
        longAdapter1 = this.longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
      }
      longAdapter1.write(writer, value.purchaseDate());
      writer.name("productStatus");
      if (value.productStatus() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.productStatus());
      }
      writer.name("imei");
      if (value.imei() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.imei());
      }
      writer.name("features");
      // The nested shape of features is whatever Gson's resolved adapter for
      // ProductDetail.Features produces.
      if (value.features() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<ProductDetail.Features> featuresAdapter = this.featuresAdapter;
        if (featuresAdapter == null) {
          featuresAdapter = this.featuresAdapter = gson.getAdapter(ProductDetail.Features.class);
        }
        featuresAdapter.write(writer, value.features());
      }
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProductDetail read(JsonReader reader) throws IOException {
      // A top-level JSON null yields a null ProductDetail; the token is consumed so the reader is
      // left positioned after it.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // initialize primitives
      long varproductId = 0L;
      long varpurchaseDate = 0L;
      // initialize objects
      String varproductCategory = null;
      String varmodelName = null;
      String varaliasName = null;
      String varserialNumber = null;
      String varproductStatus = null;
      String varimei = null;
      ProductDetail.Features varfeatures = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null member values are consumed and skipped before the switch, so a null never reaches
        // the unboxing assignment of the long fields and the variable keeps its default. For
        // {"productId":5,"imei":null} the result has productId 5, imei null and purchaseDate 0.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Members may arrive in any order. Each case only assigns its variable, so a repeated name
        // overwrites the earlier value.
        switch (_name) {
          case "productId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = this.longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
            }
            // The Long returned by the delegate is unboxed into the primitive here.
            varproductId = longAdapter.read(reader);
            continue;
          }
          case "productCategory": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varproductCategory = stringAdapter.read(reader);
            continue;
          }
          case "modelName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varmodelName = stringAdapter.read(reader);
            continue;
          }
          case "aliasName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varaliasName = stringAdapter.read(reader);
            continue;
          }
          case "serialNumber": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varserialNumber = stringAdapter.read(reader);
            continue;
          }
          case "purchaseDate": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = this.longAdapter = (TypeAdapter<Long>) gson.getAdapter(Long.class);
            }
            varpurchaseDate = longAdapter.read(reader);
            continue;
          }
          case "productStatus": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varproductStatus = stringAdapter.read(reader);
            continue;
          }
          case "imei": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varimei = stringAdapter.read(reader);
            continue;
          }
          case "features": {
            TypeAdapter<ProductDetail.Features> featuresAdapter = this.featuresAdapter;
            if (featuresAdapter == null) {
              featuresAdapter = this.featuresAdapter = gson.getAdapter(ProductDetail.Features.class);
            }
            varfeatures = featuresAdapter.read(reader);
            continue;
          }
          // An unknown member name has its whole value skipped, nested objects and arrays
          // included, so extra fields do not stop parsing. For example, "extra":[1,2] is passed
          // over and the loop goes on to the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      // endObject consumes the closing brace. The instance is built from the collected values
      // whether or not each name appeared.
      return new AutoValue_ProductDetail(varproductId, varproductCategory, varmodelName, varaliasName, varserialNumber, varpurchaseDate, varproductStatus, varimei, varfeatures);
    }

    @Override
    public String toString() {
      // Names only the adapted type, without any field values.
      return "TypeAdapter(" + "ProductDetail" + ")";
    }
  }
}
