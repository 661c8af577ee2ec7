/*
 * Value class for a rewards error event that carries one non-null code string. Equality and hash
 * depend only on code, and equals accepts any RewardsError, not just this class.
 */
package com.samsung.android.voc.disclaimer;

final class AutoValue_DisclaimerEvent_VM_RewardsError extends DisclaimerEvent.VM.RewardsError {

  private final String code;

  AutoValue_DisclaimerEvent_VM_RewardsError(
      String code) {
    // Rejecting a null code at construction lets equals and hashCode call methods on code without
    // checks.
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
  }

  @Override
  String code() {
    return code;
  }

  @Override
  public String toString() {
    return "RewardsError{"
        + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DisclaimerEvent.VM.RewardsError) {
      DisclaimerEvent.VM.RewardsError that = (DisclaimerEvent.VM.RewardsError) o;
      return (this.code.equals(that.code()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= code.hashCode();
    return h$;
  }

}
