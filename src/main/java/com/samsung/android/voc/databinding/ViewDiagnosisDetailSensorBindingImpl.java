/*
 * Fills the sensor diagnosis detail binding from the layout's views and wraps the included
 * common-function layout. The layout has no variables, so executeBindings changes no views of its
 * own. It only clears the dirty flags and runs the included binding. Invalidation, pending-binding
 * checks and the lifecycle owner are all forwarded to that included binding, failLayout, which is
 * also observed as local field 0.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class ViewDiagnosisDetailSensorBindingImpl extends ViewDiagnosisDetailSensorBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15-slot array includes view_diagnosis_common_function inside slot 1, the
        // statusLayout container, and puts its binding in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.view_diagnosis_common_function});
        // The views looked up by id fill slots 3 to 14; the constructor's casts depend on these
        // positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checkingTextLayout, 7);
        sViewsWithIds.put(R.id.checking, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.resultView, 10);
        sViewsWithIds.put(R.id.resultTextLinearLayout, 11);
        sViewsWithIds.put(R.id.action_status, 12);
        sViewsWithIds.put(R.id.fail_notice, 13);
        sViewsWithIds.put(R.id.retry_btn, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x1: failLayout, 0x2: invalidateAll
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewDiagnosisDetailSensorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailSensorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields, matching the single failLayout case in onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (TextView) bindings[8]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (TextView) bindings[9]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (TextView) bindings[4]
            );
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root and statusLayout have their binding tags cleared after mapping; setRootTag then
        // tags the root with this binding.
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation, but executeBindings only clears the flags, so
                // this mainly forces the included layout to refresh.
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
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, nothing is stored here for any id.
        boolean variableSet = true;
            return variableSet;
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
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // No flag is tested before clearing because no view here depends on a flag.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
}
