/*
 * Connects a "my production" screen layout to a MyProductionActivityPresenter. It feeds the
 * presenter's fragment list, pager adapter and page titles into the layout's ViewPager. The
 * presenter's adapter field and fragment list are observed, and each change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes a snapshot of those bits and
 * clears them, then reads the presenter again and passes all three values to
 * ViewAdapter.setAdapter. Every access to mDirtyFlags is made under the instance lock, so a change
 * that arrives during a binding pass is kept for the next pass.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;

public class ClubActivityMyProductionBindingImpl extends ClubActivityMyProductionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array. Slot 0 is the root
        // LinearLayout, and slot 1 is the ViewPager, which has no entry here because the layout
        // finds it through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.club_photo_coodinlayout, 3);
        sViewsWithIds.put(R.id.AppBarLayout, 4);
        sViewsWithIds.put(R.id.club_activity_product_info_bg_ll, 5);
        sViewsWithIds.put(R.id.club_activity_myproduction_username, 6);
        sViewsWithIds.put(R.id.club_activity_myproduction_signname, 7);
        sViewsWithIds.put(R.id.llayout_mycommunity_follows, 8);
        sViewsWithIds.put(R.id.club_activity_myproduction_total, 9);
        sViewsWithIds.put(R.id.ll_my_theme, 10);
        sViewsWithIds.put(R.id.club_activity_myproduction_best, 11);
        sViewsWithIds.put(R.id.rlayout_mycommunity_photo, 12);
        sViewsWithIds.put(R.id.iv_mycommunity_head, 13);
        sViewsWithIds.put(R.id.tv_club_activity_all, 14);
        sViewsWithIds.put(R.id.tv_club_activity_new, 15);
        sViewsWithIds.put(R.id.tv_club_activity_best, 16);
        sViewsWithIds.put(R.id.tv_club_activity_hot, 17);
        sViewsWithIds.put(R.id.club_photo_tab, 18);
        sViewsWithIds.put(R.id.divider, 19);
    }
    /**
     * Root view of the layout, taken from slot 0. Below it, mDirtyFlags starts with every bit set,
     * and the constructor's invalidateAll then narrows it to 0x8.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // dirty flags:
    // 0: viewModel.adapter
    // 1: viewModel.observableFragmentList
    // 2: viewModel
    // 3: invalidateAll
    private long mDirtyFlags = -1L;

    public ClubActivityMyProductionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, slots 0 through 19, which must match the highest
        // index used in sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ClubActivityMyProductionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one per observable watched: id 0 for viewModel.adapter and
        // id 1 for viewModel.observableFragmentList, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (com.google.android.material.tabs.TabLayout) bindings[18]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
                , (android.view.View) bindings[19]
                , (com.samsung.android.voc.club.weidget.mycommunity.AvatarView) bindings[13]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[12]
                , (com.samsung.android.voc.club.common.wediget.TitleBar) bindings[2]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
        );
        // Clears the binding tags the layout used to locate these views, so the tags are free for
        // other use.
        this.clubPhotoVpPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which replaces any bits already set with the
            // full-invalidate bit; that is enough because executeBindings treats any bit in 0xf
            // the same way.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false without change, and a value of
        // the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 records that the presenter itself was replaced, so the next pass re-reads
            // all of its fields and moves the observer registrations to the new observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAdapter((androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter>) object, fieldId);
            case 1:
                return onChangeViewModelObservableFragmentList((androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter> ViewModelAdapter, int fieldId) {
        // Only a BR._all notification marks the adapter dirty; any other field id is ignored and
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableFragmentList(androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment> ViewModelObservableFragmentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock makes this pass own exactly the bits set so far.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter viewModel = mViewModel;
        androidx.databinding.ObservableField<com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter> viewModelAdapterGet = null;
        com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter viewModelAdapterGetValue = null;
        androidx.databinding.ObservableList<com.samsung.android.voc.club.common.base.binding.BaseBindingTabFragment> viewModelObservableFragmentList = null;
        com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles viewModelPageTitles = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // If viewModel is null, all three locals stay null, and setAdapter below receives
            // nulls.
            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapterGet = viewModel.adapter;
                // read viewModel.observableFragmentList
                viewModelObservableFragmentList = viewModel.observableFragmentList;
                // read viewModel.pageTitles
                viewModelPageTitles = viewModel.pageTitles;
            }
            // Moves observation to the current observables, or drops it when the value is null.
            // pageTitles is read but never registered, so a change to it takes effect only when
            // another bit triggers a pass.
            updateRegistration(0, viewModelAdapterGet);
            updateRegistration(1, viewModelObservableFragmentList);


            if (viewModelAdapterGet != null) {
                // read viewModel.adapter.get()
                viewModelAdapterGetValue = viewModelAdapterGet.get();
            }
        }
        // Uses the same 0xf mask as the read block, so any dirty bit, for example only 0x2 from a
        // list change, re-applies the adapter, list and titles together.
        if ((dirtyFlags & 0xfL) != 0) {

            com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubPhotoVpPhoto, viewModelObservableFragmentList, viewModelAdapterGetValue, viewModelPageTitles);
        }
    }
}
