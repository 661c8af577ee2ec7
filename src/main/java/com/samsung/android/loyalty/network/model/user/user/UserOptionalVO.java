/*
 * Mutable holder of a member's optional profile: birth date split into year and month-day, gender,
 * phone, an address in four parts plus postal code, occupation, three preference slots, a
 * previously used device model and a personal-information publish flag. Every field is a string
 * except that flag. The getters and setters pass values through as given, with no checks.
 */
package com.samsung.android.loyalty.network.model.user.user;

import androidx.annotation.Keep;

/**
 * The member's optional profile. The name fields stay null unless filled by field name; the
 * rest are set by the member's edit pages.
 */
@Keep
public class UserOptionalVO {

  /**
   * Only firstName and lastName lack setters, so code in this class cannot change them after they
   * are filled.
   */
  private String firstName;
  private String genderType;
  private String lastName;
  private String phoneNumber;
  /**
   * Year and month-day are separate strings; nothing here checks their format or that together
   * they form a real date.
   */
  private String birthDateYear;
  private String birthDateMmdd;
  private String addressType;
  private String postalCode;
  private String addressState;
  private String addressCity;
  private String addressDetail;
  private String occupationType;
  /**
   * Three independent slots: setting one never changes another, and the same value in two slots is
   * not rejected.
   */
  private String preferenceType1;
  private String preferenceType2;
  private String preferenceType3;
  private String preUsedDeviceModelName;
  /**
   * Primitive, so it reads false until set, while the string fields start null.
   */
  private boolean personalInformationPublishYn;

  public String getFirstName() {
    return firstName;
  }

  public String getGenderType() {
    return genderType;
  }

  public String getLastName() {
    return lastName;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  /**
   * Stores the value as given, null and empty strings included; every setter in this class behaves
   * the same way.
   */
  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public String getBirthDateYear() {
    return birthDateYear;
  }

  public void setBirthDateYear(String birthDateYear) {
    this.birthDateYear = birthDateYear;
  }

  public String getBirthDateMmdd() {
    return birthDateMmdd;
  }

  public void setBirthDateMmdd(String birthDateMmdd) {
    this.birthDateMmdd = birthDateMmdd;
  }

  public String getAddressType() {
    return addressType;
  }

  public void setAddressType(String addressType) {
    this.addressType = addressType;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public String getAddressState() {
    return addressState;
  }

  public void setAddressState(String addressState) {
    this.addressState = addressState;
  }

  public String getAddressCity() {
    return addressCity;
  }

  public void setAddressCity(String addressCity) {
    this.addressCity = addressCity;
  }

  public String getAddressDetail() {
    return addressDetail;
  }

  public void setAddressDetail(String addressDetail) {
    this.addressDetail = addressDetail;
  }

  public String getOccupationType() {
    return occupationType;
  }

  public void setOccupationType(String occupationType) {
    this.occupationType = occupationType;
  }

  public String getPreferenceType1() {
    return preferenceType1;
  }

  public void setPreferenceType1(String preferenceType1) {
    this.preferenceType1 = preferenceType1;
  }

  public String getPreferenceType2() {
    return preferenceType2;
  }

  public void setPreferenceType2(String preferenceType2) {
    this.preferenceType2 = preferenceType2;
  }

  public String getPreferenceType3() {
    return preferenceType3;
  }

  public void setPreferenceType3(String preferenceType3) {
    this.preferenceType3 = preferenceType3;
  }

  public String getPreUsedDeviceModelName() {
    return preUsedDeviceModelName;
  }

  public void setPreUsedDeviceModelName(String preUsedDeviceModelName) {
    this.preUsedDeviceModelName = preUsedDeviceModelName;
  }

  /**
   * Works like the other setters even though it sits apart from its getter.
   */
  public void setGenderType(String genderType) {
    this.genderType = genderType;
  }

  public boolean isPersonalInformationPublishYn() {
    return personalInformationPublishYn;
  }

  public void setPersonalInformationPublishYn(boolean personalInformationPublishYn) {
    this.personalInformationPublishYn = personalInformationPublishYn;
  }
}
