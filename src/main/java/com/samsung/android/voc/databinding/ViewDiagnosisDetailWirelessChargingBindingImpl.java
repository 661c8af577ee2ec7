/*
 * Binds the wireless charging diagnosis layout, which declares no variables and so has no
 * expressions to evaluate. The constructor maps a 23-slot view array into the base class fields,
 * links the included failure layout and schedules a first bind. After that, the only work is
 * keeping the included layout's invalidation, lifecycle owner and pending rebinds in step with
 * this binding. In mDirtyFlags, bit 0x1 marks a change in failLayout and bit 0x2 marks a full
 * invalidate.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewDiagnosisDetailWirelessChargingBindingImpl extends ViewDiagnosisDetailWirelessChargingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares one include inside slot 1, resultLinearLayout: the common function layout,
        // bound into slot 2 and passed on as failLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {2},
            new int[] {com.samsung.android.voc.R.layout.view_diagnosis_common_function});
        // Views found by id go into slots 3 to 22; the 23 slots cover everything from slot 0, the
        // root, up to slot 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.R.id.line_icon, 3);
        sViewsWithIds.put(com.samsung.android.voc.R.id.title, 4);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkingTextLayout, 5);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checking, 6);
        sViewsWithIds.put(com.samsung.android.voc.R.id.element_status_text, 7);
        sViewsWithIds.put(com.samsung.android.voc.R.id.progessLinearLayout, 8);
        sViewsWithIds.put(com.samsung.android.voc.R.id.checkLinearLayout, 9);
        sViewsWithIds.put(com.samsung.android.voc.R.id.diagnosisGuideTextView, 10);
        sViewsWithIds.put(com.samsung.android.voc.R.id.timerLayout, 11);
        sViewsWithIds.put(com.samsung.android.voc.R.id.countTextView, 12);
        sViewsWithIds.put(com.samsung.android.voc.R.id.skip_btn, 13);
        sViewsWithIds.put(com.samsung.android.voc.R.id.charge_speed, 14);
        sViewsWithIds.put(com.samsung.android.voc.R.id.charge_remain_time, 15);
        sViewsWithIds.put(com.samsung.android.voc.R.id.action_status, 16);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_charger_message, 17);
        sViewsWithIds.put(com.samsung.android.voc.R.id.fail_message, 18);
        sViewsWithIds.put(com.samsung.android.voc.R.id.detail_notice, 19);
        sViewsWithIds.put(com.samsung.android.voc.R.id.setting_message, 20);
        sViewsWithIds.put(com.samsung.android.voc.R.id.retry_btn, 21);
        sViewsWithIds.put(com.samsung.android.voc.R.id.go_to_setting, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Fills the array in one walk of the view tree through mapBindings before delegating.
     */
    public ViewDiagnosisDetailWirelessChargingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailWirelessChargingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed field, failLayout. The arguments follow the base constructor's
        // order, taking slots from the tables above; for example, slot 2 is failLayout and slot 1
        // is resultLinearLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // Marks failLayout as contained in this binding, so its rebinds are driven from here.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both bound views have their tags reset to null once they are mapped.
        this.resultLinearLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which here only rebinds failLayout.
        invalidateAll();
    }

    /**
     * Replaces any earlier bits with 0x2 and invalidates the included binding, so both are rebound
     * on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        failLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any bit set or if failLayout has pending bindings.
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

    /**
     * No variables are declared, so nothing is stored; the method returns true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to failLayout so that the included layout observes with the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, failLayout, is observed; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailLayout((com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets bit 0x1, which keeps hasPendingBindings true until the next pass. Returning
     * true tells the caller a rebind is needed.
     */
    private boolean onChangeFailLayout(com.samsung.android.voc.databinding.ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every bit under the lock. With no variables there are no views of its own to update,
     * so the pass consists only of running failLayout's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
