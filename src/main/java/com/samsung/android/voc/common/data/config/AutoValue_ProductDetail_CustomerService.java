/*
 * Converts ProductDetail.CustomerService values to and from JSON objects with Gson's streaming
 * API. The nested GsonTypeAdapter writes two boolean flags followed by three string members,
 * always in that order, and reads them back in any order. It takes Boolean and String adapters
 * from the shared Gson instance. Both delegates are fetched lazily and cached in volatile fields
 * on first use by either write or read. Parsed values go through this class's constructor, which
 * forwards them unchanged to $AutoValue_ProductDetail_CustomerService.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Only forwards the five values to its superclass in the same order; read creates each
 * CustomerService it returns here.
 */
final class AutoValue_ProductDetail_CustomerService extends $AutoValue_ProductDetail_CustomerService {
  AutoValue_ProductDetail_CustomerService(
      boolean bookAppointmentNative,
      boolean supportRequestNative,
      String bookAppointmentURL,
      String supportRequestURL,
      String serviceHistoryURL) {
    super(bookAppointmentNative, supportRequestNative, bookAppointmentURL, supportRequestURL, serviceHistoryURL);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.CustomerService> {

    private final Gson gson;

    /**
     * Starts null and is filled the first time a boolean member is written or read. Volatile
     * publishes the cached adapter to other threads, and a racing first use only repeats the
     * lookup.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter writer, ProductDetail.CustomerService value) throws IOException {
      // A null CustomerService is written as the JSON literal null, which read turns back into
      // null.
      if (value == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // The two native flags are primitive booleans, so they are always written as true or false
      // with no null branch.
      writer.name("bookAppointmentNative");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = this.booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(writer, value.bookAppointmentNative());
      writer.name("supportRequestNative");
      // A separate local name is needed because booleanAdapter is still declared in this scope; it
      // reads the same cached field.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        booleanAdapter1 = this.booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
      }
      booleanAdapter1.write(writer, value.supportRequestNative());
      writer.name("bookAppointmentURL");
      // Null URLs are emitted as explicit null members, so the output always contains all five
      // names.
      if (value.bookAppointmentURL() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.bookAppointmentURL());
      }
      writer.name("supportRequestURL");
      if (value.supportRequestURL() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.supportRequestURL());
      }
      writer.name("serviceHistoryURL");
      if (value.serviceHistoryURL() == null) {
        writer.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, value.serviceHistoryURL());
      }
      writer.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ProductDetail.CustomerService read(JsonReader reader) throws IOException {
      // A top-level null token is consumed and yields null instead of an object.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // initialize primitives
      boolean varbookAppointmentNative = false;
      boolean varsupportRequestNative = false;
      // initialize objects
      String varbookAppointmentURL = null;
      String varsupportRequestURL = null;
      String varserviceHistoryURL = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null member values are consumed here, before the switch, so a null never reaches the
        // Boolean-to-boolean unboxing below. For
        // {"bookAppointmentNative":null,"supportRequestNative":true} the flags come out false and
        // true.
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        // Member order does not matter, and a repeated name keeps its last value.
        switch (_name) {
          case "bookAppointmentNative": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            varbookAppointmentNative = booleanAdapter.read(reader);
            continue;
          }
          case "supportRequestNative": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = (TypeAdapter<Boolean>) gson.getAdapter(Boolean.class);
            }
            varsupportRequestNative = booleanAdapter.read(reader);
            continue;
          }
          case "bookAppointmentURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varbookAppointmentURL = stringAdapter.read(reader);
            continue;
          }
          case "supportRequestURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varsupportRequestURL = stringAdapter.read(reader);
            continue;
          }
          case "serviceHistoryURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            varserviceHistoryURL = stringAdapter.read(reader);
            continue;
          }
          // An unrecognized member has its full value skipped, nested structures included, and
          // parsing moves on to the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ProductDetail_CustomerService(varbookAppointmentNative, varsupportRequestNative, varbookAppointmentURL, varsupportRequestURL, varserviceHistoryURL);
    }

    @Override
    public String toString() {
      // Names the adapted type only, with no field values.
      return "TypeAdapter(" + "ProductDetail.CustomerService" + ")";
    }
  }
}
