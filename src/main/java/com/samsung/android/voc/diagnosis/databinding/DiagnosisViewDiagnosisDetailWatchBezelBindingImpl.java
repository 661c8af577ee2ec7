/*
 * Binds a watch bezel diagnosis layout to a success flag and an int test result, plus an included
 * common-function layout. Setters record dirty bits and request a rebind: 0x2 for success, 0x4 for
 * the result, 0x8 for a full refresh and 0x1 for an include change. executeBindings takes and
 * clears the bits. It then sets the retry button's top margin from the success flag and
 * diagnosisView's visibility from the result. The include shares the lifecycle owner, the
 * pending-work check and each rebind pass.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchBezelBindingImpl extends DiagnosisViewDiagnosisDetailWatchBezelBinding {

    /**
     * The include sits under the root in slot 3. View ids map to slots 4 to 10. Slots 0 to 2 are
     * the root, diagnosisView and retryBtn, whose tags the constructor clears.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {3},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.element_status_text, 6);
        sViewsWithIds.put(R.id.checkLinearLayout, 7);
        sViewsWithIds.put(R.id.diagnosisGuideTextView, 8);
        sViewsWithIds.put(R.id.timer_count_down, 9);
        sViewsWithIds.put(R.id.fail_notice, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings resolves all 11 slots in one pass before the private constructor casts them.
     */
    public DiagnosisViewDiagnosisDetailWatchBezelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 matches the single case in onFieldChange. Clearing tags removes
     * the markers mapBindings used, setContainedBinding links the include, and invalidateAll
     * queues a full first pass.
     */
    private DiagnosisViewDiagnosisDetailWatchBezelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        this.diagnosisView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x8, which both masks in executeBindings contain, so the margin and
     * the visibility are both recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Unknown ids return false. A null variable throws NullPointerException when unboxed to
     * boolean or int.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else if (BR.testResult == variableId) {
            setTestResult((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Both setters store, set their bit under the lock, notify, then rebind, even when the value
     * is unchanged.
     */
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }
    @Override
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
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
    /**
     * Only a BR._all change sets 0x1. No mask below tests it, so the include is refreshed by
     * executeBindingsOn.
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

    /**
     * Copying and clearing the bits under the lock keeps a setter call made during the pass from
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        int testResult = mTestResult;
        float diagnosisRetryButtonLongReadDimenDiagnosisRetryButtonLongDiagnosisRetryButtonShort = 0f;
        int testResultEqualsVibrator_generalErrorViewGONEViewVISIBLE = 0;
        boolean testResultEqualsVibrator_generalError = false;

        // 0xa covers the success flag or full refresh. true reads diagnosis_retry_button_long and
        // false reads diagnosis_retry_button_short, both as pixel values from the button's
        // resources. Bits 0x10 and 0x20 only record the branch.
        if ((dirtyFlags & 0xaL) != 0) {

                if((dirtyFlags & 0xaL) != 0) {
                    if(testResultSuccess) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if(testResultSuccess) {
                        diagnosisRetryButtonLongReadDimenDiagnosisRetryButtonLongDiagnosisRetryButtonShort = retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long);
                }
                else {
                        diagnosisRetryButtonLongReadDimenDiagnosisRetryButtonLongDiagnosisRetryButtonShort = retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
                }
        }
        // 0xc covers the result or full refresh. testResult 0 gives 0 (VISIBLE); any other value,
        // such as 2, gives 8 (GONE).
        if ((dirtyFlags & 0xcL) != 0) {

                testResultEqualsVibrator_generalError = testResult == 0;
                if((dirtyFlags & 0xcL) != 0) {
                    if(testResultEqualsVibrator_generalError) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if(testResultEqualsVibrator_generalError) {
                        testResultEqualsVibrator_generalErrorViewGONEViewVISIBLE = 0  /* VISIBLE */;
                }
                else {
                        testResultEqualsVibrator_generalErrorViewGONEViewVISIBLE = 8  /* GONE */;
                }
        }

        // Each view is written only when its own mask matched, so changing one input leaves the
        // other view untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            this.diagnosisView.setVisibility(testResultEqualsVibrator_generalErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingUtils.setMarginTop(this.retryBtn, diagnosisRetryButtonLongReadDimenDiagnosisRetryButtonLongDiagnosisRetryButtonShort);
        }
        // The include's bindings run on every pass, whatever bits were dirty here.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
