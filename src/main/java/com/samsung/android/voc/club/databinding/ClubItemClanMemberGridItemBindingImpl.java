/*
 * Shows a member's user name in a TextView and attaches the item's click command to the root view.
 * setViewModel stores the model, sets dirty bit 0x1, notifies listeners and requests a rebind.
 * executeBindings later copies and clears the flags under the lock. When bit 0x1 was set, it reads
 * the name and onItemClick from the model and writes them to the two views. The model's fields are
 * read once per pass and are not observed, so changes made inside the model show up only after
 * setViewModel or invalidateAll runs again.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

/**
 * Binds club_item_clan_member_grid_item: the member's name, and the row's tap (the item's onItemClick).
 */
public class ClubItemClanMemberGridItemBindingImpl extends ClubItemClanMemberGridItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. The two slots passed to mapBindings hold the root and the
        // name TextView.
        sViewsWithIds = new android.util.SparseIntArray();

    }

    public ClubItemClanMemberGridItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 2 gives an array with the root at index 0 and the name TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ClubItemClanMemberGridItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root at index 0 receives the click command in executeBindings.
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        // The TextView at index 1 receives the user name in executeBindings.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so that the first pass fills both views, with nulls if no model has been
        // set yet.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGridViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGridViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORing in the bit keeps any flags that are already pending, so nothing set before the
            // next pass is lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that the viewModel property changed. BR.viewModel
        // identifies the property.
        notifyPropertyChanged(BR.viewModel);
        // Schedules a pass instead of binding right away, so the views update when executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setViewModel that runs
            // after this point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every read in this pass comes from the same
        // model.
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanMemberItemGridViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityUserName = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClick = null;
        // With a null model, both locals stay null. With a model whose entity is null, only the
        // name stays null and the command is still read.
        if ((dirtyFlags & 0x1L) != 0 && viewModel != null) {
            viewModelOnItemClick = viewModel.onItemClick;
            if (viewModel.entity != null) {
                viewModelEntityUserName = viewModel.entity.getUserName();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Writes only when bit 0x1 was set. TextViewBindingAdapter.setText skips the write
            // when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEntityUserName);
            // Hands onItemClick, or null, to ViewAdapter.onClickCommand for the root view, with
            // false as the last argument.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
    }
    private final View mboundView0;
    private final android.widget.TextView mboundView1;
    /**
     * Starts at all ones. The constructor's invalidateAll sets it to 0x1, and executeBindings
     * resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
