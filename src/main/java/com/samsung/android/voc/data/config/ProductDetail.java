/*
 * Declares the read-only shape of a product record and of its nested Features block, with each
 * property an abstract accessor annotated with its JSON key. The static typeAdapter factories
 * return the Gson adapters of AutoValue_ProductDetail and AutoValue_ProductDetail_Features. The
 * Features adapter writes and matches literal key strings, so its JSON keys follow these
 * annotations only as long as the two are kept identical.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.data.product.CategoryFaq;
import com.samsung.android.voc.data.product.CustomerCenter;
import com.samsung.android.voc.data.product.CustomerService;
import com.samsung.android.voc.data.product.ServiceOrder;
import com.samsung.android.voc.data.product.Symptom;

import java.util.List;

public abstract class ProductDetail {

  @SerializedName("serialNumber")
  public abstract String serialNumber();

  /**
   * productId and purchaseDate are primitive long, so unlike the String and object properties they
   * can never be null.
   */
  @SerializedName("productId")
  public abstract long productId();

  @SerializedName("aliasName")
  public abstract String aliasName();

  @SerializedName("modelName")
  public abstract String modelName();

  @SerializedName("productCategory")
  public abstract String productCategory();

  @SerializedName("imei")
  public abstract String imei();

  @SerializedName("receiptUrl")
  public abstract String receiptUrl();

  @SerializedName("productStatus")
  public abstract String productStatus();

  @SerializedName("serviceOrder")
  public abstract ServiceOrder serviceOrder();

  @SerializedName("symptoms")
  public abstract List<Symptom> symptoms();

  @SerializedName("purchaseDate")
  public abstract long purchaseDate();

  @SerializedName("features")
  public abstract Features features();

  /**
   * Returns a new adapter on each call, bound to the Gson passed in for resolving nested types.
   */
  public static TypeAdapter<ProductDetail> typeAdapter(Gson gson) {
    return new AutoValue_ProductDetail.GsonTypeAdapter(gson);
  }

  /**
   * Under the Features adapter, a missing or null boolean key reads as false, so a false flag
   * cannot be told apart from an absent one.
   */
  public abstract static class Features {
    @SerializedName("fbAskQuestions")
    public abstract boolean fbAskQuestions();

    @SerializedName("fbErrorReport")
    public abstract boolean fbErrorReport();

    @SerializedName("fbSuggestions")
    public abstract boolean fbSuggestions();

    @SerializedName("ucFAQ")
    public abstract boolean ucFAQ();

    @SerializedName("manual")
    public abstract String manual();

    @SerializedName("pickupURL")
    public abstract String pickupURL();

    @SerializedName("diagnostics")
    public abstract boolean diagnostics();

    @SerializedName("customerCenters")
    public abstract List<CustomerCenter> customerCenters();

    /**
     * The key and the accessor keep the underscore, but the constructor parameter that receives
     * this value is named customerCenter247.
     */
    @SerializedName("customerCenter24_7")
    public abstract boolean customerCenter24_7();

    @SerializedName("chatURL")
    public abstract String chatURL();

    @SerializedName("csRemoteSupport")
    public abstract boolean csRemoteSupport();

    @SerializedName("asURL")
    public abstract String asURL();

    @SerializedName("mobileCareURL")
    public abstract String mobileCareURL();

    @SerializedName("fastTrackServiceURL")
    public abstract String fastTrackServiceURL();

    @SerializedName("customerService")
    public abstract CustomerService customerService();

    @SerializedName("faq")
    public abstract CategoryFaq faq();

    /**
     * Each call builds a fresh adapter bound to the given Gson, which it uses to resolve adapters
     * for the list, CustomerService and CategoryFaq values.
     */
    public static TypeAdapter<Features> typeAdapter(Gson gson) {
      return new AutoValue_ProductDetail_Features.GsonTypeAdapter(gson);
    }
  }
}
