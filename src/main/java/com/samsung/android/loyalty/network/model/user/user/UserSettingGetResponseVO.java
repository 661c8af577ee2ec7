/*
 * Holds a use flag and a required flag for each profile item: address city, detail, state and
 * type, birth date, gender, name, occupation, phone, postal code, previous device model and
 * preference. Every flag starts as Boolean.FALSE through a chain in which each initializer copies
 * the field above it. Only the two birth-date use flags are non-final and have setters; the other
 * flags have getters only.
 */
package com.samsung.android.loyalty.network.model.user.user;

import androidx.annotation.Keep;

@Keep
public class UserSettingGetResponseVO {

  /**
   * Root of the chain: changing this value changes the starting value of every flag below it.
   */
  private final Boolean addressCityRequiredYn = Boolean.FALSE;
  /**
   * Each initializer reads a field declared above it. Java rejects a simple-name read of a field
   * declared later, so moving a line above its source stops the code compiling.
   */
  private final Boolean addressCityUseYn = addressCityRequiredYn;
  private final Boolean addressDetailRequiredYn = addressCityUseYn;
  private final Boolean addressDetailUseYn = addressDetailRequiredYn;
  private final Boolean addressStateRequiredYn = addressDetailUseYn;
  private final Boolean addressStateUseYn = addressStateRequiredYn;
  private final Boolean addressTypeRequiredYn = addressStateUseYn;
  private final Boolean addressTypeUseYn = addressTypeRequiredYn;
  /**
   * Birth date has a separate required flag for year and for month-day, while its two use flags
   * sit at the end as non-final fields.
   */
  private final Boolean birthDateMmddRequiredYn = addressTypeUseYn;
  private final Boolean birthDateYearRequiredYn = birthDateMmddRequiredYn;
  private final Boolean genderTypeRequiredYn = birthDateYearRequiredYn;
  private final Boolean genderTypeUseYn = genderTypeRequiredYn;
  private final Boolean nameRequiredYn = genderTypeUseYn;
  private final Boolean nameUseYn = nameRequiredYn;
  private final Boolean occupationTypeRequiredYn = nameUseYn;
  private final Boolean occupationTypeUseYn = occupationTypeRequiredYn;
  private final Boolean phoneNumberRequiredYn = occupationTypeUseYn;
  private final Boolean phoneNumberUseYn = phoneNumberRequiredYn;
  private final Boolean postalCodeRequiredYn = phoneNumberUseYn;
  private final Boolean postalCodeUseYn = postalCodeRequiredYn;
  private final Boolean preUsedDeviceModelNameRequiredYn = postalCodeUseYn;
  private final Boolean preUsedDeviceModelNameUseYn = preUsedDeviceModelNameRequiredYn;
  private final Boolean preferenceTypeRequiredYn = preUsedDeviceModelNameUseYn;
  private final Boolean preferenceTypeUseYn = preferenceTypeRequiredYn;
  /**
   * Both copy preferenceTypeUseYn, so they also start false; they are non-final so the setters
   * below can change them.
   */
  private Boolean birthDateMmddUseYn = preferenceTypeUseYn;
  private Boolean birthDateYearUseYn = preferenceTypeUseYn;

  /**
   * The getters return the boxed Boolean, so a flag that has been set to null throws
   * NullPointerException when it is unboxed to boolean.
   */
  public Boolean getAddressCityRequiredYn() {
    return addressCityRequiredYn;
  }

  public Boolean getAddressCityUseYn() {
    return addressCityUseYn;
  }

  public Boolean getAddressDetailRequiredYn() {
    return addressDetailRequiredYn;
  }

  public Boolean getAddressDetailUseYn() {
    return addressDetailUseYn;
  }

  public Boolean getAddressStateRequiredYn() {
    return addressStateRequiredYn;
  }

  public Boolean getAddressStateUseYn() {
    return addressStateUseYn;
  }

  public Boolean getAddressTypeRequiredYn() {
    return addressTypeRequiredYn;
  }

  public Boolean getAddressTypeUseYn() {
    return addressTypeUseYn;
  }

  public Boolean getBirthDateMmddRequiredYn() {
    return birthDateMmddRequiredYn;
  }

  public Boolean getBirthDateMmddUseYn() {
    return birthDateMmddUseYn;
  }

  public Boolean getBirthDateYearRequiredYn() {
    return birthDateYearRequiredYn;
  }

  public Boolean getBirthDateYearUseYn() {
    return birthDateYearUseYn;
  }

  public Boolean getGenderTypeRequiredYn() {
    return genderTypeRequiredYn;
  }

  public Boolean getGenderTypeUseYn() {
    return genderTypeUseYn;
  }

  public Boolean getNameRequiredYn() {
    return nameRequiredYn;
  }

  public Boolean getNameUseYn() {
    return nameUseYn;
  }

  public Boolean getOccupationTypeRequiredYn() {
    return occupationTypeRequiredYn;
  }

  public Boolean getOccupationTypeUseYn() {
    return occupationTypeUseYn;
  }

  public Boolean getPhoneNumberRequiredYn() {
    return phoneNumberRequiredYn;
  }

  public Boolean getPhoneNumberUseYn() {
    return phoneNumberUseYn;
  }

  public Boolean getPostalCodeRequiredYn() {
    return postalCodeRequiredYn;
  }

  public Boolean getPostalCodeUseYn() {
    return postalCodeUseYn;
  }

  public Boolean getPreUsedDeviceModelNameRequiredYn() {
    return preUsedDeviceModelNameRequiredYn;
  }

  public Boolean getPreUsedDeviceModelNameUseYn() {
    return preUsedDeviceModelNameUseYn;
  }

  public Boolean getPreferenceTypeRequiredYn() {
    return preferenceTypeRequiredYn;
  }

  public Boolean getPreferenceTypeUseYn() {
    return preferenceTypeUseYn;
  }

  /**
   * Accepts null, after which the getter returns null rather than false.
   */
  public void setBirthDateMmddUseYn(Boolean birthDateMmddUseYn) {
    this.birthDateMmddUseYn = birthDateMmddUseYn;
  }

  /**
   * Changes only the year use flag; the month-day flag and both required flags keep their values.
   */
  public void setBirthDateYearUseYn(Boolean birthDateYearUseYn) {
    this.birthDateYearUseYn = birthDateYearUseYn;
  }
}
