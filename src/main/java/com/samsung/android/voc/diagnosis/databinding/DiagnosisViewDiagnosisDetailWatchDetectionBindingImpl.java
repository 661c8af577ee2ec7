/*
 * Implements the watch detection detail binding. It locates the layout's views, tracks pending
 * changes in a bit set, and on each rebind hides or shows the diagnosis frame from testResult and
 * sets the retry button's top margin from testResultSuccess. Setters set a bit under the object's
 * lock and request a rebind. executeBindings snapshots and clears the bits, updates only the
 * affected views, then runs the included binding. The bit numbering of the two values is the
 * reverse of the button binding's, and success selects a long margin instead of a middle one.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchDetectionBindingImpl extends DiagnosisViewDiagnosisDetailWatchDetectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots for mapBindings. Index 0 is the root, 1 is diagnosisView and 2 is retryBtn
        // (both bound by expressions), 3 is the included layout, and 4 to 9 are the plain-id
        // views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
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
        sViewsWithIds.put(R.id.fail_notice, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailWatchDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array in one walk of the tree, and each cast in the private
        // constructor relies on its index holding that view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local slot, id 0, which onFieldChange handles as the included binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags mapBindings used to find the expression-bound views. The root is then
        // tagged so the binding can be looked up from it.
        this.diagnosisView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding so it is refreshed in this binding's pass.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Queues the first pass so both current values reach the views without a setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone triggers both branches in executeBindings, because masks 0xa and
                // 0xc both contain it.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included layout, so it recomputes in the same pass.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from the included layout.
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
        // The ids are tested in the opposite order from the button binding, with the same result.
        // Unknown ids return false, and a null or wrongly typed value fails on the cast or
        // unboxing.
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

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        // Written before the bit is set, so the pass that sees the bit reads the new value.
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            // In this binding 0x2 is testResultSuccess, pairing with 0x8 in mask 0xa. This is the
            // reverse of the button binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        // Only schedules the pass. The views change later in executeBindings.
        super.requestRebind();
    }
    @Override
    public void setTestResult(int TestResult) {
        this.mTestResult = TestResult;
        synchronized(this) {
            // In this binding 0x4 is testResult, pairing with 0x8 in mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResult);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout's lifecycle-aware observation uses the same owner.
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
        // Only a whole-binding change (BR._all) marks bit 0x1 and returns true. Any other field id
        // is ignored.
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
            // Snapshots and clears under the lock, so a setter running during the view updates
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float dirtyRegisterMargin = 0;
        boolean testResultSuccess = mTestResultSuccess;
        int testResult = mTestResult;

        // Runs when testResultSuccess changed (0x2) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= ((testResultSuccess) ? (32L) : (16L));
            }
                // The value is in pixels for the current density. Success selects
                // diagnosis_retry_button_long and failure selects diagnosis_retry_button_short.
                dirtyRegisterMargin = this.retryBtn.getResources().getDimension(((testResultSuccess) ? (R.dimen.diagnosis_retry_button_long) : (R.dimen.diagnosis_retry_button_short)));
        }
        int diagnosisViewViewVisible = 0;

        // Runs when testResult changed (0x4) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= (((testResult) == (0)) ? (128L) : (64L));
            }
            // 0 is View.VISIBLE and 8 is View.GONE. A testResult of 0 shows the frame, and a value
            // such as 1 removes it from layout.
            diagnosisViewViewVisible = ((testResult) == (0)) ? (0) : (8);
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // Each view update is guarded by its own mask, so a change to only one value leaves
            // the other view untouched.
            this.diagnosisView.setVisibility(diagnosisViewViewVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The pixel margin goes to the shared DataBindingUtils.setMarginTop helper.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, dirtyRegisterMargin);
        }
        // The included layout is executed last, in every pass.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): testResult
        flag 3 (0x8L): null
        flag 4 (0x10L): !testResultSuccess
        flag 5 (0x20L): testResultSuccess
        flag 6 (0x40L): testResult != 0
        flag 7 (0x80L): testResult == 0
    flag mapping end*/
}
