/*
 * Concrete binding for the plug diagnosis detail layout: it finds the layout's views once, passes
 * them to the abstract parent and tracks pending work in a dirty-flag bitmask. Unlike a layout
 * with a separate container, the include here sits directly in the root, so slot 0 is both the
 * root and statusLayout, and slot 1 is the included common-function binding. The layout declares
 * no variables, so executeBindings only clears the flags and runs failLayout's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each pass on to failLayout so the nested
 * binding follows the outer one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailPlugBindingImpl extends ViewDiagnosisDetailPlugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 22 binding slots; setIncludes(0, ...) says the root view in slot 0 holds
        // the include named view_diagnosis_common_function, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {1},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Maps view ids to slots 2 to 21, for example action_faq to slot 21 and title to slot 3;
        // slot 0 is found through the root's layout tag and slot 1 is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 2);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checking, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.progessLinearLayout, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.plugTextView, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.timer_count_down, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.charge_speed, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.charge_remain_time, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.usb_version, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.detail_notice, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_notice, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.success_notice, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.setting_message, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.go_to_setting, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_faq, 21);
    }

    /**
     * mapBindings walks the inflated tree under root and returns a 22-element array filled by the
     * two tables above.
     */
    public ViewDiagnosisDetailPlugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailPlugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means one observed field, failLayout, seen as local field 0 in
        // onFieldChange; each cast takes its slot from the tables, for example actionFaq from slot
        // 21, failLayout from slot 1 and statusLayout from slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            );
        // Registers this binding as the container of the included binding, so the nested binding
        // is tied to this one instead of rebinding on its own.
        setContainedBinding(this.failLayout);
        // statusLayout is the root here, so this clears the root's binding tag after mapping; no
        // separate root field is kept.
        this.statusLayout.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment sets only flag 1 (0x2), the full-rebind flag, and clears flag
                // 0; the included binding is then invalidated separately.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock that guards every write to them; pending work in
        // the include also counts.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so both observe against one lifecycle.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is failLayout, the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Field id 0 covers a change to the whole included binding; it sets flag 0 (0x1) and
        // returning true lets the base class schedule a rebind, while other field ids are ignored.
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
        // Flags are cleared under the lock before any work, so a change that arrives while
        // bindings run sets fresh flags and triggers another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no variables of its own, the only binding work is running the included binding's
        // pending bindings.
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
