/*
 * Fills the iris detail binding's fields from a 14-slot array built by mapBindings and keeps the
 * included common-function binding in step with this one. Here slot 0 is both the root view and
 * statusLayout, and the include sits directly inside it. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings act on this object and then on failLayout, with
 * mDirtyFlags, guarded by this object's lock, tracking pending work.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class ViewDiagnosisDetailIrisBindingImpl extends ViewDiagnosisDetailIrisBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // bit 0: failLayout changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Slot 0, the root, hosts the included common-function layout, whose binding goes to slot
        // 1.
        sIncludes.setIncludes(0
            , new String[] {"view_diagnosis_common_function"}
            , new int[] {1}
            , new int[] {R.layout.view_diagnosis_common_function});
        // Id-located views take slots 2 to 13, so root, include and 12 ids give the 14 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.FragPreview_view, 4);
        sViewsWithIds.put(R.id.iris_lottie_view, 5);
        sViewsWithIds.put(R.id.checkingTextLayout, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.iris_guide, 8);
        sViewsWithIds.put(R.id.iris_guide_text, 9);
        sViewsWithIds.put(R.id.skip_btn, 10);
        sViewsWithIds.put(R.id.action_status, 11);
        sViewsWithIds.put(R.id.retry_btn, 12);
        sViewsWithIds.put(R.id.fail_notice, 13);
    }

    public ViewDiagnosisDetailIrisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailIrisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a slot fixed by the tables, for example slot 4 is FragPreview_view and
        // slot 0, the root, is passed as statusLayout; the count 1 covers failLayout as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Routes the child's change notifications into onFieldChange as local field 0.
        setContainedBinding(this.failLayout);
        // Clears the tag mapBindings read to find the root, which here is statusLayout.
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from its -1 start value to the full-rebind bit and queues the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes its next pass rebind all of its own views, not only
        // those it marked dirty.
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value under the lock means this binding still owes a pass; otherwise
            // pending work can only come from the child.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included layout on the same lifecycle owner as this binding.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // failLayout is the only observed field, so only id 0 is routed; any other id
                // returns false.
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Field id 0 means the whole child changed; it sets bit 0 and returns true so a rebind is
        // scheduled.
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
            // Cleared before running the child so that changes arriving meanwhile set fresh bits;
            // with no variables of its own, this binding's only work is the child's pending
            // bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
}
