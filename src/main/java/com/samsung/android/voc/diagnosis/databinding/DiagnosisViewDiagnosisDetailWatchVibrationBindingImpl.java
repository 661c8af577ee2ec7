/*
 * Binds the watch vibration diagnosis layout to two variables, a success flag and an integer
 * result, and passes binding work on to one included common-function layout. Each setter stores
 * its value, sets its bit in a shared dirty mask under a lock and requests a rebind.
 * executeBindings later takes and clears that mask, then updates only the views whose inputs are
 * dirty. Bit 0x1 tracks the included layout, 0x2 the success flag, 0x4 the result and 0x8 a full
 * refresh.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchVibrationBindingImpl extends DiagnosisViewDiagnosisDetailWatchVibrationBinding {

    /**
     * Slot plan for mapBindings: the array has 12 slots, and the root at slot 0 includes the
     * common-function layout at slot 3.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view id its slot in the bindings array; slots 4 to 11 are found by id, while
     * slots 1 and 2 have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so nothing looks clean before the constructor's invalidateAll
     * narrows the mask to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"diagnosis_view_diagnosis_common_function"}, new int[]{3}, new int[]{R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.element_status_text, 6);
        sViewsWithIds.put(R.id.call, 7);
        sViewsWithIds.put(R.id.notification, 8);
        sViewsWithIds.put(R.id.checkLinearLayout, 9);
        sViewsWithIds.put(R.id.diagnosisGuideTextView, 10);
        sViewsWithIds.put(R.id.fail_notice, 11);
    }

    public DiagnosisViewDiagnosisDetailWatchVibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 12 must agree with sIncludes and with the highest slot read below, or the
        // casts in the private constructor pick up the wrong view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DiagnosisViewDiagnosisDetailWatchVibrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included binding, whose
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatTextView) bindings[7], (android.widget.LinearLayout) bindings[9], (android.widget.TextView) bindings[10], (android.widget.FrameLayout) bindings[1], (android.widget.TextView) bindings[6], (TextView) bindings[11], (com.airbnb.lottie.LottieAnimationView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3], (android.widget.Button) bindings[2], (TextView) bindings[5]);
        // Views reached without an id table entry get their tag reset to null once they are
        // mapped; the root and the retry button below are handled the same way.
        diagnosisView.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setContainedBinding(resultFunctionLayout);
        retryBtn.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the initial variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops other pending bits, but 0x8 is part of both masks tested in
            // executeBindings, so both outputs are recomputed anyway.
            mDirtyFlags = 8;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare. Casting a null variable to boolean
        // or int throws NullPointerException.
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        } else if (BR.testResult == variableId) {
            setTestResult((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized (this) {
            // Dirties only the retry button margin; diagnosisView keeps its visibility unless bit
            // 0x4 or 0x8 is also set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-binding change of the include sets bit 0x1; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        int testResult = mTestResult;
        int testResultInt0ViewVISIBLEViewGONE = 0;
        float androidxDatabindingViewDataBindingSafeUnboxRetryBtnGetResourcesGetDimensionTestResultSuccess08f00 = 0f;
        boolean testResultInt0 = false;

        // 0xa is bit 0x2 or 0x8: the success flag changed, or everything is invalid.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (testResultSuccess) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (testResultSuccess) {
                // Example: true takes the middle dimension and false the short one, both read in
                // pixels from the retry button's resources.
                androidxDatabindingViewDataBindingSafeUnboxRetryBtnGetResourcesGetDimensionTestResultSuccess08f00 = retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_middle);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxRetryBtnGetResourcesGetDimensionTestResultSuccess08f00 = retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is bit 0x4 or 0x8. Example: a result of 0 shows diagnosisView, and any other
            // value, such as 3, hides it with GONE.
            testResultInt0 = testResult == 0;
            if ((dirtyFlags & 0xcL) != 0) {
                if (testResultInt0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if (testResultInt0) {
                testResultInt0ViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                testResultInt0ViewVISIBLEViewGONE = View.GONE;
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            this.diagnosisView.setVisibility(testResultInt0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, androidxDatabindingViewDataBindingSafeUnboxRetryBtnGetResourcesGetDimensionTestResultSuccess08f00);
        }
        // The include's pending bindings run after this layout's own, on every pass.
        executeBindingsOn(resultFunctionLayout);
    }
}
