/*
 * Immutable holder for a required phone number and an optional summary. equals and hashCode use
 * both fields, so two instances with the same number but one null summary and one non-null summary
 * are unequal.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_CustomerCenter extends CustomerCenter {

  private final String phoneNumber;

  private final String summary;

  $AutoValue_CustomerCenter(
      String phoneNumber,
      String summary) {
    // A null phoneNumber fails at construction. An empty string is accepted.
    if (phoneNumber == null) {
      throw new NullPointerException("Null phoneNumber");
    }
    this.phoneNumber = phoneNumber;
    this.summary = summary;
  }

  @SerializedName("phoneNumber")
  @Override
  public String phoneNumber() {
    return phoneNumber;
  }

  @SerializedName("summary")
  @Override
  public String summary() {
    return summary;
  }

  @Override
  public String toString() {
    return "CustomerCenter{"
         + "phoneNumber=" + phoneNumber + ", "
         + "summary=" + summary
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomerCenter) {
      CustomerCenter that = (CustomerCenter) o;
      // phoneNumber never needs a null guard here, because the constructor ensures it is non-null.
      return (this.phoneNumber.equals(that.phoneNumber()))
           && ((this.summary == null) ? (that.summary() == null) : this.summary.equals(that.summary()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.phoneNumber.hashCode();
    h *= 1000003;
    h ^= (summary == null) ? 0 : this.summary.hashCode();
    return h;
  }

}
