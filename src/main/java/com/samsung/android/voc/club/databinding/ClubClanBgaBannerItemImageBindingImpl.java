/*
 * Binds a single banner ImageView to a banner-item view model. Setting the model raises a dirty
 * bit and requestRebind schedules executeBindings, which copies the entity's picture string and
 * click command onto the root view. The dirty mask is the only state shared between the setters
 * and the binding pass, and it is always read and cleared under the instance lock. The constructor
 * maps the view before it invalidates, so the first pass already has a non-null mboundView0.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;

public class ClubClanBgaBannerItemImageBindingImpl extends ClubClanBgaBannerItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ImageView mboundView0;

    public ClubClanBgaBannerItemImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 1 sizes the mapped array to hold only the root at index 0. With no includes
        // and no id table, nothing else is collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubClanBgaBannerItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        // The view's tag is cleared once it has been mapped, and setRootTag then ties this binding
        // to the root so the library can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first scheduled pass binds the view from whatever model is
        // present, even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with the invalidate-all
                // bit. executeBindings treats that bit the same as a model change, because both
                // fall inside mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit counts as pending, whichever of the two flags it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false so the caller can try
        // elsewhere, and a value of the wrong class fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 marks the model as changed. For example, after a finished pass the mask goes
            // from 0 to 0x1, and 0x1 & 0x3 is non-zero, so the next pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's viewModel property are told before the rebind is scheduled.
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
            // Taking a snapshot and zeroing it under the lock means a setViewModel that races with
            // this pass sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works from one model even if it
        // is replaced meanwhile.
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeBannerItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityPicture = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnClickCommand = null;
        com.samsung.android.voc.club.bean.home.HeaderBean viewModelEntity = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEntityImgDefaultClubIcHomeNoimg02 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the entity, picture and command null, and the adapters below
                // are still called with those nulls.
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.onClickCommand
                    viewModelOnClickCommand = viewModel.onClickCommand;
                }


                if (viewModelEntity != null) {
                    // read viewModel.entity.picture
                    viewModelEntityPicture = viewModelEntity.getPicture();
                }

                // The same mipmap resource is passed to both drawable arguments of the image
                // adapter below.
                androidxDatabindingViewDataBindingSafeUnboxViewModelEntityImgDefaultClubIcHomeNoimg02 = com.samsung.android.voc.club.R.mipmap.club_ic_home_noimg02;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters run on every pass that has a dirty bit, because the image and the
            // click command depend on the same model.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView0, viewModelEntityPicture, androidxDatabindingViewDataBindingSafeUnboxViewModelEntityImgDefaultClubIcHomeNoimg02, androidxDatabindingViewDataBindingSafeUnboxViewModelEntityImgDefaultClubIcHomeNoimg02, null, false, false, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickCommand, false);
        }
    }
    /**
     * The all-ones start value is overwritten by the constructor's invalidateAll, so the first
     * pass sees 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
