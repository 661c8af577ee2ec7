/*
 * Binds the iris diagnosis detail layout and sets the retry button's top margin from
 * testResultSuccess each time executeBindings runs. It maps the inflated view tree into its base
 * class's view fields and records which inputs changed as bits in mDirtyFlags. The included
 * common-function layout has its own binding, resultFunctionLayout. This class forwards
 * invalidation, pending-binding checks, the lifecycle owner and execution to that binding, and
 * marks itself dirty when that child reports a whole-object change.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailIrisBindingImpl extends DiagnosisViewDiagnosisDetailIrisBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, matching the count given to mapBindings. Slot 0, the root, includes the
        // common-function layout, and that layout's binding is stored at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Views with an id but no binding expression, mapped from resource id to their index in
        // the bindings array. Indices 0 to 2 are absent: 0 and 1 are found through their layout
        // tags, and 2 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.FragPreview_view, 5);
        sViewsWithIds.put(R.id.checkingTextLayout, 7);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.iris_guide, 9);
        sViewsWithIds.put(R.id.iris_guide_text, 10);
        sViewsWithIds.put(R.id.iris_lottie_view, 6);
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.skip_btn, 11);
        sViewsWithIds.put(R.id.fail_notice, 12);
        sViewsWithIds.put(R.id.title_text, 4);
    }
    /**
     * Bit 0x1 marks a change in the included binding, 0x2 a new testResultSuccess, and 0x4 a full
     * invalidation. Starting at -1 sets every bit, but the constructor's invalidateAll replaces it
     * with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisViewDiagnosisDetailIrisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailIrisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The only one, id 0, is
        // resultFunctionLayout, which onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Makes the included binding a child of this one, so that its rebind requests are handled
        // here.
        setContainedBinding(this.resultFunctionLayout);
        // Clears the binding tags that mapBindings used to locate these two views.
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. 0x4 falls inside the 0x6
                // mask that executeBindings tests, so the margin is recomputed.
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
        // Only BR.testResultSuccess is accepted; any other id returns false and changes nothing.
        // The cast unboxes, so a null value for this id throws NullPointerException.
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so the next executeBindings recomputes the margin.
            mDirtyFlags |= 0x2L;
        }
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
        // Only a whole-object change sets 0x1; other field ids return false. 0x1 is outside the
        // 0x6 mask, so the next pass only runs the child's bindings.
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
            // Flags are copied and cleared under the lock, so a setter that runs during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float retryBtnMarginTop = 0;
        boolean testResultSuccess = mTestResultSuccess;

        // Example: after setTestResultSuccess alone the flags are 0x2, 0x2 & 0x6 is nonzero, and
        // the margin is read. After only a child change they are 0x1, 0x1 & 0x6 is 0, and the
        // margin is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(testResultSuccess) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // long top margin for the retry button on success, short otherwise
                retryBtnMarginTop = retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_long : R.dimen.diagnosis_retry_button_short);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Guarded by the same mask because retryBtnMarginTop stays 0 when nothing relevant
            // changed, and applying it would reset the margin.
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        // Runs the included layout's pending bindings after this binding's own, on every pass.
        executeBindingsOn(resultFunctionLayout);
    }
}
