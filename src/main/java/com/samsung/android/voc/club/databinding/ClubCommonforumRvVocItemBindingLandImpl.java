/*
 * Binds a list row layout's views to a ForumListVocItemViewModel. It uses the same dirty-mask
 * scheme as the forum row bindings: setViewModel sets 0x1 and invalidateAll sets 0x2, and each
 * schedules executeBindings. executeBindings snapshots and clears the mask under the lock and then
 * rewrites every view. The constructor maps the views into a 22-slot array, passes most of them to
 * the parent, and keeps layoutVocItemRoot itself. The pass binds an item click command and an item
 * command on the root, a status image click, and the problem, comments and reading clicks, plus
 * the post image, avatar, background image and texts.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel;

public class ClubCommonforumRvVocItemBindingLandImpl extends ClubCommonforumRvVocItemBinding  {

    /**
     * View ids found by id, not by tag, fill slots 12 to 21 of the bindings array, after the
     * tagged slots 0 to 11.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Every bit is set until the constructor's invalidateAll stores 0x2, so the binding reports
     * pending work from the start.
     */
    public long dirtyFlags = -1L;
    /**
     * Read from slot 4 and bound only to layoutCommand.
     */
    @NonNull
    public final RelativeLayout layoutVocItemRoot;

    static {
        viewIdIndexes = new SparseIntArray();
        viewIdIndexes.put(2131365223, 12);
        viewIdIndexes.put(2131365681, 13);
        viewIdIndexes.put(2131362450, 14);
        viewIdIndexes.put(2131362817, 15);
        viewIdIndexes.put(2131362452, 16);
        viewIdIndexes.put(2131362457, 17);
        viewIdIndexes.put(2131362451, 18);
        viewIdIndexes.put(2131365407, 19);
        viewIdIndexes.put(2131362464, 20);
        viewIdIndexes.put(2131363472, 21);
    }
    public ClubCommonforumRvVocItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 22-slot array from the root tree, using viewIdIndexes for slots 12
        // to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, viewIdIndexes));
    }
    private ClubCommonforumRvVocItemBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields are declared. The root is passed as a plain View, and one parent
        // argument is null, so that parent view has no slot here.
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
        // Clears the marker tags that mapBindings used to locate these views.
        this.clubCommonforumItem.setTag(null);
        this.imgVocStatus.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        // Owned by this class rather than the parent, so it is taken from the array here before
        // its tag is cleared.
        this.layoutVocItemRoot = (android.widget.RelativeLayout) bindings[4];
        this.layoutVocItemRoot.setTag(null);
        this.tvClubForumProblem.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        this.tvCreateTime.setTag(null);
        // Links the root view to this binding for later lookup from the view.
        setRootTag(root);
        // Schedules the first full pass, which the -1 mask alone does not request.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment replaces a pending 0x1, which is harmless because both bits cause the
                // same full pass.
                dirtyFlags = 0x2L;
        }
        // The pass runs later, so repeated requests before the next frame lead to one
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask, the initial -1 included, counts as pending. It is read under the
            // setters' lock.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is handled, and other ids return false. A non-null value that is not a
        // ForumListVocItemViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ForumListVocItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ForumListVocItemViewModel ViewModel) {
        // The field is set outside the lock, and only the dirty bit is guarded.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners that viewModel changed, then schedules a pass. A null view model
        // blanks every bound value on that pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is observed. Changes inside the view model appear only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing together means a setViewModel during the pass sets new bits and
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // One read keeps this pass on a single view model instance.
        ForumListVocItemViewModel viewModel = mViewModel;
        // Defaults are null or 0. With no view model they remain, giving null commands and text
        // and visibility 0, which is View.VISIBLE.
        int viewModelImgVisibility = 0;
        BindingCommand<View> viewModelItemClickCommand = null;
        String viewModelCreateTime = null;
        BindingCommand<ImageView> viewModelImgVocStatusClickCommand = null;
        BindingCommand<ImageView> viewModelImgClickCommand = null;
        BindingCommand viewModelLayoutCommand = null;
        BindingCommand viewModelItemCommand = null;
        int avatarPlaceholder = 0;
        BindingCommand<TextView> viewModelCommentsClickCommand = null;
        BindingCommand<TextView> viewModelProblemClickCommand = null;
        String viewModelItemTitle = null;
        String viewModelItemAvatar = null;
        String viewModelItemImg = null;
        BindingCommand<TextView> viewModelReadingClickCommand = null;
        int imagePlaceholder = 0;
        String viewModelItemAuthor = null;
        String viewModelItemAvatarBg = null;

        // 0x3 matches either setter's bit. For example, 0x2 & 0x3 = 2, so values are read after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            ForumListBean.ListBean viewModelItem = null;
            if (viewModel != null) {
                // read viewModel.itemClickCommand
                viewModelItemClickCommand = viewModel.itemClickCommand;
                // read viewModel.getCreateTime()
                viewModelCreateTime = viewModel.getCreateTime();
                // read viewModel.imgVocStatusClickCommand
                viewModelImgVocStatusClickCommand = viewModel.imgVocStatusClickCommand;
                // read viewModel.readingClickCommand
                viewModelReadingClickCommand = viewModel.readingClickCommand;
                // read viewModel.problemClickCommand
                viewModelProblemClickCommand = viewModel.problemClickCommand;
                // read viewModel.item
                viewModelItem = viewModel.item;
                // read viewModel.imgClickCommand
                viewModelImgClickCommand = viewModel.imgClickCommand;
                // read viewModel.itemCommand
                viewModelItemCommand = viewModel.itemCommand;
                // read viewModel.commentsClickCommand
                viewModelCommentsClickCommand = viewModel.commentsClickCommand;
                // read viewModel.getImgVisibility()
                viewModelImgVisibility = viewModel.getImgVisibility();
                // read viewModel.layoutCommand
                viewModelLayoutCommand = viewModel.layoutCommand;
            }
            // Without an item, the five item strings stay null while the commands from the view
            // model are still bound.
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
            // Set only inside this block. Each fills both placeholder positions of one loadImage
            // call below.
            avatarPlaceholder = 2131755382;
            imagePlaceholder = 2131755041;
        }

        // The same test as the read block, so every view is rewritten on each pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // The root was stored as a View, and this cast requires it to be a LinearLayout; any
            // other root type throws ClassCastException here.
            ViewAdapter.onClickCommand((LinearLayout) this.clubCommonforumItem, viewModelItemClickCommand);
            ViewAdapter.bindCommand((LinearLayout) this.clubCommonforumItem, viewModelItemCommand);
            ViewAdapter.onClickCommand(this.imgVocStatus, viewModelImgVocStatusClickCommand);
            // Applies getImgVisibility's value, or 0 without a view model, before loading the
            // image into the same view.
            this.ivClubItemActivityForumListRv.setVisibility(viewModelImgVisibility);
            ViewAdapter.onClickCommand(this.ivClubItemActivityForumListRv, viewModelImgClickCommand);
            // The flags are false, true here, true, false for the avatar and false, false for the
            // background, which also gets 0 placeholders.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.ivClubItemActivityForumListRv, viewModelItemImg, imagePlaceholder, imagePlaceholder, null, false, true);
            ViewAdapter.bindCommand(this.layoutVocItemRoot, viewModelLayoutCommand);
            ViewAdapter.onClickCommand(this.tvClubForumProblem, viewModelProblemClickCommand);
            ViewAdapter.onClickCommand(this.tvClubItemActivityForumListRvComments, viewModelCommentsClickCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityForumListRvHeadImage, viewModelItemAvatar, avatarPlaceholder, avatarPlaceholder, null, true, false);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelItemAuthor);
            ViewAdapter.onClickCommand(this.tvClubItemActivityForumListRvReading, viewModelReadingClickCommand);
            TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelItemTitle);
            // The background load passes 0 for both placeholders.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelItemAvatarBg, 0, 0, null, false, false);
            // The create time text is null whenever the view model is null.
            TextViewBindingAdapter.setText(this.tvCreateTime, viewModelCreateTime);
        }
    }
}
