/*
 * Fills the base class's view fields from an inflated wireless charging detail layout and keeps
 * the nested common-function binding in step with this one. The static block maps the include to
 * slot 2 and eighteen view ids to slots 3 through 20. mapBindings fills a 21-entry array that the
 * private constructor casts into the superclass fields. mDirtyFlags uses value 1 for a change in
 * the included binding and value 2 for a full invalidate. executeBindings only clears these flags
 * and runs the child's bindings, because this binding holds no variables of its own.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.BR;
import com.samsung.android.voc.diagnosis.R;

public class DiagnosisViewDiagnosisDetailWirelessChargingBindingImpl extends DiagnosisViewDiagnosisDetailWirelessChargingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, all bits set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // 21 is the total slot count: 0 for the root, 1 for resultLinearLayout, 2 for the included
        // binding, and 3 to 20 for the id-mapped views.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        sIncludes = includedLayouts;
        // The include sits inside the view at slot 1, and its binding is placed in slot 2.
        includedLayouts.setIncludes(1, new String[]{"diagnosis_view_diagnosis_common_function"}, new int[]{2}, new int[]{R.layout.diagnosis_view_diagnosis_common_function});
        sViewsWithIds.put(R.id.line_icon, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.checkingTextLayout, 5);
        sViewsWithIds.put(R.id.checking, 6);
        sViewsWithIds.put(R.id.element_status_text, 7);
        sViewsWithIds.put(R.id.progressLinearLayout, 8);
        sViewsWithIds.put(R.id.checkLinearLayout, 9);
        sViewsWithIds.put(R.id.diagnosisGuideTextView, 10);
        sViewsWithIds.put(R.id.timerLayout, 11);
        sViewsWithIds.put(R.id.countTextView, 12);
        sViewsWithIds.put(R.id.skip_btn, 13);
        sViewsWithIds.put(R.id.charge_speed, 14);
        sViewsWithIds.put(R.id.fail_charger_message, 15);
        sViewsWithIds.put(R.id.fail_message, 16);
        sViewsWithIds.put(R.id.detail_notice, 17);
        sViewsWithIds.put(R.id.setting_message, 18);
        sViewsWithIds.put(R.id.retry_btn, 19);
        sViewsWithIds.put(R.id.go_to_setting, 20);
    }

    public DiagnosisViewDiagnosisDetailWirelessChargingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DiagnosisViewDiagnosisDetailWirelessChargingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves local field id 0, which setContainedBinding below
        // assigns to resultFunctionLayout.
        super(bindingComponent, root, 1, (TextView) bindings[14], (LinearLayout) bindings[9], (TextView) bindings[6], (RelativeLayout) bindings[5], (TextView) bindings[12], (TextView) bindings[17], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[20], (LottieAnimationView) bindings[3], (LinearLayout) bindings[8], (DiagnosisViewDiagnosisCommonFunctionBinding) bindings[2], (LinearLayout) bindings[1], (Button) bindings[19], (TextView) bindings[18], (Button) bindings[13], (LinearLayout) bindings[11], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked this view for mapping, now that the view is held in a field.
        this.mboundView0.setTag(null);
        // Registers the child as local field 0, so changes to it are routed to onFieldChange.
        setContainedBinding(this.resultFunctionLayout);
        this.resultLinearLayout.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding call on the same
        // view can find it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the value, dropping bit 1; the value 2 is still nonzero, so
            // the binding stays pending.
            this.mDirtyFlags = 2;
        }
        this.resultFunctionLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending child work counts too; for example, with own flags at 0 and a dirty child, this
        // returns true.
        if (this.resultFunctionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the child so that both bindings observe the same lifecycle.
        this.resultFunctionLayout.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id is treated as not handled.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeResultFunctionLayout((DiagnosisViewDiagnosisCommonFunctionBinding) object, fieldId);
    }

    private boolean onChangeResultFunctionLayout(DiagnosisViewDiagnosisCommonFunctionBinding ResultFunctionLayout, int fieldId) {
        // Only the all-properties signal from the child marks this binding dirty; changes to a
        // single property return false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the child runs, so a change raised while it executes sets
            // them again and is not lost.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.resultFunctionLayout);
    }

    /**
     * This binding holds no variable fields, so for any id the value is dropped and true is
     * returned.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
