/*
 * Binds one top-of-list forum row to a ForumListTopItemViewModel. The constructor maps six view
 * slots, and setViewModel stores the model and marks it dirty. executeBindings later pushes the
 * model's title, two visibility values and several view commands onto those views. State is shared
 * through mDirtyFlags: bit 0x1 means a new view model and bit 0x2 means a full refresh, and each
 * write or read-and-clear of it happens under the instance lock. Each change requests a rebind, so
 * callers only set the model and the binding framework runs executeBindings afterwards.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Adds the two views not passed to the superclass (a LinearLayout in slot 3 and an ImageView in
 * slot 4) and the dirty-flag state; the other view fields come through the superclass constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ClubCommonforumRvTopItemBindingLargeImpl extends ClubCommonforumRvTopItemBinding {
    // There are no included layouts, so the mapping step relies only on tagged views and the id
    // table below.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views found by id rather than by binding tag go into slots after the tagged ones.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // topLayout lands in slot 5 of the bindings array, after the tagged slots 0 to 4.
        sViewsWithIds.put(R.id.topLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // Receives the arrow visibility value and the rotate command during each binding pass.
    @NonNull
    private final android.widget.ImageView mboundView4;
    // dirty flag
    private  long mDirtyFlags = -1L;

    // The count 6 must be the highest slot index plus one: tagged slots 0 to 4 and id slot 5.
    public ClubCommonforumRvTopItemBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClubCommonforumRvTopItemBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order: 0 is the row root, 5 the top layout, and
        // 1 and 2 the two text views. A view of another type in any of these slots throws
        // ClassCastException at the cast.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that marked each tagged view for mapping; slot 5 was found by id and
        // keeps its tag.
        this.clubCommonforumItem.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvClubForumlistTag.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        // mDirtyFlags already starts at -1 (every bit set), so hasPendingBindings is true from
        // construction; invalidateAll then narrows it to 0x2 and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags; dropping a pending 0x1 does no harm
                // because executeBindings tests only the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted. Any other id leaves state untouched and returns
        // false, and a value of the wrong type for viewModel throws ClassCastException from the
        // cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel ViewModel) {
        // The field is written outside the lock; only the flag update is synchronized. A null
        // model is allowed, and the next pass then binds null commands and a null title.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told that viewModel changed before the rebind request, which will find bit
        // 0x1 set.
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
        // Snapshot and clear happen together under the lock, so a flag set while the views are
        // being updated survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onReplyCurrentViewCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnReplyCurrentViewCommand = null;
        // viewModel.onAddTagsView
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnAddTagsView = null;
        // viewModel.onSetFullSpanCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnSetFullSpanCommand = null;
        // viewModel.entity
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelEntity = null;
        // viewModel.onRotateExpandIconView
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnRotateExpandIconView = null;
        // viewModel.onItemClickCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        // viewModel.onShowMorePostClickCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnShowMorePostClickCommand = null;
        // viewModel.isLineViewVisible()
        int viewModelIsLineViewVisible = 0;
        // viewModel.entity != null
        boolean viewModelEntityJavaLangObjectNull = false;
        // viewModel.entity.getTitle()
        java.lang.String viewModelEntityTitle = null;
        // viewModel.isArrowViewVisible()
        int viewModelIsArrowViewVisible = 0;



        // Either bit causes a full reread. A null model leaves the commands and title null and
        // both visibility ints at 0, which is View.VISIBLE, so the line and arrow views are shown.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onReplyCurrentViewCommand
                    viewModelOnReplyCurrentViewCommand = viewModel.onReplyCurrentViewCommand;
                    // read viewModel.onAddTagsView
                    viewModelOnAddTagsView = viewModel.onAddTagsView;
                    // read viewModel.onSetFullSpanCommand
                    viewModelOnSetFullSpanCommand = viewModel.onSetFullSpanCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.onRotateExpandIconView
                    viewModelOnRotateExpandIconView = viewModel.onRotateExpandIconView;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.onShowMorePostClickCommand
                    viewModelOnShowMorePostClickCommand = viewModel.onShowMorePostClickCommand;
                    // read viewModel.isLineViewVisible()
                    viewModelIsLineViewVisible = viewModel.isLineViewVisible();
                    // read viewModel.isArrowViewVisible()
                    viewModelIsArrowViewVisible = viewModel.isArrowViewVisible();
                }


                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            // The title is read only when both the model and its entity are non-null; otherwise
            // setText below receives null.
            if (viewModelJavaLangObjectNull) {


                // read viewModel.entity != null
                viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                if (viewModelEntityJavaLangObjectNull) {


                    // read viewModel.entity.getTitle()
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The row root gets both the full-span command and the item click command; the other
            // views each receive their own command or value in the same pass.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.clubCommonforumItem, viewModelOnSetFullSpanCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnItemClickCommand, false);
            this.mboundView3.setVisibility(viewModelIsLineViewVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnShowMorePostClickCommand, false);
            this.mboundView4.setVisibility(viewModelIsArrowViewVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView4, viewModelOnRotateExpandIconView);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumlistTag, viewModelOnAddTagsView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvTitle, viewModelOnReplyCurrentViewCommand);
        } 
    }

}
