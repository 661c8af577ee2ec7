/*
 * Binds one forum list row to a ForumListItemViewModel. The public constructor maps the inflated
 * tree into a 25-slot array. The private constructor passes most views up to the parent, keeps two
 * itself, clears their tags and queues a first bind. setViewModel, or setVariable with
 * BR.viewModel, stores the model and sets a dirty bit under the instance lock. executeBindings
 * later takes and clears those bits under the same lock and, if any were set, reads the model's
 * commands, visibility, time string and entity fields and pushes them to the views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Implements the parent's abstract setViewModel and the rebind hooks of ViewDataBinding; bound
 * views sit in bindings slots 0 to 14, and views found only by id sit in slots 15 to 24.
 */
public class ClubCommonforumRvItemBindingLargeImpl extends ClubCommonforumRvItemBinding  {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing to
     * resolve for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views that have an id but no binding tag; mapBindings uses
     * it to put, for example, R.id.titleLayout into bindings[15] and R.id.club_forum_collected_ll
     * into bindings[24].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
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
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;

    /**
     * mapBindings walks root and fills 25 slots, indices 0 to 24, so the size must stay one above
     * the highest slot in sViewsWithIds.
     */
    public ClubCommonforumRvItemBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that index in the layout, or construction throws
     * ClassCastException; the 0 passed to super means no observable fields are tracked.
     */
    private ClubCommonforumRvItemBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clearing the tags removes the markers mapBindings used to locate bound views.
        this.clubCommonforumItem.setTag(null);
        this.imgClubForumCollected.setTag(null);
        this.imgClubForumLike.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        // Slots 1 and 3 have no field in the parent, so this class keeps them for the tags command
        // and the user click command.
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
        // Runs last so every field above is assigned before the queued bind reads them.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with flag 1 (0x2) rather than ORing; since executeBindings acts on
     * any bit in 0x3, a pending 0x1 lost here still gets a full rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no child bindings the flags alone decide; right after construction they are 0x2, so
     * this is true until executeBindings clears them.
     */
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
     * Only BR.viewModel is accepted, and other ids return false with no change. A non-null value
     * of another type throws ClassCastException at the cast, while null passes and clears the
     * model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.main.forum.ForumListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before the lock, then 0x1 is ORed in so it adds to a pending
     * invalidateAll bit. The model's fields are not observed, so changes inside the model reach
     * the views only after another call here or invalidateAll.
     */
    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0, no observables are registered that could mark
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.samsung.android.voc.club.ui.main.forum.ForumListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEntityAvatar = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetCollectionNumCommand = null;
        int viewModelIsImgVisible = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetLikeViewCommand = null;
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelEntity = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemLikeClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetLikeNumCommand = null;
        java.lang.String viewModelEntityTitle = null;
        java.lang.String viewModelEntityImg = null;
        java.lang.String viewModelEntityAuthor = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnAddTagsView = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemCollectionClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetCollectedViewCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetImageViewSizeCommand = null;
        int viewModelAvatarBgForumDrawable = 0;
        java.lang.String viewModelEntityAvatarBg = null;
        int viewModelAvatarForumDrawable = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetScanNumCommand = null;
        java.lang.String viewModelAddTimeStr = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetReplyNumCommand = null;

        // Either flag, or the all-ones start value, triggers the same full read, with no per-field
        // update. The two mipmap ids set at the end of this block do not depend on the model and
        // feed the drawable arguments of the image calls below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null commands and strings, and
                // a visibility of 0, which equals View.VISIBLE, so the row image stays shown and
                // the text views get null.
                if (viewModel != null) {
                    // read viewModel.onSetCollectionNumCommand
                    viewModelOnSetCollectionNumCommand = viewModel.onSetCollectionNumCommand;
                    // read viewModel.isImgVisible()
                    viewModelIsImgVisible = viewModel.isImgVisible();
                    // read viewModel.onSetLikeViewCommand
                    viewModelOnSetLikeViewCommand = viewModel.onSetLikeViewCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.onItemLikeClickCommand
                    viewModelOnItemLikeClickCommand = viewModel.onItemLikeClickCommand;
                    // read viewModel.onItemUserClickCommand
                    viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.onSetLikeNumCommand
                    viewModelOnSetLikeNumCommand = viewModel.onSetLikeNumCommand;
                    // read viewModel.onAddTagsView
                    viewModelOnAddTagsView = viewModel.onAddTagsView;
                    // read viewModel.onItemCollectionClickCommand
                    viewModelOnItemCollectionClickCommand = viewModel.onItemCollectionClickCommand;
                    // read viewModel.onSetCollectedViewCommand
                    viewModelOnSetCollectedViewCommand = viewModel.onSetCollectedViewCommand;
                    // read viewModel.onSetImageViewSizeCommand
                    viewModelOnSetImageViewSizeCommand = viewModel.onSetImageViewSizeCommand;
                    // read viewModel.onSetScanNumCommand
                    viewModelOnSetScanNumCommand = viewModel.onSetScanNumCommand;
                    // read viewModel.getAddTimeStr()
                    viewModelAddTimeStr = viewModel.getAddTimeStr();
                    // read viewModel.onSetReplyNumCommand
                    viewModelOnSetReplyNumCommand = viewModel.onSetReplyNumCommand;
                }


                // The entity is a second null level: a model without an entity still binds its
                // commands and time string, while title, author and the three image strings stay
                // null.
                if (viewModelEntity != null) {
                    // read viewModel.entity.avatarBg
                    viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                    // read viewModel.entity.avatar
                    viewModelEntityAvatar = viewModelEntity.getAvatar();
                    // read viewModel.entity.author
                    viewModelEntityAuthor = viewModelEntity.getAuthor();
                    // read viewModel.entity.title
                    viewModelEntityTitle = viewModelEntity.getTitle();
                    // read viewModel.entity.img
                    viewModelEntityImg = viewModelEntity.getImg();
                }
                // read R.mipmap.club_home_default_384x480
                viewModelAvatarBgForumDrawable = R.mipmap.club_home_default_384x480;
                // read R.mipmap.club_ic_user_mygalaxy
                viewModelAvatarForumDrawable = R.mipmap.club_ic_user_mygalaxy;
        }
        // Repeats the same mask test so all reads finish before any view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole row gets the item click command; the collected and like icons each get a
            // replyCurrentView command and a separate click command.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnItemClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumCollected, viewModelOnSetCollectedViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumCollected, viewModelOnItemCollectionClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumLike, viewModelOnSetLikeViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumLike, viewModelOnItemLikeClickCommand, false);
            // The int from isImgVisible is applied as is, so it must be one of the View visibility
            // constants.
            this.ivClubItemActivityForumListRv.setVisibility(viewModelIsImgVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, viewModelOnSetImageViewSizeCommand);
            // The row image passes the 384x480 mipmap in both drawable arguments; its trailing
            // flags (false, true) differ from the avatar call (true, false) and the background
            // call (false, false).
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, viewModelEntityImg, viewModelAvatarBgForumDrawable, viewModelAvatarBgForumDrawable, null, false, true, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView1, viewModelOnAddTagsView);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnItemUserClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumCollected, viewModelOnSetCollectionNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumLike, viewModelOnSetLikeNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelOnSetReplyNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, viewModelEntityAvatar, viewModelAvatarForumDrawable, viewModelAvatarForumDrawable, null, true, false, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelEntityAuthor);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelOnSetScanNumCommand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            // The avatar background passes 0 for both drawable ids, unlike the other two image
            // calls.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, viewModelAddTimeStr);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
