/*
 * Keeps the diagnosis-results view in step with a DiagnosisResults whose fields are observables.
 * resultTextId and resultTextString give the result text, statusGood gives its colour, statusName
 * gives the status label, and visibility shows or hides the detail container. setResults registers
 * the object itself as local field 2 and sets bit 0x4, and each pass registers the inner
 * observables as fields 0, 1, 3, 4 and 5, whose changes set bits 0x1, 0x2, 0x8, 0x10 and 0x20.
 * executeBindings takes a snapshot of the flags, clears them, and then computes and writes only
 * the groups whose masks match.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults;

public class ViewDiagnosisCommonResultsBindingImpl extends ViewDiagnosisCommonResultsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the delimiter in slot 3 is found by id; slots 1 and 2 are the status and result text
     * views, and slot 0 is the detail container at the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362530, 3);
    }

    public ViewDiagnosisCommonResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisCommonResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one for each inner observable plus one for the results object itself.
        super(bindingComponent, root, 6
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.diagnosisDetail.setTag(null);
        this.tvResults.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the all bit; it appears in every mask (0x4d, 0x46, 0x54, 0x64), so the
                // first pass computes every view value.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 120 is the variable id for results; any other id returns false.
        if (120 == variableId) {
            setResults((DiagnosisResults) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setResults(DiagnosisResults Results) {
        // Registering first moves the change listener from the old object to the new one, so
        // property changes on the new results set bit 0x4.
        updateRegistration(2, Results);
        this.mResults = Results;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots given to updateRegistration: 0 resultTextId, 1
        // visibility, 2 results, 3 resultTextString, 4 statusName, 5 statusGood.
        switch (localFieldId) {
            case 0 :
                return onChangeResultsResultTextId((ObservableInt) object, fieldId);
            case 1 :
                return onChangeResultsVisibility((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeResults((DiagnosisResults) object, fieldId);
            case 3 :
                return onChangeResultsResultTextString((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeResultsStatusName((ObservableInt) object, fieldId);
            case 5 :
                return onChangeResultsStatusGood((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultsResultTextId(ObservableInt Results_resultTextId, int fieldId) {
        // Each handler accepts only fieldId 0, the whole-value change; it sets that field's bit
        // and returns true so a rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsVisibility(ObservableBoolean Results_visibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResults(DiagnosisResults Results, int fieldId) {
        // A change notice from the results object itself sets 0x4, the same bit setResults uses,
        // which is in every mask, so every group recomputes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsResultTextString(ObservableField<String> Results_resultTextString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsStatusName(ObservableInt Results_statusName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsStatusGood(ObservableBoolean Results_statusGood, int fieldId) {
        if (fieldId == 0) {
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
        // Copying and clearing under the lock means a change made during the pass sets fresh bits
        // and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resultsResultTextId = 0;
        CharSequence resultsResultText = null;
        int resultsStatusGoodInt0Int1 = 0;
        int resultsStatusNameInt0 = 0;
        ObservableInt resultsResultTextId1 = null;
        boolean resultsStatusGood = false;
        ObservableField<String> resultsResultTextString = null;
        DiagnosisResults results = mResults;
        int resultsStatusNameInt1 = 0;
        ObservableInt resultsStatusName = null;
        boolean resultsVisibility = false;
        String javaLangStringResultsResultTextString = null;
        ObservableBoolean resultsVisibility1 = null;
        ObservableBoolean resultsStatusGood1 = null;

        // 0x7f is the union of the six field bits and the all bit; with none set, nothing is read
        // or written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x4d = 0x40|0x8|0x4|0x1, so the result text is recomputed when either resultTextId
            // or resultTextString changes, since it depends on both.
            if ((dirtyFlags & 0x4dL) != 0) {

                    if (results != null) {
                        // read results.resultTextId
                        resultsResultTextId1 = results.resultTextId;
                        // read results.resultTextString
                        resultsResultTextString = results.resultTextString;
                    }
                    // Registering on every pass tracks the current inner observables; when results
                    // is null, null is registered and the old listener goes away.
                    updateRegistration(0, resultsResultTextId1);
                    updateRegistration(3, resultsResultTextString);


                    if (resultsResultTextId1 != null) {
                        // read results.resultTextId.get()
                        resultsResultTextId = resultsResultTextId1.get();
                    }
                    if (resultsResultTextString != null) {
                        // read results.resultTextString.get()
                        javaLangStringResultsResultTextString = resultsResultTextString.get();
                    }


                    // read DiagnosisResults.getResultText(tvResults, results.resultTextId.get(), results.resultTextString.get())
                    resultsResultText = DiagnosisResults.getResultText(tvResults, resultsResultTextId, javaLangStringResultsResultTextString);
                }
            // 0x46 covers full invalidation, a new results object, or a visibility change.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (results != null) {
                        // read results.visibility
                        resultsVisibility1 = results.visibility;
                    }
                    updateRegistration(1, resultsVisibility1);


                    if (resultsVisibility1 != null) {
                        // read results.visibility.get()
                        resultsVisibility = resultsVisibility1.get();
                    }
                if((dirtyFlags & 0x46L) != 0) {
                    if(resultsVisibility) {
                            // Records in the local copy which branch applies: 0x100 for visible,
                            // 0x80 for gone.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read (results.visibility.get()) ? (0) : (8)
                    resultsStatusNameInt1 = ((resultsVisibility) ? (0) : (8));
            }
            // 0x54 covers full invalidation, a new results object, or a statusName change; the int
            // defaults to 0 when the field is missing.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (results != null) {
                        // read results.statusName
                        resultsStatusName = results.statusName;
                    }
                    updateRegistration(4, resultsStatusName);


                    if (resultsStatusName != null) {
                        // read results.statusName.get()
                        resultsStatusNameInt0 = resultsStatusName.get();
                    }
            }

            // 0x64 covers full invalidation, a new results object, or a statusGood change.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (results != null) {
                        // read results.statusGood
                        resultsStatusGood1 = results.statusGood;
                    }
                    updateRegistration(5, resultsStatusGood1);


                    if (resultsStatusGood1 != null) {
                        // read results.statusGood.get()
                        resultsStatusGood = resultsStatusGood1.get();
                    }


                    // read DiagnosisResults.getResultColor(tvResults, results.statusGood.get())
                    resultsStatusGoodInt0Int1 = DiagnosisResults.getResultColor(tvResults, resultsStatusGood);
            }
        }
        // Writes use the same masks as the reads, so a view is touched only when a value it shows
        // may have changed.
        if ((dirtyFlags & 0x46L) != 0) {

            this.diagnosisDetail.setVisibility(resultsStatusNameInt1);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            TextViewBindingAdapter.setText(this.tvResults, resultsResultText);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.tvResults.setTextColor(resultsStatusGoodInt0Int1);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            // Uses the app's own DataBindingUtil, not the androidx one, and passes the int
            // statusName to set tvStatus's text.
            DataBindingUtil.convertTextViewSetText(this.tvStatus, resultsStatusNameInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
