/*
 * Converts the product feature set between JSON objects and ProductDetail.Features values through
 * Gson. The nested adapter's write emits sixteen named entries in a fixed order. Its read walks
 * the object's keys in any order, fills local variables and then builds one
 * AutoValue_ProductDetail_Features through the constructor here, which forwards every argument to
 * its superclass. Delegate adapters for Boolean, String, the customer-center list and the two
 * nested detail types are fetched from the shared Gson instance on first use. They are kept in
 * per-type fields that both directions reuse.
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

/**
 * Concrete value type created by the reader; its constructor takes the sixteen values in the order
 * read() passes them and hands them unchanged to the superclass.
 */
final class AutoValue_ProductDetail_Features extends $AutoValue_ProductDetail_Features {
    /**
     * Argument order must match the superclass constructor exactly: seven parameters are boolean
     * and six are String, so swapping two of the same type would still compile and silently mix up
     * fields.
     */
    AutoValue_ProductDetail_Features(boolean fbAskQuestions, boolean fbErrorReport, boolean fbSuggestions, boolean ucFAQ, String manual, String pickupURL, boolean diagnostics, List<CustomerCenter> customerCenters, boolean customerCenter24_7, String chatURL, boolean csRemoteSupport, String asURL, String mobileCareURL, String fastTrackServiceURL, ProductDetail.CustomerService customerService, ProductDetail.Faq faq) {
        super(fbAskQuestions, fbErrorReport, fbSuggestions, ucFAQ, manual, pickupURL, diagnostics, customerCenters, customerCenter24_7, chatURL, csRemoteSupport, asURL, mobileCareURL, fastTrackServiceURL, customerService, faq);
    }

    /**
     * One instance serves both directions; its only mutable state is the lazily filled delegate
     * cache below, and the Gson instance it was built with.
     */
    static final class GsonTypeAdapter extends TypeAdapter<ProductDetail.Features> {
        /**
         * Shared by all seven boolean entries (fbAskQuestions, fbErrorReport, fbSuggestions,
         * ucFAQ, diagnostics, customerCenter24_7, csRemoteSupport), so in the common case it is
         * looked up once per adapter instance. It is volatile so a reference stored by one thread
         * is seen fully by another; if two threads race, both fetch from Gson and the later store
         * wins, and either value handles Boolean.
         */
        private volatile TypeAdapter<Boolean> boolean__adapter;
        /**
         * Filled on the first non-null customerService entry in either direction; faq_adapter
         * below follows the same rule for faq.
         */
        private volatile TypeAdapter<ProductDetail.CustomerService> customerService_adapter;
        private volatile TypeAdapter<ProductDetail.Faq> faq_adapter;
        /**
         * Source of every delegate; because lookups wait until first use, building this adapter
         * resolves nothing else.
         */
        private final Gson gson;
        /**
         * Holds the adapter for the whole list, including how each CustomerCenter element is
         * handled, as Gson resolves it.
         */
        private volatile TypeAdapter<List<CustomerCenter>> list__customerCenter_adapter;
        /**
         * Shared by the six String entries: manual, pickupURL, chatURL, asURL, mobileCareURL and
         * fastTrackServiceURL.
         */
        private volatile TypeAdapter<String> string_adapter;

