/*
 * Groups a user name with a home-info object and an optional-profile object. Both objects are
 * created at construction as final fields, so they start as empty instances rather than null,
 * while the name starts null.
 */
package com.samsung.android.loyalty.network.model.user.user;

import androidx.annotation.Keep;

@Keep
public class SspUserGetResponseVO {

  private final SspUserHomeInfoVO sspUserHomeInfoVO = new SspUserHomeInfoVO();
  private String userName;
  private final UserOptionalVO userOptionalVO = new UserOptionalVO();

  public String getSaUserName() {
    return userName;
  }

  public SspUserHomeInfoVO getSspUserHomeInfoVO() {
    return sspUserHomeInfoVO;
  }

  public UserOptionalVO getUserOptionalVO() {
    return userOptionalVO;
  }
}
