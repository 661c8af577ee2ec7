/*
 * Binds one clan forum list row in its large landscape layout to a ClanForumItemViewModel. The
 * constructor walks the inflated row once through mapBindings and the id table, hands most views
 * to the base class, and calls invalidateAll. setViewModel and invalidateAll mark bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings then takes and clears
 * the bits, reads the model and its itemBean, and writes text, images, visibility and click or
 * view commands into the row's views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubClanrecycleListItemBindingLargeLandImpl extends ClubClanrecycleListItemBinding  {

    /**
     * Lists the views that are found by id rather than by binding tag, placed in slots 15 to 24 of
     * the 25-entry array. Slots 0 to 14 hold the views whose tags are cleared below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.club_common_forum_top_tips_tag, 15);
        sViewsWithIds.put(R.id.top_banner_rl, 16);
        sViewsWithIds.put(R.id.forum_list_rv_item_reply, 17);
        sViewsWithIds.put(R.id.forum_list_rv_item_three, 18);
        sViewsWithIds.put(R.id.forum_list_rv_item_tips, 19);
        sViewsWithIds.put(R.id.forum_list_rv_item_topic, 20);
        sViewsWithIds.put(R.id.forum_list_rv_item_view, 21);
        sViewsWithIds.put(R.id.forum_list_rv_item_two, 22);
        sViewsWithIds.put(R.id.tips_list_icon_banner, 23);
        sViewsWithIds.put(R.id.imgCommonDefault, 24);
    }
    /**
     * These two bound views have no field in the base class, so this class holds them itself; they
     * are taken from slots 1 and 3.
     */
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.RelativeLayout mboundView3;

    public ClubClanrecycleListItemBindingLargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    /**
     * A cast fails with a ClassCastException if the view found at a slot is not of the listed
     * type.
     */
    private ClubClanrecycleListItemBindingLargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable fields to the base class fits onFieldChange, which never reports a
        // change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[16]
            );
        // Removes the binding tags that were needed only to locate these views during mapBindings.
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
        // Attaches this binding to the root, so DataBindingUtil.getBinding can retrieve it from
        // the view.
        setRootTag(root);
        // The field starts as all ones; this call sets it to 0x2 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    /**
     * Flag 1 means rebind everything. Because executeBindings tests the mask 0x3, this has the
     * same effect on the views as setting a new view model.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings has consumed every bit set by setViewModel or
     * invalidateAll. No child bindings exist to be checked.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is recognised, and it is forwarded to setViewModel. Other ids return false
     * without effect. A value of the wrong type throws a ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The views are not updated here, only marked dirty with flag 0 and scheduled. A null model is
     * accepted, and the next pass then blanks the texts and commands.
     */
    @Override
    public final void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Nothing is observed, so later changes inside the model reach the views only through another
     * setViewModel or invalidateAll.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: on the first pass the flags are 0x2, and 0x2 & 0x3 is 0x2, so every view is bound.
     * A later setViewModel gives 0x1, which also passes the mask. Flags of 0 leave the views
     * untouched.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one synchronized step means a setViewModel arriving
        // mid-pass sets a new bit and triggers another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAuthor = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelImg = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelSetCollectedClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelItemCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelSetCollectedImageCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelSetLikeClickCommand = null;
        com.samsung.android.voc.club.bean.clan.ClanListItemBean viewModelItemBean = null;
        java.lang.String viewModelItemBeanAvatar = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelSetLikeImageCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelSetCollectedTextCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelSetLikeTextCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelSetPictureImageCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelLayoutClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelSetCommentTextCommand = null;
        java.lang.String viewModelItemBeanAvatarBg = null;
        int viewModelAvatarPlaceholder = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelSetReadTextCommand = null;
        int viewModelImgPlaceholder = 0;
        java.lang.String viewModelCreateTime = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelSetPreviewCommand = null;
        int viewModelImgVisibility = 0;
        // The model is taken into a local once, so a concurrent replacement of mViewModel does not
        // mix two models in one pass.
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the model is null these values stay null and visibility stays 0, which is
                // View.VISIBLE. The thumbnail is then visible while every command and text is
                // cleared.
                if (viewModel != null) {
                    viewModelSetCollectedClickCommand = viewModel.setCollectedClickCommand;
                    viewModelCreateTime = viewModel.getCreateTime();
                    viewModelSetCollectedImageCommand = viewModel.setCollectedImageCommand;
                    viewModelSetReadTextCommand = viewModel.setReadTextCommand;
                    viewModelSetLikeImageCommand = viewModel.setLikeImageCommand;
                    viewModelSetCollectedTextCommand = viewModel.setCollectedTextCommand;
                    viewModelItemBean = viewModel.itemBean;
                    viewModelSetPictureImageCommand = viewModel.setPictureImageCommand;
                    viewModelItemCommand = viewModel.itemCommand;
                    viewModelSetCommentTextCommand = viewModel.setCommentTextCommand;
                    viewModelImgVisibility = viewModel.getImgVisibility();
                    viewModelLayoutClickCommand = viewModel.layoutClickCommand;
                    viewModelSetLikeClickCommand = viewModel.setLikeClickCommand;
                    viewModelSetLikeTextCommand = viewModel.setLikeTextCommand;
                    viewModelSetPreviewCommand = viewModel.setPreviewCommand;
                }


                // A null itemBean leaves the avatar, background, author, title and image strings
                // null, so those views get null values.
                if (viewModelItemBean != null) {
                    viewModelItemBeanAvatarBg = viewModelItemBean.getAvatarBg();
                    viewModelItemBeanAvatar = viewModelItemBean.getAvatar();
                    viewModelAuthor = viewModelItemBean.getAuthor();
                    viewModelTitle = viewModelItemBean.getTitle();
                    viewModelImg = viewModelItemBean.getImg();
                }



            // placeholder and error image of the avatar
            viewModelAvatarPlaceholder = 2131755382;
            // placeholder and error image of the thumbnail
            viewModelImgPlaceholder = 2131755041;
        }
        // This block tests the same mask as the read block, so values are never read without being
        // applied. Every view is reassigned on each pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelItemCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumCollected, viewModelSetCollectedImageCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumCollected, viewModelSetCollectedClickCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumLike, viewModelSetLikeImageCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumLike, viewModelSetLikeClickCommand);
            this.ivClubItemActivityForumListRv.setVisibility(viewModelImgVisibility);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, viewModelSetPictureImageCommand);
            // Placeholder and error use the same resource here. The trailing flags differ per
            // image: false and true for the thumbnail, true and false for the avatar, and false
            // and false for the background with no placeholder.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.ivClubItemActivityForumListRv, viewModelImg, viewModelImgPlaceholder, viewModelImgPlaceholder, null, false, true);
            // Like the like, collect, comment and read views, this view gets no setText call; it
            // is handed to a command from the model.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView1, viewModelSetPreviewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelLayoutClickCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumCollected, viewModelSetCollectedTextCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumLike, viewModelSetLikeTextCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelSetCommentTextCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityForumListRvHeadImage, viewModelItemBeanAvatar, viewModelAvatarPlaceholder, viewModelAvatarPlaceholder, null, true, false);
            // Author and title come from itemBean, while the create time comes from the model's
            // getter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelAuthor);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelSetReadTextCommand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelItemBeanAvatarBg, 0, 0, null, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, viewModelCreateTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
