/*
 * Maps only the root into a one-slot array, because no view in the layout has an id. One long
 * holds the dirty state: invalidateAll sets it, hasPendingBindings tests it and executeBindings
 * clears it, each under the binding's lock. setViewModel only stores the item view model.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

/**
 * Binds club_clanrecycle_list_item_tag (its views by id). No expression reads a variable, so a binding pass writes
 * nothing.
 */
public class ClubClanrecycleListItemTagBindingImpl extends ClubClanrecycleListItemTagBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The map stays empty, because no view in this layout has an id.
        sViewsWithIds = new android.util.SparseIntArray();

    }

    public ClubClanrecycleListItemTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the array size: only the root, in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubClanrecycleListItemTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding after its layout tag was cleared, so a lookup on a
        // recycled item view finds this object.
        setRootTag(root);
        // Marks the first binding pass pending as soon as the binding is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings sets it
                // back to 0.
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
        // Returns true only for the viewModel id, so the caller can tell whether this layout
        // declares the variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemTagViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemTagViewModel viewModel) {
        // The view model is only stored: no dirty bit and no rebind follow.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * invalidateAll replaces this all-ones start value in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
