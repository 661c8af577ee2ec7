/*
 * Connects the wear-detection detail layout's views to its bound values and keeps an included
 * common-function layout in step with it. Two static tables assign view ids and the one include to
 * slots of an 18-entry array. mapBindings fills that array and the constructor hands it to the
 * superclass. Each setter stores a value, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose bits were set. The include is invalidated, given the lifecycle owner and executed
 * together with this binding, and its whole-object changes set bit 0x1.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailBudsWearDetectionBindingImpl extends DiagnosisViewDiagnosisDetailBudsWearDetectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots, matching the count passed to mapBindings; slot 0 is the root
        // LinearLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Root slot 0 holds the one include, whose binding lands in slot 3 and becomes
        // resultFunctionLayout.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {3},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Only views with plain ids are listed here; slots 1 and 2 (diagnosisView and retryBtn)
        // are reached through their binding tags, which the constructor clears after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.checkingLayout, 6);
        sViewsWithIds.put(R.id.checkingAnimation, 7);
        sViewsWithIds.put(R.id.checkedAnimation, 8);
        sViewsWithIds.put(R.id.checking, 9);
        sViewsWithIds.put(R.id.checkingTextLayout, 10);
        sViewsWithIds.put(R.id.element_status_text, 11);
        sViewsWithIds.put(R.id.left, 12);
        sViewsWithIds.put(R.id.right, 13);
        sViewsWithIds.put(R.id.checkLinearLayout, 14);
        sViewsWithIds.put(R.id.diagnosisGuideTextView, 15);
        sViewsWithIds.put(R.id.startBtn, 16);
        sViewsWithIds.put(R.id.fail_notice, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set until the invalidateAll call in the constructor replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisViewDiagnosisDetailBudsWearDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 18-slot array from the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailBudsWearDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally watched fields, which is the include registered as field
        // 0; the casts must follow the superclass constructor's parameter order slot by slot.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[5]
            );
        // The binding tags on the bound views are not needed once the views are mapped, so they
        // are cleared, root included.
        this.diagnosisView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child binding, so that its pending work and lifecycle owner
        // follow this binding.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        // Tags the root with this binding so a later lookup on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; it overlaps both the 0x12 and 0x14 masks in
                // executeBindings, so the next pass recomputes the visibility and the margin.
                mDirtyFlags = 0x10L;
        }
        // Cascades the refresh to the include before scheduling this binding's own rebind.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, because executeBindings runs it.
        if (resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell that the
        // value was ignored.
        boolean variableSet = true;
        if (BR.testResult == variableId) {
            // The unboxing casts throw if variable is null or of another type.
            setTestResult((int) variable);
        }
        else if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else if (BR.isLeftTesting == variableId) {
            setIsLeftTesting((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 feeds the diagnosisView visibility branch; observers of testResult are told before
     * the rebind is queued.
     */
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds the retryBtn top-margin branch.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }
    public void setIsLeftTesting(boolean IsLeftTesting) {
        this.mIsLeftTesting = IsLeftTesting;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the include observes under the same owner.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include registered by setContainedBinding; other ids are not
        // tracked and return false.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, which makes hasPendingBindings report
        // work; specific property changes of the include return false.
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
        // Copying and then zeroing the flags under the lock means a setter called during this pass
        // sets fresh bits and queues another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int testResult = mTestResult;
        int diagnosisViewVisibility = 0;
        boolean testResultSuccess = mTestResultSuccess;
        float retryBtnMarginTop = 0f;
        boolean resultSuccess = false;
        boolean isResultFail = false;

        // The 0x12 mask matches either testResult (0x2) or a full refresh (0x10).
        if ((dirtyFlags & 0x12L) != 0) {

                    // Only a result of 0 counts as success; for example, testResult 3 makes
                    // isResultFail true, so diagnosisView becomes GONE.
                    if (testResult == 0) {
                        resultSuccess = true;
                        isResultFail = false;
                    } else {
                        resultSuccess = false;
                        isResultFail = true;
                    }
            if((dirtyFlags & 0x12L) != 0) {
                if(resultSuccess) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read isResultFail ? View.GONE : View.VISIBLE
                    diagnosisViewVisibility = ((isResultFail) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The 0x14 mask matches either testResultSuccess (0x4) or a full refresh (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            if((dirtyFlags & 0x14L) != 0) {
                if(testResultSuccess) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                    // read retryBtn.getResources().getDimension(testResultSuccess?R.dimen.diagnosis_retry_button_middle:R.dimen.diagnosis_retry_button_short)
                    retryBtnMarginTop = retryBtn.getResources().getDimension(((testResultSuccess) ? (R.dimen.diagnosis_retry_button_middle) : (R.dimen.diagnosis_retry_button_short)));
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // Views are changed only after every value is computed, and each change is guarded by
            // the same mask as its computation.
            this.diagnosisView.setVisibility(diagnosisViewVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The margin passed in is in pixels, as returned by getDimension.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        // Runs the include's pending bindings last, even when no local bit was set.
        executeBindingsOn(resultFunctionLayout);
    }
}
// dirty flag
// flag mapping
//   bitmap flag mapping
//     0x1: resultFunctionLayout
//     0x2: testResult
//     0x4: testResultSuccess
//   flag mapping end
