/*
 * Shows or hides a container based on an item count. setItemCount or setVariable store the count,
 * set dirty bit 0x1 and request a rebind. executeBindings clears the flags under the lock, turns
 * the count into VISIBLE or GONE and passes it to DataBindingUtils.setGethelpCardVisibility for
 * the container. invalidateAll in the constructor makes the first pass apply GONE when no count
 * has been set.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardGethelpFastServiceBindingImpl extends CardGethelpFastServiceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null here means no view is looked up by id. The only view is the tagged root.
        sViewsWithIds = null;
    }

    public CardGethelpFastServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 1 entry: the root FrameLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CardGethelpFastServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 makes the next executeBindings apply visibility even before any count
                // exists.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            // Unboxing throws a NullPointerException for null and a ClassCastException for a
            // non-Integer value.
            setItemCount((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemCount = mItemCount;
        int containerVisibilityViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Worked values: a count of 1 gives VISIBLE, while 0 or a negative count gives
                // GONE.
                if (itemCount > 0) {
                    containerVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    containerVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs when either bit of the 0x3 mask is set, so both invalidateAll and setItemCount
            // push a visibility value.
            com.samsung.android.voc.common.binding.DataBindingUtils.setGethelpCardVisibility(this.container, containerVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemCount
        flag 1 (0x2L): null
    flag mapping end*/
}
