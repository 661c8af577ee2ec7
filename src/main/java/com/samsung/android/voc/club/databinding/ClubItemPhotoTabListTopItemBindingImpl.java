/*
 * Fills the photo tab list top item from a PhotoTabTopItemViewModel. It copies the title, two
 * visibility values and several command objects onto five views. Each pending change is recorded
 * as a bit in mDirtyFlags: bit 1 means a new view model and bit 2 means invalidate everything.
 * setViewModel and invalidateAll set these bits and request a rebind. executeBindings then reads
 * and clears the bits under the object lock before it writes any view. No observable fields are
 * watched, so the views refresh only after setViewModel or invalidateAll.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabTopItemViewModel;

public class ClubItemPhotoTabListTopItemBindingImpl extends ClubItemPhotoTabListTopItemBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding already reports pending work before the
     * constructor's invalidateAll replaces the value with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final ImageView mboundView4;

    public ClubItemPhotoTabListTopItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array with the layout's views; there are no included
        // layouts and no views known only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ClubItemPhotoTabListTopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 2 become the public views of the base class; slots 3 and 4 are kept as
        // private fields below.
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (TextView)bindings[1], (TextView)bindings[2]);
        // Clears the tag each view carried from inflation once that view has been mapped.
        this.clubCommonforumItem.setTag((Object)null);
        this.mboundView3 = (LinearLayout)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (ImageView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.tvClubForumlistTag.setTag((Object)null);
        this.tvClubItemActivityForumListRvTitle.setTag((Object)null);
        this.setRootTag(root);
        // Schedules the first pass, so the views are written even if setViewModel is never called;
        // with no model they get the null and zero defaults.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the invalidate bit; executeBindings tests mask 3, so
            // this forces every view to be rewritten.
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
     * Accepts only BR.viewModel and returns false for any other id, so a caller setting variables
     * by id can tell that the variable is not in this layout; a value of the wrong type fails at
     * the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((PhotoTabTopItemViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable PhotoTabTopItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps an invalidate bit that may already be pending, so a full refresh is not
            // lost.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field is ever registered and there is nothing to react
        // to.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together means a setViewModel that arrives during binding
        // sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PhotoTabTopItemViewModel viewModel = this.mViewModel;
        String viewModelEntityTitle = null;
        int viewModelIsLineViewVisible = 0;
        BindingCommand<View> viewModelOnShowMoreTopPostCommand = null;
        int viewModelIsArrowViewVisible = 0;
        BindingCommand<TextView> viewModelOnAddTagsView = null;
        BindingCommand<ImageView> viewModelOnRotateExpandIconView = null;
        BindingCommand<TextView> viewModelOnReplyCurrentViewCommand = null;
        BindingCommand viewModelOnShowMorePostClickCommand = null;
        PhotoForumListBean viewModelEntity = null;
        BindingCommand viewModelOnCommandArticleClick = null;
        // Mask 3 is view-model bit 1 OR invalidate bit 2. With a null model every value keeps its
        // default: title null, all commands null, and both visibilities 0, which is View.VISIBLE.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                viewModelOnAddTagsView = viewModel.onAddTagsView;
                viewModelOnReplyCurrentViewCommand = viewModel.onReplyCurrentViewCommand;
                viewModelOnShowMorePostClickCommand = viewModel.onShowMorePostClickCommand;
                viewModelEntity = viewModel.entity;
                viewModelIsLineViewVisible = viewModel.isLineViewVisible();
                viewModelOnCommandArticleClick = viewModel.onCommandArticleClick;
                viewModelOnRotateExpandIconView = viewModel.onRotateExpandIconView;
                viewModelIsArrowViewVisible = viewModel.isArrowViewVisible();
                viewModelOnShowMoreTopPostCommand = viewModel.onShowMoreTopPostCommand;
            }

            // entity can be null even when the model is not; the title then stays null and the
            // title view is cleared.
            if (viewModelEntity != null) {
                viewModelEntityTitle = viewModelEntity.getTitle();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            // Same mask test as above: either all views are written, including with the null
            // defaults, or none are.
            ViewAdapter.replyCurrentView(this.clubCommonforumItem, viewModelOnShowMoreTopPostCommand);
            ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnCommandArticleClick, false);
            // The model's int goes straight to setVisibility, so isLineViewVisible and
            // isArrowViewVisible must return View constants such as VISIBLE (0) or GONE (8).
            this.mboundView3.setVisibility(viewModelIsLineViewVisible);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnShowMorePostClickCommand, false);
            this.mboundView4.setVisibility(viewModelIsArrowViewVisible);
            ViewAdapter.replyCurrentView(this.mboundView4, viewModelOnRotateExpandIconView);
            ViewAdapter.replyCurrentView(this.tvClubForumlistTag, viewModelOnAddTagsView);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvTitle, viewModelOnReplyCurrentViewCommand);
        }

    }
}
