/*
 * Binds one forum list row to a ForumListVocItemViewModel, wiring the view model's click and
 * long-click commands, image URLs, visibility and text values onto the row's views. The
 * constructor pulls the views from the inflated hierarchy into a 22-slot array, hands them to the
 * superclass, clears their tags and marks the binding dirty. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock, reads the view model once and pushes every value to the views in one
 * pass.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;

/**
 * 论坛列表项 数据绑定部分
 */
public class ClubCommonforumRvVocItemBindingLargeLandImpl extends ClubCommonforumRvVocItemBinding {

    /**
     * Maps each listed layout view ID to its slot in the array built by mapBindings, covering
     * slots 12 through 21; the private constructor then casts those slots to the views the
     * superclass expects.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131365223, 12);
        sViewsWithIds.put(2131365681, 13);
        sViewsWithIds.put(2131362450, 14);
        sViewsWithIds.put(2131362817, 15);
        sViewsWithIds.put(2131362452, 16);
        sViewsWithIds.put(2131362457, 17);
        sViewsWithIds.put(2131362451, 18);
        sViewsWithIds.put(2131365407, 19);
        sViewsWithIds.put(2131362464, 20);
        sViewsWithIds.put(2131363472, 21);
    }
    /**
     * Filled from slot 4 of the bindings array and kept in this class rather than passed to the
     * superclass; executeBindings attaches the view model's root long-click command to it.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    /**
     * mapBindings walks the root hierarchy into an array of 22 entries, slots 0 to 21, which the
     * private constructor then distributes; the count must stay one above the highest slot read,
     * 21, or the casts index past the array.
     */
    public ClubCommonforumRvVocItemBindingLargeLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    /**
     * Arguments go to the superclass in its own parameter order, not slot order: slot 14 is the
     * second view and slot 3 the tenth, and one position receives null. Each bound view's tag is
     * then cleared, the root is tagged with this binding, and a full bind is scheduled.
     */
    private ClubCommonforumRvVocItemBindingLargeLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 here is the number of observable local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) null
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
        this.clubCommonforumItem.setTag(null);
        this.imgVocStatus.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[4];
        this.rootLayout.setTag(null);
        this.tvClubForumProblem.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        this.tvCreateTime.setTag(null);
        // Tagging the root lets this binding instance be found again from its root view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and requests a rebind, so the first
        // executeBindings updates every view even before a view model is set; the texts then
        // become null and the image gets visibility 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a setViewModel that arrives during this
        // bind sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onItemCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnItemCommand = null;
        // viewModel.onItemCommand2
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemCommand2 = null;
        java.lang.String viewModelCreateTime = null;
        // viewModel.mBean != null
        boolean viewModelMBeanJavaLangObjectNull = false;
        // viewModel.onStatusCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnStatusCommand = null;
        java.lang.String viewModelBeanAvatarBg = null;
        // viewModel.onImgCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnImgCommand = null;
        // viewModel.showImg()
        int viewModelShowImg = 0;
        java.lang.String viewModelBeanTitle = null;
        // viewModel.onReadingCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnReadingCommand = null;
        // viewModel.onProblemCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnProblemCommand = null;
        // viewModel.mBean
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelMBean = null;
        java.lang.String viewModelBeanImg = null;
        java.lang.String viewModelBeanAvatar = null;
        // viewModel.onCommentsCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnCommentsCommand = null;
        java.lang.String viewModelBeanAuthor = null;
        // viewModel.onRootCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnRootCommand = null;

        // Bit 0x1 comes from setViewModel and 0x2 from invalidateAll; for example, after
        // construction and then setViewModel the snapshot is 0x3, so values are read and views
        // updated once for both requests.
        if ((dirtyFlags & 0x3L) != 0) {

                // viewModel != null
                viewModelJavaLangObjectNull = (mViewModel) != (null);
            // With a null view model every command and string stays null and viewModelShowImg
            // stays 0, which setVisibility treats as View.VISIBLE.
            if (viewModelJavaLangObjectNull) {

                // viewModel.onItemCommand
                viewModelOnItemCommand = mViewModel.onItemCommand;
                // viewModel.getCreateTime()
                viewModelCreateTime = mViewModel.getCreateTime();
                // viewModel.onStatusCommand
                viewModelOnStatusCommand = mViewModel.onStatusCommand;
                // viewModel.onReadingCommand
                viewModelOnReadingCommand = mViewModel.onReadingCommand;
                // viewModel.onProblemCommand
                viewModelOnProblemCommand = mViewModel.onProblemCommand;
                // viewModel.mBean
                viewModelMBean = mViewModel.mBean;
                // viewModel.onImgCommand
                viewModelOnImgCommand = mViewModel.onImgCommand;
                // viewModel.onItemCommand2
                viewModelOnItemCommand2 = mViewModel.onItemCommand2;
                // viewModel.onCommentsCommand
                viewModelOnCommentsCommand = mViewModel.onCommentsCommand;
                // viewModel.showImg()
                viewModelShowImg = mViewModel.showImg();
                // viewModel.onRootCommand
                viewModelOnRootCommand = mViewModel.onRootCommand;
            }

                // viewModel.mBean != null
                viewModelMBeanJavaLangObjectNull = (viewModelMBean) != (null);
                // mBean is checked on its own because a non-null view model may hold a null mBean;
                // then avatar, background, image, author and title stay null while create time and
                // commands still come from the view model.
                if (viewModelMBeanJavaLangObjectNull) {

                    // viewModel.mBean.getAvatarBg()
                    viewModelBeanAvatarBg = viewModelMBean.getAvatarBg();
                    // viewModel.mBean.getImg()
                    viewModelBeanImg = viewModelMBean.getImg();
                    // viewModel.mBean.getAvatar()
                    viewModelBeanAvatar = viewModelMBean.getAvatar();
                    // viewModel.mBean.getAuthor()
                    viewModelBeanAuthor = viewModelMBean.getAuthor();
                    // viewModel.mBean.getTitle()
                    viewModelBeanTitle = viewModelMBean.getTitle();
                }
        }

        // Uses the same mask, so every view is rewritten in the same pass, null values included,
        // replacing whatever a previous view model put there.
        if ((dirtyFlags & 0x3L) != 0) {

                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand((android.widget.LinearLayout) this.clubCommonforumItem, viewModelOnItemCommand);
                // The item view gets onItemCommand for taps and onItemCommand2 for long presses,
                // while rootLayout separately receives onRootCommand for long presses.
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onLongClickCommand((android.widget.LinearLayout) this.clubCommonforumItem, viewModelOnItemCommand2);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgVocStatus, viewModelOnStatusCommand);
                // showImg() must return a View visibility constant, since its result goes straight
                // to setVisibility.
                this.ivClubItemActivityForumListRv.setVisibility(viewModelShowImg);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClubItemActivityForumListRv, viewModelOnImgCommand);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.rootLayout, viewModelOnRootCommand);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClubForumProblem, viewModelOnProblemCommand);
                com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClubItemActivityForumListRvComments, viewModelOnCommentsCommand);
            // loadImage is called even when the bean or its URL is null, leaving that case to the
            // image adapter.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.ivClubItemActivityForumListRv, viewModelBeanImg, 2131755041, 2131755041, null, false, true);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityForumListRvHeadImage, viewModelBeanAvatar, 2131755382, 2131755382, null, true, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelBeanAuthor);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClubItemActivityForumListRvReading, viewModelOnReadingCommand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelBeanTitle);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.loadImage(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelBeanAvatarBg, 0, 0, null, false, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, viewModelCreateTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
