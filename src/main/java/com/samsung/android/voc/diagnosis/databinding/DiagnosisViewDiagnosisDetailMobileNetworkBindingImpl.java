/*
 * Connects the views of the mobile network diagnosis detail layout to the fields of its base
 * binding class and passes invalidation, lifecycle and rebinding on to one included
 * common-function binding. Two static tables describe a 16-slot view array. The public constructor
 * has mapBindings fill that array, and the private constructor casts each slot into the base class
 * fields. The layout has no variables of its own, so every rebind only clears the dirty flags and
 * then runs the included binding.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailMobileNetworkBindingImpl extends DiagnosisViewDiagnosisDetailMobileNetworkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 16 must match the count passed to mapBindings: slot 0 is the root, slot 1 is
        // the included layout, and slots 2 to 15 hold views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The root (slot 0) includes the common function layout, and its binding is stored in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"diagnosis_view_diagnosis_common_function"},
            new int[] {1},
            new int[] {com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_common_function});
        // Each view id is tied to its slot in the bindings array, so these views are found by id
        // rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.checkingAnimLayout, 4);
        sViewsWithIds.put(R.id.checkingAnimation, 5);
        sViewsWithIds.put(R.id.checkedAnimation, 6);
        sViewsWithIds.put(R.id.checking, 7);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.network_mode_layout, 9);
        sViewsWithIds.put(R.id.network_mode, 10);
        sViewsWithIds.put(R.id.notice_layout, 11);
        sViewsWithIds.put(R.id.fail_notice, 12);
        sViewsWithIds.put(R.id.fail_notice_added, 13);
        sViewsWithIds.put(R.id.success_notice, 14);
        sViewsWithIds.put(R.id.retry_btn, 15);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DiagnosisViewDiagnosisDetailMobileNetworkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 here is the highest slot index (15) plus one, and it must stay in step with the
        // IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DiagnosisViewDiagnosisDetailMobileNetworkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the included binding, observed as local field 0. The casts
        // follow the parameter order of the base constructor, not slot order; for example,
        // checkedAnimation comes from slot 6 and lineIcon from slot 2.
        super(bindingComponent, root, 1
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.SeslProgressBar) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that the mapping step read from the root view.
        this.mboundView0.setTag(null);
        // Registers the included binding, so its changes come back through onFieldChange with
        // local field id 0.
        setContainedBinding(this.resultFunctionLayout);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so the included layout is bound
        // even if nothing is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with only bit 0x2; the included binding is
                // invalidated on its own in the next step.
                mDirtyFlags = 0x2L;
        }
        resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists while this binding's flags are non-zero or while the included
        // binding still has pending bindings.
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
        // The layout declares no variables, so any id is accepted, its value is ignored, and true
        // is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same lifecycle owner as this one.
        resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the included binding, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeResultFunctionLayout((com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeResultFunctionLayout(com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; a change to a single property returns
        // false and marks nothing.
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
            // Flags are cleared under the lock before binding, so a change that arrives during the
            // pass sets them again.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(resultFunctionLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): resultFunctionLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
