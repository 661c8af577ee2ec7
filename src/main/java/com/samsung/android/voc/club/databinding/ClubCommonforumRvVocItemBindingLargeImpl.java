/*
 * Binds one forum list item layout to a ForumListVocItemViewModel. The constructor collects 22
 * view slots from the inflated root and passes most of them to the superclass. It keeps the slot 4
 * RelativeLayout itself, clears the views' tags and schedules a first full bind. setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the view model and its entity, and pushes text, images,
 * visibility, click commands and view commands into the views. Nothing inside the view model is
 * observed, so its later changes appear only after another setViewModel or invalidateAll.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubCommonforumRvVocItemBindingLargeImpl extends ClubCommonforumRvVocItemBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 12 to 21 so mapBindings can place these views in the bindings
        // array by id; the lower slots are filled from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings[] indexes read in the private constructor, for
        // example titleLayout at 12 becoming the RelativeLayout passed just before the last
        // argument.
        sViewsWithIds.put(R.id.titleLayout, 12);
        sViewsWithIds.put(R.id.userLayout, 13);
        sViewsWithIds.put(R.id.club_commonfourm_item_user, 14);
        sViewsWithIds.put(R.id.comment_Layout, 15);
        sViewsWithIds.put(R.id.club_commonfouru_ll_see, 16);
        sViewsWithIds.put(R.id.club_eye, 17);
        sViewsWithIds.put(R.id.club_commonfouru_ll_comment, 18);
        sViewsWithIds.put(R.id.tv_club_item_activity_forum_list_rv_chat, 19);
        sViewsWithIds.put(R.id.club_forum_problem_ll, 20);
        sViewsWithIds.put(R.id.img_club_forum_problem, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView4;

    public ClubCommonforumRvVocItemBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one entry for each slot from 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ClubCommonforumRvVocItemBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, which matches
        // onFieldChange always returning false; the ninth view argument is null, so that
        // superclass field stays null in this binding.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , null
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            );
        // Clearing the tags mapBindings used for lookup leaves the views' tags free for other code
        // once slots are assigned.
        this.clubCommonforumItem.setTag(null);
        this.imgVocStatus.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        // This layout is kept only in this class because executeBindings attaches the user click
        // command to it.
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvClubForumProblem.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        this.tvCreateTime.setTag(null);
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) is the full-rebind flag; plain assignment is enough because any
                // nonzero value within mask 0x3 makes executeBindings update every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from an invalidation or setViewModel until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied here.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel ViewModel) {
        // The field is written before the flag is set, so the pass that sees flag 0x1 reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners observing this binding, separate from scheduling the view update that
        // follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared inside the lock, so a setViewModel arriving during
            // binding sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityAvatar = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetReplyNumCommand = null;
        int viewModelImgVisible = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserClickCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetScanNumCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetVocStatusIconViewCommand = null;
        java.lang.String viewModelAddTimeStr = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel viewModel = mViewModel;
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelEntity = null;
        java.lang.String viewModelEntityAuthor = null;
        java.lang.String viewModelEntityAvatarBg = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetImageViewSizeCommand = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnSetFullSpanCommand = null;
        java.lang.String viewModelEntityImg = null;
        java.lang.String viewModelEntityTitle = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetSameVocNumCommand = null;

        // 0x3 covers the view model flag and the full-rebind flag, so every dirty pass rereads all
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model every local keeps its default: commands and strings stay
                // null and viewModelImgVisible stays 0, which equals View.VISIBLE, so the post
                // image is shown.
                if (viewModel != null) {
                    // read viewModel.onSetFullSpanCommand
                    viewModelOnSetFullSpanCommand = viewModel.onSetFullSpanCommand;
                    // read viewModel.getAddTimeStr()
                    viewModelAddTimeStr = viewModel.getAddTimeStr();
                    // read viewModel.onSetVocStatusIconViewCommand
                    viewModelOnSetVocStatusIconViewCommand = viewModel.onSetVocStatusIconViewCommand;
                    // read viewModel.onSetScanNumCommand
                    viewModelOnSetScanNumCommand = viewModel.onSetScanNumCommand;
                    // read viewModel.onSetSameVocNumCommand
                    viewModelOnSetSameVocNumCommand = viewModel.onSetSameVocNumCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.onSetImageViewSizeCommand
                    viewModelOnSetImageViewSizeCommand = viewModel.onSetImageViewSizeCommand;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.onSetReplyNumCommand
                    viewModelOnSetReplyNumCommand = viewModel.onSetReplyNumCommand;
                    // read viewModel.isImgVisible()
                    viewModelImgVisible = viewModel.isImgVisible();
                    // read viewModel.onItemUserClickCommand
                    viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                }
                // A null entity leaves avatar, author, title, image and background strings null,
                // so the name and title receive null text.
                if (viewModelEntity != null) {
                    // read viewModel.entity.avatar
                    viewModelEntityAvatar = viewModelEntity.getAvatar();
                    // read viewModel.entity.author
                    viewModelEntityAuthor = viewModelEntity.getAuthor();
                    // read viewModel.entity.title
                    viewModelEntityTitle = viewModelEntity.getTitle();
                    // read viewModel.entity.img
                    viewModelEntityImg = viewModelEntity.getImg();
                    // read viewModel.entity.getAvatarBg()
                    viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                }
        }

        // Uses the same mask as the read step, so values read above are always applied together in
        // the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // The item root gets both the full-span command and the item click command; the
                // user area gets its own click command below.
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView((android.widget.LinearLayout) this.clubCommonforumItem, viewModelOnSetFullSpanCommand);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand((android.widget.LinearLayout) this.clubCommonforumItem, viewModelOnItemClickCommand, false);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgVocStatus, viewModelOnSetVocStatusIconViewCommand);
                // isImgVisible returns an int that is passed straight through as a View visibility
                // constant.
                this.ivClubItemActivityForumListRv.setVisibility(viewModelImgVisible);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, viewModelOnSetImageViewSizeCommand);
                    // The post image uses club_home_default_384x480 for both drawable resource
                    // arguments; the three image calls differ in their two boolean arguments and
                    // only the background passes 0 for both resources.
                    com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, viewModelEntityImg, R.mipmap.club_home_default_384x480, R.mipmap.club_home_default_384x480, null, false, true, 0f);
                // Taps on the slot 4 layout go to the user click command, not the item click
                // command set on the root.
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnItemUserClickCommand, false);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumProblem, viewModelOnSetSameVocNumCommand);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelOnSetReplyNumCommand);
                    com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, viewModelEntityAvatar, R.mipmap.club_ic_user_mygalaxy, R.mipmap.club_ic_user_mygalaxy, null, true, false, 0f);
                // TextViewBindingAdapter.setText skips the call when the new text equals the
                // current one, so repeated passes do not reset unchanged text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelEntityAuthor);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelOnSetScanNumCommand);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
                    // The avatar background image passes 0 for both drawable resource arguments.
                    com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelEntityAvatarBg, 0, 0, null, false, false, 0f);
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
