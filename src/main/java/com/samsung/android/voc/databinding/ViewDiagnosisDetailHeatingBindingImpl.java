/*
 * Connects a diagnosis detail layout to its view references and hands all binding work to the
 * embedded common-function binding. The two static tables tell mapBindings which of 19 slots each
 * view lands in. The constructor passes those slots to the parent's fields, registers failLayout
 * as the one observed child and schedules a first pass. After that, invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each act on this object and then on
 * failLayout, with mDirtyFlags, read and written under this object's lock, recording what still
 * needs a pass.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.R;

public class ViewDiagnosisDetailHeatingBindingImpl extends ViewDiagnosisDetailHeatingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // bit 0: failLayout changed, bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Marks slot 1, the LinearLayout later stored as statusLayout, as the parent holding an
        // included view_diagnosis_common_function layout, whose binding is placed in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"view_diagnosis_common_function"}
            , new int[] {2}
            , new int[] {R.layout.view_diagnosis_common_function});
        // Views found by id go to slots 3 to 18. Slot 0 is the root and slots 1 and 2 are the
        // include host and its binding, so 1 + 1 + 1 + 16 ids gives the 19 slots used below.
        sViewsWithIds = new android.util.SparseIntArray();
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
        sViewsWithIds.put(R.id.action_faq, 18);
    }

    public ViewDiagnosisDetailHeatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 19-entry array from both tables; the size
        // must be at least the highest slot plus one, or slot 18 has no place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailHeatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, here only failLayout as local field 0.
        // Each cast picks a slot fixed by the tables, for example slot 18 is action_faq and slot 2
        // is the included binding, and the order must match the parent constructor's parameters.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the included binding so its change notifications reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tags mapBindings read to locate the root and the include host.
        this.mboundView0.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 dirty value with the full-rebind bit and queues the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only bit 1 set; failLayout is invalidated
                // separately on the next line.
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a bit set by onChangeFailLayout on another thread is seen;
            // the child is asked only when this binding has nothing pending.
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
        // Passes the same owner down so the included layout observes with the same lifecycle as
        // this one.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is failLayout, the only observed field, so any other id falls
                // through to false and causes no rebind.
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        // Only field id 0, which data binding sends when the whole child changed, sets bit 0 and
        // reports a change; other field ids return false.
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
            // Flags are cleared under the lock before the child runs, so a change arriving during
            // that run sets a new bit and is not lost. This binding has no variables or
            // expressions of its own, so running the child's pending bindings is the only work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
}
