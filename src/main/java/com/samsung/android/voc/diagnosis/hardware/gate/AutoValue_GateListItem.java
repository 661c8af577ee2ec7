/*
 * Immutable value pairing a diagnosis type with an integer result type, with equality and hashing
 * based on those two fields. The nested builder rejects a null type as soon as it is set, and
 * refuses to build until both properties have been supplied.
 */
package com.samsung.android.voc.diagnosis.hardware.gate;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

final class AutoValue_GateListItem extends GateListItem {

  private final DiagnosisType diagnosisType;

  private final int resultType;

  private AutoValue_GateListItem(
      DiagnosisType diagnosisType,
      int resultType) {
    this.diagnosisType = diagnosisType;
    this.resultType = resultType;
  }

  @Override
  DiagnosisType diagnosisType() {
    return diagnosisType;
  }

  @Override
  int resultType() {
    return resultType;
  }

  @Override
  public String toString() {
    return "GateListItem{"
        + "diagnosisType=" + diagnosisType + ", "
        + "resultType=" + resultType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GateListItem) {
      GateListItem that = (GateListItem) o;
      // Any GateListItem is compared through its accessors, so another subclass with the same two
      // values counts as equal; diagnosisType is never null here because the builder rejects null,
      // so this call cannot throw.
      return (this.diagnosisType.equals(that.diagnosisType()))
           && (this.resultType == that.resultType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running value by 1000003 and then XOR-ing in the
    // field's hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= diagnosisType.hashCode();
    h$ *= 1000003;
    h$ ^= resultType;
    return h$;
  }

  static final class Builder extends GateListItem.Builder {
    private DiagnosisType diagnosisType;
    /**
     * Boxed so that null can mean "not set yet"; a plain int would default to 0 and could not be
     * told apart from an explicit 0.
     */
    private Integer resultType;
    Builder() {
    }
    @Override
    GateListItem.Builder setDiagnosisType(DiagnosisType diagnosisType) {
      if (diagnosisType == null) {
        throw new NullPointerException("Null diagnosisType");
      }
      this.diagnosisType = diagnosisType;
      return this;
    }
    @Override
    GateListItem.Builder setResultType(int resultType) {
      this.resultType = resultType;
      return this;
    }
    @Override
    GateListItem build() {
      // Collects the name of every unset property so one exception reports all of them, e.g. "
      // diagnosisType resultType" when neither was set.
      String missing = "";
      if (diagnosisType == null) {
        missing += " diagnosisType";
      }
      if (resultType == null) {
        missing += " resultType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GateListItem(
          this.diagnosisType,
          this.resultType);
    }
  }

}
