/*
 * Connects the Bluetooth detail layout's views to its binding fields and drives the nested
 * function binding. The layout binds no values of its own. Its dirty flags only record that the
 * nested binding changed or that a full refresh was asked for. executeBindings clears them and
 * runs the nested binding. The views are located once, at construction, through the static include
 * and id tables.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnostic.BR;

public class DiagnosticViewDiagnosisDetailBluetoothBindingImpl extends DiagnosticViewDiagnosisDetailBluetoothBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots: the root (0), the included function layout (1) and sixteen views found by id
        // (2 to 17).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The root, slot 0, includes the function layout, which lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"diagnostic_view_diagnosis_common_function"},
            new int[] {1},
            new int[] { com.samsung.android.voc.diagnostic.R.layout.diagnostic_view_diagnosis_common_function});
        // The private constructor reads these slots back; for example, slot 17 becomes noButton
        // and slot 16 becomes yesButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.line_icon, 2);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.titleTextView, 3);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.bluetoothCheckingLayoutTextLayout, 4);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.bluetoothCheckingTextView, 5);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.bluetoothCheckingLayout, 6);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.bluetoothResultLinearLayout, 7);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.resultCenterTextView, 8);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.bluetoothStateTextView, 9);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.connectableDeviceInfoLinearLayout, 10);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.resultDeviceCenterTextView, 11);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.bluetoothDeviceTextViewNum, 12);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.failTextView, 13);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.settingButton, 14);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.anotherDeviceAvailable, 15);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.yesButton, 16);
        sViewsWithIds.put(com.samsung.android.voc.diagnostic.R.id.noButton, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosticViewDiagnosisDetailBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated view tree into an 18-entry array using the static tables, then hands
        // it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DiagnosticViewDiagnosisDetailBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, which is the nested function binding that
        // onFieldChange case 0 handles; the argument order follows the superclass parameters, not
        // the slot numbers.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, while bit 0x1 is left clear until the nested
                // binding reports a change.
                mDirtyFlags = 0x2L;
        }
        failGuideLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then whether the nested binding still has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (failGuideLayout.hasPendingBindings()) {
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
        failGuideLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the nested binding; any other id returns false, so no rebind is requested.
            case 0 :
                return onChangeFailGuideLayout((com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailGuideLayout(com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding FailGuideLayout, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1; any other field id leaves the
        // flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because nothing in this method depends on
        // which bit was set, so every pass ends the same way.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // All the binding work of this layout happens in the nested function binding.
        executeBindingsOn(failGuideLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failGuideLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
