/*
 * Holds no fields, so equals is true for any UpdateUserProfileRequestVO. hashCode returns one
 * wrapped int product for each instance, which keeps it consistent with equals, and toString
 * returns a fixed string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

@SuppressWarnings("all")
final class AutoValue_UpdateUserProfileRequestVO extends UpdateUserProfileRequestVO {


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateUserProfileRequestVO) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1000003 * 1000003 * 583896283;
  }

  @Override
  public String toString() {
    return "UpdateUserProfileRequestVO{firstName=null, lastName=null, firstCallDate=null, locationAgreement=null, productCode=null}";
  }


}
