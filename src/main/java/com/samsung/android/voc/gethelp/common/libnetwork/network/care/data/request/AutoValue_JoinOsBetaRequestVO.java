/*
 * Holds no fields and only overrides the Object methods for JoinOsBetaRequestVO. equals returns
 * true for the same reference and false for non-JoinOsBetaRequestVO objects. For any other
 * JoinOsBetaRequestVO it throws NullPointerException, hashCode always throws, and toString returns
 * one fixed string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.request;

@SuppressWarnings("all")
final class AutoValue_JoinOsBetaRequestVO extends JoinOsBetaRequestVO {


  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JoinOsBetaRequestVO) {
      // The compared fields are null, so comparing fails
      throw new NullPointerException();
    }
    return false;
  }

  @Override
  public int hashCode() {
    throw new NullPointerException();
  }

  @Override
  public String toString() {
    return "JoinOsBetaRequestVO{imei=null, eulaAgreement=0, samsungAccount=null}";
  }


}
