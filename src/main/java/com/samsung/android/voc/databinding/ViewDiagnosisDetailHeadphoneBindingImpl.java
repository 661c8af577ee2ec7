/*
 * Concrete binding for the headphone diagnosis detail layout. It locates 25 indexed views, hands
 * them to the superclass and keeps the included common-function layout in step. No view property
 * here depends on a variable, so its binding pass only clears its dirty bits and flushes the
 * include. Bit 0x1 in mDirtyFlags records a change reported by the include, and 0x2 records a full
 * invalidation; either makes hasPendingBindings true.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public class ViewDiagnosisDetailHeadphoneBindingImpl extends ViewDiagnosisDetailHeadphoneBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the include at binding index 1; the size 25 covers indices 0 to 24.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {1},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Every view except the root (index 0) and the include (index 1) is found by id; for
        // example action_faq sits at 24 and is passed as the actionFaq argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.checkingAnimation, 4);
        sViewsWithIds.put(R.id.playing, 5);
        sViewsWithIds.put(R.id.plugTextView, 6);
        sViewsWithIds.put(R.id.timer_count_down, 7);
        sViewsWithIds.put(R.id.skip_btn, 8);
        sViewsWithIds.put(R.id.playButton, 9);
        sViewsWithIds.put(R.id.confirmButtonLayout, 10);
        sViewsWithIds.put(R.id.positiveButton, 11);
        sViewsWithIds.put(R.id.negativeButton, 12);
        sViewsWithIds.put(R.id.plugResultLayout, 13);
        sViewsWithIds.put(R.id.plugResultTextView, 14);
        sViewsWithIds.put(R.id.charge_speed_layout, 15);
        sViewsWithIds.put(R.id.charge_speed_title, 16);
        sViewsWithIds.put(R.id.charge_speed_result, 17);
        sViewsWithIds.put(R.id.charge_remain_time_layout, 18);
        sViewsWithIds.put(R.id.charge_remain_time_title, 19);
        sViewsWithIds.put(R.id.charge_remain_time_result, 20);
        sViewsWithIds.put(R.id.action_status, 21);
        sViewsWithIds.put(R.id.fail_notice, 22);
        sViewsWithIds.put(R.id.retry_btn, 23);
        sViewsWithIds.put(R.id.action_faq, 24);
    }
    /**
     * It starts with every bit set, and the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewDiagnosisDetailHeadphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 25-element array from the view tree, binding the include at index
        // 1 and the id-mapped views at their indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailHeadphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order; statusLayout is bindings[0], the root
        // view, and the argument 1 is the single observed field, failLayout.
        super(bindingComponent, root, 1
            , (TextView) bindings[24]
            , (TextView) bindings[21]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (MembersProgressBar) bindings[4]
            , (LinearLayout) bindings[10]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[1]
            , (TextView) bindings[22]
            , (LottieAnimationView) bindings[2]
            , (Button) bindings[12]
            , (Button) bindings[9]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (Button) bindings[11]
            , (Button) bindings[23]
            , (AppCompatButton) bindings[8]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        setContainedBinding(this.failLayout);
        // Only the root's tag is cleared, since every other view was found by id or through the
        // include.
        this.statusLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2 so that the next pass counts as full; the include is
                // invalidated too, so it rebinds on the same pass.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding or the include still holds dirty bits.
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
        // The owner is passed on so the include observes with the same lifecycle.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered include, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            // Field id 0 records the include's change in bit 0x1 and returns true to report it as
            // handled.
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
        // No view here reads the bits, so clearing them under the lock is this layout's whole
        // share of the pass before the include is flushed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
}
