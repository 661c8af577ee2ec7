/*
 * Converts ProductDetail values to and from JSON with Gson, and gives the concrete value class
 * whose constructor forwards all twelve properties to its superclass. write emits one JSON object
 * with the twelve keys in a fixed order, sending null reference properties through nullValue
 * instead of their adapters. read accepts the keys in any order, ignores unknown keys and explicit
 * nulls, and builds an AutoValue_ProductDetail from what it collected, with defaults for anything
 * absent. The per-type adapters are looked up from the shared Gson on first use and cached in
 * volatile fields that both directions reuse.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.voc.data.product.ServiceOrder;
import com.samsung.android.voc.data.product.Symptom;

import java.io.IOException;
import java.util.List;

/**
 * AutoValue implementation
 */
final class AutoValue_ProductDetail extends $AutoValue_ProductDetail {
  /**
   * Arguments are forwarded unchanged and in the same order to the superclass; because several
   * parameters share a type (seven Strings, two longs), swapping two of them would still compile
   * but store values under the wrong property.
   */
  AutoValue_ProductDetail(
      long productId,
      String productCategory,
      String modelName,
      String aliasName,
      String serialNumber,
      long purchaseDate,
      String productStatus,
      String imei,
      String receiptUrl,
      ProductDetail.Features features,
      List<Symptom> symptoms,
      ServiceOrder serviceOrder) {
    super(productId, productCategory, modelName, aliasName, serialNumber, purchaseDate, productStatus, imei, receiptUrl, features, symptoms, serviceOrder);
  }

