/*
 * Immutable holder for five optional properties: four strings and a nested CategoryListResp.
 * Unlike the sibling types, nothing is checked for null, so an instance with every field null is
 * valid. equals and hashCode treat each field as nullable and delegate to CategoryListResp's own
 * equals and hashCode for the nested value. Two instances whose fields are all null compare equal,
 * and each hashes to 1000003 raised to the fifth power modulo 2^32.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;
import com.samsung.android.voc.common.data.config.category.CategoryListResp;

abstract class $AutoValue_Khoros extends Khoros {

  private final String hostBase;

  private final String communityId;

  private final String instanceId;

  private final String tlcId;

  private final CategoryListResp categories;

  $AutoValue_Khoros(
      String hostBase,
      String communityId,
      String instanceId,
      String tlcId,
      CategoryListResp categories) {
    // Every field is stored as given, with no null checks, and the categories reference is kept as
    // passed.
    this.hostBase = hostBase;
    this.communityId = communityId;
    this.instanceId = instanceId;
    this.tlcId = tlcId;
    this.categories = categories;
  }

  @SerializedName("hostBase")
  @Override
  public String hostBase() {
    return hostBase;
  }

  @SerializedName("communityId")
  @Override
  public String communityId() {
    return communityId;
  }

  @SerializedName("instanceId")
  @Override
  public String instanceId() {
    return instanceId;
  }

  @SerializedName("tlcId")
  @Override
  public String tlcId() {
    return tlcId;
  }

  @SerializedName("categories")
  @Override
  public CategoryListResp categories() {
    return categories;
  }

  @Override
  public String toString() {
    return "Khoros{"
         + "hostBase=" + hostBase + ", "
         + "communityId=" + communityId + ", "
         + "instanceId=" + instanceId + ", "
         + "tlcId=" + tlcId + ", "
         + "categories=" + categories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Khoros) {
      Khoros that = (Khoros) o;
      // Each of the five comparisons is null-aware, because no field is guaranteed non-null.
      return ((this.hostBase == null) ? (that.hostBase() == null) : this.hostBase.equals(that.hostBase()))
           && ((this.communityId == null) ? (that.communityId() == null) : this.communityId.equals(that.communityId()))
           && ((this.instanceId == null) ? (that.instanceId() == null) : this.instanceId.equals(that.instanceId()))
           && ((this.tlcId == null) ? (that.tlcId() == null) : this.tlcId.equals(that.tlcId()))
           && ((this.categories == null) ? (that.categories() == null) : this.categories.equals(that.categories()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A null field contributes 0 after the multiply, so an all-null instance's hash is just the
    // product of five 1000003 factors.
    int h = 1;
    h *= 1000003;
    h ^= (hostBase == null) ? 0 : this.hostBase.hashCode();
    h *= 1000003;
    h ^= (communityId == null) ? 0 : this.communityId.hashCode();
    h *= 1000003;
    h ^= (instanceId == null) ? 0 : this.instanceId.hashCode();
    h *= 1000003;
    h ^= (tlcId == null) ? 0 : this.tlcId.hashCode();
    h *= 1000003;
    h ^= (categories == null) ? 0 : this.categories.hashCode();
    return h;
  }

}
