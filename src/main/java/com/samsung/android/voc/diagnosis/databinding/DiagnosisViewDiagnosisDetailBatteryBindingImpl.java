/*
 * Implements the battery detail binding by mapping the inflated layout into the view fields and
 * tracking changed inputs in a dirty-flag bitmask. On each rebind it sets the retry button's top
 * margin from testResultSuccess. Bit 1 marks a change in the included common-function binding, bit
 * 2 a new testResultSuccess value, and bit 4 a full invalidation. Setters and invalidateAll set
 * bits under the object lock and request a rebind. executeBindings then takes and clears the bits
 * together, applies the margin only when bit 2 or 4 is set, and always runs the include's pending
 * work afterwards.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.binding.DataBindingUtils;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailBatteryBindingImpl extends DiagnosisViewDiagnosisDetailBatteryBinding {
    /**
     * The 23 slots cover every mapped view: index 0 is the root, 1 the retry button, 2 the
     * include, and 3 to 22 the views with ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(23);
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;

    static {
        // The root, slot 0, holds one include of the common-function layout, which is stored at
        // bindings index 2.
        sIncludes.setIncludes(0, new String[]{"diagnosis_view_diagnosis_common_function"}, new int[]{2}, new int[]{R.layout.diagnosis_view_diagnosis_common_function});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. The retry button has no entry here
        // and is located through its layout tag instead.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimLayout, 5);
        sViewsWithIds.put(R.id.checkingAnimation, 6);
        sViewsWithIds.put(R.id.checkedAnimation, 7);
        sViewsWithIds.put(R.id.checking, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.battery_results, 10);
        sViewsWithIds.put(R.id.lifeCycle_layout, 11);
        sViewsWithIds.put(R.id.lifeCycle_name, 12);
        sViewsWithIds.put(R.id.lifeCycle_center, 13);
        sViewsWithIds.put(R.id.lifeCycle_text, 14);
        sViewsWithIds.put(R.id.capacity_layout, 15);
        sViewsWithIds.put(R.id.capacity_center, 16);
        sViewsWithIds.put(R.id.capacity_text, 17);
        sViewsWithIds.put(R.id.chargingSource_layout, 18);
        sViewsWithIds.put(R.id.chargingSource_center, 19);
        sViewsWithIds.put(R.id.chargingSource_text, 20);
        sViewsWithIds.put(R.id.fail_notice, 21);
        sViewsWithIds.put(R.id.battery_capacity_notice, 22);
    }

    public DiagnosisViewDiagnosisDetailBatteryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private DiagnosisViewDiagnosisDetailBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[22], (LinearLayout) bindings[10], (TextView) bindings[16], (RelativeLayout) bindings[15], (TextView) bindings[17], (TextView) bindings[19], (RelativeLayout) bindings[18], (TextView) bindings[20], (LottieAnimationView) bindings[7], (TextView) bindings[8], (ConstraintLayout) bindings[5], (SeslProgressBar) bindings[6], (TextView) bindings[9], (TextView) bindings[21], (TextView) bindings[13], (RelativeLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[14], (LottieAnimationView) bindings[3], (DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2], (Button) bindings[1], (TextView) bindings[4]);
        // Marks every bit dirty until invalidateAll below replaces the flags with the
        // full-invalidation bit.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        // Clears the layout tags that mapBindings used to locate these views.
        constraintLayout.setTag(null);
        // Registers the include as a child binding of this one.
        setContainedBinding(this.resultFunctionLayout);
        this.retryBtn.setTag(null);
        // Ties the root view to this binding, so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone is enough, because executeBindings tests mask 6 and a full invalidation
            // therefore recomputes the margin.
            this.mDirtyFlags = 4L;
        }
        // Cascades so the include also rebinds everything.
        this.resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are clear here, so only the include can still have pending work.
        return this.resultFunctionLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // testResultSuccess is the only variable this binding accepts; any other id returns false
        // so the caller knows it was not taken.
        if (BR.testResultSuccess != variableId) {
            return false;
        }
        // The cast is unboxed to boolean, so a null variable throws NullPointerException.
        setTestResultSuccess((Boolean) variable);
        return true;
    }

    @Override // com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailBatteryBinding
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
        synchronized (this) {
            // Bit 2 records the new value, and the margin is recomputed on the next
            // executeBindings.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.testResultSuccess);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include uses the same lifecycle owner as this binding.
        this.resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include, the single observed field declared by the count of 1 in
        // the super call.
        switch (localFieldId) {
            case 0:
                return onChangeResultFunctionLayout((DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeResultFunctionLayout(DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a whole-object change marks bit 1; any other field id returns false and leaves the
        // flags untouched.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next rebind and is not lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean testResultSuccess = this.mTestResultSuccess;
        float f = 0.0f;
        // Mask 6 keeps bits 2 and 4, meaning the value changed or everything was invalidated.
        // Example: if only the include changed, flags are 1, 6 & 1 = 0, and the margin is left
        // alone.
        long j2 = 6 & j;
        if (j2 != 0) {
            if (j2 != 0) {
                j = testResultSuccess ? j | 16 : j | 8;
            }
            // true picks diagnosis_retry_button_middle and false picks
            // diagnosis_retry_button_short; getDimension returns the size in pixels.
            f = this.retryBtn.getResources().getDimension(testResultSuccess ? R.dimen.diagnosis_retry_button_middle : R.dimen.diagnosis_retry_button_short);
        }
        if ((j & 6) != 0) {
            DataBindingUtils.setMarginTop(this.retryBtn, f);
        }
        // Runs even when none of this binding's own bits are set, so the include's pending
        // bindings are applied in the same pass.
        executeBindingsOn(this.resultFunctionLayout);
    }
}
