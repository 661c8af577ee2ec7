/*
 * Concrete binding for diagnosis_entry_page_fragment. A static table maps nine view ids to slots 1
 * to 9 of the array that ViewDataBinding.mapBindings fills, with slot 0 holding the root
 * ScrollView. The private constructor casts each slot into the superclass fields. With no
 * variables or observed fields, setVariable stores nothing, and executeBindings only clears the
 * dirty flag set by invalidateAll.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

public class DiagnosisEntryPageFragmentBindingImpl extends DiagnosisEntryPageFragmentBinding  {

    /**
     * Null because the layout has no include tags whose bindings need mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's index in the bindings array, so batteryDiagnosticsButton is
        // read from bindings[5] and connectedDeviceList from bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.diagnosis_header, 1);
        sViewsWithIds.put(R.id.phone_diagnostics_button, 2);
        sViewsWithIds.put(R.id.device_diagnostics_title, 3);
        sViewsWithIds.put(R.id.device_diagnostics_desc, 4);
        sViewsWithIds.put(R.id.battery_diagnostics_button, 5);
        sViewsWithIds.put(R.id.safety_diagnostics_button, 6);
        sViewsWithIds.put(R.id.safety_diagnostics_desc, 7);
        sViewsWithIds.put(R.id.connected_device_diagnostics_layout, 8);
        sViewsWithIds.put(R.id.connected_device_list, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DiagnosisEntryPageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers slot 0 for the root plus the nine id'd views mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DiagnosisEntryPageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because the only pending work is the initial pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing a value, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
