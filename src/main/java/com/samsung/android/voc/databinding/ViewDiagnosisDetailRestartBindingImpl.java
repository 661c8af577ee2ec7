/*
 * Implements the restart diagnosis binding, whose layout has no binding expressions of its own;
 * its only live work is keeping the nested common-function binding in step. The constructor maps
 * the view tree, hands the views to the superclass, registers failLayout as a child and triggers a
 * first bind. Dirty bits record either a full invalidation (0x2) or a change reported by the
 * nested binding (0x1). executeBindings only clears them and rebinds the nested layout, while
 * invalidation and the lifecycle owner are passed down to it.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailRestartBindingImpl extends ViewDiagnosisDetailRestartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 19 slots; the include sits inside slot 1, the status LinearLayout, instead of the root,
        // and its binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"view_diagnosis_common_function"}, new int[]{2}, new int[]{com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Ids listed here fill slots 3 to 18, the views without binding expressions that the
        // superclass still exposes as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title_text, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingAnimation, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkedAnimation, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checking, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice_history, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.notice_added, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.notice_faq, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_faq, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.view__restart_history, 18);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * A value of -1 marks everything dirty until invalidateAll in the constructor sets the flags
     * to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewDiagnosisDetailRestartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ViewDiagnosisDetailRestartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, failLayout. Each slot is cast to the superclass parameter in
        // its position, for example slot 17 to actionFaq, slot 1 to statusLayout and slot 2 to
        // failLayout.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[10]
                , (com.airbnb.lottie.LottieAnimationView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.Button) bindings[16]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[18]
        );
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusLayout contains the include, so its tag is cleared in the same way as the root's.
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit in this class, while bit 0x1 is kept for changes in
            // the nested layout.
            mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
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
            case 0:
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Only a change to the whole nested object (field id 0) sets bit 0x1; returning true makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions here depend on the bits, so they are only cleared before the nested
        // layout is rebound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
}
