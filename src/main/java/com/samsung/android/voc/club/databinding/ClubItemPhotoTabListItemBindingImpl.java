/*
 * Pushes a photo list item's view model into its views. Views are found once by index through
 * mapBindings. Changes then build up as bits in mDirtyFlags: 0x1 when the isPraised observable
 * changes, 0x2 when the style observable changes, 0x4 when a view model is set and 0x8 from
 * invalidateAll. requestRebind schedules executeBindings, which takes and clears the flags under
 * the lock, re-registers the two observables, and updates only the view groups whose masks meet
 * the taken bits. A new view model refreshes everything, while an observable change touches only
 * its own views.
 */
package com.samsung.android.voc.club.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoForumListBean;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabItemViewModel;

public class ClubItemPhotoTabListItemBindingImpl extends ClubItemPhotoTabListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 19 and 20 are the views found only by id. Slots 0 to 18 hold the root and the
        // bound views, so mapBindings is sized to 21.
        sViewsWithIds.put(R.id.iv_cover, 19);
        sViewsWithIds.put(R.id.club_eye, 20);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView9;
    /**
     * Starts with every bit set, then the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public ClubItemPhotoTabListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ClubItemPhotoTabListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the isPraised ObservableBoolean and slot 1 the style
        // ObservableInt. These match the cases in onFieldChange and the updateRegistration calls
        // in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on every view mapped from the layout. clubEye and ivCover, found only
        // by id, are left untouched.
        this.ibComment.setTag(null);
        this.ibPraise.setTag(null);
        this.ibShare.setTag(null);
        this.imgClubForumCollected.setTag(null);
        this.imgClubForumLike.setTag(null);
        this.ivAvatar.setTag(null);
        this.ivAvatar2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvClubForumCollected.setTag(null);
        this.tvClubForumLike.setTag(null);
        this.tvClubForumScantimes.setTag(null);
        this.tvName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because each executeBindings mask includes it: 0xd, 0xe and
                // 0xc all have bit 0x8 set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in every mask, so a new view model refreshes all views and moves both
            // observable registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells listeners on this binding that the viewModel property changed, before the rebind
        // runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration: 0 for isPraised and 1 for
        // style. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPraised((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStyle((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPraised(androidx.databinding.ObservableBoolean ViewModelIsPraised, int fieldId) {
        // Only a whole-value change (BR._all) counts. Returning true tells the base class to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 falls only in mask 0xd, so a praise change redraws just the praise
                    // button icon.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStyle(androidx.databinding.ObservableInt ViewModelStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls only in mask 0xe, so a style change updates just the
                    // visibility of mboundView9.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelStyleViewGONEViewVISIBLE = 0;
        String viewModelEntityAuthor = null;
        ObservableInt viewModelStyle = null;
        PhotoForumListBean viewModelEntity = null;
        int mipmapClubIcUserMygalaxy = 0;
        String viewModelEntityAvatarBg = null;
        boolean viewModelIsPraised1 = false;
        int viewModelStyleGet = 0;
        boolean viewModelStyleInt1 = false;
        ObservableBoolean viewModelIsPraised = null;
        // The view model is read once into a local, and every later read in this pass uses that
        // snapshot.
        PhotoTabItemViewModel viewModel = mViewModel;
        String viewModelEntityTitle = null;
        String viewModelEntityAvatar = null;
        Drawable viewModelIsPraisedDrawable = null;
        BindingCommand viewModelOnItemCollectionClickCommand = null;
        BindingCommand viewModelOnCommandUserClick = null;
        BindingCommand viewModelOnCommandShareClick = null;
        BindingCommand viewModelOnCommandPraiseClick = null;
        BindingCommand viewModelOnCommandArticleClick = null;
        BindingCommand viewModelOnSetLikeNumCommand = null;
        BindingCommand viewModelOnSetScanNumCommand = null;
        BindingCommand viewModelOnSetLikeViewCommand = null;
        BindingCommand viewModelOnSetCollectedViewCommand = null;
        BindingCommand viewModelOnSetCollectionNumCommand = null;
        BindingCommand viewModelOnItemLikeClickCommand = null;
        BindingCommand viewModelOnCommandCommentClick = null;

        // Taking and clearing the flags under the lock means changes made during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xf covers all four bits. With no bit set, nothing is read and every view update below
        // is skipped by its own mask.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is isPraised (0x1), view model (0x4) and invalidate (0x8). Example: after
                // setViewModel the flags are 0x4, and 0x4 & 0xd = 0x4, so this branch runs.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isPraised
                            viewModelIsPraised = viewModel.isPraised;
                        }
                        // Points slot 0 at the current observable, or clears it when null. A
                        // replaced observable then no longer triggers rebinds here.
                        updateRegistration(0, viewModelIsPraised);


                        // A null view model or null observable leaves isPraised1 false, which
                        // picks the selector drawable.
                        if (viewModelIsPraised != null) {
                            // read viewModel.isPraised.get()
                            viewModelIsPraised1 = viewModelIsPraised.get();
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelIsPraised1) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read viewModel.isPraised.get() ? R.drawable.club_ic_fabulous_pres : R.drawable.club_ic_praise_selector
                        int viewModelIsPraisedDrawableRes = viewModelIsPraised1 ? R.drawable.club_ic_fabulous_pres : R.drawable.club_ic_praise_selector;
                        // The drawable is resolved with AppCompatResources, using the praise
                        // button's own context.
                        viewModelIsPraisedDrawable = AppCompatResources.getDrawable(ibPraise.getContext(), viewModelIsPraisedDrawableRes);
                }

                // 0xe is style (0x2), view model (0x4) and invalidate (0x8).
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.style
                            viewModelStyle = viewModel.style;
                        }
                        updateRegistration(1, viewModelStyle);


                        // With no view model or no observable, the style reads as 0. Example:
                        // style 1 gives VISIBLE, while 0 or 2 give GONE.
                        if (viewModelStyle != null) {
                            // read viewModel.style.get()
                            viewModelStyleGet = viewModelStyle.get();
                        }


                        // read viewModel.style.get() == 1
                        viewModelStyleInt1 = viewModelStyleGet == 1;
                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelStyleInt1) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }


                        // read viewModel.style.get() == 1 ? View.VISIBLE : View.GONE
                        viewModelStyleViewGONEViewVISIBLE = viewModelStyleInt1 ? View.VISIBLE : View.GONE;
                }

            // 0xc is view model (0x4) and invalidate (0x8). The values below come from plain
            // fields, so no observable change reaches them.
            if ((dirtyFlags & 0xcL) != 0) {
                // read R.mipmap.club_ic_user_mygalaxy
                mipmapClubIcUserMygalaxy = R.mipmap.club_ic_user_mygalaxy;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                    // These are plain field reads. Reassigning them on the same view model is not
                    // seen until the next setViewModel or invalidateAll.
                    if (viewModel != null) {
                        viewModelOnItemCollectionClickCommand = viewModel.onItemCollectionClickCommand;
                        viewModelOnCommandUserClick = viewModel.onCommandUserClick;
                        viewModelOnSetCollectedViewCommand = viewModel.onSetCollectedViewCommand;
                        viewModelOnSetScanNumCommand = viewModel.onSetScanNumCommand;
                        viewModelOnSetLikeViewCommand = viewModel.onSetLikeViewCommand;
                        viewModelOnCommandShareClick = viewModel.onCommandShareClick;
                        viewModelOnSetCollectionNumCommand = viewModel.onSetCollectionNumCommand;
                        viewModelOnCommandCommentClick = viewModel.onCommandCommentClick;
                        viewModelOnItemLikeClickCommand = viewModel.onItemLikeClickCommand;
                        viewModelOnCommandPraiseClick = viewModel.onCommandPraiseClick;
                        viewModelOnCommandArticleClick = viewModel.onCommandArticleClick;
                        viewModelOnSetLikeNumCommand = viewModel.onSetLikeNumCommand;
                        viewModelEntity = viewModel.entity;
                    }

                // With a null entity, the avatar, background, author and title stay null and are
                // passed to the adapters as null.
                if (viewModelEntity != null) {
                    // read viewModel.entity.getAvatarBg()
                    viewModelEntityAvatarBg = viewModelEntity.getAvatarBg();
                    // read viewModel.entity.getAvatar()
                    viewModelEntityAvatar = viewModelEntity.getAvatar();
                    // read viewModel.entity.getAuthor()
                    viewModelEntityAuthor = viewModelEntity.getAuthor();
                    // read viewModel.entity.getTitle()
                    viewModelEntityTitle = viewModelEntity.getTitle();
                }
            }
        }
        // Runs only when the style, view model or invalidate bit is set. A praise-only change
        // skips it.
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView9.setVisibility(viewModelStyleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ibPraise, viewModelIsPraisedDrawable);
        }
        // Every update below depends on plain fields, so it runs only for bits 0x4 or 0x8.
        // Example: an isPraised change sets only 0x1, and 0x1 & 0xc = 0, so no listener or text
        // here is reset.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewAdapter.onClickCommand(this.ibComment, viewModelOnCommandCommentClick, false);
            ViewAdapter.onClickCommand(this.ibPraise, viewModelOnCommandPraiseClick, false);
            ViewAdapter.onClickCommand(this.ibShare, viewModelOnCommandShareClick, false);
            // replyCurrentView hands these views to view model commands. This method sets no text
            // or image on the collected, like or count views itself.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumCollected, viewModelOnSetCollectedViewCommand);
            ViewAdapter.onClickCommand(this.imgClubForumCollected, viewModelOnItemCollectionClickCommand, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.imgClubForumLike, viewModelOnSetLikeViewCommand);
            ViewAdapter.onClickCommand(this.imgClubForumLike, viewModelOnItemLikeClickCommand, false);
            // Both avatar containers, mboundView13 and tvName all share the one user-click
            // command.
            ViewAdapter.onClickCommand(this.ivAvatar, viewModelOnCommandUserClick, false);
            ViewAdapter.onClickCommand(this.ivAvatar2, viewModelOnCommandUserClick, false);
            ViewAdapter.onClickCommand(this.mboundView0, viewModelOnCommandArticleClick, false);
            // mboundView11 and mboundView3 get the same avatar string with identical arguments.
            // Likewise mboundView12 and mboundView4 share the background string.
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView11, viewModelEntityAvatar, mipmapClubIcUserMygalaxy, mipmapClubIcUserMygalaxy, null, true, false, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView12, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelEntityAuthor);
            ViewAdapter.onClickCommand(this.mboundView13, viewModelOnCommandUserClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView3, viewModelEntityAvatar, mipmapClubIcUserMygalaxy, mipmapClubIcUserMygalaxy, null, true, false, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.image.ViewAdapter.setImageUriByString(this.mboundView4, viewModelEntityAvatarBg, 0, 0, null, false, false, 0.0f);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumCollected, viewModelOnSetCollectionNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumLike, viewModelOnSetLikeNumCommand);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.tvClubForumScantimes, viewModelOnSetScanNumCommand);
            // tvName and mboundView13 both show the entity's author.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelEntityAuthor);
            ViewAdapter.onClickCommand(this.tvName, viewModelOnCommandUserClick, false);
            // The title comes only from the entity. It stays null when there is no view model or
            // no entity.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelEntityTitle);
        }
    }
}
