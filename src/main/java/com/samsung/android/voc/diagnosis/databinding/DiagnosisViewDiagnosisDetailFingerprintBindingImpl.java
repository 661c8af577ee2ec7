/*
 * Fills the fingerprint binding from an inflated view tree and keeps the retry button's top margin
 * in step with testResultSuccess. Pending work is tracked in mDirtyFlags, guarded by
 * synchronized(this). The setter sets 0x2, invalidateAll resets the mask to 0x4, and a change
 * reported by the included common-function binding sets 0x1. executeBindings takes and clears the
 * mask, recomputes the margin only when 0x2 or 0x4 is present, then runs the included binding. The
 * included binding is also invalidated, checked for pending work and given the lifecycle owner
 * along with this one.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailFingerprintBindingImpl extends DiagnosisViewDiagnosisDetailFingerprintBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots: 0 is the root LinearLayout, 1 the retry button, 2 the included
        // layout, and 3 to 12 the views listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Maps each id to its slot so mapBindings can store views that have no binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.element_status_text, 5);
        sViewsWithIds.put(R.id.guide_text_view, 6);
        sViewsWithIds.put(R.id.diagnosis_help_text_view, 7);
        sViewsWithIds.put(R.id.timer_count_down, 8);
        sViewsWithIds.put(R.id.skip_btn, 9);
        sViewsWithIds.put(R.id.fail_description, 10);
        sViewsWithIds.put(R.id.fail_notice, 11);
        sViewsWithIds.put(R.id.action_faq, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailFingerprintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailFingerprintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, slot 0, which holds the included binding; that is why
        // onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding in observed slot 0 so its changes reach onFieldChange.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets the margin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x4 alone falls inside the 0x6 mask, which is
                // enough to force the margin to be recomputed.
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
        boolean variableSet = true;
        // Any other id returns false. A null value for this id throws a NullPointerException when
        // unboxed to boolean.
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
            // The bit is set even when the value is unchanged, so every call leads to a rebind.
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
        // Only a change of all fields marks 0x1. Since 0x1 lies outside the 0x6 mask, it does not
        // touch the margin on its own, and the included binding rebinds itself through
        // executeBindingsOn.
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
            // Taking and clearing the mask under the lock means a setter running during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        float diagnosisRetryButtonDimen = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            // Branch bits 0x10 and 0x8 record which dimension was chosen; nothing later in this
            // method reads them.
            dirtyFlags |= testResultSuccess ? 0x10L : 0x8L;
            // For example, true selects diagnosis_retry_button_long and false selects
            // diagnosis_retry_button_short; getDimension returns the value in pixels.
            diagnosisRetryButtonDimen = retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_long : R.dimen.diagnosis_retry_button_short);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, diagnosisRetryButtonDimen);
        }
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
