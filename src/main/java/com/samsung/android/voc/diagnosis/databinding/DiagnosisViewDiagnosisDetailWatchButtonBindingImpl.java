/*
 * Implements the watch button detail binding. It locates the layout's views and keeps a bit set of
 * pending changes. On each rebind it shows or hides the diagnosis frame according to testResult
 * and sets the retry button's top margin according to testResultSuccess. Setters record a dirty
 * bit under the object's lock and request a rebind. executeBindings later snapshots and clears
 * those bits, updates only the views whose inputs changed, then runs the included common-function
 * binding. invalidateAll marks every expression for recomputation, so the first pass after
 * construction applies both values.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWatchButtonBindingImpl extends DiagnosisViewDiagnosisDetailWatchButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots for mapBindings. Index 0 is the root, 1 and 2 are the views driven by
        // expressions, 3 is the included layout, and 4 to 12 are the views with plain ids listed
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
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
        sViewsWithIds.put(R.id.layout_results, 10);
        sViewsWithIds.put(R.id.fail_notice, 11);
        sViewsWithIds.put(R.id.fail_notice_added, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailWatchButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array using these index tables. Each
        // cast in the private constructor depends on its index holding that view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailWatchButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed slot, id 0, which onFieldChange treats as
        // the included binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the markers mapBindings used to find the expression-bound views. The root is then
        // tagged so the binding can later be looked up from its view.
        this.diagnosisView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so it is refreshed within this binding's pass
        // through executeBindingsOn.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Without it, neither value would reach the views until a setter
        // was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone selects both expression branches in
                // executeBindings, because both masks 0xa and 0xc contain it.
                mDirtyFlags = 0x8L;
        }
        // Also invalidates the included layout, so it recomputes in the same pass.
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1 from an included-layout change, even if
            // no view of this layout would change.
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
        // Returns false for unknown ids so a caller setting variables by id can tell this layout
        // lacks them. A null or wrongly typed value fails on the cast or unboxing.
        boolean variableSet = true;
        if (BR.testResult == variableId) {
            setTestResult((int) variable);
        }
        else if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTestResult(int TestResult) {
        // The field is written before the dirty bit is set, so the pass that sees bit 0x2 reads
        // the new value.
        this.mTestResult = TestResult;
        synchronized(this) {
            // Bit 0x2 belongs to testResult and pairs with 0x8 in mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResult);
        // Only schedules the pass. The views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }
    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            // Bit 0x4 belongs to testResultSuccess and pairs with 0x8 in mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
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
                // Local field 0 is the included binding.
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only BR._all, a whole-binding change, sets bit 0x1 and is reported as handled. Other
        // field ids return false and set no bit.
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
            // Snapshots and clears under the lock. A setter called while views are updating sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int testResult = mTestResult;
        float dirtyRegisterMargin = 0;
        boolean testResultSuccess = mTestResultSuccess;
        int diagnosisViewViewVisible = 0;

        // Runs when testResult changed (0x2) or everything was invalidated (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= (((testResult) == (0)) ? (32L) : (16L));
            }
            // 0 is View.VISIBLE and 8 is View.GONE. A testResult of 0 shows the frame, while any
            // other value, such as 3 or -1, removes it from layout.
            diagnosisViewViewVisible = ((testResult) == (0)) ? (0) : (8);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= ((testResultSuccess) ? (128L) : (64L));
            }
                // getDimension returns pixels for the current density. Success selects
                // diagnosis_retry_button_middle and failure selects diagnosis_retry_button_short.
                dirtyRegisterMargin = this.retryBtn.getResources().getDimension(((testResultSuccess) ? (R.dimen.diagnosis_retry_button_middle) : (R.dimen.diagnosis_retry_button_short)));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Views are updated only after both values are computed. Each update is guarded by its
            // own mask, so an unchanged input leaves its view alone.
            this.diagnosisView.setVisibility(diagnosisViewViewVisible);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The pixel value goes to the shared DataBindingUtils.setMarginTop helper.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, dirtyRegisterMargin);
        }
        // Runs after this layout's own updates, so the included layout is refreshed in every pass
        // of this binding.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResult
        flag 2 (0x4L): testResultSuccess
        flag 3 (0x8L): null
        flag 4 (0x10L): testResult != 0
        flag 5 (0x20L): testResult == 0
        flag 6 (0x40L): !testResultSuccess
        flag 7 (0x80L): testResultSuccess
    flag mapping end*/
}
