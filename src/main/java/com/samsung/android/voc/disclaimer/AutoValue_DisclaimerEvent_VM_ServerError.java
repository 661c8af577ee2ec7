/*
 * Immutable value holding a server error code. It equals any ServerError with the same code, and
 * its hash is 1,000,003 XORed with the code.
 */
package com.samsung.android.voc.disclaimer;

final class AutoValue_DisclaimerEvent_VM_ServerError extends DisclaimerEvent.VM.ServerError {

  private final int code;

  AutoValue_DisclaimerEvent_VM_ServerError(
      int code) {
    this.code = code;
  }

  @Override
  int code() {
    return code;
  }

  @Override
  public String toString() {
    return "ServerError{"
        + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DisclaimerEvent.VM.ServerError) {
      DisclaimerEvent.VM.ServerError that = (DisclaimerEvent.VM.ServerError) o;
      return (this.code == that.code());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= code;
    return h$;
  }

}
