/*
 * Concrete binding for the face detail layout, built from a 15-entry array filled by mapBindings.
 * The root LinearLayout in slot 0 holds the common-function include in slot 2, and the retry
 * button sits in slot 1. setTestResultSuccess stores the value, sets dirty bit 0x2, notifies
 * observers and requests a rebind. executeBindings then uses the long dimension on success or the
 * short one otherwise as the retry button's top margin, and always rebinds the included layout.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailFaceBindingImpl extends DiagnosisViewDiagnosisDetailFaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots; setIncludes(0, ...) records that the root view in slot 0 holds the
        // include, whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Covers slots 3 to 14. The root, the retry button and the included binding in slots 0 to
        // 2 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.face_help_vi, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.diagnosisGuideTextView, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.diagnosisHelpTextView, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.timerCountDown, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.start_button, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.skip_btn, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingTextLayout, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.error_notice, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice, 14);
    }

    public DiagnosisViewDiagnosisDetailFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. retryBtn comes from slot 1 and statusLayout,
        // the root, from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.resultFunctionLayout);
        // Clears the tag used to locate the retry button, since its margin is bound here.
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings applies the margin even if the setter is
        // never called.
        invalidateAll();
    }

    /**
     * Bit 0x4 passes the 0x6 test in executeBindings, so the margin is recomputed after any
     * invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Any id other than BR.testResultSuccess returns false. A null or non-Boolean value throws
     * from the unboxing cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so a pending executeBindings reads the new
     * value.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        // Schedules executeBindings rather than running it now, so several changes can be handled
        // in one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the included binding; any other id requests nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1; that bit alone reruns the included binding but leaves the margin
     * untouched.
     */
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a setter call during binding sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the margin and the branch bits below use one value.
        boolean testResultSuccess = mTestResultSuccess;
        float retryBtnDimenRetryBtnLongRetryBtnDimenRetryBtnShort = 0f;

        // 0x6 is 0x2 (testResultSuccess) or'd with 0x4 (invalidate all). Example: after
        // setTestResultSuccess(true), dirtyFlags is 0x2 and 0x2 & 0x6 = 2, so
        // diagnosis_retry_button_long is used. With only 0x1 set, 0x1 & 0x6 = 0 and this block is
        // skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Same test as the outer one. Bit 0x10 marks the true branch and 0x8 the false branch,
            // as in the flag map below; they are set only in the local copy.
            if ((dirtyFlags & 0x6L) != 0) {
                if (testResultSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // top margin of the retry button depends on the test result
                retryBtnDimenRetryBtnLongRetryBtnDimenRetryBtnShort = retryBtn.getResources().getDimension(testResultSuccess ? com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_long : com.samsung.android.voc.diagnosis.R.dimen.diagnosis_retry_button_short);
        }
        // Applied under the same test as the lookup, so the margin is never set to the initial 0f.
        if ((dirtyFlags & 0x6L) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnDimenRetryBtnLongRetryBtnDimenRetryBtnShort);
        }
        // Runs on every pass, whichever bits were dirty.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
        flag 3 (0x8L): testResultSuccess ? diagnosis_retry_button_long : diagnosis_retry_button_short, false
        flag 4 (0x10L): testResultSuccess ? diagnosis_retry_button_long : diagnosis_retry_button_short, true
    flag mapping end*/
}
