/*
 * Shows a DiagnosisResults object in the results layout: the detail container's visibility, the
 * status text, and the text and color of the result line. setResults and the change callbacks of
 * the object's observable members set bits in a dirty mask under a lock. executeBindings takes a
 * copy of the mask, clears it and recomputes only the groups whose inputs changed. In the same
 * pass it re-registers listeners on the object's current observables, then writes only the
 * recomputed values to the views. Local observable slots 0 to 5 match bits 0x1 to 0x20, and bit
 * 0x40 marks a full invalidation.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults;

public class DiagnosisViewDiagnosisCommonResultsBindingImpl extends DiagnosisViewDiagnosisCommonResultsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the delimiter is found by id. The root (slot 0), tvStatus (slot 1) and tvResults
        // (slot 2) are found by their binding tags, which gives four slots in all.
        sViewsWithIds.put(R.id.delimiter, 3);
    }

    public DiagnosisViewDiagnosisCommonResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisCommonResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields are slot 2 for the results object plus five slots for its observable
        // members. Slot 0, the root, doubles as the diagnosisDetail container.
        super(bindingComponent, root, 6
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.diagnosisDetail.setTag(null);
        this.tvResults.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Bit 0x40 is in every group mask (0x4d, 0x46, 0x54, 0x64), so the first pass computes all
        // four outputs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the results variable is known. Any other id is left alone and reported as not set.
        if (BR.results == variableId) {
            setResults((com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setResults(@Nullable com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults Results) {
        // Watches the object itself in slot 2, so its whole-object change notices reach
        // onChangeResults. This replaces any listener on the object set before.
        updateRegistration(2, Results);
        this.mResults = Results;
        synchronized(this) {
            // Bit 0x4 is in every group mask, so a new results object, null included, recomputes
            // all four outputs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.results);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration for that observable: 0 text id, 1
        // visibility, 2 the object, 3 text string, 4 status name, 5 status good.
        switch (localFieldId) {
            case 0 :
                return onChangeResultsResultTextId((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeResultsVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeResults((com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults) object, fieldId);
            case 3 :
                return onChangeResultsResultTextString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeResultsStatusName((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeResultsStatusGood((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultsResultTextId(androidx.databinding.ObservableInt ResultsResultTextId, int fieldId) {
        // Only a whole-object notice (BR._all) marks the bit and returns true to ask for a rebind.
        // Any other field id changes nothing and returns false. The five handlers below follow the
        // same rule for their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsVisibility(androidx.databinding.ObservableBoolean ResultsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResults(com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults Results, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsResultTextString(androidx.databinding.ObservableField<java.lang.String> ResultsResultTextString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsStatusName(androidx.databinding.ObservableInt ResultsStatusName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsStatusGood(androidx.databinding.ObservableBoolean ResultsStatusGood, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resultsVisibilityViewVisibleViewGone = 0;
        java.lang.CharSequence resultsGetResultText = null;
        ObservableField<java.lang.String> resultsResultTextString = null;
        java.lang.String resultsResultTextStringGet = null;
        ObservableInt resultsResultTextId = null;
        int resultsResultTextIdGet = 0;
        ObservableBoolean resultsVisibility = null;
        boolean resultsVisibilityGet = false;
        ObservableInt resultsStatusName = null;
        int resultsStatusNameGet = 0;
        java.lang.CharSequence resultsGetStatusText = null;
        ObservableBoolean resultsStatusGood = null;
        boolean resultsStatusGoodGet = false;
        int resultsGetResultColor = 0;
        // The field is read once, so every group in this pass uses the same object even if
        // setResults runs meanwhile.
        DiagnosisResults results = mResults;

        // 0x7f covers bits 0 to 6, every input, so a pass with no input bits set skips all the
        // computing.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x4d is 0x1 | 0x4 | 0x8 | 0x40, the inputs of the result text. If only
            // resultTextString changes, the mask is 0x8, which meets 0x4d, so the text is
            // recomputed while the color group (0x64) is skipped.
            if ((dirtyFlags & 0x4dL) != 0) {

                    // With a null object the observables stay null, so the text is built from id 0
                    // and a null string.
                    if (results != null) {
                        // read results.resultTextId
                        resultsResultTextId = results.resultTextId;
                        // read results.resultTextString
                        resultsResultTextString = results.resultTextString;
                    }
                    // Points slots 0 and 3 at the current object's observables, and a null removes
                    // the old listener. Without this, a new object's fields would not be watched.
                    updateRegistration(0, resultsResultTextId);
                    updateRegistration(3, resultsResultTextString);

                    if (resultsResultTextId != null) {
                        resultsResultTextIdGet = resultsResultTextId.get();
                    }
                    if (resultsResultTextString != null) {
                        resultsResultTextStringGet = resultsResultTextString.get();
                    }

                    // read DiagnosisResults.getResultText(tvResults, results.resultTextId, results.resultTextString)
                    resultsGetResultText = DiagnosisResults.getResultText(tvResults, resultsResultTextIdGet, resultsResultTextStringGet);
            }
            // 0x46 is the visibility bit 0x2, the object bit 0x4 and the invalidate bit 0x40.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (results != null) {
                        // read results.visibility
                        resultsVisibility = results.visibility;
                    }
                    updateRegistration(1, resultsVisibility);

                    if (resultsVisibility != null) {
                        resultsVisibilityGet = resultsVisibility.get();
                    }
                // Bits 0x80 and 0x100 only note the branch taken in the local copy and are never
                // read later in this pass.
                if ((dirtyFlags & 0x46L) != 0) {
                    if (resultsVisibilityGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read results.visibility ? View.VISIBLE : View.GONE
                    resultsVisibilityViewVisibleViewGone = resultsVisibilityGet ? View.VISIBLE : View.GONE;
            }
            // 0x54 is the status name bit 0x10, 0x4 and 0x40.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (results != null) {
                        // read results.statusName
                        resultsStatusName = results.statusName;
                    }
                    updateRegistration(4, resultsStatusName);

                    if (resultsStatusName != null) {
                        resultsStatusNameGet = resultsStatusName.get();
                    }

                    // read DiagnosisResults.getStatusText(tvStatus, results.statusName)
                    resultsGetStatusText = DiagnosisResults.getStatusText(tvStatus, resultsStatusNameGet);
            }
            // 0x64 is the status good bit 0x20, 0x4 and 0x40. The color is worked out against
            // tvResults, the view it colors.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (results != null) {
                        // read results.statusGood
                        resultsStatusGood = results.statusGood;
                    }
                    updateRegistration(5, resultsStatusGood);

                    if (resultsStatusGood != null) {
                        resultsStatusGoodGet = resultsStatusGood.get();
                    }

                    // read DiagnosisResults.getResultColor(tvResults, results.statusGood)
                    resultsGetResultColor = DiagnosisResults.getResultColor(tvResults, resultsStatusGoodGet);
            }
        }
        // Each view write uses the same mask as its computing step, so a view is touched only when
        // its value was recomputed. With only 0x20 set, setTextColor is the only call.
        if ((dirtyFlags & 0x46L) != 0) {

            this.diagnosisDetail.setVisibility(resultsVisibilityViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            TextViewBindingAdapter.setText(this.tvResults, resultsGetResultText);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.tvResults.setTextColor(resultsGetResultColor);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            TextViewBindingAdapter.setText(this.tvStatus, resultsGetStatusText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): results.resultTextId
        flag 1 (0x2L): results.visibility
        flag 2 (0x4L): results
        flag 3 (0x8L): results.resultTextString
        flag 4 (0x10L): results.statusName
        flag 5 (0x20L): results.statusGood
        flag 6 (0x40L): null
        flag 7 (0x80L): results.visibility ? View.VISIBLE : View.GONE
        flag 8 (0x100L): results.visibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
