/*
 * Converts ProductDetail.CustomerService values to and from JSON objects with two boolean flags
 * and three string URLs. The nested adapter lazily fetches and caches one Boolean and one String
 * adapter from its Gson instance, and each adapter is shared by every member of that type. The
 * write method emits all five keys in a fixed order. The read method walks the members in whatever
 * order they arrive, keeps defaults of false or null for anything missing or null, and then builds
 * a new instance from the collected locals.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ProductDetail_CustomerService extends $AutoValue_ProductDetail_CustomerService {

  AutoValue_ProductDetail_CustomerService(
      boolean bookAppointmentNative,
      boolean supportRequestNative,
      String bookAppointmentURL,
      String supportRequestURL,
      String serviceHistoryURL) {
    // The values are passed on in the same order as the parameters; read below relies on that
    // order when it constructs the result.
    super(bookAppointmentNative, supportRequestNative, bookAppointmentURL, supportRequestURL, serviceHistoryURL);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.CustomerService> {

    private final Gson gson;
    /**
     * Both caches start null and are set on first use; the volatile fields make a stored adapter
     * visible across threads.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;
    private volatile TypeAdapter<String> stringAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductDetail.CustomerService object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("bookAppointmentNative");
      // The flags are primitive booleans, so they are boxed and written with no null check, and
      // the output always carries true or false for them.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.bookAppointmentNative());
      jsonWriter.name("supportRequestNative");
      // Re-reading the field here finds the adapter stored just above, so the lookup runs at most
      // once per call.
      booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.supportRequestNative());
      jsonWriter.name("bookAppointmentURL");
      // Each URL may be null and is then written as an explicit JSON null under its key.
      if (object.bookAppointmentURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.bookAppointmentURL());
      }
      jsonWriter.name("supportRequestURL");
      if (object.supportRequestURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.supportRequestURL());
      }
      jsonWriter.name("serviceHistoryURL");
      if (object.serviceHistoryURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.serviceHistoryURL());
      }
      jsonWriter.endObject();
    }

    @Override
    public ProductDetail.CustomerService read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Absent or null flags stay false; for example {"supportRequestNative":true} gives
      // bookAppointmentNative false, supportRequestNative true and all three URLs null.
      boolean bookAppointmentNative = false;
      boolean supportRequestNative = false;
      String bookAppointmentURL = null;
      String supportRequestURL = null;
      String serviceHistoryURL = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping null values here means the Boolean reads below never return null, which is what
        // lets them be unboxed into the primitive locals without a NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "bookAppointmentNative": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            // The Boolean result is unboxed into the primitive local.
            bookAppointmentNative = booleanAdapter.read(jsonReader);
            continue;
          }
          case "supportRequestNative": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = gson.getAdapter(Boolean.class);
            }
            supportRequestNative = booleanAdapter.read(jsonReader);
            continue;
          }
          case "bookAppointmentURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            bookAppointmentURL = stringAdapter.read(jsonReader);
            continue;
          }
          case "supportRequestURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            supportRequestURL = stringAdapter.read(jsonReader);
            continue;
          }
          case "serviceHistoryURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            serviceHistoryURL = stringAdapter.read(jsonReader);
            continue;
          }
          default: {
            // Unknown keys are skipped whole, so extra members added to the JSON do not break
            // parsing.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The arguments must follow the constructor's parameter order, because the three String URLs
      // would still compile if swapped.
      return new AutoValue_ProductDetail_CustomerService(bookAppointmentNative, supportRequestNative, bookAppointmentURL, supportRequestURL, serviceHistoryURL);
    }
  }
}
