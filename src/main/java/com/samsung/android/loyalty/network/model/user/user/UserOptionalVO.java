package com.samsung.android.loyalty.network.model.user.user;

import androidx.annotation.Keep;

/**
 * All three fields stay null unless filled by field name, since there are no setters.
 */
@Keep
public class UserOptionalVO {

  private String firstName;
  private String genderType;
  private String lastName;

  public String getFirstName() {
    return firstName;
  }

  public String getGenderType() {
    return genderType;
  }

  public String getLastName() {
    return lastName;
  }

}
