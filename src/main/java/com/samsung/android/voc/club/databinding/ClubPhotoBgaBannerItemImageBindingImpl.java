/*
 * Binds a banner item's picture URL and item click command onto the single ImageView that is the
 * layout root. setViewModel raises bit 0x1 and invalidateAll sets bit 0x2, and both request a
 * rebind. executeBindings takes and clears the bits under the lock, reads viewModel.entity and its
 * picture, then calls the image and click adapters with the results. A null view model or entity
 * leaves the URL null, while the command is null only when the view model is.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubPhotoBgaBannerItemImageBindingImpl extends ClubPhotoBgaBannerItemImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root ImageView, held here because the base class declares no view fields.
     */
    private final android.widget.ImageView mboundView0;

    public ClubPhotoBgaBannerItemImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot, index 0, the root image view; no views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClubPhotoBgaBannerItemImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 still falls under executeBindings' mask 0x3, so it
                // forces the same full pass as a new view model.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBannerItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBannerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; the notification and rebind request run
            // after the lock is released.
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
            // Copy and clear inside the lock, so a view model set while binding runs raises a
            // fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.photo.viewmodel.PhotoBannerItemViewModel viewModel = mViewModel;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so the picture and command
        // are read and applied again even with no new view model.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.entity
            com.samsung.android.voc.club.bean.home.HeaderBean viewModelEntity = null;
            // read viewModel != null ? viewModel.onItemClick : null
            com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClick = null;
            // read viewModel.entity.getPicture()
            java.lang.String viewModelEntityGetPicture = null;
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEntity = viewModel.entity;
                viewModelOnItemClick = viewModel.onItemClick;
            }

            // The entity is set only when the view model is non-null, so the URL stays null in
            // both missing cases.
            if (viewModelEntity != null) {
                // read viewModel.entity.getPicture()
                viewModelEntityGetPicture = viewModelEntity.getPicture();
            }

        if((dirtyFlags & 0x3L) != 0) {

            // Both drawable arguments name the same no-image resource; the URL may be null here,
            // and the remaining arguments are fixed.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView0, viewModelEntityGetPicture, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, null, false, false, 0.0F);
            // The command is bound to the same root view that shows the picture, passed as read
            // even when null.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnItemClick, false);
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
