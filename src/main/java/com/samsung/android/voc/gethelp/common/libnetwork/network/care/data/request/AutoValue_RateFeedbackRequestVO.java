/*
 * Holds no fields, so equals treats every RateFeedbackRequestVO as equal to every other. This
 * matches hashCode, which returns the same constant for each instance, and toString is one fixed
 * string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

@SuppressWarnings("all")
final class AutoValue_RateFeedbackRequestVO extends RateFeedbackRequestVO {


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RateFeedbackRequestVO) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return -721379959;
  }

  @Override
  public String toString() {
    return "RateFeedbackRequestVO{rating=0, ratingReason=null}";
  }


}
