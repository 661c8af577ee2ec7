/*
 * Shows or hides an add-on card based on an item count. setItemCount or setVariable store the
 * count, set dirty bit 0x1 and request a rebind. executeBindings clears the flags under the lock,
 * maps a count above zero to VISIBLE and anything else to GONE, and hands that value to
 * DataBindingUtils.setGethelpCardVisibility for the outer CardView. The constructor calls
 * invalidateAll, so the first pass runs even before any count is set, and in that case it uses 0.
 */
package com.samsung.android.voc.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.voc.app.R;

public class CardGethelpAddonBindingImpl extends CardGethelpAddonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Two views have no binding tag and are found by id instead: one goes to index 1 (the
        // header) and itemListLayout goes to index 2.
        sViewsWithIds.put(2131363280, 1);
        sViewsWithIds.put(R.id.itemListLayout, 2);
    }

    public CardGethelpAddonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 3 entries. Index 0 is the tagged root CardView and indexes 1 and 2 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CardGethelpAddonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Only the root CardView carried a binding tag, so it is the only tag cleared here.
        this.supportItemListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the next executeBindings to apply visibility even though
                // itemCount was never set.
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
            // Unboxes the Object argument. A null value throws a NullPointerException, and a
            // non-Integer value throws a ClassCastException.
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
            // OR-ing keeps a pending invalidate bit, so the pending flags can be 0x3 at once.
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
        int supportItemListLayoutVisibilityViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Worked values: a count of 3 gives VISIBLE, while 0 or -1 gives GONE.
                if (itemCount > 0) {
                    supportItemListLayoutVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    supportItemListLayoutVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs for either dirty bit, so the computed visibility is always pushed after
            // invalidateAll or after any count change.
            com.samsung.android.voc.common.binding.DataBindingUtils.setGethelpCardVisibility(this.supportItemListLayout, supportItemListLayoutVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemCount
        flag 1 (0x2L): null
    flag mapping end*/
}
