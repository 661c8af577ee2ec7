/*
 * Concrete binding for the wifi detail layout. Two static tables drive mapBindings, which fills a
 * 24-slot array from the inflated tree, and the private constructor casts each slot into the
 * matching parent field. With no layout variables, the only observed state is the included
 * common-function binding, local field 0. Bits in mDirtyFlags, read and written under the instance
 * lock, record pending work: invalidateAll and child notices set them, and executeBindings clears
 * them and then runs the child's bindings.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnostic.BR;
import com.samsung.android.voc.diagnostic.R;

public class DiagnosticViewDiagnosisDetailWifiBindingImpl extends DiagnosticViewDiagnosisDetailWifiBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 slots: root (0), included binding (1) and 22 views found by id (2 to 23); the include
        // sits directly in the root, slot 0, unlike the spen layout where it sits in a separate
        // container.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"diagnostic_view_diagnosis_common_function"},
            new int[] {1},
            new int[] {R.layout.diagnostic_view_diagnosis_common_function});
        // Maps each resource id to a slot; slot 0 is absent here and is the view whose tag the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line_icon, 2);
        sViewsWithIds.put(R.id.titleTextView, 3);
        sViewsWithIds.put(R.id.wifiCheckingTextLayout, 4);
        sViewsWithIds.put(R.id.wifiCheckingTextView, 5);
        sViewsWithIds.put(R.id.wifiCheckingLayout, 6);
        sViewsWithIds.put(R.id.wifiResultLinearLayout, 7);
        sViewsWithIds.put(R.id.resultCenterTextView, 8);
        sViewsWithIds.put(R.id.wifiStateTextView, 9);
        sViewsWithIds.put(R.id.connectableAPInfoLinearLayout, 10);
        sViewsWithIds.put(R.id.connectedAPInfoCenterTextView, 11);
        sViewsWithIds.put(R.id.connectableAPCount, 12);
        sViewsWithIds.put(R.id.connectedAPInfoLinearLayout, 13);
        sViewsWithIds.put(R.id.connectedAPCenterTextView, 14);
        sViewsWithIds.put(R.id.connectedAPNameTextView, 15);
        sViewsWithIds.put(R.id.failTextView, 16);
        sViewsWithIds.put(R.id.connectedStrengthInfoLinearLayout, 17);
        sViewsWithIds.put(R.id.connectedAPCenterTextViewCenter, 18);
        sViewsWithIds.put(R.id.connectedAPStrengthTextView, 19);
        sViewsWithIds.put(R.id.settingButton, 20);
        sViewsWithIds.put(R.id.networkAvailable, 21);
        sViewsWithIds.put(R.id.yesButton, 22);
        sViewsWithIds.put(R.id.noButton, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DiagnosticViewDiagnosisDetailWifiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated tree once and returns the 24-slot array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DiagnosticViewDiagnosisDetailWifiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is for failGuideLayout; each cast must match the parent's parameter
        // order, e.g. the first argument, connectableAPCount, is slot 12, which the id table
        // assigns to R.id.connectableAPCount.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag now that mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so it rebinds in the same pass.
        failGuideLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, under the lock; any nonzero value, e.g. 0x2 left by
            // invalidateAll, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (failGuideLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this layout declares no variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is answered true and the value is dropped.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout follows the same lifecycle owner as this binding.
        failGuideLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFailGuideLayout((com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFailGuideLayout(com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonFunctionBinding FailGuideLayout, int fieldId) {
        // A BR._all notice from the child ORs in 0x1, so flags 0x2 become 0x3, and returns true so
        // the framework schedules a rebind; other field ids return false and leave the flags
        // unchanged.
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
        synchronized(this) {
            // Flags are reset before the child runs, so a notice raised during that run survives
            // as a new bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(failGuideLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): failGuideLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
