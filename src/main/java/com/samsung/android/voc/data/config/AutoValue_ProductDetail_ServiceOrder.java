/*
 * Converts ProductDetail.ServiceOrder values to and from JSON objects with twelve members: three
 * Longs, one Double and eight Strings. The nested adapter keeps one lazily fetched Gson adapter
 * per value type in volatile fields, and each member of a given type shares that type's adapter.
 * write emits every key in a fixed order and writes a null member as an explicit JSON null. read
 * accepts the keys in any order, leaves missing or null members as null, skips unknown keys and
 * then passes the collected values positionally to the constructor.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ProductDetail_ServiceOrder extends $AutoValue_ProductDetail_ServiceOrder {

  /**
   * All parameters are reference types, so any of them may be null; the call at the end of read
   * must keep this exact order because neighbouring parameters share types and a swap would still
   * compile.
   */
  AutoValue_ProductDetail_ServiceOrder(
      Long productId,
      String membersTId,
      String tId,
      String type,
      String status,
      String serialNumber,
      String productCategory,
      String modelName,
      Long unixRegTime,
      Long unixBookingTime,
      Double timezone,
      String pendingYn) {
    super(productId, membersTId, tId, type, status, serialNumber, productCategory, modelName, unixRegTime, unixBookingTime, timezone, pendingYn);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.ServiceOrder> {

    private final Gson gson;
    /**
     * The three caches are independent, so a call that only meets strings fetches only the String
     * adapter.
     */
    private volatile TypeAdapter<Double> doubleAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductDetail.ServiceOrder object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Keys are written in this order on every call, matching the constructor's parameter order.
      jsonWriter.name("productId");
      // The null check comes before the adapter so that a null boxed Long is written as JSON null
      // and never unboxed.
      if (object.productId() == null) {
        jsonWriter.nullValue();
      } else {
        // This Long adapter is shared with unixRegTime and unixBookingTime; whichever of them is
        // written first with a non-null value fetches it.
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.productId());
      }
      jsonWriter.name("membersTId");
      if (object.membersTId() == null) {
        jsonWriter.nullValue();
      } else {
        // The String cache is shared by all eight string members, so the lookup happens at most
        // once across all of them.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.membersTId());
      }
      jsonWriter.name("tId");
      if (object.tId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.tId());
      }
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("status");
      if (object.status() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("serialNumber");
      if (object.serialNumber() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.serialNumber());
      }
      jsonWriter.name("productCategory");
      if (object.productCategory() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.productCategory());
      }
      jsonWriter.name("modelName");
      if (object.modelName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.modelName());
      }
      // The two time members are written as plain JSON numbers with no unit conversion; their
      // meaning is left to the callers.
      jsonWriter.name("unixRegTime");
      if (object.unixRegTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.unixRegTime());
      }
      jsonWriter.name("unixBookingTime");
      if (object.unixBookingTime() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> longAdapter = this.longAdapter;
        if (longAdapter == null) {
          this.longAdapter = longAdapter = gson.getAdapter(Long.class);
        }
        longAdapter.write(jsonWriter, object.unixBookingTime());
      }
      // The timezone is a Double and so may be fractional; for example 5.5 is written as the
      // number 5.5.
      jsonWriter.name("timezone");
      if (object.timezone() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
        if (doubleAdapter == null) {
          this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
        }
        doubleAdapter.write(jsonWriter, object.timezone());
      }
      // pendingYn is written as the string it holds and is not turned into a JSON boolean.
      jsonWriter.name("pendingYn");
      if (object.pendingYn() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.pendingYn());
      }
      jsonWriter.endObject();
    }

    @Override
    public ProductDetail.ServiceOrder read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every local starts as null, so a missing key and an explicit null both leave that member
      // null, and boxed types keep this apart from a real zero.
      Long productId = null;
      String membersTId = null;
      String tId = null;
      String type = null;
      String status = null;
      String serialNumber = null;
      String productCategory = null;
      String modelName = null;
      Long unixRegTime = null;
      Long unixBookingTime = null;
      Double timezone = null;
      String pendingYn = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Consuming the null here means no adapter below ever sees a NULL token.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Key matching is exact and case-sensitive, so a key such as "ProductId" falls to default
        // and is skipped.
        switch (_name) {
          case "productId": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            // The result is kept boxed, so no unboxing happens while reading.
            productId = longAdapter.read(jsonReader);
            continue;
          }
          case "membersTId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            membersTId = stringAdapter.read(jsonReader);
            continue;
          }
          // "tId" and "membersTId" are distinct keys, and each fills only its own local.
          case "tId": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            tId = stringAdapter.read(jsonReader);
            continue;
          }
          case "type": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            type = stringAdapter.read(jsonReader);
            continue;
          }
          case "status": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            status = stringAdapter.read(jsonReader);
            continue;
          }
          case "serialNumber": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            serialNumber = stringAdapter.read(jsonReader);
            continue;
          }
          case "productCategory": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            productCategory = stringAdapter.read(jsonReader);
            continue;
          }
          case "modelName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            modelName = stringAdapter.read(jsonReader);
            continue;
          }
          case "unixRegTime": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            unixRegTime = longAdapter.read(jsonReader);
            continue;
          }
          case "unixBookingTime": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              this.longAdapter = longAdapter = gson.getAdapter(Long.class);
            }
            // A duplicate key replaces the value read earlier, so the last occurrence wins.
            unixBookingTime = longAdapter.read(jsonReader);
            continue;
          }
          case "timezone": {
            TypeAdapter<Double> doubleAdapter = this.doubleAdapter;
            if (doubleAdapter == null) {
              this.doubleAdapter = doubleAdapter = gson.getAdapter(Double.class);
            }
            // Read into a Double, so fractional offsets such as 5.5 are kept.
            timezone = doubleAdapter.read(jsonReader);
            continue;
          }
          case "pendingYn": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            pendingYn = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Skips the value of an unrecognised key, nested structures included, so the reader is
            // positioned at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Builds a new instance from the locals, in the constructor's parameter order.
      return new AutoValue_ProductDetail_ServiceOrder(productId, membersTId, tId, type, status, serialNumber, productCategory, modelName, unixRegTime, unixBookingTime, timezone, pendingYn);
    }
  }
}
