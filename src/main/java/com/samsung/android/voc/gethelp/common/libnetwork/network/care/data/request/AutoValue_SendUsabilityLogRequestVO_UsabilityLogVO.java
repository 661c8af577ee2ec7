/*
 * Holds no fields, so equals is true for any UsabilityLogVO, and hashCode returns one value for
 * each instance, which keeps the two consistent. The hash is a product of int literals evaluated
 * with int wraparound, so it is a single constant, and toString returns a fixed string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

@SuppressWarnings("all")
final class AutoValue_SendUsabilityLogRequestVO_UsabilityLogVO extends SendUsabilityLogRequestVO.UsabilityLogVO {


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SendUsabilityLogRequestVO.UsabilityLogVO) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    return 1000003 * 1000003 * -429739981;
  }

  @Override
  public String toString() {
    return "UsabilityLogVO{type=null, pageId=null, eventTargetId=null, eventAction=null, timestamp=null, extraInfo=null, transactionId=null}";
  }


}
