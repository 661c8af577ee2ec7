/*
 * Holds a Terms value of four strings and converts it to and from a JSON object with Gson.
 * AutoValue_Terms forwards its constructor arguments to $AutoValue_Terms, and the nested
 * GsonTypeAdapter writes the four fields under keys equal to their accessor names, each present
 * even when null. read takes the keys in any order, skips JSON nulls and unknown keys, and leaves
 * absent fields null. A single String adapter, fetched from Gson on first use and cached, serves
 * all four fields in both directions.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Terms extends $AutoValue_Terms {
  AutoValue_Terms(
      String eulaURL,
      String ppURL,
      String agreementURL,
      String locationURL) {
    super(
        eulaURL,
        ppURL,
        agreementURL,
        locationURL);
  }

  /**
   * Needs only the String adapter, so neither method casts an adapter or suppresses unchecked
   * warnings.
   */
  static final class GsonTypeAdapter extends TypeAdapter<Terms> {

    private final Gson gson;
    /**
     * Stays null until the first non-null field is written or a non-null value is read; volatile
     * so a filled value is seen by other threads.
     */
    private volatile TypeAdapter<String> stringAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, Terms object) throws IOException {
      // A null Terms becomes JSON null, and read maps a JSON null back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("eulaURL");
      if (object.eulaURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.eulaURL());
      }
      jsonWriter.name("ppURL");
      if (object.ppURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.ppURL());
      }
      jsonWriter.name("agreementURL");
      if (object.agreementURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.agreementURL());
      }
      jsonWriter.name("locationURL");
      if (object.locationURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.locationURL());
      }
      jsonWriter.endObject();
    }

    @Override
    public Terms read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String eulaURL = null;
      String ppURL = null;
      String agreementURL = null;
      String locationURL = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // JSON null values are consumed and ignored, so {"ppURL":null} gives the same result as
        // leaving ppURL out: the field stays null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "eulaURL":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            eulaURL = stringAdapter.read(jsonReader);
            break;
          case "ppURL":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = this.gson.getAdapter(String.class);
            }
            ppURL = stringAdapter4.read(jsonReader);
            break;
          case "agreementURL":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              this.stringAdapter = stringAdapter5 = this.gson.getAdapter(String.class);
            }
            agreementURL = stringAdapter5.read(jsonReader);
            break;
          case "locationURL":
            TypeAdapter<String> stringAdapter6 = this.stringAdapter;
            if (stringAdapter6 == null) {
              this.stringAdapter = stringAdapter6 = this.gson.getAdapter(String.class);
            }
            locationURL = stringAdapter6.read(jsonReader);
            break;
          // Unknown keys are skipped with their whole value; a repeated known key overwrites the
          // earlier value.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // An empty JSON object {} reaches here with nothing assigned and yields a Terms with all
      // four fields null.
      return new AutoValue_Terms(eulaURL, ppURL, agreementURL, locationURL);
    }

    @Override
    public String toString() {
      // Returns the fixed label TypeAdapter(Terms), with no field contents.
      return new StringBuilder("TypeAdapter(").append("Terms").append(")").toString();
    }
  }
}
