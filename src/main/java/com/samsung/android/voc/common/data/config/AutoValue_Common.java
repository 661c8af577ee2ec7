/*
 * Represents a common configuration of eight values and converts it to and from JSON with Gson.
 * The constructor passes the values to the superclass in declaration order. The nested adapter
 * writes each value under a fixed key. It reads an object back by filling local variables from
 * recognised keys, keeping defaults for absent or null keys and skipping unknown ones, and then
 * constructs a new instance. Delegate adapters for String, List<String> and Boolean are looked up
 * from the given Gson instance on first use and cached for both directions.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_Common extends $AutoValue_Common {

  AutoValue_Common(
      String hostBase,
      String country,
      String region,
      List<String> supportLanguages,
      String serviceBase,
      boolean ssoLogin,
      String phoneCode,
      List<String> faqProducts) {
    // Arguments are positional, so this order must match the superclass parameters; several are
    // Strings, so a swap would still compile.
    super(hostBase, country, region, supportLanguages, serviceBase, ssoLogin, phoneCode, faqProducts);
  }

  /**
   * Bound to one Gson instance, which supplies every delegate adapter it uses; the adapter keeps
   * no state besides those cached adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Common> {

    private final Gson gson;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<String>> listStringAdapter;
    /**
     * Like the other caches, it starts null and is filled on first use; volatile publishes the
     * stored adapter to other threads.
     */
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Common object) throws IOException {
      // A null value is written as JSON null rather than as an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("hostBase");
      // Absent reference values are written as an explicit null, and their key may be dropped when
      // the writer does not serialize nulls.
      if (object.hostBase() == null) {
        jsonWriter.nullValue();
      } else {
        // The field is copied to a local so the null check and the write use the same adapter,
        // even if another thread fills the cache meanwhile.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.hostBase());
      }
      jsonWriter.name("country");
      if (object.country() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.country());
      }
      jsonWriter.name("region");
      if (object.region() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.region());
      }
      jsonWriter.name("supportLanguages");
      if (object.supportLanguages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          // The List<String> type is rebuilt at run time because generic arguments are erased; the
          // cast is unchecked, hence the annotation on the method.
          listStringAdapter = this.gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
          this.listStringAdapter = listStringAdapter;
        }
        listStringAdapter.write(jsonWriter, object.supportLanguages());
      }
      jsonWriter.name("serviceBase");
      if (object.serviceBase() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.serviceBase());
      }
      jsonWriter.name("ssoLogin");
      // ssoLogin is a primitive, so it is boxed and always written, false included.
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        booleanAdapter = this.gson.getAdapter(Boolean.class);
        this.booleanAdapter = booleanAdapter;
      }
      booleanAdapter.write(jsonWriter, object.ssoLogin());
      jsonWriter.name("phoneCode");
      if (object.phoneCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.phoneCode());
      }
      // The JSON key is supportFAQProducts while the accessor is supportFaqProducts. read uses the
      // same key, so both directions must change together if the key is renamed.
      jsonWriter.name("supportFAQProducts");
      if (object.supportFaqProducts() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          listStringAdapter = this.gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
          this.listStringAdapter = listStringAdapter;
        }
        listStringAdapter.write(jsonWriter, object.supportFaqProducts());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Common read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null returns null, not a Common.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These are the defaults for missing keys: false for ssoLogin, null for the rest. For
      // example, {"country":"X"} yields country X, ssoLogin false and every other value null.
      String hostBase = null;
      String country = null;
      String region = null;
      List<String> supportLanguages = null;
      String serviceBase = null;
      boolean ssoLogin = false;
      String phoneCode = null;
      List<String> faqProducts = null;
      // Reads name/value pairs until the object ends; each pass consumes exactly one value,
      // through a delegate adapter, nextNull or skipValue.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Explicit nulls are skipped so the defaults stay; otherwise "ssoLogin": null would give a
        // null Boolean whose unboxing throws NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively, and a repeated key keeps its last value.
        switch (_name) {
          case "hostBase": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            hostBase = stringAdapter.read(jsonReader);
            break;
          }
          case "country": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            country = stringAdapter.read(jsonReader);
            break;
          }
          case "region": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            region = stringAdapter.read(jsonReader);
            break;
          }
          case "supportLanguages": {
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              listStringAdapter = this.gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
              this.listStringAdapter = listStringAdapter;
            }
            supportLanguages = listStringAdapter.read(jsonReader);
            break;
          }
          case "serviceBase": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            serviceBase = stringAdapter.read(jsonReader);
            break;
          }
          case "ssoLogin": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.gson.getAdapter(Boolean.class);
              this.booleanAdapter = booleanAdapter;
            }
            ssoLogin = booleanAdapter.read(jsonReader);
            break;
          }
          case "phoneCode": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            phoneCode = stringAdapter.read(jsonReader);
            break;
          }
          case "supportFAQProducts": {
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              listStringAdapter = this.gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
              this.listStringAdapter = listStringAdapter;
            }
            // Values under supportFAQProducts land in faqProducts, which the constructor receives
            // as its last argument.
            faqProducts = listStringAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped with their entire value, nested objects and arrays
            // included, which leaves the reader at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Builds an instance of this class from whatever keys were present.
      return new AutoValue_Common(hostBase, country, region, supportLanguages, serviceBase, ssoLogin, phoneCode, faqProducts);
    }

    @Override
    public String toString() {
      // The capacity of 31 covers the 19 characters of TypeAdapter(Common).
      return new StringBuilder(31)
        .append("TypeAdapter(")
        .append("Common")
        .append(")")
        .toString();
    }
  }

}
