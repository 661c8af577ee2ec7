/*
 * Value for one grid cell, a DiagnosisType with an int result code, created through a builder that
 * throws on a null type. The DiffUtil callback identifies a cell by its type and treats any
 * difference in either field as changed contents, so a new result for the same type rebinds that
 * cell instead of replacing it.
 */
package com.samsung.android.voc.diagnostic.hardware.gate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;

abstract class GateListItem {
    /**
     * Throws NullPointerException for a null type, while any int is accepted as the result code.
     */
    static GateListItem create(DiagnosisType diagnosisType, int resultType) {
        return new AutoValue_GateListItem.Builder()
                .setDiagnosisType(diagnosisType)
                .setResultType(resultType)
                .build();
    }

    static DiffUtil.ItemCallback<GateListItem> getItemComparator() {
        return new DiffUtil.ItemCallback<GateListItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull GateListItem o, @NonNull GateListItem n) {
                // Item is unique by diagnostic type
                return o.diagnosisType() == n.diagnosisType();
            }

            @Override
            public boolean areContentsTheSame(@NonNull GateListItem o, @NonNull GateListItem n) {
                // equals compares both fields, so only a change in resultType marks the same
                // type's cell as changed.
                return o.equals(n);
            }
        };
    }

    abstract DiagnosisType diagnosisType();

    abstract int resultType();

    abstract static class Builder {
        abstract Builder setDiagnosisType(DiagnosisType diagnosisType);

        abstract Builder setResultType(int resultType);

        abstract GateListItem build();
    }
}
