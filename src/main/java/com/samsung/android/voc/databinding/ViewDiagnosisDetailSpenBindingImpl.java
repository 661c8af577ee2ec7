/*
 * Builds the spen detail binding from an already inflated view tree. Its only rebind work is
 * forwarding to the included failLayout binding. The static tables tell mapBindings which slot of
 * a 35-entry array each view goes into, and the private constructor casts those slots into the
 * parent's fields. One long of dirty flags records pending work: invalidateAll and changes
 * reported by failLayout set bits, and executeBindings clears them and rebinds failLayout.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailSpenBindingImpl extends ViewDiagnosisDetailSpenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 35 slots in all. The view in slot 1, statusLayout, holds view_diagnosis_common_function,
        // and that layout's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Maps view ids to slots 3 to 34. Slot 0 is the root, slot 1 is found by its tag and slot
        // 2 comes from the include table, so none of those three has an id entry here.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id line_icon lands in slot 3, and the constructor reads slot
        // 3 as lineIcon. Every entry here must agree with the casts below.
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title_text, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element1, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.spen_result_name, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element2, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.hover_center, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.hover_status_text, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice_added, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_faq, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.touchDisplayView, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.gridLayout, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.hoverGroupLayout, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.hoverLayout, 21);
        sViewsWithIds.put(com.samsung.android.voc.R.id.hoverBackgroundLayout, 22);
        sViewsWithIds.put(com.samsung.android.voc.R.id.layoutA, 23);
        sViewsWithIds.put(com.samsung.android.voc.R.id.a_text_view, 24);
        sViewsWithIds.put(com.samsung.android.voc.R.id.layoutB, 25);
        sViewsWithIds.put(com.samsung.android.voc.R.id.b_text_view, 26);
        sViewsWithIds.put(com.samsung.android.voc.R.id.ovalImageView, 27);
        sViewsWithIds.put(com.samsung.android.voc.R.id.timer_count_down, 28);
        sViewsWithIds.put(com.samsung.android.voc.R.id.toastGuide, 29);
        sViewsWithIds.put(com.samsung.android.voc.R.id.successLayout, 30);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_dim, 31);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_element, 32);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_icon, 33);
        sViewsWithIds.put(com.samsung.android.voc.R.id.successTextView, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDiagnosisDetailSpenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a 35-element array using the tables above. It then
        // hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailSpenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; local field 0 is failLayout, which matches
        // case 0 in onFieldChange. Each later argument is a slot cast to the parent's parameter
        // type, in order; for example, slot 24 becomes aTextView and slot 26 becomes bTextView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (com.airbnb.lottie.LottieAnimationView) bindings[33]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView) bindings[18]
            );
        // Makes this binding the container of failLayout, so its rebinds are driven from this
        // binding's executeBindings.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags the layout used to locate the root and statusLayout, now that both are
        // mapped.
        this.mboundView0.setTag(null);
        this.statusLayout.setTag(null);
        // Stores this binding on the root view, where the library looks it up later for that view.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 instead of OR-ing it in, so any pending 0x1 is dropped. The
                // included binding is then marked fully dirty as well, so the rebind covers it.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any flag is set here or if failLayout has work of its own. Checking only this
     * binding's flags would miss changes inside the include.
     */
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
        // No variable is stored: every id returns true and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding observes with the same lifecycle as
        // this one.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        // Any local field other than 0 returns false, which means no rebind is requested.
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Only field id 0 sets flag 0x1 and returns true to request a rebind. Other field ids
        // reported by failLayout are ignored here.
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
            // Flags are cleared under the lock before rebinding, so changes that arrive during the
            // rebind set fresh bits. Nothing else is bound here except failLayout's pending
            // bindings.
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
