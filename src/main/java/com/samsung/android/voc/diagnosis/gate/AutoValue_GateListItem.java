/*
 * Immutable value behind GateListItem, holding a diagnosis type and an int result type. Equality
 * and hashing use both fields. The nested Builder takes each value through a setter and checks in
 * build that both were given before it creates an instance.
 */
package com.samsung.android.voc.diagnosis.gate;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

import java.util.Objects;

@SuppressWarnings("all")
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
        // Equality accepts any GateListItem, not only this class, and compares through its
        // accessors.
        if (o instanceof GateListItem) {
            GateListItem that = (GateListItem) o;
            // diagnosisType is never null here because the builder rejects null and refuses to
            // build without it.
            return (this.diagnosisType.equals(that.diagnosisType()))
                 && (this.resultType == that.resultType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR mixing with int wraparound. For a diagnosisType hash of 0 and
        // resultType 1: 1 becomes 1000003, stays 1000003 after XOR 0, wraps to -721379959 after
        // the second multiply, and ends at -721379960.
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
         * Boxed so that an unset value (null) can be told apart from a real result type of 0.
         */
        private Integer resultType;
        Builder() {
        }
        @Override
        GateListItem.Builder setDiagnosisType(DiagnosisType diagnosisType) {
            Objects.requireNonNull(diagnosisType, "Null diagnosisType");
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
            // Each missing property is listed in the message. If neither was set, the message
            // reads "Missing required properties: diagnosisType resultType".
            if (this.diagnosisType == null
                    || this.resultType == null) {
                StringBuilder missing = new StringBuilder();
                if (this.diagnosisType == null) {
                    missing.append(" diagnosisType");
                }
                if (this.resultType == null) {
                    missing.append(" resultType");
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_GateListItem(
                    this.diagnosisType,
                    this.resultType);
        }
    }

}
