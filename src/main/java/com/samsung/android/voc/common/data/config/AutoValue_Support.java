/*
 * Holds a Support value of ten fields and converts it to and from a JSON object with Gson.
 * AutoValue_Support only forwards its constructor arguments to $AutoValue_Support, and the nested
 * GsonTypeAdapter does the JSON work. write emits every field under a fixed key in a fixed order
 * and writes null fields as JSON null. read accepts the keys in any order, skips unknown keys and
 * JSON nulls, and builds a new AutoValue_Support from what it found. Both directions share value
 * adapters that are fetched from Gson on first use and cached in the adapter's fields.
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

final class AutoValue_Support extends $AutoValue_Support {
  /**
   * Passes all ten values to the superclass in the same order; read calls this with any field it
   * did not find left as null, or false for isSmartTutorSupported.
   */
  AutoValue_Support(
      List<CustomerCenter> customerCenters,
      String manual,
      String pickupURL,
      String chatURL,
      String asURL,
      String reservationURL,
      String trackingURL,
      boolean isSmartTutorSupported,
      String signLanguageURL,
      String shopURL) {
    super(
        customerCenters,
        manual,
        pickupURL,
        chatURL,
        asURL,
        reservationURL,
        trackingURL,
        isSmartTutorSupported,
        signLanguageURL,
        shopURL);
  }

  /**
   * Converts Support values to and from JSON, getting the adapters for the CustomerCenter list,
   * String and Boolean values from the Gson instance it was built with.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Support> {

    /**
     * Used only as the source of the value adapters.
     */
    private final Gson gson;
    /**
     * Each adapter field starts null, is filled on first use in write or read, and is then reused
     * by both; volatile makes a filled field visible to other threads, and if two threads fill it
     * at once each fetches from Gson and the later assignment stays.
     */
    private volatile TypeAdapter<List<CustomerCenter>> customerCentersAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, Support object) throws IOException {
      // A null Support becomes JSON null rather than an empty object, and read turns a JSON null
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // For a non-null Support every key is written, even for null fields, so the output always
      // has all ten keys in this order.
      jsonWriter.name("customerCenters");
      if (object.customerCenters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<CustomerCenter>> customerCentersAdapter = this.customerCentersAdapter;
        if (customerCentersAdapter == null) {
          // TypeToken.getParameterized returns a TypeToken<?>, so this cast is unchecked, which is
          // what the method's @SuppressWarnings covers; passing the parameterized type rather than
          // List.class lets Gson choose the adapter for the CustomerCenter elements.
          this.customerCentersAdapter = customerCentersAdapter = (TypeAdapter<List<CustomerCenter>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, CustomerCenter.class));
        }
        customerCentersAdapter.write(jsonWriter, object.customerCenters());
      }
      // The key is upper-case MANUAL, unlike the accessor name; read accepts both MANUAL and
      // manual, but write only produces MANUAL.
      jsonWriter.name("MANUAL");
      if (object.manual() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          // One String adapter serves all eight string fields, so whichever string field is
          // handled first fills it for the rest.
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.manual());
      }
      jsonWriter.name("pickupURL");
      if (object.pickupURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.pickupURL());
      }
      jsonWriter.name("chatURL");
      if (object.chatURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.chatURL());
      }
      jsonWriter.name("asURL");
      if (object.asURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.asURL());
      }
      jsonWriter.name("reservationURL");
      if (object.reservationURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.reservationURL());
      }
      jsonWriter.name("trackingURL");
      if (object.trackingURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.trackingURL());
      }
      // The key is SMARTTUTORSUPPORT; the value is a primitive boolean, so there is no null
      // branch, and it is boxed to Boolean for the adapter, always writing true or false.
      jsonWriter.name("SMARTTUTORSUPPORT");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.isSmartTutorSupported());
      jsonWriter.name("signLanguageURL");
      if (object.signLanguageURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.signLanguageURL());
      }
      jsonWriter.name("shopURL");
      if (object.shopURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.shopURL());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Support read(JsonReader jsonReader) throws IOException {
      // A JSON null at this position yields a null Support and consumes only that null token.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for keys that are absent or null in the JSON: null for every object and false for
      // the flag. For example {"chatURL":"x"} yields chatURL x, every other string and the list
      // null, and isSmartTutorSupported false.
      List<CustomerCenter> customerCenters = null;
      String manual = null;
      String pickupURL = null;
      String chatURL = null;
      String asURL = null;
      String reservationURL = null;
      String trackingURL = null;
      boolean isSmartTutorSupported = false;
      String signLanguageURL = null;
      String shopURL = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch, so it leaves the default in
        // place; the Boolean case below is therefore not reached for a JSON null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match case-sensitively, and because each case just assigns, a repeated key
        // overwrites the earlier value.
        switch (_name) {
          case "customerCenters":
            TypeAdapter<List<CustomerCenter>> customerCentersAdapter = this.customerCentersAdapter;
            if (customerCentersAdapter == null) {
              this.customerCentersAdapter = customerCentersAdapter = (TypeAdapter<List<CustomerCenter>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, CustomerCenter.class));
            }
            customerCenters = customerCentersAdapter.read(jsonReader);
            break;
          case "MANUAL":
          // Both spellings land in the same field; if both appear, the one read later wins.
          case "manual":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            manual = stringAdapter.read(jsonReader);
            break;
          case "pickupURL":
            TypeAdapter<String> stringAdapter27 = this.stringAdapter;
            if (stringAdapter27 == null) {
              this.stringAdapter = stringAdapter27 = this.gson.getAdapter(String.class);
            }
            pickupURL = stringAdapter27.read(jsonReader);
            break;
          case "chatURL":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              this.stringAdapter = stringAdapter3 = this.gson.getAdapter(String.class);
            }
            chatURL = stringAdapter3.read(jsonReader);
            break;
          case "asURL":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = this.gson.getAdapter(String.class);
            }
            asURL = stringAdapter4.read(jsonReader);
            break;
          case "reservationURL":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              this.stringAdapter = stringAdapter5 = this.gson.getAdapter(String.class);
            }
            reservationURL = stringAdapter5.read(jsonReader);
            break;
          case "trackingURL":
            TypeAdapter<String> stringAdapter6 = this.stringAdapter;
            if (stringAdapter6 == null) {
              this.stringAdapter = stringAdapter6 = this.gson.getAdapter(String.class);
            }
            trackingURL = stringAdapter6.read(jsonReader);
            break;
          case "SMARTTUTORSUPPORT":
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
            }
            // The Boolean the adapter returns is unboxed into the primitive local.
            isSmartTutorSupported = booleanAdapter.read(jsonReader);
            break;
          case "signLanguageURL":
            TypeAdapter<String> stringAdapter7 = this.stringAdapter;
            if (stringAdapter7 == null) {
              this.stringAdapter = stringAdapter7 = this.gson.getAdapter(String.class);
            }
            signLanguageURL = stringAdapter7.read(jsonReader);
            break;
          case "shopURL":
            TypeAdapter<String> stringAdapter9 = this.stringAdapter;
            if (stringAdapter9 == null) {
              this.stringAdapter = stringAdapter9 = this.gson.getAdapter(String.class);
            }
            shopURL = stringAdapter9.read(jsonReader);
            break;
          // Unknown keys, such as a differently cased SmartTutorSupport, are skipped together with
          // their whole value, nested objects and arrays included, so the reader stays positioned
          // on the next key.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // Values go in constructor order, so the order of keys in the JSON has no effect on the
      // result.
      return new AutoValue_Support(customerCenters, manual, pickupURL, chatURL, asURL, reservationURL, trackingURL, isSmartTutorSupported, signLanguageURL, shopURL);
    }

    @Override
    public String toString() {
      // Returns the fixed label TypeAdapter(Support), with no field contents.
      return new StringBuilder("TypeAdapter(").append("Support").append(")").toString();
    }
  }
}
