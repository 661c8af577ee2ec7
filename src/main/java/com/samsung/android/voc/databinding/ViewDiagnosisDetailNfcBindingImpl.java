/*
 * Concrete binding for the NFC diagnosis detail layout: it finds the layout's views once, passes
 * them to the abstract parent and tracks pending work in a dirty-flag bitmask. The two static
 * tables tell mapBindings how to fill a 13-slot array: which slot each view id lands in, and that
 * slot 2 holds the included common-function layout placed inside the slot-1 container. The layout
 * declares no variables, so executeBindings only clears the flags and runs the included failLayout
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each pass on to failLayout so
 * the nested binding follows the outer one.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailNfcBindingImpl extends ViewDiagnosisDetailNfcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 13 binding slots; setIncludes(1, ...) says the view in slot 1, the
        // statusLayout container, holds the include named view_diagnosis_common_function, whose
        // binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Maps view ids to slots 3 to 12, for example retry_btn to slot 12; slots 0 and 1 are
        // absent because the root and statusLayout are found by their layout tags, and slot 2 is
        // the include.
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
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;

    /**
     * mapBindings walks the inflated tree under root and returns a 13-element array filled by the
     * two tables above, which the private constructor then unpacks.
     */
    public ViewDiagnosisDetailNfcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailNfcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 means one observed field, failLayout, which onFieldChange sees as
        // local field 0; each cast picks the slot from the tables, for example actionStatus from
        // slot 10 and statusLayout from slot 1.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Registers this binding as the container of the included binding, so the nested binding
        // is tied to this one instead of rebinding on its own.
        setContainedBinding(this.failLayout);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and statusLayout, so those views
        // no longer carry binding tags.
        this.boundView0.setTag(null);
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
        // Own flags are read under the same lock that guards every write to them; a pending
        // include also counts as pending.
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
        // bindings run sets fresh flags and triggers a new pass.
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
