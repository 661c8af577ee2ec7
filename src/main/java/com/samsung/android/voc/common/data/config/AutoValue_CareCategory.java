/*
 * Represents a care category of ten values and converts it to and from JSON with Gson. The
 * constructor hands all ten values to the superclass in declaration order. The nested adapter
 * writes each value under a fixed key. It reads an object by collecting recognised keys into local
 * variables, leaving defaults for absent or null keys and skipping unknown ones, and then builds a
 * new instance. It fetches delegate adapters for Integer, String, List<String> and Long from its
 * Gson instance on first use and caches them in fields that write and read share.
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

final class AutoValue_CareCategory extends $AutoValue_CareCategory {

  AutoValue_CareCategory(
      int id,
      String language,
      String name,
      String description,
      String icon,
      String bannerURL,
      String largeBannerURL,
      List<String> logTypes,
      List<String> logTypesForWifi,
      long modifyDateTime) {
    // Arguments are positional, so this order must match the superclass parameters; swapping two
    // String values such as icon and bannerURL would still compile but mix them up.
    super(id, language, name, description, icon, bannerURL, largeBannerURL, logTypes, logTypesForWifi, modifyDateTime);
  }

  /**
   * Bound to one Gson instance, which supplies every delegate adapter it uses; the adapter keeps
   * no state besides those cached adapters.
   */
  static final class GsonTypeAdapter extends TypeAdapter<CareCategory> {

    private final Gson gson;
    /**
     * Each cache starts null. volatile makes a stored adapter visible to other threads, and if two
     * threads fill it at once, each performs the lookup and one store replaces the other.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<String>> listStringAdapter;
    private volatile TypeAdapter<Long> longAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, CareCategory object) throws IOException {
      // A null category is written as JSON null rather than as an object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("id");
      // The field is read once into a local, so the check and the use see the same adapter even if
      // another thread stores one in between.
      TypeAdapter<Integer> intAdapter = this.intAdapter;
      if (intAdapter == null) {
        intAdapter = gson.getAdapter(Integer.class);
        this.intAdapter = intAdapter;
      }
      // id() is a primitive, so it is boxed and always written, zero included; unlike the
      // reference values, it has no null branch.
      intAdapter.write(jsonWriter, object.id());
      jsonWriter.name("language");
      // Absent reference values are written as an explicit null; whether the key then appears in
      // the output depends on the writer's serializeNulls setting.
      if (object.language() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.language());
      }
      jsonWriter.name("name");
      if (object.name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.name());
      }
      jsonWriter.name("description");
      if (object.description() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.description());
      }
      jsonWriter.name("icon");
      if (object.icon() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.icon());
      }
      jsonWriter.name("bannerURL");
      if (object.bannerURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.bannerURL());
      }
      jsonWriter.name("largeBannerURL");
      if (object.largeBannerURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = stringAdapter;
        }
        stringAdapter.write(jsonWriter, object.largeBannerURL());
      }
      jsonWriter.name("logTypes");
      if (object.logTypes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          // Generic type arguments are erased at run time, so the List<String> type is rebuilt
          // with TypeToken.getParameterized. Its result needs the unchecked cast covered by the
          // method's @SuppressWarnings.
          listStringAdapter = gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
          this.listStringAdapter = listStringAdapter;
        }
        listStringAdapter.write(jsonWriter, object.logTypes());
      }
      jsonWriter.name("logTypesForWifi");
      if (object.logTypesForWifi() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
        if (listStringAdapter == null) {
          // logTypesForWifi shares the single cached list adapter with logTypes.
          listStringAdapter = gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
          this.listStringAdapter = listStringAdapter;
        }
        listStringAdapter.write(jsonWriter, object.logTypesForWifi());
      }
      jsonWriter.name("modifyDateTime");
      TypeAdapter<Long> longAdapter = this.longAdapter;
      if (longAdapter == null) {
        longAdapter = gson.getAdapter(Long.class);
        // modifyDateTime is boxed to Long the same way as id and, being a primitive, is always
        // written.
        this.longAdapter = longAdapter;
      }
      longAdapter.write(jsonWriter, object.modifyDateTime());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CareCategory read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null instead of a category.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These are the defaults for missing keys: 0 for id and modifyDateTime, null for the rest.
      // For example, {"name":"A"} produces name A, id 0, modifyDateTime 0 and every other value
      // null.
      int id = 0;
      String language = null;
      String name = null;
      String description = null;
      String icon = null;
      String bannerURL = null;
      String largeBannerURL = null;
      List<String> logTypes = null;
      List<String> logTypesForWifi = null;
      long modifyDateTime = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped so the default stays. Without this, "id": null
        // would be read as a null Integer, and unboxing it into id would throw
        // NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match exactly and case-sensitively; if a key repeats, the later value overwrites
        // the earlier one.
        switch (_name) {
          case "id": {
            TypeAdapter<Integer> intAdapter = this.intAdapter;
            if (intAdapter == null) {
              intAdapter = gson.getAdapter(Integer.class);
              this.intAdapter = intAdapter;
            }
            // A value the Integer adapter cannot parse makes it throw, which ends the whole read
            // with no instance returned.
            id = intAdapter.read(jsonReader);
            break;
          }
          case "language": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            language = stringAdapter.read(jsonReader);
            break;
          }
          case "name": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            name = stringAdapter.read(jsonReader);
            break;
          }
          case "description": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            description = stringAdapter.read(jsonReader);
            break;
          }
          case "icon": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            icon = stringAdapter.read(jsonReader);
            break;
          }
          case "bannerURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            bannerURL = stringAdapter.read(jsonReader);
            break;
          }
          case "largeBannerURL": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = stringAdapter;
            }
            largeBannerURL = stringAdapter.read(jsonReader);
            break;
          }
          case "logTypes": {
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              listStringAdapter = gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
              this.listStringAdapter = listStringAdapter;
            }
            logTypes = listStringAdapter.read(jsonReader);
            break;
          }
          case "logTypesForWifi": {
            TypeAdapter<List<String>> listStringAdapter = this.listStringAdapter;
            if (listStringAdapter == null) {
              listStringAdapter = gson.getAdapter((TypeToken<List<String>>) TypeToken.getParameterized(List.class, String.class));
              this.listStringAdapter = listStringAdapter;
            }
            logTypesForWifi = listStringAdapter.read(jsonReader);
            break;
          }
          case "modifyDateTime": {
            TypeAdapter<Long> longAdapter = this.longAdapter;
            if (longAdapter == null) {
              longAdapter = gson.getAdapter(Long.class);
              this.longAdapter = longAdapter;
            }
            // The Long result is unboxed into the primitive local, so a JSON number such as 1
            // becomes 1L.
            modifyDateTime = longAdapter.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys have their whole value skipped, nested objects and arrays included, so
            // the reader is left at the next name.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Builds an instance of this class from the locals, whatever subset of keys was present.
      return new AutoValue_CareCategory(id, language, name, description, icon, bannerURL, largeBannerURL, logTypes, logTypesForWifi, modifyDateTime);
    }

    @Override
    public String toString() {
      // The capacity of 31 covers the 25 characters of TypeAdapter(CareCategory).
      return new StringBuilder(31)
        .append("TypeAdapter(")
        .append("CareCategory")
        .append(")")
        .toString();
    }
  }

}
