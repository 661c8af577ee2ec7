/*
 * Immutable value holder for one category record. The constructor rejects null for language, name,
 * description and icon, and stores the other fields as given. Accessors return the stored values,
 * and equals, hashCode and toString all draw on the same ten properties. equals and hashCode treat
 * nullable fields the same way, so two instances with matching values, including matching nulls,
 * compare equal and hash alike. The class is abstract and package-private, so instances come
 * through a concrete subclass.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $AutoValue_CareCategory extends CareCategory {

  private final int id;

  private final String language;

  private final String name;

  private final String description;

  private final String icon;

  private final String bannerURL;

  private final String largeBannerURL;

  private final List<String> logTypes;

  private final List<String> logTypesForWifi;

  private final long modifyDateTime;

  $AutoValue_CareCategory(
      int id,
      String language,
      String name,
      String description,
      String icon,
      String bannerURL,
      String largeBannerURL,
      List<String> logTypes,
      List<String> logTypesForWifi,
      long modifyDateTime) {
    this.id = id;
    // Required fields are checked in declaration order, so if several are null the exception names
    // the first one. id and modifyDateTime are primitives and need no check.
    if (language == null) {
      throw new NullPointerException("Null language");
    }
    this.language = language;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    // The banner URLs and both log-type lists may be null, and the list references are kept
    // exactly as passed in.
    this.bannerURL = bannerURL;
    this.largeBannerURL = largeBannerURL;
    this.logTypes = logTypes;
    this.logTypesForWifi = logTypesForWifi;
    this.modifyDateTime = modifyDateTime;
  }

  @SerializedName("id")
  @Override
  public int id() {
    return id;
  }

  @SerializedName("language")
  @Override
  public String language() {
    return language;
  }

  @SerializedName("name")
  @Override
  public String name() {
    return name;
  }

  @SerializedName("description")
  @Override
  public String description() {
    return description;
  }

  @SerializedName("icon")
  @Override
  public String icon() {
    return icon;
  }

  @SerializedName("bannerURL")
  @Override
  public String bannerURL() {
    return bannerURL;
  }

  @SerializedName("largeBannerURL")
  @Override
  public String largeBannerURL() {
    return largeBannerURL;
  }

  @SerializedName("logTypes")
  @Override
  public List<String> logTypes() {
    return logTypes;
  }

  @SerializedName("logTypesForWifi")
  @Override
  public List<String> logTypesForWifi() {
    return logTypesForWifi;
  }

  @SerializedName("modifyDateTime")
  @Override
  public long modifyDateTime() {
    return modifyDateTime;
  }

  @Override
  public String toString() {
    return "CareCategory{"
         + "id=" + id + ", "
         + "language=" + language + ", "
         + "name=" + name + ", "
         + "description=" + description + ", "
         + "icon=" + icon + ", "
         + "bannerURL=" + bannerURL + ", "
         + "largeBannerURL=" + largeBannerURL + ", "
         + "logTypes=" + logTypes + ", "
         + "logTypesForWifi=" + logTypesForWifi + ", "
         + "modifyDateTime=" + modifyDateTime
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The check is against the abstract CareCategory type and reads the other side through its
    // accessors. Any CareCategory implementation holding the same values therefore counts as
    // equal.
    if (o instanceof CareCategory) {
      CareCategory that = (CareCategory) o;
      // Required strings are compared with equals directly, because the constructor guarantees
      // they are non-null. Optional fields match when both are null or both are equal.
      return (this.id == that.id())
           && (this.language.equals(that.language()))
           && (this.name.equals(that.name()))
           && (this.description.equals(that.description()))
           && (this.icon.equals(that.icon()))
           && ((this.bannerURL == null) ? (that.bannerURL() == null) : this.bannerURL.equals(that.bannerURL()))
           && ((this.largeBannerURL == null) ? (that.largeBannerURL() == null) : this.largeBannerURL.equals(that.largeBannerURL()))
           && ((this.logTypes == null) ? (that.logTypes() == null) : this.logTypes.equals(that.logTypes()))
           && ((this.logTypesForWifi == null) ? (that.logTypesForWifi() == null) : this.logTypesForWifi.equals(that.logTypesForWifi()))
           && (this.modifyDateTime == that.modifyDateTime());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1. For each property it multiplies by 1000003 and then XORs in that
    // property's hash, with null giving 0. Int overflow simply wraps.
    int h = 1;
    h *= 1000003;
    h ^= this.id;
    h *= 1000003;
    h ^= this.language.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= this.icon.hashCode();
    h *= 1000003;
    h ^= (bannerURL == null) ? 0 : this.bannerURL.hashCode();
    h *= 1000003;
    h ^= (largeBannerURL == null) ? 0 : this.largeBannerURL.hashCode();
    h *= 1000003;
    h ^= (logTypes == null) ? 0 : this.logTypes.hashCode();
    h *= 1000003;
    h ^= (logTypesForWifi == null) ? 0 : this.logTypesForWifi.hashCode();
    h *= 1000003;
    // The long is folded into 32 bits: the high word is XORed with the value, and the compound
    // assignment keeps the low 32 bits. For example, 0x100000002 folds to 1 ^ 2 = 3.
    h ^= (this.modifyDateTime >>> 32) ^ this.modifyDateTime;
    return h;
  }

}
