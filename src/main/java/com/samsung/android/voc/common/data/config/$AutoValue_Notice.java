/*
 * Immutable holder for a required type string and an optional url. Equality and hashing use both
 * fields, with a null url matching only another null url.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Notice extends Notice {

  private final String type;

  private final String url;

  $AutoValue_Notice(
      String type,
      String url) {
    // Only type is required; url may be null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.url = url;
  }

  @SerializedName("type")
  @Override
  public String type() {
    return type;
  }

  @SerializedName("url")
  @Override
  public String url() {
    return url;
  }

  @Override
  public String toString() {
    return "Notice{"
         + "type=" + type + ", "
         + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Notice) {
      Notice that = (Notice) o;
      // type is compared directly, and url with a null-aware check.
      return (this.type.equals(that.type()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (url == null) ? 0 : this.url.hashCode();
    return h;
  }

}
