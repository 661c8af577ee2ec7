/*
 * Binds the sensor diagnosis detail layout to one variable, testResultSuccess. The variable sets
 * the retry button's top margin to a middle dimension on success and a short one on failure. The
 * setter marks bit 0x2 and requests a rebind. executeBindings snapshots and clears the flags,
 * picks the dimension, and applies it when the variable changed or everything was invalidated. The
 * included common-function layout is a child binding: invalidation, pending checks, lifecycle
 * owner and execution are forwarded to it, and its whole-object changes set bit 0.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailSensorBindingImpl extends DiagnosisViewDiagnosisDetailSensorBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the retry button, 2 is the include, and 3 to 12 are
        // the views listed by id below.
        sIncludes = new IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimLayout, 5);
        sViewsWithIds.put(R.id.checkingAnimation, 6);
        sViewsWithIds.put(R.id.checkedAnimation, 7);
        sViewsWithIds.put(R.id.checking, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.resultView, 10);
        sViewsWithIds.put(R.id.resultTextLinearLayout, 11);
        sViewsWithIds.put(R.id.fail_notice, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // bit 0: resultFunctionLayout, bit 1: testResultSuccess, bit 2: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view once to fill the 13 slots that the private constructor
     * reads.
     */
    public DiagnosisViewDiagnosisDetailSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 is the include. Only the root and the retry button have their
     * tags cleared, since the retry button is the one view that bindings write. invalidateAll runs
     * last to schedule the first bind.
     */
    private DiagnosisViewDiagnosisDetailSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the invalidate-all bit, which the 0x6 mask in executeBindings
                // matches, so the margin is recomputed.
                mDirtyFlags = 0x4L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while local flags or the include's flags are non-zero.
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
        // Unknown ids return false. A null value throws NullPointerException when unboxed.
        boolean variableSet = true;
        if (BR.testResultSuccess == variableId) {
            setTestResultSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 even when the value is unchanged, then notifies observers and requests a
     * rebind.
     */
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same lifecycle owner as this binding.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the include's local field id; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only BR._all changes set bit 0 and return true.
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
        boolean testResultSuccess = false;
        float retryBtnMarginTop = 0f;

        synchronized(this) {
            // The flags are copied and cleared under the lock, so setter calls made during this
            // pass set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        testResultSuccess = mTestResultSuccess;

        // 0x6 matches testResultSuccess or invalidate-all. 0x8 and 0x10 only record the branch
        // taken, in the local copy.
        if ((dirtyFlags & 0x6L) != 0) {
                if(testResultSuccess) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
                // getDimension returns pixels. With testResultSuccess true,
                // diagnosis_retry_button_middle is used; with false (the default),
                // diagnosis_retry_button_short is used.
                retryBtnMarginTop = testResultSuccess ? retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_middle) : retryBtn.getResources().getDimension(R.dimen.diagnosis_retry_button_short);
        }

        // Skipped when only the include changed (bit 0), so the margin keeps its last value.
        if ((dirtyFlags & 0x6L) != 0) {
            DataBindingUtils.setMarginTop(this.retryBtn, retryBtnMarginTop);
        }
            // The include executes its pending bindings on every pass.
            executeBindingsOn(resultFunctionLayout);
    }
}
