/*
 * Implements the heating detail binding. It locates the layout's 18 views once, wires the included
 * common-function layout in as failLayout, and keeps the root LinearLayout privately. No
 * expressions of its own are bound, so its dirty bits only record that a pass is due, and each
 * pass simply rebinds the include. Invalidation, pending-work checks and the lifecycle owner are
 * all forwarded to that include.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailHeatingBindingImpl extends DiagnosisViewDiagnosisDetailHeatingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in slot 1, which the constructor passes as statusLayout. Its binding
        // fills slot 2, which is passed as failLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnosis_view_diagnosis_common_function});
        // Maps ids to slots 3 to 17. Slots 0 to 2 are the root, statusLayout and the include,
        // found through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checkingTextLayout, 7);
        sViewsWithIds.put(R.id.checking, 8);
        sViewsWithIds.put(R.id.element_status_text, 9);
        sViewsWithIds.put(R.id.charger_connection_layout, 10);
        sViewsWithIds.put(R.id.status_text, 11);
        sViewsWithIds.put(R.id.cpu_usage_layout, 12);
        sViewsWithIds.put(R.id.cpu_usage_status, 13);
        sViewsWithIds.put(R.id.action_status, 14);
        sViewsWithIds.put(R.id.fail_notice, 15);
        sViewsWithIds.put(R.id.success_notice, 16);
        sViewsWithIds.put(R.id.retry_btn, 17);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DiagnosisViewDiagnosisDetailHeatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 18-slot array in one walk of the view tree. The private constructor
        // casts each slot to the type of the matching base-constructor parameter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailHeatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        // Registers failLayout as local field 0 of the 1 declared, so its changes reach
        // onFieldChange.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears binding tags that only served mapBindings to locate these views.
        this.mboundView0.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. No expression reads it, so it only keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well makes its next pass a full refresh.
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
        // Pending work in the include counts as pending here.
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // This binding has no variables. The id and value are ignored, and true is returned for
        // every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the include observes with the same one.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Only a whole-binding change (BR._all) of the include sets bit 0x1 and returns true to
        // request a rebind. Any other field id is ignored.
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
        synchronized(this) {
            // Clearing the flags ends the pending state, since this binding has no values of its
            // own to apply.
            mDirtyFlags = 0;
        }
        // The include runs its own pending bindings on each pass.
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
