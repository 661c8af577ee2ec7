/*
 * Read-only holder of a device's id, model and group name, an admin e-mail, an int error type and
 * a used-device flag. With no setters or constructor, fields change only through reflection;
 * otherwise strings stay null, errorType 0 and the flag false.
 */
package com.samsung.android.loyalty.network.model.user.device;

import androidx.annotation.Keep;

@Keep
public class UserDeviceRegisterResponseVO {

  private String adminEmail;
  private String deviceGroupName;
  private String deviceId;
  private String deviceModelName;
  private int errorType;
  private boolean usedDeviceYn;

  public String getAdminEmail() {
    return adminEmail;
  }

  public String getDeviceGroupName() {
    return deviceGroupName;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceModelName() {
    return deviceModelName;
  }

  public int getErrorType() {
    return errorType;
  }

  public boolean isUsedDeviceYn() {
    return usedDeviceYn;
  }
}
