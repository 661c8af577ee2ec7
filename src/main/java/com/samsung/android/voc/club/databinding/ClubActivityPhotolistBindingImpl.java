/*
 * Keeps the photo list screen's views in step with a PhotoListActivityPresenter. The collect
 * icon's drawable follows the presenter's isCollection flag. The collect icon and the left title
 * text both receive its onCollectClick command. The view pager is fed the presenter's fragment
 * list, pager adapter and page titles. Setting a presenter, or a change in one of its three
 * observable members, sets a bit in mDirtyFlags and requests a rebind; executeBindings then takes
 * and clears those bits, re-subscribes to the observables the presenter currently holds, and
 * reapplies only the bindings whose mask overlaps the taken bits.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter;
import com.samsung.android.voc.club.ui.photo.PhotoListActivityPresenter;

public class ClubActivityPhotolistBindingImpl extends ClubActivityPhotolistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id-bearing view to its slot in the bindings array; slots 4 to 17 are filled this
     * way, while slots 0 to 3 are the views bound to the presenter.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.AppBarLayout, 4);
        sViewsWithIds.put(R.id.poitBanner, 5);
        sViewsWithIds.put(R.id.club_title_bar, 6);
        sViewsWithIds.put(R.id.club_title_iv_left, 7);
        sViewsWithIds.put(R.id.club_commonforum_titlecollect, 8);
        sViewsWithIds.put(R.id.club_title_bt_right, 9);
        sViewsWithIds.put(R.id.fl_msg, 10);
        sViewsWithIds.put(R.id.club_beta_prefecture_msg, 11);
        sViewsWithIds.put(R.id.msg_dot, 12);
        sViewsWithIds.put(R.id.club_photo_tab, 13);
        sViewsWithIds.put(R.id.tv_sort_by, 14);
        sViewsWithIds.put(R.id.img_sort, 15);
        sViewsWithIds.put(R.id.go_to_top_photo, 16);
        sViewsWithIds.put(R.id.fab, 17);
    }

    public ClubActivityPhotolistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated hierarchy once into an 18-slot array (indices 0 to 17), which the
        // private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClubActivityPhotolistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding watches: 0 for isCollection, 1 for
        // the adapter field and 2 for the fragment list, matching the ids used by onFieldChange
        // and updateRegistration.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (com.samsung.android.voc.club.ui.zircle.topic.ClubToolbar) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.samsung.android.voc.club.widget.HomeFloatingActionButton) bindings[17]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (com.samsung.android.voc.club.weidget.banner.MyBGABanner) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        // The four bound views (slots 0 to 3) have their tags reset once mapped.
        this.clubCommonforumCollect.setTag(null);
        this.clubPhotoListRl.setTag(null);
        this.clubPhotoVpPhoto.setTag(null);
        this.clubTitleTvLeft.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the single refresh bit and schedules the
        // first bind, so the views are filled even if no presenter is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 lies inside every mask tested in
                // executeBindings (0x1f, 0x19, 0x18, 0x1e), so this one bit forces every binding
                // to be recomputed.
                mDirtyFlags = 0x10L;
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
        // Only the viewModel variable exists here; any other id leaves the binding untouched and
        // returns false, and a non-presenter value for viewModel fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((PhotoListActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhotoListActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 falls inside masks 0x19, 0x18 and 0x1e, so a new presenter has its
            // isCollection, click command, adapter, titles and fragment list reread.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCollection((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableFragmentList((androidx.databinding.ObservableList<BaseBindingTabFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCollection(androidx.databinding.ObservableBoolean ViewModelIsCollection, int fieldId) {
        // Only a whole-object notification (BR._all) marks the icon binding dirty; returning true
        // makes the base class request a rebind, while false ignores the notification.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter> ViewModelAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is tested only by masks 0x1f and 0x1e, so an adapter change redoes
                    // just the pager binding; bit 0x4 below behaves the same way.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableFragmentList(androidx.databinding.ObservableList<BaseBindingTabFragment> ViewModelObservableFragmentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving while the views are
            // being updated sets a fresh bit and is applied on a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isCollectionGet = false;
        androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter> viewModelAdapter = null;
        androidx.databinding.ObservableBoolean viewModelIsCollection = null;
        com.samsung.android.voc.club.common.base.binding.command.BindingCommand viewModelOnCollectClick = null;
        BindingFragmentStatePagerAdapter viewModelAdapterGet = null;
        androidx.databinding.ObservableList<BaseBindingTabFragment> viewModelObservableFragmentList = null;
        android.graphics.drawable.Drawable clubCommonforumCollectAndroidDrawableViewModelIsCollectionGetClubCommonforumCollectAndroidDrawableIcCollectFocusClubCommonforumCollectAndroidDrawableClubCollectIconSelector = null;
        PhotoListActivityPresenter viewModel = mViewModel;
        ViewPagerTitles viewModelPageTitles = null;

        // Example: if only isCollection fired, dirtyFlags is 0x1; 0x1 & 0x19 is nonzero, so the
        // flag is reread and the drawable chosen, while 0x1 & 0x18 and 0x1 & 0x1e are zero, so the
        // click commands and the pager are left alone.
        if ((dirtyFlags & 0x1fL) != 0) {


            if((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isCollection
                    viewModelIsCollection = viewModel.isCollection;
                }
                // Points slot 0 at the presenter's current isCollection, replacing the old
                // subscription; with no presenter it gets null, isCollectionGet stays false and
                // the selector icon is shown.
                updateRegistration(0, viewModelIsCollection);


                if (viewModelIsCollection != null) {
                    // read viewModel.isCollection.get()
                    isCollectionGet = viewModelIsCollection.get();
                }
                if(isCollectionGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // onCollectClick is not observable, so it is reread only when the presenter is
                // replaced (0x8) or on a full refresh (0x10).
                if((dirtyFlags & 0x18L) != 0) {
                                if (viewModel != null) {
                                    // read viewModel.onCollectClick
                                    viewModelOnCollectClick = viewModel.onCollectClick;
                                }
                        }
                // Adapter, page titles and fragment list are read together because setAdapter
                // needs all three, so a change to either observable rereads all of them.
                if((dirtyFlags & 0x1eL) != 0) {
                                if (viewModel != null) {
                                    // read viewModel.adapter
                                    viewModelAdapter = viewModel.adapter;
                                    // read viewModel.pageTitles
                                    viewModelPageTitles = viewModel.pageTitles;
                                    // read viewModel.observableFragmentList
                                    viewModelObservableFragmentList = viewModel.observableFragmentList;
                                }
                        updateRegistration(1, viewModelAdapter);
                        updateRegistration(2, viewModelObservableFragmentList);


                                if (viewModelAdapter != null) {
                                    // read viewModel.adapter.get()
                                    viewModelAdapterGet = viewModelAdapter.get();
                                }
                        }
        }

        if ((dirtyFlags & 0x19L) != 0) {

                    // collected icon when the post is in the collection, selector icon otherwise
                    clubCommonforumCollectAndroidDrawableViewModelIsCollectionGetClubCommonforumCollectAndroidDrawableIcCollectFocusClubCommonforumCollectAndroidDrawableClubCollectIconSelector = isCollectionGet ? AppCompatResources.getDrawable(clubCommonforumCollect.getContext(), R.drawable.club_ic_collect_focus) : AppCompatResources.getDrawable(clubCommonforumCollect.getContext(), R.drawable.club_collect_icon_selector);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The same command is handed to both the collect icon and the left title text; with no
            // presenter that command is null.
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubCommonforumCollect, viewModelOnCollectClick, false);
            com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter.onClickCommand(this.clubTitleTvLeft, viewModelOnCollectClick, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.clubCommonforumCollect, clubCommonforumCollectAndroidDrawableViewModelIsCollectionGetClubCommonforumCollectAndroidDrawableIcCollectFocusClubCommonforumCollectAndroidDrawableClubCollectIconSelector);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Runs for bits 0x2, 0x4, 0x8 or 0x10; pageTitles is a plain field, so a change to the
            // titles alone does not trigger this call.
            com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubPhotoVpPhoto, viewModelObservableFragmentList, viewModelAdapterGet, viewModelPageTitles);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCollection
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel.observableFragmentList
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isCollection.get() is false
        flag 6 (0x40L): viewModel.isCollection.get() is true
    flag mapping end*/
}
