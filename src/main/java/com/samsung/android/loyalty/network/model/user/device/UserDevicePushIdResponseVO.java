/*
 * Holds one boolean with no setter or constructor, so it stays false unless written reflectively;
 * toString prints it.
 */
package com.samsung.android.loyalty.network.model.user.device;

import androidx.annotation.Keep;

@Keep
public class UserDevicePushIdResponseVO {
  private boolean booleanCode;

  public boolean isBooleanCode() {
    return booleanCode;
  }

  @Override
  public String toString() {
    return "UserDevicePushIdResponseVO{"
        + "booleanCode="
        + booleanCode
        + '}';
  }
}
