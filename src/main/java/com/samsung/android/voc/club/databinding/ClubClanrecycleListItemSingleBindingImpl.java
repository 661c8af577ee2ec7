/*
 * Binds one single-post list row to a ClanHomeItemSingleViewModel, taking the picture, title,
 * avatar, avatar background, author text and two click handlers from the view model. Unlike the
 * grid row it observes no fields, so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark
 * it dirty. executeBindings takes and clears that mask under the lock and, if either bit is set,
 * rereads every value and pushes it to the views in one block. Data changed inside the same view
 * model appears only after setViewModel or invalidateAll is called.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubClanrecycleListItemSingleBindingImpl extends ClubClanrecycleListItemSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ClubClanrecycleListItemSingleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven tagged views in all: ivPi at index 1 goes to the base class, and the other six are
        // kept here under their index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ClubClanrecycleListItemSingleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observable local fields, which is why onFieldChange below has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.ivPi.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass binds all views, with null values until a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since bit 0x2 alone already satisfies the 0x3 masks in
                // executeBindings.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemSingleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemSingleViewModel ViewModel) {
        // Null is accepted, and the next pass then binds null texts, commands and image strings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the mask under the lock lets a setViewModel that runs during this pass set a
            // fresh bit and cause another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityPostAvatarAuthor = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        java.lang.String viewModelEntityPostAvatarBg = null;
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemSingleViewModel viewModel = mViewModel;
        java.lang.String viewModelItemBeanPicture = null;
        java.lang.String viewModelItemBeanTitle = null;
        java.lang.String viewModelEntityPostAvatar = null;

        // Both bits lead to the same work, so invalidateAll and setViewModel refresh the row
        // identically.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.onItemUserClickCommand
                viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                // read viewModel.getEntityPostAvatarAuthor()
                viewModelEntityPostAvatarAuthor = viewModel.getEntityPostAvatarAuthor();
                // read viewModel.onItemClickCommand
                viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                // read viewModel.getEntityPostAvatarBg()
                viewModelEntityPostAvatarBg = viewModel.getEntityPostAvatarBg();
                // read viewModel.getItemBeanPicture()
                viewModelItemBeanPicture = viewModel.getItemBeanPicture();
                // read viewModel.getItemBeanTitle()
                viewModelItemBeanTitle = viewModel.getItemBeanTitle();
                // read viewModel.getEntityPostAvatar()
                viewModelEntityPostAvatar = viewModel.getEntityPostAvatar();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The item picture passes 0 in both drawable slots with its own extra arguments, while
            // the avatar below passes club_ic_user_mygalaxy in both slots.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivPi, viewModelItemBeanPicture, 0, 0, "26", false, true, 0 );
            // The root mboundView0 runs onItemClickCommand, and mboundView3 runs
            // onItemUserClickCommand.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClickCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemBeanTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnItemUserClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView4, viewModelEntityPostAvatar, R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, null, true, false, 0 );
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView5, viewModelEntityPostAvatarBg, 0, 0, null, false, false, 0 );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelEntityPostAvatarAuthor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