  /**
   * Holds the Gson instance it was built with and uses it only to look up adapters for the
   * property types; the cached adapters live as long as this adapter instance.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ProductDetail> {
    private final Gson gson;
    /**
     * Shared by productId and purchaseDate. Volatile so an adapter cached by one thread is seen by
     * others; if two threads race, both look it up and the later store simply overwrites the
     * earlier one.
     */
    private volatile TypeAdapter<Long> longAdapter;
    /**
     * Shared by all seven String properties in both write and read, so it is fetched at most once
     * per adapter instance unless threads race.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<ProductDetail.Features> featuresAdapter;
    /**
     * Needs a parameterized TypeToken for lookup because a class literal cannot carry the Symptom
     * element type; see the raw cast where it is filled.
     */
    private volatile TypeAdapter<List<Symptom>> symptomsAdapter;
    private volatile TypeAdapter<ServiceOrder> serviceOrderAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings({"constantConditions", "rawtypes", "nullness"})
    public void write(JsonWriter jsonWriter, ProductDetail object) throws IOException {
      // A null ProductDetail becomes a JSON null literal rather than an empty object, which read
      // turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("productId");
      // The volatile field is read once into a local so the null check and the write use the same
      // adapter reference.
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = this.longAdapter = gson.getAdapter(Long.class);
      }
      // productId is a primitive long, so it has no null branch and is always written; it is boxed
      // to Long for the adapter.
      longAdapter.write(jsonWriter, object.productId());
      jsonWriter.name("productCategory");
      // Null reference properties go through nullValue instead of the String adapter; whether the
      // key then appears in the output is decided by the writer's null-serialization setting.
      if (object.productCategory() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.productCategory());
      }
      jsonWriter.name("modelName");
      if (object.modelName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.modelName());
      }
      jsonWriter.name("aliasName");
      if (object.aliasName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.aliasName());
      }
      jsonWriter.name("serialNumber");
      if (object.serialNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.serialNumber());
      }
      jsonWriter.name("purchaseDate");
      // A second local name is used because longAdapter is already declared in this method scope;
      // it reads and fills the same cached field.
      TypeAdapter<Long> longAdapter2 = this.longAdapter;
      if (longAdapter2 == null) {
        longAdapter2 = this.longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter2.write(jsonWriter, object.purchaseDate());
      jsonWriter.name("productStatus");
      if (object.productStatus() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.productStatus());
      }
      jsonWriter.name("imei");
      if (object.imei() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.imei());
      }
      jsonWriter.name("receiptUrl");
      if (object.receiptUrl() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.receiptUrl());
      }
      jsonWriter.name("features");
      // Features is serialized by whatever adapter the shared Gson resolves for that type, so its
      // JSON shape is decided outside this class.
      if (object.features() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ProductDetail.Features> featuresAdapter = this.featuresAdapter;
        if (featuresAdapter == null) {
          featuresAdapter = this.featuresAdapter = gson.getAdapter(ProductDetail.Features.class);
        }
        featuresAdapter.write(jsonWriter, object.features());
      }
      jsonWriter.name("symptoms");
      if (object.symptoms() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Symptom>> symptomsAdapter = this.symptomsAdapter;
        if (symptomsAdapter == null) {
          // The raw cast bridges the TypeAdapter<?> returned for the runtime-built type to the
          // declared List<Symptom> field type.
          symptomsAdapter = this.symptomsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Symptom.class));
        }
        symptomsAdapter.write(jsonWriter, object.symptoms());
      }
      jsonWriter.name("serviceOrder");
      if (object.serviceOrder() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ServiceOrder> serviceOrderAdapter = this.serviceOrderAdapter;
        if (serviceOrderAdapter == null) {
          serviceOrderAdapter = this.serviceOrderAdapter = gson.getAdapter(ServiceOrder.class);
        }
        serviceOrderAdapter.write(jsonWriter, object.serviceOrder());
      }
      // Closing the object after all twelve keys keeps the output a single well-formed JSON
      // object.
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"constantConditions", "rawtypes", "nullness"})
    public ProductDetail read(JsonReader jsonReader) throws IOException {
      // A JSON null literal is consumed so the reader advances past it, and yields a null
      // ProductDetail.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These are the values used when a key is missing or explicitly null: 0L for the two longs
      // and null for the rest. For example {"modelName":"X"} produces productId 0, purchaseDate 0,
      // modelName "X" and every other property null.
      long productId = 0L;
      String productCategory = null;
      String modelName = null;
      String aliasName = null;
      String serialNumber = null;
      long purchaseDate = 0L;
      String productStatus = null;
      String imei = null;
      String receiptUrl = null;
      ProductDetail.Features features = null;
      List<Symptom> symptoms = null;
      ServiceOrder serviceOrder = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are consumed and skipped before dispatch, so the property keeps its
        // default; without this, a null productId or purchaseDate would come back from the Long
        // adapter as null and fail when unboxed into the long local.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names are matched exactly and case-sensitively; if a key appears twice, the later value
        // overwrites the earlier one.
        switch (_name) {
          case "productId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = this.longAdapter = gson.getAdapter(Long.class);
            }
            // The Long returned here is unboxed into the primitive local; the preceding null skip
            // ensures it is not a JSON null.
            productId = longAdapter.read(jsonReader);
            break;
          }
          case "productCategory": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            productCategory = stringAdapter.read(jsonReader);
            break;
          }
          case "modelName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            modelName = stringAdapter.read(jsonReader);
            break;
          }
          case "aliasName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            aliasName = stringAdapter.read(jsonReader);
            break;
          }
          case "serialNumber": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            serialNumber = stringAdapter.read(jsonReader);
            break;
          }
          case "purchaseDate": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = this.longAdapter = gson.getAdapter(Long.class);
            }
            purchaseDate = longAdapter.read(jsonReader);
            break;
          }
          case "productStatus": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            productStatus = stringAdapter.read(jsonReader);
            break;
          }
          case "imei": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            imei = stringAdapter.read(jsonReader);
            break;
          }
          case "receiptUrl": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            receiptUrl = stringAdapter.read(jsonReader);
            break;
          }
          case "features": {
            TypeAdapter<ProductDetail.Features> featuresAdapter = this.featuresAdapter;
            if (featuresAdapter == null) {
              featuresAdapter = this.featuresAdapter = gson.getAdapter(ProductDetail.Features.class);
            }
            features = featuresAdapter.read(jsonReader);
            break;
          }
          case "symptoms": {
            TypeAdapter<List<Symptom>> symptomsAdapter = this.symptomsAdapter;
            if (symptomsAdapter == null) {
              // Same parameterized lookup and raw cast as in write, so both directions share one
              // cached list adapter.
              symptomsAdapter = this.symptomsAdapter = (TypeAdapter) gson.getAdapter(TypeToken.getParameterized(List.class, Symptom.class));
            }
            symptoms = symptomsAdapter.read(jsonReader);
            break;
          }
          case "serviceOrder": {
            TypeAdapter<ServiceOrder> serviceOrderAdapter = this.serviceOrderAdapter;
            if (serviceOrderAdapter == null) {
              serviceOrderAdapter = this.serviceOrderAdapter = gson.getAdapter(ServiceOrder.class);
            }
            serviceOrder = serviceOrderAdapter.read(jsonReader);
            break;
          }
          // Unrecognized keys have their whole value skipped, including nested objects or arrays,
          // so extra fields in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so the reader is positioned after this object for any enclosing
      // parser.
      jsonReader.endObject();
      // Values are passed in constructor order; no property is checked here, so a missing key
      // simply arrives as its default.
      return new AutoValue_ProductDetail(
          productId,
          productCategory,
          modelName,
          aliasName,
          serialNumber,
          purchaseDate,
          productStatus,
          imei,
          receiptUrl,
          features,
          symptoms,
          serviceOrder);
    }
  }

}
