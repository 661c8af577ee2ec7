/*
 * Holds the concrete binding for the SIM card detail layout. Its static tables map each id'd view
 * and the one included layout to a fixed slot in a 27-entry array. The public constructor has the
 * base class fill that array from the view tree, and the private constructor hands each slot to
 * the abstract parent's fields. Change tracking uses a long of dirty flags guarded by
 * synchronized(this): invalidateAll and child change notifications set bits, and executeBindings
 * clears them. This binding has no expressions of its own, so a rebind here only runs the included
 * result-function binding's pending work.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailSimCardBindingImpl extends DiagnosisViewDiagnosisDetailSimCardBinding {

    /**
     * Records the single include: slot 1 holds the binding for the common-function layout,
     * attached under the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the total slot count: 0 for the root, 1 for the include, 2 through 26 for the
        // views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {1},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Maps each view id to its array slot; mapBindings uses this table to place every found
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 2);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 3);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimLayout, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimation, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkedAnimation, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checking, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.sim1_layout, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.sim1_title, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.provider_layout, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.provider_center, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.provider_text, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.number_layout, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.number_center, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.number_text, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.sim2_layout, 17);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.sim2_title, 18);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.provider2_layout, 19);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.provider2_center, 20);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.provider2_text, 21);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.number2_layout, 22);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.number2_center, 23);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.number2_text, 24);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice, 25);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.retry_btn, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 27 passed here must match the sizes used in the static tables, or slot indexes would
     * fall outside the array.
     */
    public DiagnosisViewDiagnosisDetailSimCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 1 reserves one local field, the included binding, which arrives in onFieldChange
     * as localFieldId 0.
     */
    private DiagnosisViewDiagnosisDetailSimCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.Button) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag so the library's binding marker does not remain on it after
        // mapping.
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so later invalidation and execution can reach
        // it.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        // Sets the invalidate-all bit and schedules the first pass, replacing the all-ones
        // starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // invalidate-all bit 0x4.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so its own views are rebound on the next pass.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then defers to the child, so work pending
            // only in the child still reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only testResultSuccess; the cast unboxes, so a null or non-Boolean value throws
        // instead of being ignored.
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        // Only stores the value; unlike the software-check binding, it sets no dirty bit and
        // requests no rebind.
        this.mTestResultSuccess = TestResultSuccess;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes with the same lifecycle as this one.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other localFieldId returns false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1; a change to a single property of the
        // child returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the child, so changes that arrive during the pass
            // set fresh bits for another rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