        /**
         * Only stores the Gson instance; delegates are fetched later by write() or read().
         */
        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        /**
         * A null Features becomes a JSON null. Otherwise every entry is written under its fixed
         * key. Booleans always carry a value because the accessors return primitives. A null
         * reference field goes through nullValue(), so whether that key appears follows the
         * writer's null-serialization setting. Example: a value with manual set to "m" and all
         * flags false gives "fbAskQuestions":false and the other false flags, "manual":"m", and
         * nulls for the other reference entries.
         */
        public void write(JsonWriter jsonWriter, ProductDetail.Features object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("fbAskQuestions");
            // Reads the volatile field once into a local, fetches from Gson only if it is still
            // empty, and stores the result for later entries; every entry below repeats this
            // pattern with its own cache field.
            TypeAdapter<Boolean> fbAskQuestionsAdapter = this.boolean__adapter;
            if (fbAskQuestionsAdapter == null) {
                fbAskQuestionsAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = fbAskQuestionsAdapter;
            }
            // Boolean.valueOf returns the shared Boolean.TRUE or Boolean.FALSE instance, so boxing
            // the primitive allocates nothing per write.
            fbAskQuestionsAdapter.write(jsonWriter, Boolean.valueOf(object.fbAskQuestions()));
            jsonWriter.name("fbErrorReport");
            TypeAdapter<Boolean> fbErrorReportAdapter = this.boolean__adapter;
            if (fbErrorReportAdapter == null) {
                fbErrorReportAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = fbErrorReportAdapter;
            }
            fbErrorReportAdapter.write(jsonWriter, Boolean.valueOf(object.fbErrorReport()));
            jsonWriter.name("fbSuggestions");
            TypeAdapter<Boolean> fbSuggestionsAdapter = this.boolean__adapter;
            if (fbSuggestionsAdapter == null) {
                fbSuggestionsAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = fbSuggestionsAdapter;
            }
            fbSuggestionsAdapter.write(jsonWriter, Boolean.valueOf(object.fbSuggestions()));
            jsonWriter.name("ucFAQ");
            TypeAdapter<Boolean> ucFAQAdapter = this.boolean__adapter;
            if (ucFAQAdapter == null) {
                ucFAQAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = ucFAQAdapter;
            }
            ucFAQAdapter.write(jsonWriter, Boolean.valueOf(object.ucFAQ()));
            jsonWriter.name("manual");
            // The null check comes before the delegate lookup, so the String adapter is not
            // fetched at all while every String entry seen so far is null.
            if (object.manual() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> manualAdapter = this.string_adapter;
                if (manualAdapter == null) {
                    manualAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = manualAdapter;
                }
                manualAdapter.write(jsonWriter, object.manual());
            }
            jsonWriter.name("pickupURL");
            if (object.pickupURL() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> pickupURLAdapter = this.string_adapter;
                if (pickupURLAdapter == null) {
                    pickupURLAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = pickupURLAdapter;
                }
                pickupURLAdapter.write(jsonWriter, object.pickupURL());
            }
            jsonWriter.name("diagnostics");
            TypeAdapter<Boolean> diagnosticsAdapter = this.boolean__adapter;
            if (diagnosticsAdapter == null) {
                diagnosticsAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = diagnosticsAdapter;
            }
            diagnosticsAdapter.write(jsonWriter, Boolean.valueOf(object.diagnostics()));
            jsonWriter.name("customerCenters");
            // The list is handed whole to the delegate, so an empty list is written as an empty
            // JSON array, not as null.
            if (object.customerCenters() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<List<CustomerCenter>> customerCentersAdapter = this.list__customerCenter_adapter;
                if (customerCentersAdapter == null) {
                    // TypeToken.getParameterized builds the type List<CustomerCenter>, which a
                    // class literal cannot express because of erasure; getAdapter then returns a
                    // wildcard-typed adapter, hence the cast.
                    customerCentersAdapter = (TypeAdapter<List<CustomerCenter>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, CustomerCenter.class));
                    this.list__customerCenter_adapter = customerCentersAdapter;
                }
                customerCentersAdapter.write(jsonWriter, object.customerCenters());
            }
            jsonWriter.name("customerCenter24_7");
            TypeAdapter<Boolean> customerCenter24_7Adapter = this.boolean__adapter;
            if (customerCenter24_7Adapter == null) {
                customerCenter24_7Adapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = customerCenter24_7Adapter;
            }
            customerCenter24_7Adapter.write(jsonWriter, Boolean.valueOf(object.customerCenter24_7()));
            jsonWriter.name("chatURL");
            if (object.chatURL() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> chatURLAdapter = this.string_adapter;
                if (chatURLAdapter == null) {
                    chatURLAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = chatURLAdapter;
                }
                chatURLAdapter.write(jsonWriter, object.chatURL());
            }
            jsonWriter.name("csRemoteSupport");
            TypeAdapter<Boolean> csRemoteSupportAdapter = this.boolean__adapter;
            if (csRemoteSupportAdapter == null) {
                csRemoteSupportAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = csRemoteSupportAdapter;
            }
            csRemoteSupportAdapter.write(jsonWriter, Boolean.valueOf(object.csRemoteSupport()));
            jsonWriter.name("asURL");
            if (object.asURL() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> asURLAdapter = this.string_adapter;
                if (asURLAdapter == null) {
                    asURLAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = asURLAdapter;
                }
                asURLAdapter.write(jsonWriter, object.asURL());
            }
            jsonWriter.name("mobileCareURL");
            if (object.mobileCareURL() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> mobileCareURLAdapter = this.string_adapter;
                if (mobileCareURLAdapter == null) {
                    mobileCareURLAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = mobileCareURLAdapter;
                }
                mobileCareURLAdapter.write(jsonWriter, object.mobileCareURL());
            }
            jsonWriter.name("fastTrackServiceURL");
            if (object.fastTrackServiceURL() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<String> fastTrackServiceURLAdapter = this.string_adapter;
                if (fastTrackServiceURLAdapter == null) {
                    fastTrackServiceURLAdapter = this.gson.getAdapter(String.class);
                    this.string_adapter = fastTrackServiceURLAdapter;
                }
                fastTrackServiceURLAdapter.write(jsonWriter, object.fastTrackServiceURL());
            }
            // Nested objects are written by whatever adapter Gson supplies for CustomerService and
            // Faq; this class never touches their fields.
            jsonWriter.name("customerService");
            if (object.customerService() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ProductDetail.CustomerService> customerServiceAdapter = this.customerService_adapter;
                if (customerServiceAdapter == null) {
                    customerServiceAdapter = this.gson.getAdapter(ProductDetail.CustomerService.class);
                    this.customerService_adapter = customerServiceAdapter;
                }
                customerServiceAdapter.write(jsonWriter, object.customerService());
            }
            jsonWriter.name("faq");
            if (object.faq() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<ProductDetail.Faq> faqAdapter = this.faq_adapter;
                if (faqAdapter == null) {
                    faqAdapter = this.gson.getAdapter(ProductDetail.Faq.class);
                    this.faq_adapter = faqAdapter;
                }
                faqAdapter.write(jsonWriter, object.faq());
            }
            // Closes the object opened at beginObject; the key order above is fixed, but read()
            // does not depend on it.
            jsonWriter.endObject();
        }

