/*
 * Binds one top item of the forum list to a ForumListTopItemViewModel. The constructor maps six
 * slots from the view tree and passes four views to the parent. It keeps the LinearLayout in slot
 * 3 and the ImageView in slot 4 itself, clears their tags and queues a first bind. setViewModel
 * ORs in flag 0 under the instance lock and invalidateAll sets flag 1. executeBindings then takes
 * the flags, reads the model's commands, two visibility ints and the entity title, and applies
 * them to the views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * The parent's topLayout field comes from the id-only slot 5; the other three parent fields come
 * from tagged slots 0 to 2.
 */
public class ClubCommonforumRvTopItemBindingImpl extends ClubCommonforumRvTopItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // topLayout has an id but no binding tag, so it goes into bindings[5], the last of the six
        // slots.
        sViewsWithIds.put(R.id.topLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    /**
     * Six slots, 0 to 5: tagged views fill 0 to 4 and topLayout fills 5.
     */
    public ClubCommonforumRvTopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClubCommonforumRvTopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.clubCommonforumItem.setTag(null);
        // Slots 3 and 4 have no parent field and are kept here for their visibility and command
        // bindings.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvClubForumlistTag.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2; any bit in 0x3 leads to the same full rebind, so a pending 0x1
     * overwritten here changes nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only BR.viewModel is accepted; a value of another type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * ORs in 0x1 so it adds to a pending invalidateAll bit; the model's fields are not observed,
     * so changes inside the model need another call here.
     */
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        // Flags are swapped out under the lock so a setter running during the pass sets bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnAddTagsView = null;
        int viewModelLineViewVisible = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnRotateExpandIconView = null;
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelEntity = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnShowMorePostClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        int viewModelIsArrowViewVisible = 0;
        java.lang.String viewModelEntityTitle = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnSetFullSpanCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnReplyCurrentViewCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves every command null and both visibility ints at 0, which is
                // View.VISIBLE, so the slot 3 and slot 4 views stay shown.
                if (viewModel != null) {
                    // read viewModel.onSetFullSpanCommand
                    viewModelOnSetFullSpanCommand = viewModel.onSetFullSpanCommand;
                    // read viewModel.onAddTagsView
                    viewModelOnAddTagsView = viewModel.onAddTagsView;
                    // read viewModel.onReplyCurrentViewCommand
                    viewModelOnReplyCurrentViewCommand = viewModel.onReplyCurrentViewCommand;
                    // read viewModel.onShowMorePostClickCommand
                    viewModelOnShowMorePostClickCommand = viewModel.onShowMorePostClickCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.isLineViewVisible()
                    viewModelLineViewVisible = viewModel.isLineViewVisible();
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.onRotateExpandIconView
                    viewModelOnRotateExpandIconView = viewModel.onRotateExpandIconView;
                    // read viewModel.isArrowViewVisible()
                    viewModelIsArrowViewVisible = viewModel.isArrowViewVisible();
                }

                // A model without an entity binds a null title, which clears the title text.
                if (viewModelEntity != null) {
                    // read viewModel.entity.title
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root row receives both the full-span command and the item click command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.clubCommonforumItem, viewModelOnSetFullSpanCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnItemClickCommand, false);
            // The LinearLayout in slot 3 is shown or hidden by isLineViewVisible and carries the
            // show-more click command.
            this.mboundView3.setVisibility(viewModelLineViewVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnShowMorePostClickCommand, false);
            // The ImageView in slot 4 takes its visibility from isArrowViewVisible and gets the
            // rotate command.
            this.mboundView4.setVisibility(viewModelIsArrowViewVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView4, viewModelOnRotateExpandIconView);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumlistTag, viewModelOnAddTagsView);
            // The title view gets its text first and its own command right after, both in the same
            // pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvTitle, viewModelOnReplyCurrentViewCommand);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
