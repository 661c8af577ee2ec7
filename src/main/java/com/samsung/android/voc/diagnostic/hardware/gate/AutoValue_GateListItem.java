/*
 * Immutable value that pairs a DiagnosisType with an int result code, built only through the
 * nested Builder, which refuses to build while either field is unset. equals and hashCode cover
 * both fields, so two items for the same type with different results are unequal, which is what
 * the list diffing relies on.
 */
package com.samsung.android.voc.diagnostic.hardware.gate;

import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;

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
      // Compares against any GateListItem through its accessors; diagnosisType is never null here
      // because the builder rejects null.
      return (this.diagnosisType.equals(that.diagnosisType()))
           && (this.resultType == that.resultType());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs the field in, so items that
    // are equal by equals always get the same hash.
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
     * Boxed so that build can tell a result that was never set (null) from a result set to 0.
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
      // Collects every missing name into one message; with neither field set it reads "Missing
      // required properties: diagnosisType resultType".
      String missing = "";
      if (this.diagnosisType == null) {
        missing += " diagnosisType";
      }
      if (this.resultType == null) {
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