        /**
         * Accepts a JSON null or an object. Keys may come in any order and unknown keys are
         * skipped. A key given twice keeps its last value. A missing key, or one whose value is
         * JSON null, leaves the default: false for flags and null for the rest. Example:
         * {"ucFAQ":true,"diagnostics":null,"manual":"m","extra":[1]} yields ucFAQ true,
         * diagnostics false and manual "m", with every other flag false and every other reference
         * null.
         */
        public ProductDetail.Features read(JsonReader jsonReader) throws IOException {
            // A top-level null is consumed so the reader stays positioned for the caller, and no
            // Features is built.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Anything other than an object here makes beginObject throw, so an array or primitive
            // in place of the feature set fails the whole parse.
            jsonReader.beginObject();
            // Defaults for entries the JSON leaves out; because the flags are primitives, an
            // absent flag cannot be told apart from an explicit false.
            boolean fbAskQuestions = false;
            boolean fbErrorReport = false;
            boolean fbSuggestions = false;
            boolean ucFAQ = false;
            String manual = null;
            String pickupURL = null;
            boolean diagnostics = false;
            List<CustomerCenter> customerCenters = null;
            boolean customerCenter24_7 = false;
            String chatURL = null;
            boolean csRemoteSupport = false;
            String asURL = null;
            String mobileCareURL = null;
            String fastTrackServiceURL = null;
            ProductDetail.CustomerService customerService = null;
            ProductDetail.Faq faq = null;
            // Loops until the closing brace; each turn consumes exactly one name and one value,
            // which keeps the reader in step for endObject.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Null values are consumed here, before the switch, so no delegate receives a null
                // token and the booleanValue() calls below only unbox what was parsed from a
                // non-null value.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                } else {
                    // Keys are matched exactly and case-sensitively; the case order differs from
                    // write() but has no effect, since each key selects one case.
                    switch (_name) {
                        case "fbAskQuestions":
                            TypeAdapter<Boolean> fbAskQuestionsAdapter = this.boolean__adapter;
                            if (fbAskQuestionsAdapter == null) {
                                fbAskQuestionsAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = fbAskQuestionsAdapter;
                            }
                            // Unboxes the delegate's result into the primitive local; a value the
                            // Boolean adapter cannot parse makes read throw rather than fall back
                            // to false.
                            fbAskQuestions = fbAskQuestionsAdapter.read(jsonReader).booleanValue();
                            break;
                        case "fbErrorReport":
                            TypeAdapter<Boolean> fbErrorReportAdapter = this.boolean__adapter;
                            if (fbErrorReportAdapter == null) {
                                fbErrorReportAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = fbErrorReportAdapter;
                            }
                            fbErrorReport = fbErrorReportAdapter.read(jsonReader).booleanValue();
                            break;
                        case "fbSuggestions":
                            TypeAdapter<Boolean> fbSuggestionsAdapter = this.boolean__adapter;
                            if (fbSuggestionsAdapter == null) {
                                fbSuggestionsAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = fbSuggestionsAdapter;
                            }
                            fbSuggestions = fbSuggestionsAdapter.read(jsonReader).booleanValue();
                            break;
                        case "ucFAQ":
                            TypeAdapter<Boolean> ucFAQAdapter = this.boolean__adapter;
                            if (ucFAQAdapter == null) {
                                ucFAQAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = ucFAQAdapter;
                            }
                            ucFAQ = ucFAQAdapter.read(jsonReader).booleanValue();
                            break;
                        case "manual":
                            TypeAdapter<String> manualAdapter = this.string_adapter;
                            if (manualAdapter == null) {
                                manualAdapter = this.gson.getAdapter(String.class);
                                this.string_adapter = manualAdapter;
                            }
                            // An empty JSON string stays an empty String; only JSON null or an
                            // absent key leaves manual null.
                            manual = manualAdapter.read(jsonReader);
                            break;
                        case "pickupURL":
                            TypeAdapter<String> pickupURLAdapter = this.string_adapter;
                            if (pickupURLAdapter == null) {
                                pickupURLAdapter = this.gson.getAdapter(String.class);
                                this.string_adapter = pickupURLAdapter;
                            }
                            pickupURL = pickupURLAdapter.read(jsonReader);
                            break;
                        case "diagnostics":
                            TypeAdapter<Boolean> diagnosticsAdapter = this.boolean__adapter;
                            if (diagnosticsAdapter == null) {
                                diagnosticsAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = diagnosticsAdapter;
                            }
                            diagnostics = diagnosticsAdapter.read(jsonReader).booleanValue();
                            break;
                        case "chatURL":
                            TypeAdapter<String> chatURLAdapter = this.string_adapter;
                            if (chatURLAdapter == null) {
                                chatURLAdapter = this.gson.getAdapter(String.class);
                                this.string_adapter = chatURLAdapter;
                            }
                            chatURL = chatURLAdapter.read(jsonReader);
                            break;
                        case "customerCenter24_7":
                            TypeAdapter<Boolean> customerCenter24_7Adapter = this.boolean__adapter;
                            if (customerCenter24_7Adapter == null) {
                                customerCenter24_7Adapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = customerCenter24_7Adapter;
                            }
                            customerCenter24_7 = customerCenter24_7Adapter.read(jsonReader).booleanValue();
                            break;
                        case "csRemoteSupport":
                            TypeAdapter<Boolean> csRemoteSupportAdapter = this.boolean__adapter;
                            if (csRemoteSupportAdapter == null) {
                                csRemoteSupportAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = csRemoteSupportAdapter;
                            }
                            csRemoteSupport = csRemoteSupportAdapter.read(jsonReader).booleanValue();
                            break;
                        case "asURL":
                            TypeAdapter<String> asURLAdapter = this.string_adapter;
                            if (asURLAdapter == null) {
                                asURLAdapter = this.gson.getAdapter(String.class);
                                this.string_adapter = asURLAdapter;
                            }
                            asURL = asURLAdapter.read(jsonReader);
                            break;
                        case "mobileCareURL":
                            TypeAdapter<String> mobileCareURLAdapter = this.string_adapter;
                            if (mobileCareURLAdapter == null) {
                                mobileCareURLAdapter = this.gson.getAdapter(String.class);
                                this.string_adapter = mobileCareURLAdapter;
                            }
                            mobileCareURL = mobileCareURLAdapter.read(jsonReader);
                            break;
                        case "fastTrackServiceURL":
                            TypeAdapter<String> fastTrackServiceURLAdapter = this.string_adapter;
                            if (fastTrackServiceURLAdapter == null) {
                                fastTrackServiceURLAdapter = this.gson.getAdapter(String.class);
                                this.string_adapter = fastTrackServiceURLAdapter;
                            }
                            fastTrackServiceURL = fastTrackServiceURLAdapter.read(jsonReader);
                            break;
                        // Uses the same cached list adapter as write(), so whichever direction
                        // runs first pays for the lookup.
                        case "customerCenters":
                            TypeAdapter<List<CustomerCenter>> customerCentersAdapter = this.list__customerCenter_adapter;
                            if (customerCentersAdapter == null) {
                                customerCentersAdapter = (TypeAdapter<List<CustomerCenter>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, CustomerCenter.class));
                                this.list__customerCenter_adapter = customerCentersAdapter;
                            }
                            customerCenters = customerCentersAdapter.read(jsonReader);
                            break;
                        case "customerService":
                            TypeAdapter<ProductDetail.CustomerService> customerServiceAdapter = this.customerService_adapter;
                            if (customerServiceAdapter == null) {
                                customerServiceAdapter = this.gson.getAdapter(ProductDetail.CustomerService.class);
                                this.customerService_adapter = customerServiceAdapter;
                            }
                            customerService = customerServiceAdapter.read(jsonReader);
                            break;
                        case "faq":
                            TypeAdapter<ProductDetail.Faq> faqAdapter = this.faq_adapter;
                            if (faqAdapter == null) {
                                faqAdapter = this.gson.getAdapter(ProductDetail.Faq.class);
                                this.faq_adapter = faqAdapter;
                            }
                            faq = faqAdapter.read(jsonReader);
                            break;
                        // Values under unrecognised keys are skipped whole, including nested
                        // objects or arrays, so extra fields do not break parsing.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
            }
            // Consumes the closing brace; without it the enclosing reader would be left inside
            // this object.
            jsonReader.endObject();
            // All sixteen locals are passed in the constructor's parameter order, which is not the
            // order of the switch cases above.
            AutoValue_ProductDetail_Features autoValue_ProductDetail_Features = new AutoValue_ProductDetail_Features(fbAskQuestions, fbErrorReport, fbSuggestions, ucFAQ, manual, pickupURL, diagnostics, customerCenters, customerCenter24_7, chatURL, csRemoteSupport, asURL, mobileCareURL, fastTrackServiceURL, customerService, faq);
            return autoValue_ProductDetail_Features;
        }

        /**
         * Fixed label naming the handled type, so the adapter reads clearly when printed or
         * logged.
         */
        public String toString() {
            return "TypeAdapter(ProductDetail.Features)";
        }
    }
}
