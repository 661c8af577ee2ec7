/*
 * Immutable description of one product from the configuration JSON, holding identifiers, purchase
 * data, category and status, plus a Features block of per-product support options. Features nests
 * a Faq holder, a CustomerService block and a list of CustomerCenter entries, so parsing descends
 * from ProductDetail to Features to those children. Each nested class has its own typeAdapter
 * factory, and Gson needs all of them registered before the whole tree can parse.
 * ConfigurationData holds one of these as productDetail.
 */
package com.samsung.android.voc.common.data.config;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class ProductDetail {

    public static TypeAdapter<ProductDetail> typeAdapter(Gson gson) {
        return new AutoValue_ProductDetail.GsonTypeAdapter(gson);
    }

    /**
     * Read as a long, so ids beyond the int range are kept whole.
     */
    @SerializedName("productId")
    public abstract long productId();

    @SerializedName("modelName")
    public abstract String modelName();

    @SerializedName("serialNumber")
    public abstract String serialNumber();

    @SerializedName("imei")
    public abstract String imei();

    @SerializedName("aliasName")
    public abstract String aliasName();

    @SerializedName("purchaseDate")
    public abstract long purchaseDate();

    @SerializedName("productCategory")
    public abstract String productCategory();

    @SerializedName("productStatus")
    public abstract String productStatus();

    @SerializedName("features")
    public abstract Features features();

    /**
     * Nested value so the features object keeps its own keys apart from the top-level product
     * fields, and its generated adapter class name joins the outer and inner names.
     */
    @AutoValue
    public abstract static class Features {

        public static TypeAdapter<Features> typeAdapter(Gson gson) {
            return new AutoValue_ProductDetail_Features.GsonTypeAdapter(gson);
        }

        @SerializedName("manual")
        public abstract String manual();

        @SerializedName("pickupURL")
        public abstract String pickupURL();

        @SerializedName("asURL")
        public abstract String asURL();

        /**
         * The JSON key, with its underscore and digits, is kept as the accessor name too.
         */
        @SerializedName("customerCenter24_7")
        public abstract boolean customerCenter24_7();

        @SerializedName("chatURL")
        public abstract String chatURL();

        @SerializedName("csRemoteSupport")
        public abstract boolean csRemoteSupport();

        @SerializedName("mobileCareURL")
        public abstract String mobileCareURL();

        /**
         * In JSON faq is an object rather than a flag, so this holds the nested value and not a
         * boolean directly.
         */
        @SerializedName("faq")
        public abstract Faq faq();

        @SerializedName("ucFAQ")
        public abstract boolean ucFAQ();

        @SerializedName("fbAskQuestions")
        public abstract boolean fbAskQuestions();

        @SerializedName("fbErrorReport")
        public abstract boolean fbErrorReport();

        @SerializedName("diagnostics")
        public abstract boolean diagnostics();

        @SerializedName("fbSuggestions")
        public abstract boolean fbSuggestions();

        @SerializedName("customerService")
        public abstract CustomerService customerService();

        /**
         * Reuses the same CustomerCenter type that Support lists, so both sections parse centers
         * identically.
         */
        @SerializedName("customerCenters")
        public abstract List<CustomerCenter> customerCenters();

        @SerializedName("fastTrackServiceURL")
        public abstract String fastTrackServiceURL();

    }

    /**
     * Wraps a single boolean because the JSON nests it under faq, so reading it takes
     * features().faq().categorySupport().
     */
    @AutoValue
    public abstract static class Faq {

        public static TypeAdapter<Faq> typeAdapter(Gson gson) {
            return new AutoValue_ProductDetail_Faq.GsonTypeAdapter(gson);
        }

        @SerializedName("categorySupport")
        public abstract boolean categorySupport();

    }

    /**
     * Support requests and appointments each come as a Native boolean paired with a URL string,
     * while service history has only a URL.
     */
    @AutoValue
    public abstract static class CustomerService {

        public static TypeAdapter<CustomerService> typeAdapter(Gson gson) {
            return new AutoValue_ProductDetail_CustomerService.GsonTypeAdapter(gson);
        }

        @SerializedName("supportRequestNative")
        public abstract boolean supportRequestNative();

        @SerializedName("supportRequestURL")
        public abstract String supportRequestURL();

        @SerializedName("serviceHistoryURL")
        public abstract String serviceHistoryURL();

        @SerializedName("bookAppointmentNative")
        public abstract boolean bookAppointmentNative();

        @SerializedName("bookAppointmentURL")
        public abstract String bookAppointmentURL();

    }

}
