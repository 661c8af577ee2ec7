/*
 * Immutable holder for a single categorySupport flag, with equality and hashing that depend only
 * on that flag.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ProductDetail_Faq extends ProductDetail.Faq {

  private final boolean categorySupport;

  $AutoValue_ProductDetail_Faq(
      boolean categorySupport) {
    this.categorySupport = categorySupport;
  }

  @SerializedName(value = "categorySupport")
  @Override
  public boolean categorySupport() {
    return categorySupport;
  }

  @Override
  public String toString() {
    return "Faq{"
        + "categorySupport=" + categorySupport
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductDetail.Faq) {
      ProductDetail.Faq that = (ProductDetail.Faq) o;
      // Any ProductDetail.Faq with the same flag counts as equal, whatever its concrete class.
      return (this.categorySupport == that.categorySupport());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: for true, 1 * 1000003 = 1000003, and 1000003 XOR 1231 = 1001100; for false, XOR
    // 1237 gives 1001110.
    int h = 1;
    h *= 1000003;
    h ^= this.categorySupport ? 1231 : 1237;
    return h;
  }

}
