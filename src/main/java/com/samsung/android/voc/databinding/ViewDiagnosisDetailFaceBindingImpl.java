/*
 * Builds the face diagnosis binding from an inflated tree on a 17-slot array. Slot 0 is the root
 * LinearLayout, slot 1 is statusLayout, which hosts the include, slot 2 is the included
 * common-function binding, and slots 3 to 16 are the views with ids. The layout has no variables,
 * so the dirty flags track only a failLayout change (0x1) or a full invalidation (0x2). Each pass
 * clears the flags and runs failLayout's pending bindings.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewDiagnosisDetailFaceBindingImpl extends ViewDiagnosisDetailFaceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 17 must match the count passed to mapBindings and cover the highest slot, 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        // statusLayout in slot 1 hosts the include, whose binding goes to slot 2 and becomes
        // failLayout.
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] { com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Slots here pair with the casts below; for example, R.id.skip_btn maps to 8, and
        // bindings[8] becomes skipBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title_text, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.face_help_vi, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.diagnosisGuideTextView, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.diagnosisHelpTextView, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.error_notice, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_faq, 16);
    }
    /**
     * Only the root needs a private field here, because the include host in slot 1 is already
     * exposed as statusLayout.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDiagnosisDetailFaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailFaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers failLayout. The casts follow the parent's parameter
        // order, so statusLayout is passed from slot 1 between skipBtn and successNotice.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusLayout's tag is cleared through the public field, since this class keeps no
        // private reference to slot 1.
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to exactly 0x2 before invalidating failLayout and requesting a
                // rebind.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any own flag bit is set or while failLayout still has work
            // pending.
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
        // Accepts any variable and stores nothing, since no view here depends on a variable.
        return true;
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
    /**
     * Only local field 0 (failLayout) with field id 0 sets bit 0x1 and returns true; anything else
     * leaves the flags unchanged and returns false.
     */
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags under the lock before running failLayout, so a change that arrives
        // mid-pass keeps its new bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
