/*
 * Holds the concrete binding for the software-check detail layout and binds its one expression,
 * the retry button's top margin. The margin follows testResultSuccess. Static tables place the
 * root, the retry button, the include and the id'd views into an 11-slot array, which the private
 * constructor hands to the parent's fields. setTestResultSuccess and invalidateAll set bits in a
 * lock-guarded dirty-flag long and request a rebind. executeBindings then takes a snapshot of
 * those bits, clears them, and updates the margin only when the variable bit or the invalidate-all
 * bit is set, before running the included binding.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailSoftwareCheckBindingImpl extends DiagnosisViewDiagnosisDetailSoftwareCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 root, 1 retry button, 2 the include, 3 through 10 the views in the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // The retry button has no entry here; it fills slot 1 through its binding tag because it
        // carries an expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimation, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkedAnimation, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checking, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisDetailSoftwareCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailSoftwareCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the retry button's binding tag once it has been captured in slot 1.
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and schedules the first pass. That pass
        // applies the short margin, because testResultSuccess is still false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any other bits; 0x4 alone is enough to make the 0x6 mask in
                // executeBindings match.
                mDirtyFlags = 0x4L;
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
        // Only testResultSuccess is accepted; unboxing the argument throws for null or for a type
        // other than Boolean.
        boolean variableSet = true;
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
            // Bit 0x2 marks the variable dirty so the next pass recomputes the margin.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's testResultSuccess property before scheduling the
        // rebind.
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout shares this binding's lifecycle.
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
        // Only a whole-object change marks bit 0x1. That bit runs the child but does not touch the
        // margin, because 0x1 falls outside the 0x6 mask.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and clears them together under the lock, so a concurrent setter's
            // bit is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float __retryBtnMarginTop = 0f;
        boolean testResultSuccess = mTestResultSuccess;

        // Mask 0x6 covers the variable bit 0x2 and invalidate-all 0x4. For example,
        // setTestResultSuccess(true) leaves 0x2, which matches the mask, so the margin is read
        // from diagnosis_retry_button_long. A later call with false gives
        // diagnosis_retry_button_short.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(testResultSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
                __retryBtnMarginTop = retryBtn.getResources().getDimension(testResultSuccess ? com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_long : com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_short);
        }
        // When only bit 0x1 is set, the margin stays as it was, and __retryBtnMarginTop's 0
        // default is never applied.
        if ((dirtyFlags & 0x6L) != 0) {

            // getDimension returns pixels, so the value passed is already scaled for the screen
            // density.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, __retryBtnMarginTop);
        }
        // Runs after this binding's own work, so the included layout is rebound on every pass,
        // even when no margin bit was set.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 4 (0x10L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
    flag mapping end*/
}
