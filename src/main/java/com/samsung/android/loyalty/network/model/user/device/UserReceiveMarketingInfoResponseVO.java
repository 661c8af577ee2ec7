/*
 * Wraps one public boolean, false by default, which callers may read or set directly; toString
 * prints it.
 */
package com.samsung.android.loyalty.network.model.user.device;

import androidx.annotation.Keep;

@Keep
public class UserReceiveMarketingInfoResponseVO {
  public boolean booleanCode;

  @Override
  public String toString() {
    return "UserReceiveMarketingInfoResponseVO{"
        + "booleanCode="
        + booleanCode
        + '}';
  }

}
