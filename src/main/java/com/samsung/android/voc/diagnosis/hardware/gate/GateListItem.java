/*
 * Models one row of the gate list. A row is either a diagnosis row, built through
 * AutoValue_GateListItem.Builder with a type and a result value, or a header from createHeader.
 * getItemComparator tells a RecyclerView diff which rows are the same item and whether their
 * contents changed.
 */
package com.samsung.android.voc.diagnosis.hardware.gate;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.DiffUtil;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;

/**
 * A view model class of a diagnosis item view in the gate page.
 */
@Keep
abstract class GateListItem {
    public GateListItem() {}

    public abstract DiagnosisType diagnosisType();

    public abstract int resultType();

    public static GateListItem create(DiagnosisType type, int resultType) {
        return new AutoValue_GateListItem.Builder()
                .setDiagnosisType(type)
                .setResultType(resultType)
                .build();
    }

    public static GateListItem createHeader() {
        // The header item has no diagnosis type and no builder.
        return new GateListItem() {
            @Override
            public DiagnosisType diagnosisType() {
                return null;
            }

            @Override
            public int resultType() {
                return 1;
            }

            @Override
            public Builder toBuilder() {
                return null;
            }
        };
    }

    /**
     * Builder of a {@link GateListItem}.
     */
    public abstract static class Builder {
        /**
         * @see GateListItem#resultType()
         */
        public abstract Builder setResultType(int diagnosisResult);

        /**
         * @see GateListItem#diagnosisType()
         */
        abstract Builder setDiagnosisType(DiagnosisType diagnosisType);

        public abstract GateListItem build();
    }

    public abstract Builder toBuilder();

    public static DiffUtil.ItemCallback<GateListItem> getItemComparator() {
        return new DiffUtil.ItemCallback<GateListItem>() {
            @Override
            public boolean areContentsTheSame(GateListItem oldItem, GateListItem newItem) {
                // Contents are compared with equals. A header keeps Object identity, so two
                // separate header instances always count as changed content.
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(GateListItem oldItem, GateListItem newItem) {
                // Rows match when their diagnosis types are the same enum constant, so two rows of
                // the same type count as one item. Any two headers also match, because both types
                // are null.
                return oldItem.diagnosisType() == newItem.diagnosisType();
            }
        };
    }
}
