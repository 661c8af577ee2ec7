/*
 * Holds no fields, so every SetPushSubscriptionRequestVO equals every other, and hashCode gives
 * all of them one value. That value is a product of int literals that wraps around in int
 * arithmetic, so it is a constant and keeps hashCode consistent with equals. toString returns a
 * fixed string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

@SuppressWarnings("all")
final class AutoValue_SetPushSubscriptionRequestVO extends SetPushSubscriptionRequestVO {


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SetPushSubscriptionRequestVO) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1000003 * 1000003 * 1071616587;
  }

  @Override
  public String toString() {
    return "SetPushSubscriptionRequestVO{pushRegistrationId=null, pushFcmId=null, notice=null, feedback=null, community=null, marketing=null, likes=null, comments=null, achievements=null}";
  }


}
