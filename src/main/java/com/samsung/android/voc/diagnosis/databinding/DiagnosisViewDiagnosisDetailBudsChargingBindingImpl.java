/*
 * Drives the buds charging diagnosis layout from one boolean, testResultSuccess, and keeps an
 * included common-function layout in step. Setting the flag marks bit 0x2 and schedules a rebind.
 * executeBindings then picks the retry button's top margin from two dimensions: middle when the
 * test succeeded and short otherwise. invalidateAll sets bit 0x4 to force the same update, and
 * invalidation, the pending check, the lifecycle owner and execution are also passed on to the
 * included binding, while this object's dirty bits sit in mDirtyFlags and are read and cleared
 * under its lock.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailBudsChargingBindingImpl extends DiagnosisViewDiagnosisDetailBudsChargingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Slot 0, the root LinearLayout kept as mboundView0, hosts the common-function include,
        // and the include's binding lands in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // View ids map to slots 3 to 18; slot 1 has no id entry, is read as the retry button in
        // the constructor, and has its tag cleared there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.titleText, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkingAnimation, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkedAnimation, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checking, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.ready_msg, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.start_button, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.skip_btn, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.charging_results, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.buds_result, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.case_result, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice_added, 17);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.battery_capacity_notice, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Collects the 19 slots from the inflated tree using both tables and passes the array to the
     * private constructor.
     */
    public DiagnosisViewDiagnosisDetailBudsChargingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * One local field is reserved for observing the included binding, field 0 in onFieldChange;
     * invalidateAll at the end schedules the first full pass.
     */
    private DiagnosisViewDiagnosisDetailBudsChargingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough because executeBindings tests it together with the
                // testResultSuccess bit through the 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        // The include needs its own invalidation because this object's bits do not cover its
        // views.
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
        // The value is cast to primitive boolean, so null throws NullPointerException on unboxing
        // and a non-Boolean throws ClassCastException; unknown ids return false.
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
            // Bit 0x2 is half of the 0x6 mask, so the next pass recomputes the retry margin.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding is given the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change of the include (BR._all) sets bit 0x1 and counts as a change.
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
        // Copying and clearing the flags together under the lock means a setter running during
        // this pass sets bits for the next pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        android.content.res.Resources retryBtnResources = null;
        float retryBtnTestResultSuccessRetryBtnResourcesGetDimensionDiagnosisRetryButtonMiddleRetryBtnResourcesGetDimensionDiagnosisRetryButtonShort = 0f;

        // Mask 0x6 matches a changed testResultSuccess (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                // Bits 0x8 and 0x10 only mark, on the local copy, which branch was taken in this
                // pass; they are never written back to mDirtyFlags.
                if((dirtyFlags & 0x6L) != 0) {
                    if(testResultSuccess) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                retryBtnResources = retryBtn.getResources();
                // read testResultSuccess ? @dimen/diagnosis_retry_button_middle : @dimen/diagnosis_retry_button_short
                retryBtnTestResultSuccessRetryBtnResourcesGetDimensionDiagnosisRetryButtonMiddleRetryBtnResourcesGetDimensionDiagnosisRetryButtonShort = ((testResultSuccess) ?
                        (retryBtnResources.getDimension(R.dimen.diagnosis_retry_button_middle)) :
                        (retryBtnResources.getDimension(R.dimen.diagnosis_retry_button_short)));
        }
        // The margin is applied only when the mask matched, so a pass caused by the include alone
        // leaves the retry button untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnTestResultSuccessRetryBtnResourcesGetDimensionDiagnosisRetryButtonMiddleRetryBtnResourcesGetDimensionDiagnosisRetryButtonShort);
        }
        // The include's bindings run on every pass, regardless of this object's bits.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
    flag mapping end*/
}
