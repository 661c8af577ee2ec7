/*
 * Captures the seven buttons of a diagnosis panel and its LinearLayout root without binding any
 * data to them. The buttons are located by id into slots 1 to 7, the root sits in slot 0, and all
 * eight are handed to the superclass. There are no variables or observed fields, so invalidateAll
 * only sets a bit and requests a rebind, and executeBindings just clears that bit.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public class ViewDiagnosisCommonFunctionBindingImpl extends ViewDiagnosisCommonFunctionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingAutoReStartButton, 1);
        sViewsWithIds.put(R.id.faqButton, 2);
        sViewsWithIds.put(R.id.errorReportButton, 3);
        sViewsWithIds.put(R.id.callButton, 4);
        sViewsWithIds.put(R.id.remoteServiceButton, 5);
        sViewsWithIds.put(R.id.serviceCenterButton, 6);
        sViewsWithIds.put(R.id.phoneOptimizeButton, 7);
    }

    public ViewDiagnosisCommonFunctionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: slot 0 for the root and one for each button id listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewDiagnosisCommonFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (LinearLayout) bindings[0]
            , (Button) bindings[2]
            , (Button) bindings[7]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[1]
            );
        // The buttons were found by id rather than by tag, so their tags are left as they are.
        this.failGuideLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single full-rebind bit replaces the all-ones initial value; it only makes
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a pass only clears the dirty mask, so hasPendingBindings turns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
