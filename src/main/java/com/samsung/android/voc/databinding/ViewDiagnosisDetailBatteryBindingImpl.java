/*
 * Wires the battery diagnosis detail layout into its superclass's fields, including the
 * common-function panel embedded in its root. Views are located into a 30-slot array, and the
 * nested panel binding is tracked as observed local field 0. Invalidation, pending-binding checks
 * and the lifecycle owner are all forwarded to that panel. The layout has no variables, so
 * executeBindings only clears its own flags and runs the panel's pending bindings.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ViewDiagnosisDetailBatteryBindingImpl extends ViewDiagnosisDetailBatteryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirty slots match the mapBindings call; the include entry says the view in slot 0
        // contains view_diagnosis_common_function, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"view_diagnosis_common_function"},
            new int[] {1},
            new int[] {R.layout.view_diagnosis_common_function});
        // Slots 2 to 29 are filled by view id, so with slot 0 for the root and slot 1 for the
        // include, every slot is accounted for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.checkingAnimation, 4);
        sViewsWithIds.put(R.id.checkedAnimation, 5);
        sViewsWithIds.put(R.id.checkingTextLayout, 6);
        sViewsWithIds.put(R.id.checking, 7);
        sViewsWithIds.put(R.id.element_status_text, 8);
        sViewsWithIds.put(R.id.battery_results, 9);
        sViewsWithIds.put(R.id.level_layout, 10);
        sViewsWithIds.put(R.id.level_center, 11);
        sViewsWithIds.put(R.id.level_text, 12);
        sViewsWithIds.put(R.id.lifeCycle_layout, 13);
        sViewsWithIds.put(R.id.lifeCycle_name, 14);
        sViewsWithIds.put(R.id.lifeCycle_center, 15);
        sViewsWithIds.put(R.id.lifeCycle_text, 16);
        sViewsWithIds.put(R.id.capacity_layout, 17);
        sViewsWithIds.put(R.id.capacity_center, 18);
        sViewsWithIds.put(R.id.capacity_text, 19);
        sViewsWithIds.put(R.id.chargingSource_layout, 20);
        sViewsWithIds.put(R.id.chargingSource_center, 21);
        sViewsWithIds.put(R.id.chargingSource_text, 22);
        sViewsWithIds.put(R.id.action_status, 23);
        sViewsWithIds.put(R.id.fail_notice, 24);
        sViewsWithIds.put(R.id.fail_notice_added, 25);
        sViewsWithIds.put(R.id.success_notice, 26);
        sViewsWithIds.put(R.id.retry_btn, 27);
        sViewsWithIds.put(R.id.action_faq, 28);
        sViewsWithIds.put(R.id.battery_capacity_notice, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewDiagnosisDetailBatteryBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisDetailBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared so the included panel binding can be tracked as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (ViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            );
        // setContainedBinding makes the panel send its rebind requests to this binding, so a pass
        // here also covers the panel.
        setContainedBinding(this.failLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, replacing the all-ones initial value, and
                // invalidates the panel so both are refreshed in the next pass.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the panel counts as pending here, because executeBindings is what runs
        // it.
        if (failLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the panel uses the same lifecycle owner as this binding.
        failLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered local field; any other local field id returns
                // false.
                return onChangeFailLayout((ViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailLayout(ViewDiagnosisCommonFunctionBinding FailLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true, which tells the base class the change
            // matters so it requests a rebind; other field ids return false and change nothing.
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
        synchronized(this) {
            // Bits 0x1 and 0x2 are dropped without being tested because nothing in this layout is
            // bound to data.
            mDirtyFlags = 0;
        }
        // Runs the panel's own binding pass as part of this one, so the panel is brought up to
        // date in the same pass.
        executeBindingsOn(failLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
