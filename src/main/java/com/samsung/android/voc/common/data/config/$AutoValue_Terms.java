/*
 * Immutable holder for four legal-document URL strings, each exposed through an accessor declared
 * by Terms and tagged with a @SerializedName key matching its name. Equality and hashing depend
 * only on those four strings, in declaration order.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Terms extends Terms {

  private final String eulaURL;

  private final String ppURL;

  private final String agreementURL;

  private final String locationURL;

  /**
   * No argument is checked, so any URL may be null, and a null URL prints as the text null in
   * toString.
   */
  $AutoValue_Terms(
      String eulaURL,
      String ppURL,
      String agreementURL,
      String locationURL) {
    this.eulaURL = eulaURL;
    this.ppURL = ppURL;
    this.agreementURL = agreementURL;
    this.locationURL = locationURL;
  }

  @SerializedName(value = "eulaURL")
  @Override
  public String eulaURL() {
    return eulaURL;
  }

  @SerializedName(value = "ppURL")
  @Override
  public String ppURL() {
    return ppURL;
  }

  @SerializedName(value = "agreementURL")
  @Override
  public String agreementURL() {
    return agreementURL;
  }

  @SerializedName(value = "locationURL")
  @Override
  public String locationURL() {
    return locationURL;
  }

  @Override
  public String toString() {
    return "Terms{"
        + "eulaURL=" + eulaURL + ", "
        + "ppURL=" + ppURL + ", "
        + "agreementURL=" + agreementURL + ", "
        + "locationURL=" + locationURL
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Terms instance with matching URLs counts as equal, and two null URLs count as matching.
    if (o instanceof Terms) {
      Terms that = (Terms) o;
      return ((this.eulaURL == null) ? (that.eulaURL() == null) : this.eulaURL.equals(that.eulaURL()))
           && ((this.ppURL == null) ? (that.ppURL() == null) : this.ppURL.equals(that.ppURL()))
           && ((this.agreementURL == null) ? (that.agreementURL() == null) : this.agreementURL.equals(that.agreementURL()))
           && ((this.locationURL == null) ? (that.locationURL() == null) : this.locationURL.equals(that.locationURL()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each URL multiplies the running value by 1000003 and then XORs in its String hash, or 0 when
    // it is null, so swapping two URL values changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (eulaURL == null) ? 0 : this.eulaURL.hashCode();
    h *= 1000003;
    h ^= (ppURL == null) ? 0 : this.ppURL.hashCode();
    h *= 1000003;
    h ^= (agreementURL == null) ? 0 : this.agreementURL.hashCode();
    h *= 1000003;
    h ^= (locationURL == null) ? 0 : this.locationURL.hashCode();
    return h;
  }

}
