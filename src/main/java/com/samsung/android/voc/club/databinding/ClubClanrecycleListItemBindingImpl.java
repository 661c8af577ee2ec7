/*
 * Binds a ClanForumItemViewModel to the forum item layout. The constructor maps 25 view slots,
 * passes 23 of them to the parent as named fields, keeps two unnamed ones, and queues a first
 * rebind through invalidateAll. setViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind. executeBindings later snapshots and clears the bits under the lock, reads the model's
 * commands, visibility value and entity strings, then pushes them into the views through click,
 * view-command, image and text adapters. Both bits select the same full refresh, so any change
 * rewrites every bound view.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubClanrecycleListItemBindingImpl extends ClubClanrecycleListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; each id maps to an index after the bound
     * ones, so slots 15 to 24 are found by id while slots 0 to 14 are located through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.titleLayout, 15);
        sViewsWithIds.put(R.id.userLayout, 16);
        sViewsWithIds.put(R.id.club_commonfourm_item_user, 17);
        sViewsWithIds.put(R.id.commentLayout, 18);
        sViewsWithIds.put(R.id.club_commonfouru_ll_see, 19);
        sViewsWithIds.put(R.id.club_eye, 20);
        sViewsWithIds.put(R.id.club_forum_like_ll, 21);
        sViewsWithIds.put(R.id.club_commonfouru_ll_comment, 22);
        sViewsWithIds.put(R.id.tv_club_item_activity_forum_list_rv_chat, 23);
        sViewsWithIds.put(R.id.club_forum_collected_ll, 24);
    }
    /**
     * Views bound by expressions but lacking an id, so the parent has no field for them: slot 1
     * receives the tags view command and slot 3 the user click command.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    public ClubClanrecycleListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one more than the highest index used, 24, so every slot in the id map fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ClubClanrecycleListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's fields, not slot order; for example the collect icon
        // is slot 13 and the like icon slot 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Each view bound by an expression has its tag cleared after mapping; the id-only views
        // keep theirs.
        this.clubCommonforumItem.setTag(null);
        this.imgClubForumCollected.setTag(null);
        this.imgClubForumLike.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.tvClubForumCollected.setTag(null);
        this.tvClubForumLike.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        this.tvCreateTime.setTag(null);
        setRootTag(root);
        // Queues the first executeBindings; if no model has been set by then, the views receive
        // nulls and zeros.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced; 0x1 and 0x2 lead to the
                // same work in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that setViewModel and executeBindings use to
            // change them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the stored model untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel ViewModel) {
        // No null check: a null model is stored and the next pass writes empty values into the
        // bound views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's viewModel property before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        // super.requestRebind schedules the rebind; the views change only when executeBindings
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No model fields are observed, so a field change marks nothing dirty; only setViewModel
        // and invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside the lock means a setViewModel during a pass sets a
        // fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddTimeStr = null;
        // Stays 0 when the model is null; 0 equals View.VISIBLE, so the post image is then shown.
        int viewModelImgVisible = 0;
        com.samsung.android.voc.club.bean.clan.ClanListItemBean viewModelEntity = null;
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityImg = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemCollectionClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetCollectedViewCommand = null;
        java.lang.String viewModelEntityAvatarBg = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetScanNumCommand = null;
        java.lang.String viewModelEntityAvatar = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetLikeViewCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetCollectionNumCommand = null;
        java.lang.String viewModelEntityTitle = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetImageViewSizeCommand = null;
        java.lang.String viewModelEntityAuthor = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemLikeClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetReplyNumCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelAddTagsView = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnSetLikeNumCommand = null;
        int clubHomeDefault384x480 = 0;
        int clubIcUserMygalaxy = 0;

        // Mask 0x3 covers both bits: after setViewModel the flags are 0x1, after invalidateAll
        // 0x2, and 0x1 & 0x3 and 0x2 & 0x3 are both non-zero, so either case enters.
        if ((dirtyFlags & 0x3L) != 0) {

                // placeholder and error images for the post image and the avatar
                clubIcUserMygalaxy = R.mipmap.club_ic_user_mygalaxy;
                clubHomeDefault384x480 = R.mipmap.club_home_default_384x480;

                // With a null model, every command, string and visibility value keeps its default
                // of null or 0.
                if (viewModel != null) {
                    // read viewModel.onItemCollectionClickCommand
                    viewModelOnItemCollectionClickCommand = viewModel.onItemCollectionClickCommand;
                    // read viewModel.addTimeStr
                    viewModelAddTimeStr = viewModel.getAddTimeStr();
                    // read viewModel.onSetCollectedViewCommand
                    viewModelOnSetCollectedViewCommand = viewModel.onSetCollectedViewCommand;
                    // read viewModel.onSetScanNumCommand
                    viewModelOnSetScanNumCommand = viewModel.onSetScanNumCommand;
                    // read viewModel.onSetLikeViewCommand
                    viewModelOnSetLikeViewCommand = viewModel.onSetLikeViewCommand;
                    // read viewModel.onSetCollectionNumCommand
                    viewModelOnSetCollectionNumCommand = viewModel.onSetCollectionNumCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.onSetImageViewSizeCommand
                    viewModelOnSetImageViewSizeCommand = viewModel.onSetImageViewSizeCommand;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.onItemLikeClickCommand
                    viewModelOnItemLikeClickCommand = viewModel.onItemLikeClickCommand;
                    // read viewModel.onSetReplyNumCommand
                    viewModelOnSetReplyNumCommand = viewModel.onSetReplyNumCommand;
                    // read viewModel.isImgVisible()
                    viewModelImgVisible = viewModel.isImgVisible();
                    // read viewModel.onItemUserClickCommand
                    viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                    // read viewModel.addTagsView
                    viewModelAddTagsView = viewModel.addTagsView;
                    // read viewModel.onSetLikeNumCommand
                    viewModelOnSetLikeNumCommand = viewModel.onSetLikeNumCommand;
                }

                // entity comes from the model above, so a null model or a null entity leaves
                // author, img, avatarBg, avatar and title null.
                if (viewModelEntity != null) {
                    // read viewModel.entity.author
                    viewModelEntityAuthor = viewModelEntity.getAuthor();
                    // read viewModel.entity.img
                    viewModelEntityImg = viewModelEntity.getImg();
                    // read viewModel.entity.avatarBg
                    viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                    // read viewModel.entity.avatar
                    viewModelEntityAvatar = viewModelEntity.getAvatar();
                    // read viewModel.entity.title
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
        }
        // Same mask as the read step, so the views are written exactly when the values were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The root row forwards taps to onItemClickCommand; a null model passes a null command
            // here.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnItemClickCommand, false);
            // Collect and like icons get two bindings each: replyCurrentView hands the view to a
            // view-model command, and onClickCommand wires the tap.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumCollected, viewModelOnSetCollectedViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumCollected, viewModelOnItemCollectionClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumLike, viewModelOnSetLikeViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumLike, viewModelOnItemLikeClickCommand, false);
            // The int from isImgVisible is used directly as a View visibility constant.
            this.ivClubItemActivityForumListRv.setVisibility(viewModelImgVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, viewModelOnSetImageViewSizeCommand);
            // The 384x480 default drawable serves as both placeholder and error image; the boolean
            // arguments differ from the avatar call below.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, viewModelEntityImg, clubHomeDefault384x480, clubHomeDefault384x480, null, false, true, 0.0f);
            // The unnamed TextView in slot 1 is handed to addTagsView, the only binding it
            // receives.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView1, viewModelAddTagsView);
            // Taps on the unnamed RelativeLayout in slot 3 go to onItemUserClickCommand.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnItemUserClickCommand, false);
            // Collection, like, reply and read counts are handed to view-model commands rather
            // than set as text from the entity.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumCollected, viewModelOnSetCollectionNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumLike, viewModelOnSetLikeNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelOnSetReplyNumCommand);
            // The avatar uses the user icon as both placeholder and error image.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, viewModelEntityAvatar, clubIcUserMygalaxy, clubIcUserMygalaxy, null, true, false, 0.0f);
            // Author, title and time strings go through the library text adapter, where a null
            // string leaves the TextView empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelEntityAuthor);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelOnSetScanNumCommand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            // Resource id 0 is passed for placeholder and error, so the background image has no
            // fallback drawable.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, viewModelAddTimeStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
