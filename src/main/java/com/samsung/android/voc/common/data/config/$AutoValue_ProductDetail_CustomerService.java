/*
 * Holds one immutable set of customer-service settings: two boolean flags and three URL strings,
 * each fixed at construction and read back through the accessors declared by
 * ProductDetail.CustomerService. Each accessor carries a @SerializedName key spelled the same as
 * its method name. toString, equals and hashCode all walk the same five fields in the same order,
 * so a field added to the constructor must also be added to all three.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ProductDetail_CustomerService extends ProductDetail.CustomerService {

  private final boolean bookAppointmentNative;

  private final boolean supportRequestNative;

  private final String bookAppointmentURL;

  private final String supportRequestURL;

  private final String serviceHistoryURL;

  /**
   * No argument is checked, so any of the three URLs may be null; equals, hashCode and toString
   * all handle a null URL.
   */
  $AutoValue_ProductDetail_CustomerService(
      boolean bookAppointmentNative,
      boolean supportRequestNative,
      String bookAppointmentURL,
      String supportRequestURL,
      String serviceHistoryURL) {
    this.bookAppointmentNative = bookAppointmentNative;
    this.supportRequestNative = supportRequestNative;
    this.bookAppointmentURL = bookAppointmentURL;
    this.supportRequestURL = supportRequestURL;
    this.serviceHistoryURL = serviceHistoryURL;
  }

  /**
   * The JSON key matches the method name exactly, so renaming the method does not change the key
   * unless this value is edited too.
   */
  @SerializedName(value = "bookAppointmentNative")
  @Override
  public boolean bookAppointmentNative() {
    return bookAppointmentNative;
  }

  @SerializedName(value = "supportRequestNative")
  @Override
  public boolean supportRequestNative() {
    return supportRequestNative;
  }

  @SerializedName(value = "bookAppointmentURL")
  @Override
  public String bookAppointmentURL() {
    return bookAppointmentURL;
  }

  @SerializedName(value = "supportRequestURL")
  @Override
  public String supportRequestURL() {
    return supportRequestURL;
  }

  @SerializedName(value = "serviceHistoryURL")
  @Override
  public String serviceHistoryURL() {
    return serviceHistoryURL;
  }

  @Override
  public String toString() {
    return "CustomerService{"
        + "bookAppointmentNative=" + bookAppointmentNative + ", "
        + "supportRequestNative=" + supportRequestNative + ", "
        + "bookAppointmentURL=" + bookAppointmentURL + ", "
        + "supportRequestURL=" + supportRequestURL + ", "
        + "serviceHistoryURL=" + serviceHistoryURL
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ProductDetail.CustomerService is accepted, not only this class, and its values are read
    // through its accessors, so two different implementations holding the same values compare
    // equal.
    if (o instanceof ProductDetail.CustomerService) {
      ProductDetail.CustomerService that = (ProductDetail.CustomerService) o;
      return (this.bookAppointmentNative == that.bookAppointmentNative())
           && (this.supportRequestNative == that.supportRequestNative())
           && ((this.bookAppointmentURL == null) ? (that.bookAppointmentURL() == null) : this.bookAppointmentURL.equals(that.bookAppointmentURL()))
           && ((this.supportRequestURL == null) ? (that.supportRequestURL() == null) : this.supportRequestURL.equals(that.supportRequestURL()))
           && ((this.serviceHistoryURL == null) ? (that.serviceHistoryURL() == null) : this.serviceHistoryURL.equals(that.serviceHistoryURL()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash: 1231
    // for true, 1237 for false, 0 for null. Overflow simply wraps in int arithmetic.
    int h = 1;
    h *= 1000003;
    h ^= this.bookAppointmentNative ? 1231 : 1237;
    h *= 1000003;
    h ^= this.supportRequestNative ? 1231 : 1237;
    h *= 1000003;
    h ^= (bookAppointmentURL == null) ? 0 : this.bookAppointmentURL.hashCode();
    h *= 1000003;
    h ^= (supportRequestURL == null) ? 0 : this.supportRequestURL.hashCode();
    h *= 1000003;
    h ^= (serviceHistoryURL == null) ? 0 : this.serviceHistoryURL.hashCode();
    return h;
  }

}
