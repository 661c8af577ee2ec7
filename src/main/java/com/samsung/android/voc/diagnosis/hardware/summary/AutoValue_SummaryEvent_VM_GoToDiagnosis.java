/*
 * Immutable value for the view model's go-to-diagnosis event, naming which DiagnosisType to open.
 * A null type is refused, and equals and hashCode look only at that type.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

final class AutoValue_SummaryEvent_VM_GoToDiagnosis extends SummaryEvent.VM.GoToDiagnosis {

  private final DiagnosisType type;

  AutoValue_SummaryEvent_VM_GoToDiagnosis(
      DiagnosisType type) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
  }

  @Override
  DiagnosisType type() {
    return type;
  }

  @Override
  public String toString() {
    return "GoToDiagnosis{"
        + "type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality covers any SummaryEvent.VM.GoToDiagnosis, read through its type() accessor, not
    // only instances of this class.
    if (o instanceof SummaryEvent.VM.GoToDiagnosis) {
      SummaryEvent.VM.GoToDiagnosis that = (SummaryEvent.VM.GoToDiagnosis) o;
      return (this.type.equals(that.type()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The hash is 1000003 xor the type's hash, matching equals.
    h ^= type.hashCode();
    return h;
  }

}
