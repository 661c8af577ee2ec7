/*
 * Binds one forum list row to a ForumListVocItemViewModel. The constructor maps 21 view slots, and
 * setViewModel records the model and sets a dirty bit. executeBindings pushes author, title and
 * time text, three image loads and many view commands onto the row. mDirtyFlags is the only shared
 * state: bit 0x1 marks a new model and 0x2 a full refresh, and it is read, written and cleared
 * only under the instance lock. Data must arrive through setViewModel (or setVariable with
 * BR.viewModel) followed by a rebind, because changes inside the model are not observed.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Adds the one private view (a LinearLayout in slot 10) and the dirty flags to the fields declared
 * by the abstract base.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class ClubCommonforumRvVocItemBindingImpl extends ClubCommonforumRvVocItemBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Eight views are located by id into slots 13 to 20, after the tagged slots 0 to 12. The
    // binding pass sends them no data, so they are only exposed as fields.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.club_commonfourm_item_user, 13);
        sViewsWithIds.put(R.id.comment_Layout, 14);
        sViewsWithIds.put(R.id.club_commonfouru_ll_see, 15);
        sViewsWithIds.put(R.id.club_eye, 16);
        sViewsWithIds.put(R.id.club_forum_problem_ll, 17);
        sViewsWithIds.put(R.id.img_club_forum_problem, 18);
        sViewsWithIds.put(R.id.club_commonfouru_ll_comment, 19);
        sViewsWithIds.put(R.id.tv_club_item_activity_forum_list_rv_chat, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ClubCommonforumRvVocItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 must be the highest slot index plus one, covering tagged slots 0 to 12 and
        // id slots 13 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ClubCommonforumRvVocItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order; for example, commentLayout
        // takes slot 14 while headLayout takes slot 4. titleLayout and userLayout receive null, so
        // those base fields stay null for rows built by this class.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , null
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , null
            );
        // Clears the mapping tag on each tagged view; the id-mapped views keep their tags.
        this.clubCommonforumItem.setTag(null);
        this.headLayout.setTag(null);
        this.imgVocStatus.setTag(null);
        this.ivClubItemActivityForumListRv.setTag(null);
        // Slot 10 has no base field, so it is kept privately here to receive the icon gravity
        // command.
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.tvClubForumProblem.setTag(null);
        this.tvClubItemActivityForumListRvComments.setTag(null);
        this.tvClubItemActivityForumListRvHeadImage.setTag(null);
        this.tvClubItemActivityForumListRvName.setTag(null);
        this.tvClubItemActivityForumListRvReading.setTag(null);
        this.tvClubItemActivityForumListRvTitle.setTag(null);
        this.tvClubItemActivityTipsListRvHeadImageBg.setTag(null);
        this.tvCreateTime.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1 (every bit set), so a binding is pending from construction;
        // invalidateAll narrows it to 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing; losing bit 0x1 is harmless because executeBindings
                // tests only the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel, leaving state untouched for other ids; the cast
        // throws ClassCastException for a value of another type.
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
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel ViewModel) {
        // null is allowed, and the next pass then passes null texts, null commands and null image
        // strings to the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Sets bit 0x1 first so the rebind requested after the notification rereads everything
        // from the new model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0 passed to the superclass), so this never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setViewModel arriving mid-pass sets a fresh
        // flag that leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel viewModel = mViewModel;
        // viewModel.onSetVocStatusIconViewCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetVocStatusIconViewCommand = null;
        // viewModel.onSetScanNumCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetScanNumCommand = null;
        // viewModel.onSetIconGravityCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.LinearLayout> viewModelOnSetIconGravityCommand = null;
        // viewModel.onSetSameVocNumCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetSameVocNumCommand = null;
        // viewModel.entity
        com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean viewModelEntity = null;
        // viewModel.onSetImageViewSizeCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.ImageView> viewModelOnSetImageViewSizeCommand = null;
        // viewModel.onSetReplyNumCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.widget.TextView> viewModelOnSetReplyNumCommand = null;
        // viewModel.onItemClickCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemClickCommand = null;
        // viewModel.onSetFullSpanCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnSetFullSpanCommand = null;
        // viewModel.isImgVisible()
        int viewModelIsImgVisible = 0;
        // viewModel.getAddTimeStr()
        java.lang.String viewModelGetAddTimeStr = null;
        // viewModel.entity != null
        boolean viewModelEntityJavaLangObjectNull = false;
        // viewModel.onItemUserClickCommand
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserClickCommand = null;
        // viewModel.entity.getAvatarBg()
        java.lang.String viewModelEntityAvatarBg = null;
        // viewModel.entity.getAvatar()
        java.lang.String viewModelEntityAvatar = null;
        // viewModel.entity.getAuthor()
        java.lang.String viewModelEntityAuthor = null;
        // viewModel.entity.getTitle()
        java.lang.String viewModelEntityTitle = null;
        // viewModel.entity.getImg()
        java.lang.String viewModelEntityImg = null;
        // @mipmap/club_ic_user_mygalaxy
        int mipmapClubIcUserMygalaxy = 0;
        // @mipmap/club_home_default_384x480
        int mipmapClubHomeDefault384x480 = 0;



        // Both bits lead to the same full reread. The two placeholder resource ids are taken here,
        // outside the null check, so the image calls below get them even when the model is null.
        if ((dirtyFlags & 0x3L) != 0) {

                mipmapClubIcUserMygalaxy = R.mipmap.club_ic_user_mygalaxy;
                mipmapClubHomeDefault384x480 = R.mipmap.club_home_default_384x480;

                // With a null model, every command and string stays null and viewModelIsImgVisible
                // stays 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.onSetVocStatusIconViewCommand
                    viewModelOnSetVocStatusIconViewCommand = viewModel.onSetVocStatusIconViewCommand;
                    // read viewModel.onSetScanNumCommand
                    viewModelOnSetScanNumCommand = viewModel.onSetScanNumCommand;
                    // read viewModel.onSetIconGravityCommand
                    viewModelOnSetIconGravityCommand = viewModel.onSetIconGravityCommand;
                    // read viewModel.onSetSameVocNumCommand
                    viewModelOnSetSameVocNumCommand = viewModel.onSetSameVocNumCommand;
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                    // read viewModel.onSetImageViewSizeCommand
                    viewModelOnSetImageViewSizeCommand = viewModel.onSetImageViewSizeCommand;
                    // read viewModel.onSetReplyNumCommand
                    viewModelOnSetReplyNumCommand = viewModel.onSetReplyNumCommand;
                    // read viewModel.onItemClickCommand
                    viewModelOnItemClickCommand = viewModel.onItemClickCommand;
                    // read viewModel.onSetFullSpanCommand
                    viewModelOnSetFullSpanCommand = viewModel.onSetFullSpanCommand;
                    // read viewModel.isImgVisible()
                    viewModelIsImgVisible = viewModel.isImgVisible();
                    // read viewModel.getAddTimeStr()
                    viewModelGetAddTimeStr = viewModel.getAddTimeStr();
                    // read viewModel.onItemUserClickCommand
                    viewModelOnItemUserClickCommand = viewModel.onItemUserClickCommand;
                }


                    // read viewModel.entity != null
                    viewModelEntityJavaLangObjectNull = (viewModelEntity) != (null);
                // Entity fields are read only for a non-null entity. A null model leaves the
                // entity null, so in both cases author, title and the three image strings go to
                // the views as null.
                if (viewModelEntityJavaLangObjectNull) {

                    // read viewModel.entity.getAvatarBg()
                    viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                    // read viewModel.entity.getAvatar()
                    viewModelEntityAvatar = viewModelEntity.getAvatar();
                    // read viewModel.entity.getAuthor()
                    viewModelEntityAuthor = viewModelEntity.getAuthor();
                    // read viewModel.entity.getTitle()
                    viewModelEntityTitle = viewModelEntity.getTitle();
                    // read viewModel.entity.getImg()
                    viewModelEntityImg = viewModelEntity.getImg();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // clubCommonforumItem is declared as View, so slot 0 must be a RelativeLayout at run
            // time or this cast throws ClassCastException.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView((android.widget.RelativeLayout) this.clubCommonforumItem, viewModelOnSetFullSpanCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand((android.widget.RelativeLayout) this.clubCommonforumItem, viewModelOnItemClickCommand, false);
            // Tapping the header layout (slot 4) runs the user command, separate from the row-wide
            // item click command above.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.headLayout, viewModelOnItemUserClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgVocStatus, viewModelOnSetVocStatusIconViewCommand);
            // Visibility is applied and the size command is run before the image load on the next
            // line, all on the same ImageView.
            this.ivClubItemActivityForumListRv.setVisibility(viewModelIsImgVisible);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivClubItemActivityForumListRv, viewModelOnSetImageViewSizeCommand);
            // The main image uses club_home_default_384x480 for both drawable ids, followed by
            // fixed literal flags and a 0.0f value.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivClubItemActivityForumListRv, viewModelEntityImg, mipmapClubHomeDefault384x480, mipmapClubHomeDefault384x480, null, false, true, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView10, viewModelOnSetIconGravityCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumProblem, viewModelOnSetSameVocNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvComments, viewModelOnSetReplyNumCommand);
            // The avatar uses club_ic_user_mygalaxy for both drawable ids and passes the first two
            // flags as true, false, the reverse of the main image call.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityForumListRvHeadImage, viewModelEntityAvatar, mipmapClubIcUserMygalaxy, mipmapClubIcUserMygalaxy, null, true, false, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvName, viewModelEntityAuthor);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubItemActivityForumListRvReading, viewModelOnSetScanNumCommand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvClubItemActivityForumListRvTitle, viewModelEntityTitle);
            // The avatar background passes 0 for both drawable ids, so unlike the other two image
            // calls it names no placeholder resource.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.tvClubItemActivityTipsListRvHeadImageBg, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
            // The creation time comes from the model's getAddTimeStr rather than the entity, so it
            // is set even when the entity is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, viewModelGetAddTimeStr);
        } 
    }

}
