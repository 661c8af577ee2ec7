/*
 * Immutable set of support settings: a list of CustomerCenter entries, eight URL or manual strings
 * and a smart-tutor flag, read back through the accessors declared by Support. Most JSON keys
 * match their accessor names. The exceptions are manual, keyed MANUAL with manual also accepted,
 * and isSmartTutorSupported, keyed SMARTTUTORSUPPORT. toString, equals and hashCode cover all ten
 * fields in declaration order.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_Support extends Support {

  /**
   * Stored as the same list instance the constructor received, so later changes made through that
   * reference change this object's equality and hash.
   */
  private final List<CustomerCenter> customerCenters;

  private final String manual;

  private final String pickupURL;

  private final String chatURL;

  private final String asURL;

  private final String reservationURL;

  private final String trackingURL;

  private final boolean isSmartTutorSupported;

  private final String signLanguageURL;

  private final String shopURL;

  /**
   * Nothing is validated here, so every String or list argument may be null.
   */
  $AutoValue_Support(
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
    this.customerCenters = customerCenters;
    this.manual = manual;
    this.pickupURL = pickupURL;
    this.chatURL = chatURL;
    this.asURL = asURL;
    this.reservationURL = reservationURL;
    this.trackingURL = trackingURL;
    this.isSmartTutorSupported = isSmartTutorSupported;
    this.signLanguageURL = signLanguageURL;
    this.shopURL = shopURL;
  }

  @SerializedName(value = "customerCenters")
  @Override
  public List<CustomerCenter> customerCenters() {
    return customerCenters;
  }

  /**
   * Gson writes the key MANUAL and, when reading, accepts either MANUAL or the lower-case manual
   * as the source of this value.
   */
  @SerializedName(value = "MANUAL", alternate = "manual")
  @Override
  public String manual() {
    return manual;
  }

  @SerializedName(value = "pickupURL")
  @Override
  public String pickupURL() {
    return pickupURL;
  }

  @SerializedName(value = "chatURL")
  @Override
  public String chatURL() {
    return chatURL;
  }

  @SerializedName(value = "asURL")
  @Override
  public String asURL() {
    return asURL;
  }

  @SerializedName(value = "reservationURL")
  @Override
  public String reservationURL() {
    return reservationURL;
  }

  @SerializedName(value = "trackingURL")
  @Override
  public String trackingURL() {
    return trackingURL;
  }

  /**
   * The key is all upper case and shares no spelling with the method name, so JSON carrying
   * isSmartTutorSupported or smartTutorSupported would not match this key.
   */
  @SerializedName(value = "SMARTTUTORSUPPORT")
  @Override
  public boolean isSmartTutorSupported() {
    return isSmartTutorSupported;
  }

  @SerializedName(value = "signLanguageURL")
  @Override
  public String signLanguageURL() {
    return signLanguageURL;
  }

  @SerializedName(value = "shopURL")
  @Override
  public String shopURL() {
    return shopURL;
  }

  @Override
  public String toString() {
    return "Support{"
        + "customerCenters=" + customerCenters + ", "
        + "manual=" + manual + ", "
        + "pickupURL=" + pickupURL + ", "
        + "chatURL=" + chatURL + ", "
        + "asURL=" + asURL + ", "
        + "reservationURL=" + reservationURL + ", "
        + "trackingURL=" + trackingURL + ", "
        + "isSmartTutorSupported=" + isSmartTutorSupported + ", "
        + "signLanguageURL=" + signLanguageURL + ", "
        + "shopURL=" + shopURL
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Support implementation compares equal when every accessor value matches; null matches
    // only null.
    if (o instanceof Support) {
      Support that = (Support) o;
      // The customerCenters list is compared element by element in order, relying on
      // CustomerCenter's own equals.
      return ((this.customerCenters == null) ? (that.customerCenters() == null) : this.customerCenters.equals(that.customerCenters()))
           && ((this.manual == null) ? (that.manual() == null) : this.manual.equals(that.manual()))
           && ((this.pickupURL == null) ? (that.pickupURL() == null) : this.pickupURL.equals(that.pickupURL()))
           && ((this.chatURL == null) ? (that.chatURL() == null) : this.chatURL.equals(that.chatURL()))
           && ((this.asURL == null) ? (that.asURL() == null) : this.asURL.equals(that.asURL()))
           && ((this.reservationURL == null) ? (that.reservationURL() == null) : this.reservationURL.equals(that.reservationURL()))
           && ((this.trackingURL == null) ? (that.trackingURL() == null) : this.trackingURL.equals(that.trackingURL()))
           && (this.isSmartTutorSupported == that.isSmartTutorSupported())
           && ((this.signLanguageURL == null) ? (that.signLanguageURL() == null) : this.signLanguageURL.equals(that.signLanguageURL()))
           && ((this.shopURL == null) ? (that.shopURL() == null) : this.shopURL.equals(that.shopURL()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same pattern as equals: for each field, multiply by 1000003 and XOR in that field's hash,
    // with 0 for null, so equal objects always produce equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= (customerCenters == null) ? 0 : this.customerCenters.hashCode();
    h *= 1000003;
    h ^= (manual == null) ? 0 : this.manual.hashCode();
    h *= 1000003;
    h ^= (pickupURL == null) ? 0 : this.pickupURL.hashCode();
    h *= 1000003;
    h ^= (chatURL == null) ? 0 : this.chatURL.hashCode();
    h *= 1000003;
    h ^= (asURL == null) ? 0 : this.asURL.hashCode();
    h *= 1000003;
    h ^= (reservationURL == null) ? 0 : this.reservationURL.hashCode();
    h *= 1000003;
    h ^= (trackingURL == null) ? 0 : this.trackingURL.hashCode();
    h *= 1000003;
    // The only boolean here adds 1231 when true and 1237 when false, the same values that
    // Boolean.hashCode returns.
    h ^= this.isSmartTutorSupported ? 1231 : 1237;
    h *= 1000003;
    h ^= (signLanguageURL == null) ? 0 : this.signLanguageURL.hashCode();
    h *= 1000003;
    h ^= (shopURL == null) ? 0 : this.shopURL.hashCode();
    return h;
  }

}
