/*
 * Fills the abstract binding's fields from an 18-slot array that ViewDataBinding.mapBindings
 * builds from the static include and ID tables. Pending work is tracked in mDirtyFlags: bit 1 is
 * set when the included result-function binding reports a change, and invalidateAll sets bit 4.
 * executeBindings clears the flags and forwards execution to the included binding. Invalidation
 * and the lifecycle owner are passed on to that binding too, and no view here is updated from
 * mTestResultSuccess.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.BR;

public class DiagnosisViewDiagnosisDetailWatchSimCardBindingImpl extends DiagnosisViewDiagnosisDetailWatchSimCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Starts with every bit set, so bindings count as pending until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long mDirtyFlags = -1;

    static {
        String[] strArr = {"diagnosis_view_diagnosis_common_function"};
        // Index 1, slot 2 and the layout resource ID here line up with the constructor reading a
        // ConstraintLayout from bindings[1] and the included binding from bindings[2].
        sIncludes.a(1, strArr, new int[]{2}, new int[]{2131559065});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps view resource IDs to slots 3 through 17; slots 0 to 2 hold the root, bindings[1]
        // and the included binding, giving 18 slots.
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131365226, 3);
        sViewsWithIds.put(2131363769, 4);
        sViewsWithIds.put(2131365236, 5);
        sViewsWithIds.put(2131362296, 6);
        sViewsWithIds.put(2131362297, 7);
        sViewsWithIds.put(2131362293, 8);
        sViewsWithIds.put(2131362295, 9);
        sViewsWithIds.put(2131363060, 10);
        sViewsWithIds.put(2131364486, 11);
        sViewsWithIds.put(2131364487, 12);
        sViewsWithIds.put(2131364201, 13);
        sViewsWithIds.put(2131364202, 14);
        sViewsWithIds.put(2131363171, 15);
        sViewsWithIds.put(2131362193, 16);
        sViewsWithIds.put(2131364620, 17);
    }

    public DiagnosisViewDiagnosisDetailWatchSimCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private DiagnosisViewDiagnosisDetailWatchSimCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot its view ID was mapped to, for example bindings[16] to
        // buttonLayout and bindings[3] to titleArea, so the slot table and the super argument
        // order must stay in step.
        super(bindingComponent, root, 1, (LinearLayout) bindings[16], (LottieAnimationView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[6], (SeslProgressBar) bindings[7], (TextView) bindings[10], (TextView) bindings[15], (ImageView) bindings[4], (RelativeLayout) bindings[13], (TextView) bindings[14], (RelativeLayout) bindings[11], (TextView) bindings[12], (DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2], (Button) bindings[17], (LinearLayout) bindings[3], (TextView) bindings[5]);
        // Slots 0 and 1 have no public field, so they are kept privately and their tags are
        // cleared after mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        // Links the included binding to this one, tags root so the binding can be found from it,
        // and schedules the first bind.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The included binding is invalidated as well, so one rebind refreshes both.
            this.mDirtyFlags = 4;
        }
        this.resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // After invalidateAll the flags are 4 and this returns true. After executeBindings they
        // are 0, so the answer comes from the included binding.
        return this.resultFunctionLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.testResultSuccess != variableId) {
            return false;
        }
        // A null variable fails on unboxing. Any other variable ID returns false, telling the
        // caller it was not handled.
        setTestResultSuccess(((Boolean) variable).booleanValue());
        return true;
    }

    @Override
    public void setTestResultSuccess(boolean TestResultSuccess) {
        this.mTestResultSuccess = TestResultSuccess;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed, which matches the count of 1
        // passed to the superclass.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeResultFunctionLayout((DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
    }

    private boolean onChangeResultFunctionLayout(DiagnosisViewDiagnosisCommonFunctionBinding DiagnosisViewDiagnosisCommonFunctionBinding, int fieldId) {
        // Only a BR._all change marks bit 1; other field IDs return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before work starts, so a change raised during
            // execution leaves a fresh pending state.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.resultFunctionLayout);
    }
}
