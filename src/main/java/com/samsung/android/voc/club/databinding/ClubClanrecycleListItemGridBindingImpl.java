/*
 * Binds one grid list row, with a left and a right post card, to a ClanHomeItemGridViewModel, and
 * uses a bitmask of dirty flags to decide which views to refresh. Calls to setViewModel or
 * invalidateAll, or a change to the observed bgType, each set a bit and request a rebind.
 * executeBindings later takes and clears the mask under the lock and recomputes only the parts
 * those bits select. A view model or invalidate bit refreshes every text, image and click handler
 * of both halves, while the bgType bit alone refreshes just the row's background and top margin.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

/**
 * Of the 15 views found by mapBindings, ivPicL (index 2) and ivPicR (index 9) live in the base
 * class, and the other 13 are kept here under the index in their field name.
 */
public class ClubClanrecycleListItemGridBindingImpl extends ClubClanrecycleListItemGridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings locates every view through
        // its binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.RelativeLayout mboundView8;

    public ClubClanrecycleListItemGridBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the number of tagged views in the layout, and each view's position in the returned
        // array matches the number in its field name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ClubClanrecycleListItemGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable local field, slot 0, which executeBindings fills with
        // viewModel.bgType, and hands the two picture views to the base class.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the binding tags that mapBindings used to find each view, since they are not
        // needed once the views are held in fields.
        this.ivPicL.setTag(null);
        this.ivPicR.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all views even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already falls inside both the 0x6
                // and 0x7 masks and so triggers every block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including a bgType change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known, and any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemGridViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemGridViewModel ViewModel) {
        // Null is accepted, and executeBindings then skips every getter and binds null texts and
        // commands, visibility 0 and a bgType treated as 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread every view model field and register again on that
            // model's bgType.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the bgType ObservableInt registered in executeBindings, and since there is no
        // other slot, any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBgType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBgType(androidx.databinding.ObservableInt ViewModelBgType, int fieldId) {
        // Only a whole-object notification marks bgType dirty, and returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Because the mask is read and zeroed under the lock, a change that arrives during this
        // pass sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The bgType value stays 0 when the view model or its bgType is null, so such a row is
        // styled as bgType 0, with the top shape and the club_15dp margin.
        int viewModelBgTypeInt0_0 = 0;
        java.lang.String viewModelEntityPostAvatarBgLeft = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemLeftClickCommand = null;
        java.lang.String viewModelEntityPostAvatarBgRight = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand<android.view.View> viewModelOnReplyCurrentViewCommand = null;
        int dimenClubDp24 = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserLeftClickCommand = null;
        androidx.databinding.ObservableInt viewModelBgType = null;
        java.lang.String viewModelEntityTitleLeft = null;
        int mipmapClubIcHomeNoimg01 = 0;
        int mipmapClubIcUserMygalaxy = 0;
        java.lang.String viewModelEntityPictureLeft = null;
        java.lang.String viewModelEntityPostAvatarLeft = null;
        java.lang.String viewModelEntityPictureRight = null;
        java.lang.String viewModelEntityPostAvatarRight = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemUserRightClickCommand = null;
        java.lang.String viewModelEntityPostAvatarAuthorRight = null;
        java.lang.String viewModelEntityTitleRight = null;
        int viewModelRightLayoutVisibility = 0;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnItemRightClickCommand = null;
        java.lang.String viewModelEntityPostAvatarAuthorLeft = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet1 = false;
        // Holds bgType == 0, which decides both the top-shape background and the larger top
        // margin.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet0_0 = false;
        com.samsung.android.voc.club.ui.clan.viewmodel.ClanHomeItemGridViewModel viewModel = mViewModel;
        float viewModelBgTypeInt2ViewClubDp0f = 0;
        // Starts as bgType == -1 and is later widened to cover bgType == 0 too, so it ends up
        // choosing the club_15dp margin.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet2 = false;
        // Background for non-zero bgType values: the bottom shape for 2, the mid shape for 1 and
        // the plain round shape otherwise, and null when bgType is 0.
        android.graphics.drawable.Drawable viewModelBgTypeInt2MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundJavaLangObjectNull = null;
        // Final background for the row root: the top shape when bgType is 0, or else the value
        // held in the field above.
        android.graphics.drawable.Drawable viewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundTopViewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundMidMboundView0AndroidDrawableClubBaseBgRoundTopJavaLangObjectNull = null;

        // These resource ids are used only by the view block further down, which runs under the
        // same 0x6 mask.
        if ((dirtyFlags & 0x6L) != 0) {
            mipmapClubIcUserMygalaxy = R.mipmap.club_ic_user_mygalaxy;
            mipmapClubIcHomeNoimg01 = R.mipmap.club_ic_home_noimg01;
            dimenClubDp24 = R.dimen.club_dp_24;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Item fields are reread only when the view model changed or everything was
            // invalidated, so a bgType-only change (0x1) leaves them null and the view block below
            // is skipped as well.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                // read viewModel.entityPostAvatarBgLeft
                viewModelEntityPostAvatarBgLeft = viewModel.getEntityPostAvatarBgLeft();
                // read viewModel.entityPostAvatarBgRight
                viewModelEntityPostAvatarBgRight = viewModel.getEntityPostAvatarBgRight();
                // read viewModel.onItemLeftClickCommand
                viewModelOnItemLeftClickCommand = viewModel.onItemLeftClickCommand;
                // read viewModel.onReplyCurrentViewCommand
                viewModelOnReplyCurrentViewCommand = viewModel.onReplyCurrentViewCommand;
                // read viewModel.onItemUserLeftClickCommand
                viewModelOnItemUserLeftClickCommand = viewModel.onItemUserLeftClickCommand;
                // read viewModel.getEntityTitleLeft()
                viewModelEntityTitleLeft = viewModel.getEntityTitleLeft();
                // read viewModel.getEntityPictureLeft()
                viewModelEntityPictureLeft = viewModel.getEntityPictureLeft();
                // read viewModel.getEntityPostAvatarLeft()
                viewModelEntityPostAvatarLeft = viewModel.getEntityPostAvatarLeft();
                // read viewModel.getEntityPictureRight()
                viewModelEntityPictureRight = viewModel.getEntityPictureRight();
                // read viewModel.getEntityPostAvatarRight()
                viewModelEntityPostAvatarRight = viewModel.getEntityPostAvatarRight();
                // read viewModel.onItemUserRightClickCommand
                viewModelOnItemUserRightClickCommand = viewModel.onItemUserRightClickCommand;
                // read viewModel.getEntityPostAvatarAuthorRight()
                viewModelEntityPostAvatarAuthorRight = viewModel.getEntityPostAvatarAuthorRight();
                // read viewModel.getEntityTitleRight()
                viewModelEntityTitleRight = viewModel.getEntityTitleRight();
                // read viewModel.getRightLayoutVisibility()
                viewModelRightLayoutVisibility = viewModel.getRightLayoutVisibility();
                // read viewModel.onItemRightClickCommand
                viewModelOnItemRightClickCommand = viewModel.onItemRightClickCommand;
                // read viewModel.getEntityPostAvatarAuthorLeft()
                viewModelEntityPostAvatarAuthorLeft = viewModel.getEntityPostAvatarAuthorLeft();
            }


            if (viewModel != null) {
                // read viewModel.bgType
                viewModelBgType = viewModel.bgType;
            }
            // Registering on every pass keeps the slot-0 listener on the bgType of whichever view
            // model is current, so a swapped model's changes are the ones that trigger
            // onFieldChange.
            updateRegistration(0, viewModelBgType);


            if (viewModelBgType != null) {
                // read viewModel.bgType.get()
                viewModelBgTypeInt0_0 = viewModelBgType.get();
            }


            // read ViewModel.bgType.get() == 0
            androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet0_0 = (viewModelBgTypeInt0_0) == (0);
            // 0x10 and 0x40 record that bgType == 0, and 0x8 and 0x20 record the opposite, for the
            // background and margin branches; the later blocks test these bits instead of the
            // value.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet0_0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Runs only when bgType is not 0, rereading the same value to settle the cases that the
        // zero test left open.
        if ((dirtyFlags & 0x28L) != 0) {
            if (viewModel != null) {
                // read viewModel.bgType
                viewModelBgType = viewModel.bgType;
            }
            updateRegistration(0, viewModelBgType);


            if (viewModelBgType != null) {
                // read viewModel.bgType.get()
                viewModelBgTypeInt0_0 = viewModelBgType.get();
            }


            // read ViewModel.bgType.get() == 1
            androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet1 = (viewModelBgTypeInt0_0) == (1);
            // 0x1000 marks bgType == 1, which gets the mid background, and 0x800 marks a value
            // that is neither 0 nor 1, which the block further down splits into 2 and everything
            // else.
            if((dirtyFlags & 0x8L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet1) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read ViewModel.bgType.get() == -1
            androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet2 = (dirtyFlags & 0x20L) != 0 && (viewModelBgTypeInt0_0) == (-1);
        }

        // top margin of 15dp when bgType is 0 or -1, otherwise 0dp
        if ((dirtyFlags & 0x7L) != 0) {
            // Zero also gets the larger margin, so from here the flag is true for bgType 0 or -1.
            // For example, 1, 2 or 5 all give club_0dp.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet0_0) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet2 = true;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet2) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet2) {
                    viewModelBgTypeInt2ViewClubDp0f = mboundView0.getResources().getDimension(R.dimen.club_15dp);
            }
            else {
                    viewModelBgTypeInt2ViewClubDp0f = mboundView0.getResources().getDimension(R.dimen.club_0dp);
            }
        }
        // background: bgType 0 top, 1 mid, 2 bottom, otherwise fully rounded
        if ((dirtyFlags & 0x800L) != 0) {
            // read ViewModel.bgType.get() == 2
            boolean viewModelBgTypeInt2 = (viewModelBgTypeInt0_0) == (2);
            // Example: bgType 2 sets 0x400 and loads club_base_bg_round_bottom, while bgType -1 or
            // 3 sets 0x200 and loads club_base_bg_round.
            if((dirtyFlags & 0x800L) != 0) {
                if(viewModelBgTypeInt2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            if(viewModelBgTypeInt2) {
                    viewModelBgTypeInt2MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.club_base_bg_round_bottom);
            }
            else {
                    viewModelBgTypeInt2MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.club_base_bg_round);
            }
        }
        // For bgType 1 the 0x800 block did not run, so the mid shape is set here, while other
        // non-zero values keep what that block chose. When bgType is 0 the value is cleared,
        // because the top shape is picked below instead.
        if((dirtyFlags & 0x8L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet1) {
                    viewModelBgTypeInt2MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.club_base_bg_round_mid);
            }
        }
        else {
                viewModelBgTypeInt2MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundJavaLangObjectNull = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: bgType 1 ends with the mid shape and club_0dp, and bgType 0 ends with the
            // top shape and club_15dp.
            if(androidxDatabindingViewDataBindingSafeUnboxViewModelBgTypeGet0_0) {
                    viewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundTopViewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundMidMboundView0AndroidDrawableClubBaseBgRoundTopJavaLangObjectNull = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.club_base_bg_round_top);
            }
            else {
                    viewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundTopViewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundMidMboundView0AndroidDrawableClubBaseBgRoundTopJavaLangObjectNull = viewModelBgTypeInt2MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundJavaLangObjectNull;
            }
        }

        // Both halves are always bound together, and the right card mboundView8 takes its
        // visibility from getRightLayoutVisibility, so it can be hidden while its bindings still
        // run.
        if ((dirtyFlags & 0x6L) != 0) {
            // Both pictures report to the same onReplyCurrentViewCommand, and each passes
            // club_ic_home_noimg01 in both drawable slots together with the club_dp_24 dimension
            // id.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivPicL, viewModelOnReplyCurrentViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivPicL, viewModelEntityPictureLeft, mipmapClubIcHomeNoimg01, mipmapClubIcHomeNoimg01, dimenClubDp24, false, true, 0 );

            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.ivPicR, viewModelOnReplyCurrentViewCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.ivPicR, viewModelEntityPictureRight, mipmapClubIcHomeNoimg01, mipmapClubIcHomeNoimg01, dimenClubDp24, false, true, 0 );

            // The two cards, mboundView1 on the left and mboundView8 on the right, take the item
            // click commands, while mboundView4 and mboundView11 take the user click commands.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnItemLeftClickCommand, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelEntityTitleRight);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelOnItemUserRightClickCommand, false);
            // Avatar images pass club_ic_user_mygalaxy in both drawable slots and true as the
            // first flag, while the avatar background images pass 0 ids and every flag false.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView12, viewModelEntityPostAvatarRight, mipmapClubIcUserMygalaxy, mipmapClubIcUserMygalaxy, null, true, false, 0 );
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView13, viewModelEntityPostAvatarBgRight, 0, 0, null, false, false, 0 );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelEntityPostAvatarAuthorRight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityTitleLeft);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnItemUserLeftClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView5, viewModelEntityPostAvatarLeft, mipmapClubIcUserMygalaxy, mipmapClubIcUserMygalaxy, null, true, false, 0 );
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView6, viewModelEntityPostAvatarBgLeft, 0, 0, null, false, false, 0 );
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelEntityPostAvatarAuthorLeft);
            this.mboundView8.setVisibility(viewModelRightLayoutVisibility);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelOnItemRightClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Background and margin are applied together whenever bgType or the view model
            // changed, so a bgType-only change restyles the row without touching its content.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, viewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundTopViewModelBgTypeInt0MboundView0AndroidDrawableClubBaseBgRoundBottomMboundView0AndroidDrawableClubBaseBgRoundMidMboundView0AndroidDrawableClubBaseBgRoundTopJavaLangObjectNull);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onMarginTop(this.mboundView0, viewModelBgTypeInt2ViewClubDp0f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bgType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.bgType.get() == 0 is false (background)
        flag 4 (0x10L): viewModel.bgType.get() == 0 is true (background)
        flag 5 (0x20L): viewModel.bgType.get() == 0 is false (margin)
        flag 6 (0x40L): viewModel.bgType.get() == 0 is true (margin)
        flag 7 (0x80L): top margin club_0dp
        flag 8 (0x100L): top margin club_15dp
        flag 9 (0x200L): viewModel.bgType.get() == 2 is false
        flag 10 (0x400L): viewModel.bgType.get() == 2 is true
        flag 11 (0x800L): viewModel.bgType.get() == 1 is false
        flag 12 (0x1000L): viewModel.bgType.get() == 1 is true
    flag mapping end*/
}
