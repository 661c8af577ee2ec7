/*
 * Maps the ignore-list screen into four slots: the root in 0, then empty_view, ignored_list and
 * loading in 1 to 3. The constructor casts these to LinearLayout, RoundedRecyclerView and
 * MembersProgressBar and passes them to the parent binding in that order. No variables exist, so
 * mDirtyFlags alone tracks a pending pass. invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedRecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * The binding of layout private_message_ignore_fragment: no variables; each view is found by its id.
 */
public class PrivateMessageIgnoreFragmentBindingImpl extends PrivateMessageIgnoreFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are array slots. mapBindings is told 4 below, one more than the largest
        // slot, to leave room for the root in slot 0.
        sViewsWithIds.put(R.id.empty_view, 1);
        sViewsWithIds.put(R.id.ignored_list, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    private long mDirtyFlags = -1;

    public PrivateMessageIgnoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PrivateMessageIgnoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout has at that slot; a mismatched type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (RoundedRecyclerView) bindings[2], (MembersProgressBar) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
