/*
 * Builds the row's binding in three steps. mapBindings finds the root and the five views with ids
 * and returns them by index. The constructor hands indexes 1 to 5 to the superclass and keeps
 * index 0 as the root, and invalidateAll schedules the first pass. Reads and writes of mDirtyFlags
 * hold this object's lock.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;

/**
 * Binds a history row. Its texts are set by HistoryTransactionViewHolder, not by expressions, so a
 * pass only clears the dirty flags.
 */
public class RewardsHistoryTransactionItemBindingImpl extends RewardsHistoryTransactionItemBinding {

    /**
     * No included layouts, so mapBindings has none to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srs_history_item_campaign_title, 1);
        sViewsWithIds.put(R.id.srs_history_item_date, 2);
        sViewsWithIds.put(R.id.srs_history_item_description, 3);
        sViewsWithIds.put(R.id.srs_history_item_point, 4);
        sViewsWithIds.put(R.id.srs_history_item_title, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RewardsHistoryTransactionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RewardsHistoryTransactionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so no observables are watched and onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer set every bit of mDirtyFlags; this narrows it to the one bit 0x1
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The row has no variables, so every id is refused.
        return false;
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
