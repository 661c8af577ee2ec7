/*
 * Fills the photo Z item from a PhotoTabZItemViewModel: it sets the title text from the model's
 * entity and wires two click commands, one for the cover image and one for a second text view.
 * Pending changes are bits in mDirtyFlags, where bit 1 is a new model and bit 2 is invalidate all.
 * setViewModel and invalidateAll set them and request a rebind. executeBindings takes and clears
 * them under the lock, then writes all three views. The model's fields are not observed, so later
 * changes inside the model show only after another setViewModel or invalidateAll.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.bean.photo.PhotoListBannersBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabZItemViewModel;

public class ClubItemPhotoZItemBindingImpl extends ClubItemPhotoZItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 2, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public ClubItemPhotoZItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's four views into an array; there are no included layouts
        // and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ClubItemPhotoZItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the cover image and slot 1 the title. Slot 0 (the root) and slot 2 are kept as
        // private fields.
        super(bindingComponent, root, 0, (ImageView)bindings[3], (TextView)bindings[1]);
        this.ivCover.setTag((Object)null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.tvTitle.setTag((Object)null);
        this.setRootTag(root);
        // Forces a first pass so the title and click handlers are set even if no model is ever
        // supplied.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only BR.viewModel is handled. Other ids return false and leave the binding unchanged; a
     * value of the wrong type throws at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((PhotoTabZItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PhotoTabZItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending invalidate bit intact.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset together, so a model set during this pass triggers another pass
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PhotoTabZItemViewModel viewModel = this.mViewModel;
        String viewModelEntityTitle = null;
        BindingCommand viewModelOnImgClick = null;
        BindingCommand viewModelOnCommandMoreClick = null;
        PhotoListBannersBean viewModelEntity = null;
        // Mask 3 covers the model bit (1) and the invalidate bit (2). A null model or a null
        // entity leaves the title null and both commands null.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelEntity = viewModel.entity;
                viewModelOnCommandMoreClick = viewModel.onCommandMoreClick;
                viewModelOnImgClick = viewModel.onImgClick;
            }

            if (viewModelEntity != null) {
                viewModelEntityTitle = viewModelEntity.getTitle();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Both click commands are written on every pass that passes the mask, so a null model
            // also replaces any earlier commands with null.
            ViewAdapter.onClickCommand(this.ivCover, viewModelOnImgClick, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelOnCommandMoreClick, false);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelEntityTitle);
        }

    }
}
