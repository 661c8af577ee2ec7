/*
 * Connects the clan home banner layout, whose root view is the MyBGABanner, to a
 * ClanHomeBannerViewModel. On each binding pass it passes the model's onReplyCurrentViewCommand to
 * ViewAdapter.replyCurrentView. No observable is tracked, so passes happen only after setViewModel
 * or invalidateAll, which set bits 0x1 and 0x2 respectively and request a rebind.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubClanBgaBannerBindingImpl extends ClubClanBgaBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ClubClanBgaBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // One slot is enough because the banner is the root view, found by its tag at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubClanBgaBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the command is read as a plain field. Later changes
        // to that field are not seen until the model is set again.
        super(bindingComponent, root, 0
            , (com.samsung.android.voc.club.weidget.banner.MyBGABanner) bindings[0]
            );
        this.poitBanner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the first pass after construction, even when no model has been
                // set.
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
        // Any id other than BR.viewModel returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so the next pass re-reads the command from the new
            // model.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, outside the lock. A model set during this pass sets bit 0x1
        // again and gets its own pass.
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerViewModel viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnReplyCurrentViewCommand = null;

        // Mask 0x3 covers both bits. With a null model the command stays null, and the adapter
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.onReplyCurrentViewCommand
                        viewModelOnReplyCurrentViewCommand = viewModel.onReplyCurrentViewCommand;
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.poitBanner, viewModelOnReplyCurrentViewCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
