/*
 * Fills one forum list row from a ZInteractionItemViewModel: title, author, item image, avatar and
 * avatar background come from the view model's entity. The row and the user area get click
 * commands, and the tag container, comment count and reading count are handed to commands from the
 * view model. Views are located once in the constructor through a 14-slot array. setViewModel or
 * invalidateAll then sets a dirty bit and requests a rebind, and executeBindings clears the bits
 * under the lock and applies every value in one pass. Changes inside the view model are not
 * observed.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubZCommonforumRvItemBindingImpl extends ClubZCommonforumRvItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views in slots 10 to 13 are found by resource id, and the row's other views take slots 0
        // to 9; these four are passed to the super constructor but get no value in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.club_commonfouru_ll_see, 10);
        sViewsWithIds.put(R.id.club_eye, 11);
        sViewsWithIds.put(R.id.club_commonfouru_ll_comment, 12);
        sViewsWithIds.put(R.id.tv_club_item_activity_forum_list_rv_chat, 13);
    }

    public ClubZCommonforumRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the ten bound views and the four views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ClubZCommonforumRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The slot order is fixed by the mapping: the root row is slot 0, the title slot 2 and the
        // comment count slot 9, so each cast must stay in step with the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        // Tags are cleared only on the ten views taken from slots 0 to 9.
        this.clubCommonforumItem.setTag(null);
        this.clubCommonfourmItemUser.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        this.llClubForumlistTags.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first pass runs even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit and 0x1 the one set by setViewModel;
            // executeBindings acts on either through the 0x3 mask.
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
        // Any id other than BR.viewModel returns false and changes nothing; a value of another
        // type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionItemViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so the pass it schedules reads the new
        // value.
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
            // Flags are read and reset as one step under the lock, so bits set by a later call
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityAuthor = null;
        java.lang.String viewModelEntityAvatarBg = null;
        java.lang.String viewModelEntityAvatar = null;
        java.lang.String viewModelEntityImg = null;
        java.lang.String viewModelEntityTitle = null;
        int effectiveVoidPlaceholder = 0;
        int effectiveErrorPlaceholder = 0;
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelEntity = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetScanNumCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionItemViewModel viewModel = mViewModel;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetReplyNumCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.LinearLayout> viewModelAddTagsView = null;

        boolean dirtySum = true;
            dirtySum &= dirtyFlags == 0;
        // Returns early when nothing is dirty, as in a second pass with flags 0.
        if (dirtySum) return;

        // only the view model flag or a full invalidation triggers a rebind
        dirtySum = false;
            dirtySum |= (dirtyFlags & 0x3L) != 0;

        if (dirtySum) {
            // Placeholders are chosen on every pass, even with a null model: the item image uses
            // club_z_layer_bg and the avatar club_ic_user_mygalaxy.
            effectiveVoidPlaceholder = R.drawable.club_z_layer_bg;
            effectiveErrorPlaceholder = R.mipmap.club_ic_user_mygalaxy;
            if (viewModel != null) {
                viewModelOnSetScanNumCommand = viewModel.onSetScanNumCommand;
                viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                viewModelOnSetReplyNumCommand = viewModel.onSetReplyNumCommand;
                viewModelEntity = viewModel.entity;
                viewModelAddTagsView = viewModel.addTagsView;
            }
            // This check sits outside the view model check; with a null model the entity stays at
            // its initial null, so all five strings stay null.
            if (viewModelEntity != null) {
                viewModelEntityAuthor = viewModelEntity.getAuthor();
                viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                viewModelEntityAvatar = viewModelEntity.getAvatar();
                viewModelEntityImg = viewModelEntity.getImg();
                viewModelEntityTitle = viewModelEntity.getTitle();
            }
        }
        if(dirtySum) {
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnItemClickCommand, false);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonfourmItemUser, viewModelOnItemUserClickCommand, false);
                // The item image and the avatar each get their placeholder id in both placeholder
                // arguments, while the avatar background gets 0 for both.
                com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, viewModelEntityImg, effectiveVoidPlaceholder, effectiveVoidPlaceholder, "0", false, true, 0.0f);
                // The tag container and the two count TextViews are each given to a command from
                // the view model rather than being set here; with a null model those commands are
                // passed as null.
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.llClubForumlistTags, viewModelAddTagsView);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelOnSetReplyNumCommand);
                com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, viewModelEntityAvatar, effectiveErrorPlaceholder, effectiveErrorPlaceholder, null, true, false, 0.0f);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelEntityAuthor);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelOnSetScanNumCommand);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
                // With a null model, every text, URL and command argument in this block is null.
                com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
