/*
 * Binds the NFC diagnosis detail layout. Its only expression sets the retry button's top margin to
 * one of two dimension resources, chosen by testResultSuccess. setTestResultSuccess stores the
 * value, sets dirty bit 0x2, notifies property observers and requests a rebind. executeBindings
 * then takes a snapshot of the flags and, when bit 0x2 or 0x4 is set, reads the long or short
 * dimension and applies it through DataBindingUtils.setMarginTop before running the included
 * common-function binding. Views sit in an 11-slot array that the static tables describe.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailNfcBindingImpl extends DiagnosisViewDiagnosisDetailNfcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 is the retry button (reached by its binding tag because it
        // carries an expression), slot 2 is the included layout, and slots 3 to 10 come from the
        // id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        // The retry button is not listed here, because the mapping step fills slot 1 from its tag
        // instead.
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimLayout, 5);
        sViewsWithIds.put(R.id.checkingAnimation, 6);
        sViewsWithIds.put(R.id.checkedAnimation, 7);
        sViewsWithIds.put(R.id.checking, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.fail_notice, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisDetailNfcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailNfcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        // Clears the binding tag the retry button held for the mapping step.
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 counts in the 0x6 mask of executeBindings, so a full invalidation
                // recomputes the margin even if testResultSuccess was never set.
                this.mDirtyFlags = 4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Any other variable id returns false, telling the caller the variable does not belong to
        // this layout.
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
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            // Bit 0x2 marks the variable as changed. For example, setTestResultSuccess(true)
            // leaves flags containing 0x2, and the next pass sees (flags & 0x6) != 0 and applies
            // the long margin.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a BR._all change from the included binding marks bit 0x1; bit 0x1 lies outside the
        // 0x6 mask, so it never recomputes the margin.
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
        // The flags are copied and reset inside the lock, so a setter that runs during this pass
        // marks the binding dirty again for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the choice and the margin use the same value.
        boolean testResultSuccess = mTestResultSuccess;
        float testResultSuccessViewDimenMboundView1 = 0;
        // Notes in the local copy only which dimension is chosen: 0x10 for long, 0x8 for short.
        if ((dirtyFlags & 0x6L) != 0) {



                if (testResultSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
        }


        if ((dirtyFlags & 0x6L) != 0) {

                if(testResultSuccess) {
                    // getDimension returns the dimension in pixels as a float for the button's
                    // current resources.
                    testResultSuccessViewDimenMboundView1 = retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long);
                } else {
                    testResultSuccessViewDimenMboundView1 = retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Applied only when the variable or a full invalidation is dirty, so a pass caused by
            // the included layout alone leaves the margin untouched.
            DataBindingUtils.setMarginTop(this.retryBtn, testResultSuccessViewDimenMboundView1);
        }
        // The included binding runs after this layout's own views have been updated.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
        flag 3 (0x8L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 4 (0x10L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
    flag mapping end*/
}
