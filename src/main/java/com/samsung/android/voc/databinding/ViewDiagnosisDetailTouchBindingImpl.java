/*
 * Builds the touch detail binding from an inflated view tree. Its only rebind work is forwarding
 * to the included failLayout binding. mapBindings fills an 18-entry array using the static tables,
 * and the private constructor casts those slots into the parent's fields. Dirty flags are set by
 * invalidateAll and by failLayout changes, and are cleared by executeBindings before it rebinds
 * failLayout.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailTouchBindingImpl extends ViewDiagnosisDetailTouchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 18 slots in all. The view in slot 1, statusLayout, holds the common-function include,
        // and that layout's binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Maps ids to slots 3 to 17; the root and slots 1 and 2 have no entry. For example,
        // action_status lands in slot 7, which the constructor reads as actionStatus.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title_text, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice_added, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.touchDisplayView, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.gridLayout, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.toastGuide, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.successLayout, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_dim, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_element, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_icon, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDiagnosisDetailTouchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once, filling 18 slots that match the tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailTouchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts one observed local field, failLayout. The arguments follow the parent's
        // parameter order, so, for example, slot 12 becomes gridLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView) bindings[11]
            );
        // Makes this binding the container of failLayout, so its rebinds are driven from here.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to find the root and statusLayout, now that both are mapped.
        this.mboundView0.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer and replaces that value with 0x2, then
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. The included binding is
                // marked fully dirty too.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Also asks failLayout, because work pending inside the include leaves this binding's
        // flags at 0.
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
        // Nothing is stored: true is returned for every id.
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
                // Local field 0 is failLayout; other ids return false.
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Only field id 0 sets 0x1 and requests a rebind.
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
        synchronized(this) {
            // Flags are cleared before rebinding, so changes that arrive meanwhile set fresh bits.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
