/*
 * Keeps the photography screen's view pager and banner in step with a PhotoActivityPresenter.
 * Pending work is kept in the bit mask mDirtyFlags. setViewModel, invalidateAll and the observable
 * callbacks routed through onFieldChange set bits and request a rebind. executeBindings later
 * takes and clears the mask under a lock and updates only the views whose inputs changed. While
 * binding, it registers listeners on the presenter's adapter, fragment list and isTabOnTop
 * observables, so later changes to them come back as flags.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubActivityPhotographyBindingImpl extends ClubActivityPhotographyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.rl_club_activity_photo, 4);
        sViewsWithIds.put(R.id.AppBarLayout, 5);
        sViewsWithIds.put(R.id.club_photo_tab_content, 6);
        sViewsWithIds.put(R.id.club_photo_tab, 7);
        sViewsWithIds.put(R.id.fab, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ClubActivityPhotographyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array and must exceed the highest slot used, which is 8
        // (fab).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClubActivityPhotographyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, matching the ids 0, 1 and 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (com.samsung.android.voc.club.widget.HomeFloatingActionButton) bindings[8]
            , (com.samsung.android.voc.club.weidget.banner.MyBGABanner) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.samsung.android.voc.club.common.wediget.TitleBar) bindings[3]
            );
        // Clears the tags on the views found during mapping, then setRootTag attaches this binding
        // to root.
        this.clubPhotoVp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.poitBanner.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame receives values from whatever presenter is set
        // by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 (flag 4) falls inside both masks 0x1b and 0x1c, so
                // the next pass refreshes the pager and the banner alike.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag is still set, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, and a value of the wrong type
        // throws ClassCastException during the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.photo.PhotoActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.photo.PhotoActivityPresenter ViewModel) {
        // The field is written before the flag so the next executeBindings reads the new
        // presenter. 0x8 lies in both masks, so a new presenter re-reads all three observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 adapter, 1 fragment list, 2
        // isTabOnTop. Returning false for an unknown slot asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableFragmentList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTabOnTop((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter> ViewModelAdapter, int fieldId) {
        // Only a BR._all notification sets a flag. Example: an isTabOnTop change sets 0x4, which
        // is inside 0x1c but not 0x1b, so only the banner alpha is recomputed and the pager
        // adapter is left alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableFragmentList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment> ViewModelObservableFragmentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTabOnTop(androidx.databinding.ObservableBoolean ViewModelIsTabOnTop, int fieldId) {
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
        // Copying and clearing under the lock means a change arriving mid-bind sets a fresh bit
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.photo.PhotoActivityPresenter viewModel = mViewModel;
        androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter> viewModelAdapter = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment> viewModelObservableFragmentList = null;
        com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter viewModelAdapterGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsTabOnTop = false;
        androidx.databinding.ObservableBoolean viewModelIsTabOnTop = null;
        com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles viewModelPageTitles = null;

        // 0x1f covers flags 0 to 4, which are every input this pass reads.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x1b covers flags 0, 1, 3 and 4: the adapter, the fragment list, the presenter
                // itself, or a full invalidation.
                if ((dirtyFlags & 0x1bL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.adapter;
                            // read viewModel.observableFragmentList
                            viewModelObservableFragmentList = viewModel.observableFragmentList;
                            // read viewModel.pageTitles
                            viewModelPageTitles = viewModel.pageTitles;
                        }
                        // Moves slots 0 and 1 onto the current observables. With no presenter,
                        // both values stay null.
                        updateRegistration(0, viewModelAdapter);
                        updateRegistration(1, viewModelObservableFragmentList);


                        // viewModelAdapterGet stays null when there is no presenter or no adapter
                        // field.
                        if (viewModelAdapter != null) {
                            // read viewModel.adapter.get()
                            viewModelAdapterGet = viewModelAdapter.get();
                        }
                }
                // 0x1c covers flags 2, 3 and 4: isTabOnTop, the presenter itself, or a full
                // invalidation.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isTabOnTop
                            viewModelIsTabOnTop = viewModel.isTabOnTop;
                        }
                        updateRegistration(2, viewModelIsTabOnTop);


                        // If the observable is missing, the value stays false, which later gives
                        // the banner alpha 1.
                        if (viewModelIsTabOnTop != null) {
                            // read viewModel.isTabOnTop.get()
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsTabOnTop = viewModelIsTabOnTop.get();
                        }
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTabOnTop) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTabOnTop.get())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsTabOnTop = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelIsTabOnTop);
                }
        }
        // pageTitles is a plain field with no listener, so a change to it reaches the pager only
        // when one of flags 0, 1, 3 or 4 fires.
        if ((dirtyFlags & 0x1bL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubPhotoVp, viewModelObservableFragmentList, viewModelAdapterGet, viewModelPageTitles);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // setAlpha exists only from API level 11, hence the guard on the build SDK.
            if(getBuildSdkInt() >= 11) {

                    // Example: isTabOnTop true gives alpha 0, so the banner is invisible but still
                    // takes up layout space. False or no presenter gives 1.
                    this.poitBanner.setAlpha(((androidxDatabindingViewDataBindingSafeUnboxViewModelIsTabOnTop) ? (0) : (1)));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel.observableFragmentList
        flag 2 (0x4L): viewModel.isTabOnTop
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.isTabOnTop.get() is false
        flag 6 (0x40L): viewModel.isTabOnTop.get() is true
    flag mapping end*/
}
