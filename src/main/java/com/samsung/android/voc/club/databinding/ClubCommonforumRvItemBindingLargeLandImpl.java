/*
 * Binds a list row layout's views to a ForumListItemViewModel. The view lookup, the dirty mask and
 * the binding pass are the same as in ClubCommonforumRvItemBindingLandImpl. The constructor maps
 * the row's views into a 25-slot array and hands most of them to the parent binding. setViewModel
 * sets mask bit 0x1 and invalidateAll sets 0x2, and each schedules executeBindings. That method
 * snapshots and clears the mask under the lock, then rewrites every command, text and image when
 * either bit was set. Because no field is observed, updates inside the view model show only after
 * one of those two calls.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.main.forum.ForumListItemViewModel;

public class ClubCommonforumRvItemBindingLargeLandImpl extends ClubCommonforumRvItemBinding  {

    /**
     * View ids found by id, not by tag, go to slots 15 to 24 of the bindings array, after the
     * tagged slots 0 to 14.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * All bits are set at first, so hasPendingBindings is true until the constructor's
     * invalidateAll stores 0x2.
     */
    public long dirtyFlags = -1L;
    /**
     * Comes from slot 1, and is bound only to topLabelClickCommand.
     */
    @NonNull
    public final TextView tvForumTopLabel;
    /**
     * Comes from slot 3, and receives layoutCommand through bindCommand.
     */
    @NonNull
    public final RelativeLayout layoutForumFooter;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131365223, 15);
        viewIdIndexes.put(2131365681, 16);
        viewIdIndexes.put(2131362450, 17);
        viewIdIndexes.put(2131362816, 18);
        viewIdIndexes.put(2131362452, 19);
        viewIdIndexes.put(2131362457, 20);
        viewIdIndexes.put(2131362463, 21);
        viewIdIndexes.put(2131362451, 22);
        viewIdIndexes.put(2131365407, 23);
        viewIdIndexes.put(2131362462, 24);
    }
    public ClubCommonforumRvItemBindingLargeLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 25-slot array with mapBindings, using viewIdIndexes for the id-located slots,
        // and forwards it to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, viewIdIndexes));
    }
    private ClubCommonforumRvItemBindingLargeLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields are declared. The slots follow the parent's parameter order rather
        // than index order, so each argument must keep its slot.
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
        // Removes the marker tags that mapBindings read while locating these views.
        this.clubCommonforumItem.setTag(null);
        this.imgClubForumCollected.setTag(null);
        this.imgClubForumLike.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        // These two views belong to this class, not the parent, so they are read from the array
        // here before their tags are cleared.
        this.tvForumTopLabel = (android.widget.TextView) bindings[1];
        this.tvForumTopLabel.setTag(null);
        this.layoutForumFooter = (android.widget.RelativeLayout) bindings[3];
        this.layoutForumFooter.setTag(null);
        this.tvClubForumCollected.setTag(null);
        this.tvClubForumLike.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        this.tvCreateTime.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Requests the first full pass. Until then the -1 mask marks the binding as pending with
        // no rebind scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending 0x1. This is harmless, because both bits
                // lead to the same full pass.
                dirtyFlags = 0x2L;
        }
        // The pass runs later rather than now, so several requests before the next frame collapse
        // into one executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the setters' lock. Any nonzero value, the initial -1 included,
            // means work is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only BR.viewModel and returns false for every other id. A non-null value of the
        // wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ForumListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ForumListItemViewModel ViewModel) {
        // The field is set before the locked mask update, and only the bit is guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that viewModel changed, then schedules a pass. Null is
        // accepted and blanks the bound values on that pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, since none is observed. Changes inside the view model
        // need setViewModel or invalidateAll to reach the views.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask together means a setViewModel during the pass leaves new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One local read keeps the pass on a single view model instance even if setViewModel runs
        // meanwhile.
        ForumListItemViewModel viewModel = mViewModel;
        // The defaults are null or 0, and they stay in place with a null view model. The views
        // then receive null commands and text, and visibility 0, which is View.VISIBLE.
        int viewModelImgVisibility = 0;
        BindingCommand<ImageView> viewModelImgCollectedClickCommand = null;
        BindingCommand<ImageView> viewModelImgLikeClickCommand = null;
        BindingCommand<TextView> viewModelCollectedClickCommand = null;
        BindingCommand<ImageView> viewModelImgClickCommand = null;
        BindingCommand viewModelImgLikeCommand = null;
        String viewModelItemAvatarBg = null;
        String viewModelItemAvatar = null;
        String viewModelCreateTime = null;
        BindingCommand<TextView> viewModelReadingClickCommand = null;
        BindingCommand<TextView> viewModelCommentsClickCommand = null;
        String viewModelItemAuthor = null;
        String viewModelItemTitle = null;
        BindingCommand<TextView> viewModelLikeClickCommand = null;
        BindingCommand viewModelImgCollectedCommand = null;
        BindingCommand viewModelLayoutCommand = null;
        BindingCommand viewModelItemCommand = null;
        BindingCommand<TextView> viewModelTopLabelClickCommand = null;
        String viewModelItemImg = null;
        int avatarPlaceholder = 0;
        int imagePlaceholder = 0;

        // 0x3 matches either setter's bit. For example, flags 0x1 after setViewModel gives 0x1 &
        // 0x3 = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
            ForumListBean.ListBean viewModelItem = null;
            if (viewModel != null) {
                // read viewModel.imgCollectedCommand
                viewModelImgCollectedCommand = viewModel.imgCollectedCommand;
                // read viewModel.getCreateTime()
                viewModelCreateTime = viewModel.getCreateTime();
                // read viewModel.imgCollectedClickCommand
                viewModelImgCollectedClickCommand = viewModel.imgCollectedClickCommand;
                // read viewModel.topLabelClickCommand
                viewModelTopLabelClickCommand = viewModel.topLabelClickCommand;
                // read viewModel.readingClickCommand
                viewModelReadingClickCommand = viewModel.readingClickCommand;
                // read viewModel.imgLikeClickCommand
                viewModelImgLikeClickCommand = viewModel.imgLikeClickCommand;
                // read viewModel.collectedClickCommand
                viewModelCollectedClickCommand = viewModel.collectedClickCommand;
                // read viewModel.item
                viewModelItem = viewModel.item;
                // read viewModel.imgClickCommand
                viewModelImgClickCommand = viewModel.imgClickCommand;
                // read viewModel.itemCommand
                viewModelItemCommand = viewModel.itemCommand;
                // read viewModel.imgLikeCommand
                viewModelImgLikeCommand = viewModel.imgLikeCommand;
                // read viewModel.commentsClickCommand
                viewModelCommentsClickCommand = viewModel.commentsClickCommand;
                // read viewModel.getImgVisibility()
                viewModelImgVisibility = viewModel.getImgVisibility();
                // read viewModel.layoutCommand
                viewModelLayoutCommand = viewModel.layoutCommand;
                // read viewModel.likeClickCommand
                viewModelLikeClickCommand = viewModel.likeClickCommand;
            }

            // A null item leaves the title, author, avatar, background and image strings null
            // while the commands from the view model are still bound.
            if (viewModelItem != null) {
                // read viewModel.item.avatarBg
                viewModelItemAvatarBg = viewModelItem.getAvatarBg();
                // read viewModel.item.avatar
                viewModelItemAvatar = viewModelItem.getAvatar();
                // read viewModel.item.author
                viewModelItemAuthor = viewModelItem.getAuthor();
                // read viewModel.item.title
                viewModelItemTitle = viewModelItem.getTitle();
                // read viewModel.item.img
                viewModelItemImg = viewModelItem.getImg();
            }
            // Assigned only inside this block. Each value fills both placeholder positions of one
            // loadImage call below.
            avatarPlaceholder = 2131755382;
            imagePlaceholder = 2131755041;
        }

        // The same condition as the read block, so every view is rewritten together with the
        // values just read.
        if ((dirtyFlags & 0x3L) != 0) {
            // The short ViewAdapter name is the imported view adapter. The loadImage calls use the
            // image ViewAdapter named in full.
            ViewAdapter.bindCommand(this.clubCommonforumItem, viewModelItemCommand);
            ViewAdapter.onClickCommand(this.imgClubForumCollected, viewModelImgCollectedClickCommand);
            ViewAdapter.bindCommand(this.imgClubForumCollected, viewModelImgCollectedCommand);
            ViewAdapter.onClickCommand(this.imgClubForumLike, viewModelImgLikeClickCommand);
            ViewAdapter.bindCommand(this.imgClubForumLike, viewModelImgLikeCommand);
            // Visibility comes from getImgVisibility, or is 0 without a view model, and is applied
            // before the image load on that view.
            this.ivClubItemActivityForumListRv.setVisibility(viewModelImgVisibility);
            ViewAdapter.onClickCommand(this.ivClubItemActivityForumListRv, viewModelImgClickCommand);
            // The flags differ per image: false, true here, true, false for the avatar, and false,
            // false for the background, which also gets 0 placeholders.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.ivClubItemActivityForumListRv, viewModelItemImg, imagePlaceholder, imagePlaceholder, null, false, true);
            ViewAdapter.onClickCommand(this.tvForumTopLabel, viewModelTopLabelClickCommand);
            ViewAdapter.bindCommand(this.layoutForumFooter, viewModelLayoutCommand);
            ViewAdapter.onClickCommand(this.tvClubForumCollected, viewModelCollectedClickCommand);
            ViewAdapter.onClickCommand(this.tvClubForumLike, viewModelLikeClickCommand);
            ViewAdapter.onClickCommand(this.tvClubItemActivityForumListRvComments, viewModelCommentsClickCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityForumListRvHeadImage, viewModelItemAvatar, avatarPlaceholder, avatarPlaceholder, null, true, false);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelItemAuthor);
            ViewAdapter.onClickCommand(this.tvClubItemActivityForumListRvReading, viewModelReadingClickCommand);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelItemTitle);
            // This background load passes 0 for both placeholders.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelItemAvatarBg, 0, 0, null, false, false);
            // setText receives null here when the view model is null.
            TextViewBindingAdapter.setText(this.tvCreateTime, viewModelCreateTime);
        }
    }
}
