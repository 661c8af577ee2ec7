/*
 * Binds a MyProductionActivityPresenter to a screen with a view pager. setViewModel or setVariable
 * stores the presenter, sets its dirty bit and requests a rebind, and onFieldChange sets one bit
 * for the pagerAdapter field and one for the tabLists list. executeBindings takes a snapshot of
 * mDirtyFlags and clears it under the object lock. It then reads the pager adapter, tab list and
 * titles from the presenter, registers on the two observables again, and hands all three values to
 * one ViewAdapter.setAdapter call on clubPhotoVpPhoto. Every dirty bit leads to that same call, so
 * any change rebinds the whole pager.
 */
package com.samsung.android.voc.club.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentPagerAdapter;
import com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public class ClubActivityMyProductionBindingLandImpl extends ClubActivityMyProductionBinding  {

    /**
     * Filled once, when the class loads. Each index from 3 to 20 appears exactly once as a value.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131365228, 3);
        sViewsWithIds.put(2131362595, 4);
        sViewsWithIds.put(2131361793, 5);
        sViewsWithIds.put(2131362377, 6);
        sViewsWithIds.put(2131362375, 7);
        sViewsWithIds.put(2131362373, 8);
        sViewsWithIds.put(2131363925, 9);
        sViewsWithIds.put(2131362374, 10);
        sViewsWithIds.put(2131363854, 11);
        sViewsWithIds.put(2131362372, 12);
        sViewsWithIds.put(2131364714, 13);
        sViewsWithIds.put(2131363635, 14);
        sViewsWithIds.put(2131365349, 15);
        sViewsWithIds.put(2131365353, 16);
        sViewsWithIds.put(2131365350, 17);
        sViewsWithIds.put(2131365352, 18);
        sViewsWithIds.put(2131362600, 19);
        sViewsWithIds.put(2131363010, 20);
    }

    /**
     * Passes every view reference to the superclass constructor by position, so the order of the
     * arguments must match the superclass signature.
     */
    public ClubActivityMyProductionBindingLandImpl(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, TextView textView1, TextView textView2, TextView textView3,
            TextView textView4, RelativeLayout relativeLayout1, CoordinatorLayout coordinatorLayout,
            TabLayout tabLayout, ViewPager viewPager, View view, AvatarView avatarView, LinearLayout linearLayout1,
            LinearLayout linearLayout2, RelativeLayout relativeLayout2, TitleBar titleBar, TextView textView5,
            TextView textView6, TextView textView7, TextView textView8) {
        super(bindingComponent, root, localFieldCount, appBarLayout, textView1, textView2, textView3, textView4,
                relativeLayout1, coordinatorLayout, tabLayout, viewPager, view, avatarView, linearLayout1,
                linearLayout2, relativeLayout2, titleBar, textView5, textView6, textView7, textView8);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x8 alone. The 0xf mask in executeBindings
                // accepts this, so the next pass rebinds everything.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted. Other ids return false and change nothing, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the presenter itself. executeBindings tests only the 0xf mask, so this
            // triggers the full rebind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the pagerAdapter ObservableField and slot 1 is the tabLists list, matching the
        // two updateRegistration calls in executeBindings. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagerAdapter((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelTabLists((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagerAdapter(ObservableField ViewModelPagerAdapter, int fieldId) {
        // Only a BR._all notification sets a bit. Any other field id returns false, here and in
        // the handler below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabLists(ObservableList ViewModelTabLists, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the zeroing happen inside one lock, so a change that arrives during the
        // rest of this method sets fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.club.ui.mine.MyProductionActivityPresenter viewModel = mViewModel;
        ObservableArrayList viewModelTabLists = null;
        ObservableField<BindingFragmentPagerAdapter> viewModelPagerAdapter = null;
        BindingFragmentPagerAdapter viewModelPagerAdapterGet = null;
        com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles pagerTitlesViewModelViewPagerTitles = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // With a null presenter, all three values stay null. The registrations below then
                // clear both slots, and setAdapter receives nulls.
                if (viewModel != null) {
                    viewModelPagerAdapter = viewModel.pagerAdapter;
                    viewModelTabLists = viewModel.tabLists;
                    pagerTitlesViewModelViewPagerTitles = viewModel.viewPagerTitles;
                }
                // These run on every pass, so the slots always follow the presenter's current
                // pagerAdapter and tabLists objects. viewPagerTitles is a plain field with no
                // registration, so a change to it alone starts no rebind.
                updateRegistration(0, viewModelPagerAdapter);
                updateRegistration(1, viewModelTabLists);

                if (viewModelPagerAdapter != null) {
                    // The adapter is read through get on each pass, so a new adapter set on the
                    // field is picked up after slot 0 reports the change.
                    viewModelPagerAdapterGet = viewModelPagerAdapter.get();
                }
        }
        // This uses the same 0xf mask as the block above, so setAdapter runs on every pass that
        // has any bit set. For example, a tabLists change alone (0x2) passes 0x2 & 0xf and hands
        // over the adapter and titles again.
        if ((dirtyFlags & 0xfL) != 0) {
            ViewAdapter.setAdapter(this.clubPhotoVpPhoto, viewModelTabLists, viewModelPagerAdapterGet, pagerTitlesViewModelViewPagerTitles);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.pagerAdapter
        flag 1 (0x2L): viewModel.tabLists
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
