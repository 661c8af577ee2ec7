/*
 * Immutable value for one gate grid entry, a diagnosis check paired with its result code, plus a
 * header entry with no check and a DiffUtil callback that matches entries by their check.
 */
package com.samsung.android.voc.diagnosis.gate;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.auto.value.AutoValue;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

/**
 * AutoValue generates the concrete subclass, with equals and hashCode over diagnosisType and
 * resultType; create builds through its builder.
 */
@AutoValue
public abstract class GateListItem {

    @AutoValue.Builder
    abstract static class Builder {
        abstract Builder setDiagnosisType(DiagnosisType diagnosisType);

        abstract Builder setResultType(int resultType);

        abstract GateListItem build();
    }

    static GateListItem create(DiagnosisType diagnosisType, int resultType) {
        return new AutoValue_GateListItem.Builder()
                .setDiagnosisType(diagnosisType)
                .setResultType(resultType)
                .build();
    }

    /**
     * An anonymous subclass outside AutoValue, so its equals is Object identity: a new header
     * never equals the previous one, and the differ rebinds its slot.
     */
    static GateListItem createHeader() {
        return new GateListItem() {

            @Override
            DiagnosisType diagnosisType() {
               return null;
            }

            @Override
            int resultType() {
                // the header always counts as checked with no problem
                return 1;
            }
        };
    }

    static DiffUtil.ItemCallback<GateListItem> getItemComparator() {
        return new DiffUtil.ItemCallback<GateListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull GateListItem oldDiagnosisType,
                                           @NonNull GateListItem newDiagnosisType) {
                // DiagnosisType is an enum, so reference comparison matches the same check; two
                // headers both return null and so match each other.
                return oldDiagnosisType.diagnosisType() == newDiagnosisType.diagnosisType();
            }

            @SuppressLint("DiffUtilEquals")
            @Override
            public boolean areContentsTheSame(@NonNull GateListItem oldDiagnosisType,
                                              @NonNull GateListItem newDiagnosisType) {
                // Uses the generated equals for real items; for headers see createHeader.
                return oldDiagnosisType.equals(newDiagnosisType);
            }
        };
    }

    abstract DiagnosisType diagnosisType();
    abstract int resultType();
}
