/*
 * Bundles the per-product feature settings into one immutable object: six boolean flags, six
 * strings, a list of CustomerCenter entries, and the nested CustomerService and Faq objects. Every
 * value is fixed by the constructor and read back through the accessors that
 * ProductDetail.Features declares, each tagged with a @SerializedName key identical to its name.
 * equals and hashCode follow the field order exactly and descend into the list and the two nested
 * objects. Any field that is added or removed has to be changed in the constructor, toString,
 * equals and hashCode together.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_ProductDetail_Features extends ProductDetail.Features {

  private final boolean fbAskQuestions;

  private final boolean fbErrorReport;

  private final boolean fbSuggestions;

  private final boolean ucFAQ;

  private final String manual;

  private final String pickupURL;

  private final boolean diagnostics;

  /**
   * The list passed in is stored by reference. If the caller later changes that list, the change
   * shows through this object and alters its equals and hashCode results.
   */
  private final List<CustomerCenter> customerCenters;

  private final boolean customerCenter24_7;

  private final String chatURL;

  private final boolean csRemoteSupport;

  private final String asURL;

  private final String mobileCareURL;

  private final String fastTrackServiceURL;

  /**
   * These two nested values are compared and hashed with their own equals and hashCode, so two
   * Features objects are equal only if their nested parts are equal too.
   */
  private final ProductDetail.CustomerService customerService;

  private final ProductDetail.Faq faq;

  /**
   * Parameters come in declaration order and are stored without checks, so every String, list or
   * nested parameter may be null.
   */
  $AutoValue_ProductDetail_Features(
      boolean fbAskQuestions,
      boolean fbErrorReport,
      boolean fbSuggestions,
      boolean ucFAQ,
      String manual,
      String pickupURL,
      boolean diagnostics,
      List<CustomerCenter> customerCenters,
      boolean customerCenter24_7,
      String chatURL,
      boolean csRemoteSupport,
      String asURL,
      String mobileCareURL,
      String fastTrackServiceURL,
      ProductDetail.CustomerService customerService,
      ProductDetail.Faq faq) {
    this.fbAskQuestions = fbAskQuestions;
    this.fbErrorReport = fbErrorReport;
    this.fbSuggestions = fbSuggestions;
    this.ucFAQ = ucFAQ;
    this.manual = manual;
    this.pickupURL = pickupURL;
    this.diagnostics = diagnostics;
    this.customerCenters = customerCenters;
    this.customerCenter24_7 = customerCenter24_7;
    this.chatURL = chatURL;
    this.csRemoteSupport = csRemoteSupport;
    this.asURL = asURL;
    this.mobileCareURL = mobileCareURL;
    this.fastTrackServiceURL = fastTrackServiceURL;
    this.customerService = customerService;
    this.faq = faq;
  }

  /**
   * JSON keys match the accessor names one for one, including the mixed-case ucFAQ and
   * customerCenter24_7.
   */
  @SerializedName(value = "fbAskQuestions")
  @Override
  public boolean fbAskQuestions() {
    return fbAskQuestions;
  }

  @SerializedName(value = "fbErrorReport")
  @Override
  public boolean fbErrorReport() {
    return fbErrorReport;
  }

  @SerializedName(value = "fbSuggestions")
  @Override
  public boolean fbSuggestions() {
    return fbSuggestions;
  }

  @SerializedName(value = "ucFAQ")
  @Override
  public boolean ucFAQ() {
    return ucFAQ;
  }

  @SerializedName(value = "manual")
  @Override
  public String manual() {
    return manual;
  }

  @SerializedName(value = "pickupURL")
  @Override
  public String pickupURL() {
    return pickupURL;
  }

  @SerializedName(value = "diagnostics")
  @Override
  public boolean diagnostics() {
    return diagnostics;
  }

  @SerializedName(value = "customerCenters")
  @Override
  public List<CustomerCenter> customerCenters() {
    return customerCenters;
  }

  @SerializedName(value = "customerCenter24_7")
  @Override
  public boolean customerCenter24_7() {
    return customerCenter24_7;
  }

  @SerializedName(value = "chatURL")
  @Override
  public String chatURL() {
    return chatURL;
  }

  @SerializedName(value = "csRemoteSupport")
  @Override
  public boolean csRemoteSupport() {
    return csRemoteSupport;
  }

  @SerializedName(value = "asURL")
  @Override
  public String asURL() {
    return asURL;
  }

  @SerializedName(value = "mobileCareURL")
  @Override
  public String mobileCareURL() {
    return mobileCareURL;
  }

  @SerializedName(value = "fastTrackServiceURL")
  @Override
  public String fastTrackServiceURL() {
    return fastTrackServiceURL;
  }

  @SerializedName(value = "customerService")
  @Override
  public ProductDetail.CustomerService customerService() {
    return customerService;
  }

  @SerializedName(value = "faq")
  @Override
  public ProductDetail.Faq faq() {
    return faq;
  }

  /**
   * The nested customerService and faq print through their own toString, and a null field prints
   * as the text null.
   */
  @Override
  public String toString() {
    return "Features{"
        + "fbAskQuestions=" + fbAskQuestions + ", "
        + "fbErrorReport=" + fbErrorReport + ", "
        + "fbSuggestions=" + fbSuggestions + ", "
        + "ucFAQ=" + ucFAQ + ", "
        + "manual=" + manual + ", "
        + "pickupURL=" + pickupURL + ", "
        + "diagnostics=" + diagnostics + ", "
        + "customerCenters=" + customerCenters + ", "
        + "customerCenter24_7=" + customerCenter24_7 + ", "
        + "chatURL=" + chatURL + ", "
        + "csRemoteSupport=" + csRemoteSupport + ", "
        + "asURL=" + asURL + ", "
        + "mobileCareURL=" + mobileCareURL + ", "
        + "fastTrackServiceURL=" + fastTrackServiceURL + ", "
        + "customerService=" + customerService + ", "
        + "faq=" + faq
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ProductDetail.Features implementation is accepted, and its values are read through its
    // accessors, so equality depends on values only and not on the concrete class.
    if (o instanceof ProductDetail.Features) {
      ProductDetail.Features that = (ProductDetail.Features) o;
      return (this.fbAskQuestions == that.fbAskQuestions())
           && (this.fbErrorReport == that.fbErrorReport())
           && (this.fbSuggestions == that.fbSuggestions())
           && (this.ucFAQ == that.ucFAQ())
           && ((this.manual == null) ? (that.manual() == null) : this.manual.equals(that.manual()))
           && ((this.pickupURL == null) ? (that.pickupURL() == null) : this.pickupURL.equals(that.pickupURL()))
           && (this.diagnostics == that.diagnostics())
           && ((this.customerCenters == null) ? (that.customerCenters() == null) : this.customerCenters.equals(that.customerCenters()))
           && (this.customerCenter24_7 == that.customerCenter24_7())
           && ((this.chatURL == null) ? (that.chatURL() == null) : this.chatURL.equals(that.chatURL()))
           && (this.csRemoteSupport == that.csRemoteSupport())
           && ((this.asURL == null) ? (that.asURL() == null) : this.asURL.equals(that.asURL()))
           && ((this.mobileCareURL == null) ? (that.mobileCareURL() == null) : this.mobileCareURL.equals(that.mobileCareURL()))
           && ((this.fastTrackServiceURL == null) ? (that.fastTrackServiceURL() == null) : this.fastTrackServiceURL.equals(that.fastTrackServiceURL()))
           && ((this.customerService == null) ? (that.customerService() == null) : this.customerService.equals(that.customerService()))
           && ((this.faq == null) ? (that.faq() == null) : this.faq.equals(that.faq()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field in declaration order, multiplies by 1000003 and XORs in that field's hash,
    // with 1231 or 1237 for a boolean and 0 for null. Reordering the steps changes every hash
    // value even though equality stays the same.
    int h = 1;
    h *= 1000003;
    h ^= this.fbAskQuestions ? 1231 : 1237;
    h *= 1000003;
    h ^= this.fbErrorReport ? 1231 : 1237;
    h *= 1000003;
    h ^= this.fbSuggestions ? 1231 : 1237;
    h *= 1000003;
    h ^= this.ucFAQ ? 1231 : 1237;
    h *= 1000003;
    h ^= (manual == null) ? 0 : this.manual.hashCode();
    h *= 1000003;
    h ^= (pickupURL == null) ? 0 : this.pickupURL.hashCode();
    h *= 1000003;
    h ^= this.diagnostics ? 1231 : 1237;
    h *= 1000003;
    // A List hash is built from its elements in order, so it agrees with the ordered comparison
    // made in equals.
    h ^= (customerCenters == null) ? 0 : this.customerCenters.hashCode();
    h *= 1000003;
    h ^= this.customerCenter24_7 ? 1231 : 1237;
    h *= 1000003;
    h ^= (chatURL == null) ? 0 : this.chatURL.hashCode();
    h *= 1000003;
    h ^= this.csRemoteSupport ? 1231 : 1237;
    h *= 1000003;
    h ^= (asURL == null) ? 0 : this.asURL.hashCode();
    h *= 1000003;
    h ^= (mobileCareURL == null) ? 0 : this.mobileCareURL.hashCode();
    h *= 1000003;
    h ^= (fastTrackServiceURL == null) ? 0 : this.fastTrackServiceURL.hashCode();
    h *= 1000003;
    // This calls the nested objects' hashCode, which uses the same multiply-and-XOR scheme, so
    // equal nested values give equal results here.
    h ^= (customerService == null) ? 0 : this.customerService.hashCode();
    h *= 1000003;
    h ^= (faq == null) ? 0 : this.faq.hashCode();
    return h;
  }

}
