/*
 * Immutable value holding one integer server error code for the disclaimer view model events, with
 * toString, equals and hashCode all based on that code.
 */
package com.samsung.android.voc.app.disclaimer;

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
    // Accepts any ServerError, not just this class, and reads its code through code() rather than
    // the field.
    if (o instanceof DisclaimerEvent.VM.ServerError) {
      DisclaimerEvent.VM.ServerError that = (DisclaimerEvent.VM.ServerError) o;
      return (this.code == that.code());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // For code 1 the hash is 1000003 ^ 1 = 1000002.
    h$ *= 1000003;
    h$ ^= code;
    return h$;
  }
}
