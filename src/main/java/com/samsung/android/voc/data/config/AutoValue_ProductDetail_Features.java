/*
 * Converts ProductDetail.Features values to and from JSON objects with Gson, and supplies the
 * concrete class that read builds its result from. GsonTypeAdapter.write emits all sixteen keys in
 * a fixed order. GsonTypeAdapter.read accepts keys in any order and fills locals that start at
 * false or null. It then passes them to the constructor in the same positional order. Adapters for
 * Boolean, String, the CustomerCenter list, CustomerService and CategoryFaq are fetched from the
 * injected Gson on first use and cached in fields that write and read share, so one adapter
 * instance serves every later call.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.voc.data.product.CategoryFaq;
import com.samsung.android.voc.data.product.CustomerCenter;
import com.samsung.android.voc.data.product.CustomerService;

import java.io.IOException;
import java.util.List;

/**
 * Declares only a constructor, which hands every value to its superclass unchanged and in the same
 * order.
 */
final class AutoValue_ProductDetail_Features extends $AutoValue_ProductDetail_Features {

  /**
   * Parameter order is positional and must match both the superclass constructor and the call at
   * the end of read. Swapping two neighbours of the same type, such as fbErrorReport and
   * fbSuggestions, would still compile but would silently swap their values. customerCenter247
   * receives the value stored under the JSON key customerCenter24_7.
   */
  AutoValue_ProductDetail_Features(
      boolean fbAskQuestions,
      boolean fbErrorReport,
      boolean fbSuggestions,
      final boolean ucFAQ,
      final String manual,
      final String pickupURL,
      final boolean diagnostics,
      final List<CustomerCenter> customerCenters,
      final boolean customerCenter247,
      final String chatURL,
      final boolean csRemoteSupport,
      final String asURL,
      final String mobileCareURL,
      final String fastTrackServiceURL,
      final CustomerService customerService,
      final CategoryFaq faq) {
    super(
        fbAskQuestions,
        fbErrorReport,
        fbSuggestions,
        ucFAQ,
        manual,
        pickupURL,
        diagnostics,
        customerCenters,
        customerCenter247,
        chatURL,
        csRemoteSupport,
        asURL,
        mobileCareURL,
        fastTrackServiceURL,
        customerService,
        faq);
  }

