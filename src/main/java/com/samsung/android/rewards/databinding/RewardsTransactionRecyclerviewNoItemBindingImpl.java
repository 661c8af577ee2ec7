/*
 * Finds the empty row's views with mapBindings, which returns the FrameLayout root at index 0 and
 * the three views with ids at the indexes the id table gives. It passes those to the superclass
 * and schedules a first pass; all mDirtyFlags access holds this object's lock.
 */
package com.samsung.android.rewards.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;

/**
 * Binds the history list's empty row. Its views have ids and no expressions, so a pass only clears
 * the dirty flags.
 */
public class RewardsTransactionRecyclerviewNoItemBindingImpl extends RewardsTransactionRecyclerviewNoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers decide the constructor's indexes: the layout at 1, the message at 2,
        // the help text at 3.
        sViewsWithIds.put(R.id.srs_text_layout, 1);
        sViewsWithIds.put(R.id.srs_list_no_item, 2);
        sViewsWithIds.put(R.id.srs_list_no_item_description, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RewardsTransactionRecyclerviewNoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RewardsTransactionRecyclerviewNoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes are reordered to match the superclass parameters, message, help text,
        // layout; a renumbered id needs both places changed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then stores this binding on the root so
        // DataBindingUtil can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, as one pass covers the whole row.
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
