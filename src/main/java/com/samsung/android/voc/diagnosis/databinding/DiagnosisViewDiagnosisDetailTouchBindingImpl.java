/*
 * Binds the touch-test layout by collecting its views into a 16-slot array, handing them to the
 * parent in constructor order, and setting the retry button's top margin from testResultSuccess.
 * Setters and invalidation only mark bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits under the instance lock, applies the margin, and then runs the
 * bindings of the included common-function layout. That included binding is watched as local field
 * 0, so a full change in it also marks this binding dirty.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailTouchBindingImpl extends DiagnosisViewDiagnosisDetailTouchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots: slot 1 holds the include, which is placed in slot 3 and inflated from the
        // common-function layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {3},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Views reached by id fill slots 4 to 15; slots 0 to 2 are not in this table and are
        // cleared of their tags in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.checkingTextLayout, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.fail_notice, 8);
        sViewsWithIds.put(R.id.touchDisplayView, 9);
        sViewsWithIds.put(R.id.gridLayout, 10);
        sViewsWithIds.put(R.id.toastGuide, 11);
        sViewsWithIds.put(R.id.successLayout, 12);
        sViewsWithIds.put(R.id.success_dim, 13);
        sViewsWithIds.put(R.id.success_element, 14);
        sViewsWithIds.put(R.id.success_icon, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailTouchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 must match the one given to sIncludes, or mapBindings would size
        // the array differently from the indexes used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailTouchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, the included binding; each array index must line up with
        // the parent's parameter order, since the casts are not checked against ids.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding so its lifecycle and pending-binding checks follow this
        // one.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Requests the first bind, which sets the margin even if the setter is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 has no variable of its own; because 0x4 & 0x6 is nonzero, a full
                // invalidation forces the margin step to run.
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
        // An unknown id returns false and leaves state unchanged; a null value here would fail
        // when it is unboxed to boolean.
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
            // Bit 0x2 marks the variable changed; the lock guards the flags against a concurrent
            // executeBindings that is clearing them.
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
        // Only a whole-object change (BR._all) dirties this binding; other field ids return false.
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
            // The flags are snapshotted and zeroed together, so a setter that runs during the bind
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean testResultSuccess = mTestResultSuccess;
        float retryBtnMarginTop = 0f;

        if ((dirtyFlags & 0x6L) != 0) {

                if (testResultSuccess) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // For example, true selects the diagnosis_retry_button_long dimension and false
            // selects diagnosis_retry_button_short, read in pixels from the button's resources.
            retryBtnMarginTop = testResultSuccess ? retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_long) : retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.samsung.android.voc.common.binding.DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
        // Runs after this layout's own bindings, so the included layout is bound in the same pass.
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): testResultSuccess
        flag 2 (0x4L): null
        flag 3 (0x8L): testResultSuccess ? diagnosis_retry_button_long : diagnosis_retry_button_short (false)
        flag 4 (0x10L): testResultSuccess ? diagnosis_retry_button_long : diagnosis_retry_button_short (true)
    flag mapping end*/
}
