/*
 * Immutable holder pairing a required type string with an optional url and an optional nested
 * Khoros block. equals and hashCode cover all three, and the nested block is compared with its own
 * equals. A Community with no Khoros is valid and equals only another Community whose khoros is
 * also null.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_Community extends Community {

  private final String type;

  private final String url;

  private final Khoros khoros;

  $AutoValue_Community(
      String type,
      String url,
      Khoros khoros) {
    // type is the only required field. url and khoros may be null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.url = url;
    this.khoros = khoros;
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

  @SerializedName("khoros")
  @Override
  public Khoros khoros() {
    return khoros;
  }

  @Override
  public String toString() {
    return "Community{"
         + "type=" + type + ", "
         + "url=" + url + ", "
         + "khoros=" + khoros
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Community) {
      Community that = (Community) o;
      // type is compared directly. The optional fields match when both are null or both are equal.
      return (this.type.equals(that.type()))
           && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
           && ((this.khoros == null) ? (that.khoros() == null) : this.khoros.equals(that.khoros()));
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
    h *= 1000003;
    h ^= (khoros == null) ? 0 : this.khoros.hashCode();
    return h;
  }

}