  /**
   * Each instance is bound to one Gson and delegates every field value to adapters that this Gson
   * resolves. Any adapters registered on that Gson for CustomerCenter, CustomerService or
   * CategoryFaq therefore apply to the nested values here too.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.Features> {
    private final Gson gson;
    /**
     * These fields are volatile so that an adapter cached by one thread is visible to others. Each
     * use copies the field into a local, checks it for null and, if it is null, fetches the
     * adapter from gson and stores it. Two threads racing on first use may both fetch, and the
     * later store just replaces the earlier one.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<List<CustomerCenter>> list__customerCenter_adapter;
    private volatile TypeAdapter<CustomerService> customerService_adapter;
    private volatile TypeAdapter<CategoryFaq> categoryFaq_adapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null Features becomes a JSON null rather than an object. Otherwise every key is named even
     * when its value is absent. Null reference fields go through nullValue, and whether such a key
     * then appears in the output depends on the writer's serializeNulls setting.
     */
    @Override public void write(JsonWriter jsonWriter, ProductDetail.Features object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("fbAskQuestions");
      // Boolean fields are primitives, so they are boxed for the Boolean adapter and always come
      // out as true or false, never null.
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, object.fbAskQuestions());
      jsonWriter.name("fbErrorReport");
      TypeAdapter<Boolean> boolean__adapter_1 = this.boolean__adapter;
      if (boolean__adapter_1 == null) {
        boolean__adapter_1 = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_1.write(jsonWriter, object.fbErrorReport());
      jsonWriter.name("fbSuggestions");
      TypeAdapter<Boolean> boolean__adapter_2 = this.boolean__adapter;
      if (boolean__adapter_2 == null) {
        boolean__adapter_2 = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_2.write(jsonWriter, object.fbSuggestions());
      jsonWriter.name("ucFAQ");
      TypeAdapter<Boolean> boolean__adapter_3 = this.boolean__adapter;
      if (boolean__adapter_3 == null) {
        boolean__adapter_3 = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_3.write(jsonWriter, object.ucFAQ());
      jsonWriter.name("manual");
      // A null String is written as JSON null directly instead of being handed to the String
      // adapter; every reference field below follows the same pattern.
      if (object.manual() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.manual());
      }
      jsonWriter.name("pickupURL");
      if (object.pickupURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.pickupURL());
      }
      jsonWriter.name("diagnostics");
      TypeAdapter<Boolean> boolean__adapter_4 = this.boolean__adapter;
      if (boolean__adapter_4 == null) {
        boolean__adapter_4 = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_4.write(jsonWriter, object.diagnostics());
      jsonWriter.name("customerCenters");
      if (object.customerCenters() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<CustomerCenter>> list__customerCenter_adapter = this.list__customerCenter_adapter;
        if (list__customerCenter_adapter == null) {
          // getParameterized returns a wildcard TypeToken, so the cast is unchecked. It is needed
          // to obtain an adapter that knows the list's element type is CustomerCenter, rather than
          // one for a raw list.
          list__customerCenter_adapter = this.list__customerCenter_adapter = (TypeAdapter<List<CustomerCenter>>) gson.getAdapter(TypeToken.getParameterized(List.class, CustomerCenter.class));
        }
        list__customerCenter_adapter.write(jsonWriter, object.customerCenters());
      }
      // This key contains an underscore, while the matching constructor parameter is
      // customerCenter247. read must match exactly this string, or the value will be lost on a
      // round trip.
      jsonWriter.name("customerCenter24_7");
      TypeAdapter<Boolean> boolean__adapter_5 = this.boolean__adapter;
      if (boolean__adapter_5 == null) {
        boolean__adapter_5 = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_5.write(jsonWriter, object.customerCenter24_7());
      jsonWriter.name("chatURL");
      if (object.chatURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.chatURL());
      }
      jsonWriter.name("csRemoteSupport");
      TypeAdapter<Boolean> boolean__adapter_6 = this.boolean__adapter;
      if (boolean__adapter_6 == null) {
        boolean__adapter_6 = this.boolean__adapter = gson.getAdapter(Boolean.class);
      }
      boolean__adapter_6.write(jsonWriter, object.csRemoteSupport());
      jsonWriter.name("asURL");
      if (object.asURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.asURL());
      }
      jsonWriter.name("mobileCareURL");
      if (object.mobileCareURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.mobileCareURL());
      }
      jsonWriter.name("fastTrackServiceURL");
      if (object.fastTrackServiceURL() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          string_adapter = this.string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.fastTrackServiceURL());
      }
      jsonWriter.name("customerService");
      if (object.customerService() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CustomerService> customerService_adapter = this.customerService_adapter;
        if (customerService_adapter == null) {
          customerService_adapter = this.customerService_adapter = gson.getAdapter(CustomerService.class);
        }
        customerService_adapter.write(jsonWriter, object.customerService());
      }
      jsonWriter.name("faq");
      if (object.faq() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CategoryFaq> categoryFaq_adapter = this.categoryFaq_adapter;
        if (categoryFaq_adapter == null) {
          categoryFaq_adapter = this.categoryFaq_adapter = gson.getAdapter(CategoryFaq.class);
        }
        categoryFaq_adapter.write(jsonWriter, object.faq());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null returns null. An object is parsed field by field. Any other token makes
     * beginObject throw.
     */
    @Override public ProductDetail.Features read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // These are the defaults for keys that are absent or explicitly null: false for booleans and
      // null for references. For example, {"ucFAQ":true} yields ucFAQ true, the other three
      // feedback flags false, diagnostics false and every URL null.
      boolean fbAskQuestions = false;
      boolean fbErrorReport = false;
      boolean fbSuggestions = false;
      boolean ucFAQ = false;
      String manual = null;
      String pickupURL = null;
      boolean diagnostics = false;
      List<CustomerCenter> customerCenters = null;
      boolean customerCenter247 = false;
      String chatURL = null;
      boolean csRemoteSupport = false;
      String asURL = null;
      String mobileCareURL = null;
      String fastTrackServiceURL = null;
      CustomerService customerService = null;
      CategoryFaq faq = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping JSON nulls here keeps the default value. For the boolean fields it also stops a
        // null Boolean from reaching the unboxing assignment, which would throw
        // NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively. If a key appears twice, the later value
        // overwrites the earlier one.
        switch (_name) {
          case "fbAskQuestions": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            fbAskQuestions = boolean__adapter.read(jsonReader);
            break;
          }
          case "fbErrorReport": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            fbErrorReport = boolean__adapter.read(jsonReader);
            break;
          }
          case "fbSuggestions": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            fbSuggestions = boolean__adapter.read(jsonReader);
            break;
          }
          case "ucFAQ": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            ucFAQ = boolean__adapter.read(jsonReader);
            break;
          }
          case "manual": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            manual = string_adapter.read(jsonReader);
            break;
          }
          case "pickupURL": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            pickupURL = string_adapter.read(jsonReader);
            break;
          }
          case "diagnostics": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            diagnostics = boolean__adapter.read(jsonReader);
            break;
          }
          case "customerCenters": {
            TypeAdapter<List<CustomerCenter>> list__customerCenter_adapter = this.list__customerCenter_adapter;
            if (list__customerCenter_adapter == null) {
              list__customerCenter_adapter = this.list__customerCenter_adapter = (TypeAdapter<List<CustomerCenter>>) gson.getAdapter(TypeToken.getParameterized(List.class, CustomerCenter.class));
            }
            customerCenters = list__customerCenter_adapter.read(jsonReader);
            break;
          }
          case "customerCenter24_7": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            customerCenter247 = boolean__adapter.read(jsonReader);
            break;
          }
          case "chatURL": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            chatURL = string_adapter.read(jsonReader);
            break;
          }
          case "csRemoteSupport": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              boolean__adapter = this.boolean__adapter = gson.getAdapter(Boolean.class);
            }
            csRemoteSupport = boolean__adapter.read(jsonReader);
            break;
          }
          case "asURL": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            asURL = string_adapter.read(jsonReader);
            break;
          }
          case "mobileCareURL": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            mobileCareURL = string_adapter.read(jsonReader);
            break;
          }
          case "fastTrackServiceURL": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              string_adapter = this.string_adapter = gson.getAdapter(String.class);
            }
            fastTrackServiceURL = string_adapter.read(jsonReader);
            break;
          }
          case "customerService": {
            TypeAdapter<CustomerService> customerService_adapter = this.customerService_adapter;
            if (customerService_adapter == null) {
              customerService_adapter = this.customerService_adapter = gson.getAdapter(CustomerService.class);
            }
            customerService = customerService_adapter.read(jsonReader);
            break;
          }
          case "faq": {
            TypeAdapter<CategoryFaq> categoryFaq_adapter = this.categoryFaq_adapter;
            if (categoryFaq_adapter == null) {
              categoryFaq_adapter = this.categoryFaq_adapter = gson.getAdapter(CategoryFaq.class);
            }
            faq = categoryFaq_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are consumed with skipValue, including any nested objects or arrays, so
          // extra fields neither fail the parse nor leave the reader out of step.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace so that the caller's reader is positioned after this object.
      jsonReader.endObject();
      // The arguments follow the constructor's positional order, not the order in which keys
      // appeared in the JSON.
      return new AutoValue_ProductDetail_Features(
        fbAskQuestions,
        fbErrorReport,
        fbSuggestions,
        ucFAQ,
        manual,
        pickupURL,
        diagnostics,
        customerCenters,
        customerCenter247,
        chatURL,
        csRemoteSupport,
        asURL,
        mobileCareURL,
        fastTrackServiceURL,
        customerService,
        faq);
    }
  }
}
