/*
 * Binds one clan forum list row to a ClanForumItemViewModel through the androidx data binding
 * runtime. The constructor maps the inflated view tree into a 25-slot array and hands the named
 * views to the base class. It then calls invalidateAll, so the first executeBindings pass fills
 * every view. setViewModel and invalidateAll record pending work as bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the instance lock,
 * reads commands and entity strings off the view model, and pushes them into the views through the
 * club ViewAdapter helpers and TextViewBindingAdapter. No observable fields are registered, so
 * changes inside the view model reach the views only on another setViewModel or invalidateAll.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListItemBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel;

/**
 * The only bindable variable is the view model, and every bound view is rewritten together
 * whenever either dirty bit is set.
 */
public class ClubClanrecycleListItemBindingLargeImpl extends ClubClanrecycleListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 15 through 24 of the bindings array;
     * the lower slots are left for the views the runtime finds by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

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

    // views
    private final TextView mboundView1;
    /**
     * These two views have bindings but no id, so they are reachable only through bindings slots 1
     * and 3; the text view receives the tags command and the layout receives the user click
     * command.
     */
    private final RelativeLayout mboundView3;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Entry point used by the runtime: mapBindings walks root and returns 25 slots, one per view
     * this binding needs.
     */
    public ClubClanrecycleListItemBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ClubClanrecycleListItemBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the order the base constructor declares; the local
        // field count of 0 means no observables are tracked.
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
        // Clearing the tags removes the runtime's binding markers once the views have been
        // captured into fields.
        this.clubCommonforumItem.setTag(null);
        this.imgClubForumCollected.setTag(null);
        this.imgClubForumLike.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        // Slot 1 has no public field in the base class, so it is kept here for executeBindings.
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
        // setRootTag links root back to this binding so later lookups of the binding from the view
        // find this instance.
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even before a view model is
        // set; with a null model the views receive null text and null commands.
        invalidateAll();
    }

    /**
     * Overwrites the flags with bit 0x2 rather than OR-ing it in. Dropping bit 0x1 loses nothing,
     * because executeBindings treats both bits alike under its 0x3 mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * Reports true from construction until the next executeBindings clears the flags, and again
     * after any setViewModel or invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter for callers that hold the binding as a ViewDataBinding. It returns false for
     * any id other than BR.viewModel, and a value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ClanForumItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before raising bit 0x1 so the deferred pass sees the new reference. Because
     * requestRebind is deferred, several calls before the pass runs cost only one executeBindings.
     */
    @Override
    public void setViewModel(@Nullable ClanForumItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change listeners registered on this binding observe the new variable.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * No observable is registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setViewModel on another thread
        // after this point raises a bit again and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindingCommand viewModelOnItemCollectionClickCommand = null;
        String viewModelAddTimeStr = null;
        BindingCommand<ImageView> viewModelOnSetCollectedViewCommand = null;
        BindingCommand<TextView> viewModelOnSetScanNumCommand = null;
        BindingCommand<ImageView> viewModelOnSetLikeViewCommand = null;
        BindingCommand<TextView> viewModelOnSetCollectionNumCommand = null;
        ClanListItemBean viewModelEntity = null;
        BindingCommand<ImageView> viewModelOnSetImageViewSizeCommand = null;
        BindingCommand viewModelOnItemClickCommand = null;
        BindingCommand viewModelOnItemLikeClickCommand = null;
        BindingCommand<TextView> viewModelOnSetReplyNumCommand = null;
        int viewModelIsImgVisible = 0;
        BindingCommand viewModelOnItemUserClickCommand = null;
        BindingCommand<TextView> viewModelAddTagsView = null;
        BindingCommand<TextView> viewModelOnSetLikeNumCommand = null;
        String viewModelEntityAvatarBg = null;
        String viewModelEntityAvatar = null;
        String viewModelEntityAuthor = null;
        String viewModelEntityTitle = null;
        String viewModelEntityImg = null;
        int clubIcUserMygalaxy = 0;
        int clubHomeDefault384x480 = 0;
        // Read once so the whole pass works on one model reference even if it is replaced
        // meanwhile.
        ClanForumItemViewModel viewModel = mViewModel;

        // Both bits select the same work: 0x1 from setViewModel and 0x2 from invalidateAll. For
        // example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so every view is
        // rebound.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every command and string stays null and the visibility stays 0,
            // which is View.VISIBLE, so the post image is shown with no URL.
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
                viewModelIsImgVisible = viewModel.isImgVisible();
                // read viewModel.onItemUserClickCommand
                viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                // read viewModel.addTagsView
                viewModelAddTagsView = viewModel.addTagsView;
                // read viewModel.onSetLikeNumCommand
                viewModelOnSetLikeNumCommand = viewModel.onSetLikeNumCommand;
            }

            // The entity can be null while the model is not; the five entity strings then stay
            // null.
            if (viewModelEntity != null) {
                viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                viewModelEntityAvatar = viewModelEntity.getAvatar();
                viewModelEntityAuthor = viewModelEntity.getAuthor();
                viewModelEntityTitle = viewModelEntity.getTitle();
                viewModelEntityImg = viewModelEntity.getImg();
            }

            // read R.mipmap.club_ic_user_mygalaxy
            clubIcUserMygalaxy = R.mipmap.club_ic_user_mygalaxy;

            // read R.mipmap.club_home_default_384x480
            clubHomeDefault384x480 = R.mipmap.club_home_default_384x480;
        }
        // Uses the same mask as above, so all views are written in one block because every value
        // depends on the single variable.
        if ((dirtyFlags & 0x3L) != 0) {

            // The row root, the like and collection icons and the user layout get click commands.
            // The other views are handed a typed command from the model through replyCurrentView,
            // and null is passed where the model lacks one.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumItem, viewModelOnItemClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumCollected, viewModelOnSetCollectedViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumCollected, viewModelOnItemCollectionClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumLike, viewModelOnSetLikeViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgClubForumLike, viewModelOnItemLikeClickCommand, false);
            // isImgVisible already returns a View visibility int, which is applied directly before
            // the image load.
            this.ivClubItemActivityForumListRv.setVisibility(viewModelIsImgVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, viewModelOnSetImageViewSizeCommand);
            // The post image passes club_home_default_384x480 in both resource slots.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, viewModelEntityImg, clubHomeDefault384x480, clubHomeDefault384x480, null, false, true, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView1, viewModelAddTagsView);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnItemUserClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumCollected, viewModelOnSetCollectionNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumLike, viewModelOnSetLikeNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelOnSetReplyNumCommand);
            // The avatar passes club_ic_user_mygalaxy in both resource slots and differs from the
            // post image in its two boolean arguments.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, viewModelEntityAvatar, clubIcUserMygalaxy, clubIcUserMygalaxy, null, true, false, 0.0f);
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // rebinding the same row does not reset these views.
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelEntityAuthor);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelOnSetScanNumCommand);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            // The avatar background passes 0 in both resource slots, unlike the other two image
            // loads.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
            // The time text comes from the model's getAddTimeStr, not from the entity, so it is
            // bound even when the entity is null.
            TextViewBindingAdapter.setText(this.tvCreateTime, viewModelAddTimeStr);
        }
    }
}
