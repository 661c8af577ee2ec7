/*
 * Fills the forum list item views from a ForumListItemViewModel and its entity bean. setViewModel
 * or invalidateAll set bits in mDirtyFlags and request a rebind. When the rebind runs,
 * executeBindings takes and clears the flags, reads every command, string and visibility value
 * from the model, and then pushes them to the views in one pass. Clicks and count or icon setup go
 * to the club ViewAdapter helpers as BindingCommand objects, text goes through
 * TextViewBindingAdapter, and images go through the image ViewAdapter with placeholder resources.
 * No observable fields are tracked, so later changes inside the model reach the views only after
 * setViewModel or invalidateAll is called again.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.main.forum.ForumListItemViewModel;

public class ClubCommonforumRvItemBindingImpl extends ClubCommonforumRvItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding expression to their slots in the bindings array.
     * Slots 0 to 14 hold views located by their binding tags, and slots 15 to 24 hold these
     * id-only views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every read and write happens inside synchronized(this), so a setViewModel that races with
     * executeBindings cannot lose its bit; a nonzero value means a rebind is owed.
     */
    private long mDirtyFlags;
    /**
     * These views have binding expressions but no id, so they get no public field. Slot 1 receives
     * the tags command and slot 3 the user click command.
     */
    private final TextView mboundView1;
    private final RelativeLayout mboundView3;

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

    public ClubCommonforumRvItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the total slot count, one per bindings entry indexed 0 to 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ClubCommonforumRvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor parameters: for example, slot 17 becomes
        // clubCommonfourmItemUser and slot 8 becomes ivClubItemActivityForumListRv.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[17], (LinearLayout) bindings[22], (LinearLayout) bindings[19], (ImageView) bindings[20], (LinearLayout) bindings[24], (LinearLayout) bindings[21], (RelativeLayout) bindings[18], (ImageView) bindings[13], (ImageView) bindings[10], (ImageView) bindings[8], (LinearLayout) bindings[15], (TextView) bindings[14], (TextView) bindings[11], (ImageView) bindings[23], (TextView) bindings[12], (ImageView) bindings[4], (TextView) bindings[6], (TextView) bindings[9], (TextView) bindings[2], (ImageView) bindings[5], (TextView) bindings[7], (RelativeLayout) bindings[16]);
        // This -1 does not last, because invalidateAll at the end of the constructor sets the
        // flags to 2.
        this.mDirtyFlags = -1L;
        // The tags served only to locate these views during mapBindings, so they are cleared once
        // the references are held.
        this.clubCommonforumItem.setTag(null);
        this.imgClubForumCollected.setTag(null);
        this.imgClubForumLike.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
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
        // Stores this binding on the root view so that a later lookup on the same view finds it.
        setRootTag(root);
        // Forces the first executeBindings to populate every view even if setViewModel is never
        // called; with a null model the text views get null text and the click commands are null.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR: bit 1 alone already passes the mask in
            // executeBindings, so any earlier bits would add nothing.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable belongs to this layout, and any other id returns false so
        // the caller sees it was not accepted. A value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((ForumListItemViewModel) variable);
        return true;
    }

    @Override // com.samsung.android.voc.club.databinding.ClubCommonforumRvItemBinding
    public void setViewModel(ForumListItemViewModel ViewModel) {
        // The field is written before the flag, so the rebind that the flag triggers reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // notifyPropertyChanged tells listeners on this binding that viewModel changed;
        // requestRebind then schedules executeBindings rather than running it now.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is registered (the local field count is 0), so
        // no field change ever marks this binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and reset under the lock, so a setViewModel arriving during the
        // rest of this method sets a new bit and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ForumListItemViewModel viewModel = this.mViewModel;
        // bit 0: view model changed, bit 1: full invalidation
        long viewModelDirty = dirtyFlags & 3;
        BindingCommand itemClickCommand = null;
        BindingCommand itemLikeClickCommand = null;
        BindingCommand itemUserClickCommand = null;
        BindingCommand itemCollectionClickCommand = null;
        BindingCommand<ImageView> setCollectedViewCommand = null;
        BindingCommand<ImageView> setLikeViewCommand = null;
        BindingCommand<ImageView> setImageViewSizeCommand = null;
        BindingCommand<TextView> addTagsView = null;
        BindingCommand<TextView> setScanNumCommand = null;
        BindingCommand<TextView> setCollectionNumCommand = null;
        BindingCommand<TextView> setReplyNumCommand = null;
        BindingCommand<TextView> setLikeNumCommand = null;
        String addTimeStr = null;
        String avatarBg = null;
        String avatar = null;
        String name = null;
        String title = null;
        String img = null;
        // Defaults to 0, which is the value of View.VISIBLE, so the post image stays visible when
        // the model is null.
        int imgVisible = 0;
        int userAvatarPlaceholder = 0;
        int imagePlaceholder = 0;
        // Example: after setViewModel the flags are 1 and 1 & 3 is 1; after invalidateAll they are
        // 2 and 2 & 3 is 2. Either way this block runs.
        if (viewModelDirty != 0) {
            // The placeholders are set even without a model, so the post image and avatar calls
            // below always receive real resource ids; the avatar background gets 0 instead.
            userAvatarPlaceholder = R.mipmap.club_ic_user_mygalaxy;
            imagePlaceholder = R.mipmap.club_home_default_384x480;
            ForumListBean.ListBean listBean = null;
            // With a null model every command and string stays null and the adapters receive those
            // nulls.
            if (viewModel != null) {
                itemCollectionClickCommand = viewModel.onItemCollectionClickCommand;
                addTimeStr = viewModel.getAddTimeStr();
                setCollectedViewCommand = viewModel.onSetCollectedViewCommand;
                addTagsView = viewModel.onAddTagsView;
                setScanNumCommand = viewModel.onSetScanNumCommand;
                setLikeViewCommand = viewModel.onSetLikeViewCommand;
                setCollectionNumCommand = viewModel.onSetCollectionNumCommand;
                listBean = viewModel.entity;
                setImageViewSizeCommand = viewModel.onSetImageViewSizeCommand;
                itemClickCommand = viewModel.onItemClickCommand;
                itemLikeClickCommand = viewModel.onItemLikeClickCommand;
                setReplyNumCommand = viewModel.onSetReplyNumCommand;
                imgVisible = viewModel.isImgVisible();
                itemUserClickCommand = viewModel.onItemUserClickCommand;
                setLikeNumCommand = viewModel.onSetLikeNumCommand;
            }
            // If the model's entity is null, the commands and time string still come from the
            // model, while name, title and every image URL stay null.
            if (listBean != null) {
                avatarBg = listBean.getAvatarBg();
                avatar = listBean.getAvatar();
                name = listBean.getAuthor();
                title = listBean.getTitle();
                img = listBean.getImg();
            }
        }
        // The same test as above: all views are bound together, and no finer flag updates only
        // some of them.
        if (viewModelDirty != 0) {
            ViewAdapter.onClickCommand(this.clubCommonforumItem, itemClickCommand, false);
            ViewAdapter.replyCurrentView(this.imgClubForumCollected, setCollectedViewCommand);
            ViewAdapter.onClickCommand(this.imgClubForumCollected, itemCollectionClickCommand, false);
            ViewAdapter.replyCurrentView(this.imgClubForumLike, setLikeViewCommand);
            ViewAdapter.onClickCommand(this.imgClubForumLike, itemLikeClickCommand, false);
            // The int from isImgVisible goes straight to setVisibility, so it must be one of the
            // View visibility constants.
            this.ivClubItemActivityForumListRv.setVisibility(imgVisible);
            ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, setImageViewSizeCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, img, imagePlaceholder, imagePlaceholder, null, false, true, 0.0f);
            // Each replyCurrentView call pairs a view with the command the model supplies for it,
            // and each command is typed to that view's class, ImageView or TextView.
            ViewAdapter.replyCurrentView(this.mboundView1, addTagsView);
            ViewAdapter.onClickCommand(this.mboundView3, itemUserClickCommand, false);
            ViewAdapter.replyCurrentView(this.tvClubForumCollected, setCollectionNumCommand);
            ViewAdapter.replyCurrentView(this.tvClubForumLike, setLikeNumCommand);
            ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, setReplyNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, avatar, userAvatarPlaceholder, userAvatarPlaceholder, null, true, false, 0.0f);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, name);
            ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, setScanNumCommand);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, title);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, avatarBg, 0, 0, null, false, false, 0.0f);
            TextViewBindingAdapter.setText(this.tvCreateTime, addTimeStr);
        }
    }
}
