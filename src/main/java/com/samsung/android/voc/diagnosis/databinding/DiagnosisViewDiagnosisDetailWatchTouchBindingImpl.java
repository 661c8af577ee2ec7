/*
 * Binds two values onto the watch touch diagnosis layout. The boolean success flag picks the
 * retry-button top margin, and the integer test result toggles diagnosisView. Each setter sets its
 * own dirty bit and schedules a rebind. executeBindings copies and clears the bits under the lock,
 * then recomputes and writes only the values whose bits, or the invalidate-all bit, are set. An
 * included common-function binding is watched as observed field 0, and its invalidation, pending
 * state, lifecycle owner and bind pass are forwarded with this layout's own.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchTouchBindingImpl extends DiagnosisViewDiagnosisDetailWatchTouchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven binding slots; the include at root slot 0 places the common-function binding in
        // slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {3},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Views with ids but no expressions take slots 4 to 10, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.line_icon, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.title_text, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.element_status_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.checkLinearLayout, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.diagnosisGuideTextView, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.timer_count_down, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnosis.R.id.fail_notice, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailWatchTouchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 11-slot array by index; slots 0 to 2 are found through their
        // binding tags, the rest through sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchTouchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; local field count 1
        // reserves observer slot 0 for the include.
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
        // diagnosisView (slot 1) and retryBtn (slot 2) carry expressions; their tags are cleared
        // once mapped.
        this.diagnosisView.setTag(null);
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
                // Bit 0x8 is inside both masks checked in executeBindings, 0xa and 0xc, so a full
                // invalidation recomputes the margin and the visibility.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are recognised; any other id returns false. The casts unbox, so null
        // throws NullPointerException and a wrong type throws ClassCastException.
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

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            // Bit 0x2 feeds only the margin branch (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized(this) {
            // Bit 0x4 feeds only the visibility branch (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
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
        // Only a whole-object change sets bit 0x1. That bit is in neither mask, so just the
        // include is rebound.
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
        // Copying and clearing under the lock keeps setter calls made during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float retyrMarginTop = 0.0f;
        boolean testResultSuccess = mTestResultSuccess;
        int testResult = mTestResult;
        boolean testResultIsSuccess = false;
        int viewVisibility = 0;

        // 0xa is the testResultSuccess bit 0x2 plus the invalidate-all bit 0x8, so setting only
        // testResult leaves the margin untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(testResultSuccess) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Example: true picks the long retry-button dimension and false the short one,
                // each as pixels from getDimension.
                retyrMarginTop = (testResultSuccess) ? (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long)) : (retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short));
        }

        // 0xc is the testResult bit 0x4 plus the invalidate-all bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {

                // Example: testResult 0 gives View.VISIBLE (0); 1, 2 or any other value gives
                // View.GONE (8).
                if (testResult == 0) {
                    testResultIsSuccess = true;
                } else {
                    testResultIsSuccess = false;
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(testResultIsSuccess) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                viewVisibility = (testResultIsSuccess) ? (0) : (8);
        }
        // Each view is written under the same mask as its value, so a view whose input did not
        // change keeps its current state.
        if ((dirtyFlags & 0xcL) != 0) {

            this.diagnosisView.setVisibility(viewVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retyrMarginTop);
        }
        // The include's pending bindings run on every pass of this layout.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): testResult
        flag 3 (0x8L): null
        flag 4 (0x10L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 5 (0x20L): testResultSuccess ? @dimen/diagnosis_retry_button_long : @dimen/diagnosis_retry_button_short
        flag 6 (0x40L): testResult == 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): testResult == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
