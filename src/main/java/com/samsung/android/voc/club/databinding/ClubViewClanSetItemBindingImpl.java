/*
 * Keeps one TextView, the root of the layout, in step with a ClanPopupSetSelectLvItemViewModel: it
 * shows the title of the view model's entity and routes clicks to the view model's item click
 * command. setViewModel or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the instance lock and pushes fresh
 * values to the view. Changes inside the view model are not observed, so a new title shows only
 * after the view model is set again or everything is invalidated.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubViewClanSetItemBindingImpl extends ClubViewClanSetItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ClubViewClanSetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into a one-slot array; with no includes and no id table, slot 0 holds the
        // root TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ClubViewClanSetItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // Passes zero local fields because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full invalidation; it lies inside the 0x3 mask that executeBindings
            // tests, alongside the 0x1 bit from setViewModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id changes nothing and returns false, and a
        // value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared as one step, so a change made while binding sets
            // new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityTitle = null;
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanPopupSetSelectLvItemViewModel viewModel = mViewModel;

        boolean dirtySum = true;
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 is non-zero, so the view is
        // rebound; with flags 0 the method returns at once.
        dirtySum &= dirtyFlags == 0;
        if (dirtySum) return;

        // only the view model flag or a full invalidation triggers a rebind
        dirtySum = false;
        dirtySum |= (dirtyFlags & 0x3L) != 0;

        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        if (dirtySum) {
            // With a null view model or entity, the title and command stay null and are still
            // passed to the view.
            if (viewModel != null) {
                viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                com.samsung.android.voc.club.bean.clan.ClanInfoLevelBean viewModelEntity = viewModel.entity;
                if (viewModelEntity != null) {
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
            }
        }
        if (dirtySum) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelEntityTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
