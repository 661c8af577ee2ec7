/*
 * Immutable holder for one product record. productCategory is the only required reference;
 * productId and purchaseDate are primitive longs, and the remaining strings plus the nested
 * Features may be null. equals and hashCode cover all nine properties, with Features delegating to
 * its own equals and hashCode. equals matches any ProductDetail implementation through accessors,
 * so a subclass holding the same values compares equal.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_ProductDetail extends ProductDetail {

  private final long productId;

  private final String productCategory;

  private final String modelName;

  private final String aliasName;

  private final String serialNumber;

  private final long purchaseDate;

  private final String productStatus;

  private final String imei;

  private final Features features;

  $AutoValue_ProductDetail(
      long productId,
      String productCategory,
      String modelName,
      String aliasName,
      String serialNumber,
      long purchaseDate,
      String productStatus,
      String imei,
      Features features) {
    this.productId = productId;
    // productCategory is the only field checked. A null value throws before any later fields are
    // stored.
    if (productCategory == null) {
      throw new NullPointerException("Null productCategory");
    }
    this.productCategory = productCategory;
    // The other reference fields, including the nested Features, are stored as given and may be
    // null.
    this.modelName = modelName;
    this.aliasName = aliasName;
    this.serialNumber = serialNumber;
    this.purchaseDate = purchaseDate;
    this.productStatus = productStatus;
    this.imei = imei;
    this.features = features;
  }

  @SerializedName("productId")
  @Override
  public long productId() {
    return productId;
  }

  @SerializedName("productCategory")
  @Override
  public String productCategory() {
    return productCategory;
  }

  @SerializedName("modelName")
  @Override
  public String modelName() {
    return modelName;
  }

  @SerializedName("aliasName")
  @Override
  public String aliasName() {
    return aliasName;
  }

  @SerializedName("serialNumber")
  @Override
  public String serialNumber() {
    return serialNumber;
  }

  @SerializedName("purchaseDate")
  @Override
  public long purchaseDate() {
    return purchaseDate;
  }

  @SerializedName("productStatus")
  @Override
  public String productStatus() {
    return productStatus;
  }

  @SerializedName("imei")
  @Override
  public String imei() {
    return imei;
  }

  @SerializedName("features")
  @Override
  public Features features() {
    return features;
  }

  @Override
  public String toString() {
    return "ProductDetail{"
         + "productId=" + productId + ", "
         + "productCategory=" + productCategory + ", "
         + "modelName=" + modelName + ", "
         + "aliasName=" + aliasName + ", "
         + "serialNumber=" + serialNumber + ", "
         + "purchaseDate=" + purchaseDate + ", "
         + "productStatus=" + productStatus + ", "
         + "imei=" + imei + ", "
         + "features=" + features
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductDetail) {
      ProductDetail that = (ProductDetail) o;
      // The two longs compare with ==, productCategory with plain equals, and every other field
      // with a null-aware check.
      return (this.productId == that.productId())
           && (this.productCategory.equals(that.productCategory()))
           && ((this.modelName == null) ? (that.modelName() == null) : this.modelName.equals(that.modelName()))
           && ((this.aliasName == null) ? (that.aliasName() == null) : this.aliasName.equals(that.aliasName()))
           && ((this.serialNumber == null) ? (that.serialNumber() == null) : this.serialNumber.equals(that.serialNumber()))
           && (this.purchaseDate == that.purchaseDate())
           && ((this.productStatus == null) ? (that.productStatus() == null) : this.productStatus.equals(that.productStatus()))
           && ((this.imei == null) ? (that.imei() == null) : this.imei.equals(that.imei()))
           && ((this.features == null) ? (that.features() == null) : this.features.equals(that.features()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // productId is folded to 32 bits: the high word is XORed into the value, and the compound
    // assignment keeps the low 32 bits. For example, 0x500000007 becomes 5 ^ 7 = 2.
    h ^= (this.productId >>> 32) ^ this.productId;
    h *= 1000003;
    h ^= this.productCategory.hashCode();
    h *= 1000003;
    h ^= (modelName == null) ? 0 : this.modelName.hashCode();
    h *= 1000003;
    h ^= (aliasName == null) ? 0 : this.aliasName.hashCode();
    h *= 1000003;
    h ^= (serialNumber == null) ? 0 : this.serialNumber.hashCode();
    h *= 1000003;
    // purchaseDate is folded the same way, so a zero value contributes 0 and leaves h unchanged
    // apart from the multiply.
    h ^= (this.purchaseDate >>> 32) ^ this.purchaseDate;
    h *= 1000003;
    h ^= (productStatus == null) ? 0 : this.productStatus.hashCode();
    h *= 1000003;
    h ^= (imei == null) ? 0 : this.imei.hashCode();
    h *= 1000003;
    // A null Features contributes 0, and otherwise its own hashCode is XORed in.
    h ^= (features == null) ? 0 : this.features.hashCode();
    return h;
  }

}
