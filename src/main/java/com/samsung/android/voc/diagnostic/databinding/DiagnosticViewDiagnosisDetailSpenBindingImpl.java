/*
 * Concrete binding for the spen detail layout: static tables tell mapBindings which of 27 slots
 * each view fills, and the private constructor casts those slots into the parent's fields. The
 * layout declares no variables, so the only observed state is the included common-function
 * binding, local field 0. mDirtyFlags, guarded by the instance lock, marks pending work.
 * invalidateAll and changes in the child set its bits, and executeBindings clears them before
 * running the child's pending bindings.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;

public class DiagnosticViewDiagnosisDetailSpenBindingImpl extends DiagnosticViewDiagnosisDetailSpenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 slots: root (0), status container (1), included binding (2) and 24 views found by id
        // (3 to 26); the include entry says the view in slot 1 holds one include of the
        // common-function layout whose binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(1, 
            new String[] {"diagnostic_view_diagnosis_common_function"},
            new int[] {2},
            new int[] {R.layout.diagnostic_view_diagnosis_common_function});
        // Maps each resource id to a slot; slots 0 and 1 are missing here and are the two views
        // whose tags the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.element1, 5);
        sViewsWithIds.put(R.id.spen_center, 6);
        sViewsWithIds.put(R.id.spen_status_text, 7);
        sViewsWithIds.put(R.id.element2, 8);
        sViewsWithIds.put(R.id.hover_center, 9);
        sViewsWithIds.put(R.id.hover_status_text, 10);
        sViewsWithIds.put(R.id.touchDisplayView, 11);
        sViewsWithIds.put(R.id.gridLayout, 12);
        sViewsWithIds.put(R.id.hoverGroupLayout, 13);
        sViewsWithIds.put(R.id.hoverLayout, 14);
        sViewsWithIds.put(R.id.hoverBackgroundLayout, 15);
        sViewsWithIds.put(R.id.layoutA, 16);
        sViewsWithIds.put(R.id.a_text_view, 17);
        sViewsWithIds.put(R.id.layoutB, 18);
        sViewsWithIds.put(R.id.b_text_view, 19);
        sViewsWithIds.put(R.id.ovalImageView, 20);
        sViewsWithIds.put(R.id.toastGuide, 21);
        sViewsWithIds.put(R.id.successLayout, 22);
        sViewsWithIds.put(R.id.success_dim, 23);
        sViewsWithIds.put(R.id.success_element, 24);
        sViewsWithIds.put(R.id.success_icon, 25);
        sViewsWithIds.put(R.id.successTextView, 26);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosticViewDiagnosisDetailSpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the slot array the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DiagnosticViewDiagnosisDetailSpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers failLayout, the only observed field; arguments follow the
        // parent's field order, e.g. aTextView is slot 17, which the id table gives to
        // a_text_view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.GridLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (com.samsung.android.voc.diagnostic.hardware.view.TouchDisplayView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusLayout.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The field initializer has set every bit by now; invalidateAll overwrites that with 0x2
        // and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidation also reaches the nested binding, so its bindings rerun on the next pass.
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
        // Queried outside the lock; true here means the included layout still has work even when
        // this binding's own flags are 0.
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every id and ignores the value.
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
                return onChangeFailLayout((com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Only a BR._all notice from the child sets bit 0x1: after invalidateAll the flags go from
        // 0x2 to 0x3 and true asks for a rebind; any other field id returns false and leaves the
        // flags as they were.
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
            // Flags are reset before the child runs, so a change arriving during the child's
            // execution leaves a fresh bit behind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
