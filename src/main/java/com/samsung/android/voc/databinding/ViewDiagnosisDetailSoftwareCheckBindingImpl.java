/*
 * Fills ViewDiagnosisDetailSoftwareCheckBinding from its inflated view tree. The static slot
 * tables guide mapBindings, and the private constructor casts fourteen slots into the base class
 * fields in the base constructor's parameter order. The remaining overrides forward refresh,
 * pending-state and lifecycle calls to the included failLayout binding. Nothing in the layout
 * binds to a variable, so a rebind here only clears the flags and executes the child.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ViewDiagnosisDetailSoftwareCheckBindingImpl extends ViewDiagnosisDetailSoftwareCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots, 0 to 14. The include sits inside slot 1, the status layout, and its
        // binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.view_diagnosis_common_function});
        // The ids mapped here cover slots 3 to 14. For example, success_notice goes to slot 12,
        // which the constructor passes as successNotice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checkingTextLayout, 7);
        sViewsWithIds.put(R.id.checking, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.action_status, 10);
        sViewsWithIds.put(R.id.fail_notice, 11);
        sViewsWithIds.put(R.id.success_notice, 12);
        sViewsWithIds.put(R.id.retry_btn, 13);
        sViewsWithIds.put(R.id.action_service_location, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDiagnosisDetailSoftwareCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailSoftwareCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: actionServiceLocation is
        // slot 14, actionStatus is slot 10, and statusLayout is slot 1. The leading 1 reserves
        // local field 0 for failLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // Must come after the super call, because that call is what assigns failLayout.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Scheduling the first bind here means a newly built binding has pending work until the
        // next frame or an explicit executePendingBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the bit the flag mapping below lists as null. It
                // then marks the child dirty and requests a rebind.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the included one still has work left.
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed field. Any other id returns false and
                // triggers no rebind.
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Records a change in the child as flag 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 drops the full-refresh bit and the child bit together. No view
            // expressions here read either bit before the child is executed.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
