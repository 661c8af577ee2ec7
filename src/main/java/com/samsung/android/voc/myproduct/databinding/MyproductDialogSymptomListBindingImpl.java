/*
 * Binds a symptom list to the dialog's RecyclerView through dirty flags. setItems stores the list
 * and sets flag 0x1, and invalidateAll sets flag 0x2. Both then ask for a rebind, and
 * executeBindings hands mItems to BaseRecyclerViewAdapter.bindItems whenever either flag is set.
 * The layout has no observable fields, so changes arrive only through setItems or setVariable.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MyproductDialogSymptomListBindingImpl extends MyproductDialogSymptomListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyproductDialogSymptomListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * bindings holds the two views found by mapBindings: index 0 is the root ConstraintLayout and
     * index 1 is the RecyclerView. Their tags are cleared after lookup, and the first binding is
     * then scheduled.
     */
    private MyproductDialogSymptomListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the all-ones start value with 0x2, so the next executeBindings binds the current
     * list even if setItems was never called.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Id 97 is the only variable this binding accepts and routes to setItems; any other id returns
     * false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setItems((java.util.List<com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0x1 under the lock, then notifies observers of property 97 and requests a rebind;
     * the list reaches the RecyclerView only in executeBindings.
     */
    public void setItems(@Nullable java.util.List<com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom> Items) {
        this.mItems = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Returns false because the layout observes no fields (count 0), so no field change forces a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags atomically. For example, flags 0x1 after setItems gives 0x1 & 0x3
     * != 0, so bindItems runs; flags 0 skips it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom> items = mItems;
        if ((dirtyFlags & 0x3L) != 0) {
            com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter.bindItems(this.recyclerView, items);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): null
    flag mapping end*/
}
