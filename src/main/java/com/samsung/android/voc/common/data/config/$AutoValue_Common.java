/*
 * Immutable value holder for a common configuration block. Four fields are required: hostBase,
 * country, region and supportLanguages. serviceBase, phoneCode and supportFaqProducts may be null.
 * equals and hashCode use all eight properties, with nulls matching only nulls and hashing to 0.
 * Because equals checks against the abstract Common type through accessors, it agrees with any
 * Common implementation holding the same values.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_Common extends Common {

  private final String hostBase;

  private final String country;

  private final String region;

  private final List<String> supportLanguages;

  private final String serviceBase;

  private final boolean ssoLogin;

  private final String phoneCode;

  private final List<String> supportFaqProducts;

  $AutoValue_Common(
      String hostBase,
      String country,
      String region,
      List<String> supportLanguages,
      String serviceBase,
      boolean ssoLogin,
      String phoneCode,
      List<String> supportFaqProducts) {
    // Nulls are rejected in declaration order, so the exception message names the first missing
    // required field. A null supportLanguages list is rejected, but an empty one is accepted.
    if (hostBase == null) {
      throw new NullPointerException("Null hostBase");
    }
    this.hostBase = hostBase;
    if (country == null) {
      throw new NullPointerException("Null country");
    }
    this.country = country;
    if (region == null) {
      throw new NullPointerException("Null region");
    }
    this.region = region;
    if (supportLanguages == null) {
      throw new NullPointerException("Null supportLanguages");
    }
    this.supportLanguages = supportLanguages;
    // These fields are stored as given without checks. The supportFaqProducts reference is kept as
    // passed.
    this.serviceBase = serviceBase;
    this.ssoLogin = ssoLogin;
    this.phoneCode = phoneCode;
    this.supportFaqProducts = supportFaqProducts;
  }

  @SerializedName("hostBase")
  @Override
  public String hostBase() {
    return hostBase;
  }

  @SerializedName("country")
  @Override
  public String country() {
    return country;
  }

  @SerializedName("region")
  @Override
  public String region() {
    return region;
  }

  @SerializedName("supportLanguages")
  @Override
  public List<String> supportLanguages() {
    return supportLanguages;
  }

  @SerializedName("serviceBase")
  @Override
  public String serviceBase() {
    return serviceBase;
  }

  @SerializedName("ssoLogin")
  @Override
  public boolean ssoLogin() {
    return ssoLogin;
  }

  @SerializedName("phoneCode")
  @Override
  public String phoneCode() {
    return phoneCode;
  }

  /**
   * The JSON key is spelled supportFAQProducts while the accessor is supportFaqProducts, so the
   * two spellings must not be assumed to match when renaming.
   */
  @SerializedName("supportFAQProducts")
  @Override
  public List<String> supportFaqProducts() {
    return supportFaqProducts;
  }

  @Override
  public String toString() {
    return "Common{"
         + "hostBase=" + hostBase + ", "
         + "country=" + country + ", "
         + "region=" + region + ", "
         + "supportLanguages=" + supportLanguages + ", "
         + "serviceBase=" + serviceBase + ", "
         + "ssoLogin=" + ssoLogin + ", "
         + "phoneCode=" + phoneCode + ", "
         + "supportFaqProducts=" + supportFaqProducts
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Common) {
      Common that = (Common) o;
      // The four required fields are compared with plain equals, which the constructor's null
      // checks make safe. The rest use a null-aware comparison.
      return (this.hostBase.equals(that.hostBase()))
           && (this.country.equals(that.country()))
           && (this.region.equals(that.region()))
           && (this.supportLanguages.equals(that.supportLanguages()))
           && ((this.serviceBase == null) ? (that.serviceBase() == null) : this.serviceBase.equals(that.serviceBase()))
           && (this.ssoLogin == that.ssoLogin())
           && ((this.phoneCode == null) ? (that.phoneCode() == null) : this.phoneCode.equals(that.phoneCode()))
           && ((this.supportFaqProducts == null) ? (that.supportFaqProducts() == null) : this.supportFaqProducts.equals(that.supportFaqProducts()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same scheme as the other value types: multiply by 1000003, then XOR each property's hash in
    // declaration order.
    int h = 1;
    h *= 1000003;
    h ^= this.hostBase.hashCode();
    h *= 1000003;
    h ^= this.country.hashCode();
    h *= 1000003;
    h ^= this.region.hashCode();
    h *= 1000003;
    h ^= this.supportLanguages.hashCode();
    h *= 1000003;
    h ^= (serviceBase == null) ? 0 : this.serviceBase.hashCode();
    h *= 1000003;
    // Booleans hash to 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    h ^= this.ssoLogin ? 1231 : 1237;
    h *= 1000003;
    h ^= (phoneCode == null) ? 0 : this.phoneCode.hashCode();
    h *= 1000003;
    h ^= (supportFaqProducts == null) ? 0 : this.supportFaqProducts.hashCode();
    return h;
  }

}
