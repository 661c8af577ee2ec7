/*
 * Binds a PhotoListActivityPresenter to a photo-list layout with a tab pager, a collect button and
 * a title bar. setViewModel stores the presenter and sets one bit. onFieldChange turns
 * notifications from the presenter's observable fields into bits. executeBindings snapshots and
 * clears the bits, reads the presenter fields for each group whose mask matches, and re-registers
 * the observables under local slots 0 to 2. It then pushes the collect drawable, the click command
 * and the pager adapter to their views.
 */
package com.samsung.android.voc.club.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.common.base.binding.bean.ViewPagerTitles;
import com.samsung.android.voc.club.common.base.binding.command.BindingCommand;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter;
import com.samsung.android.voc.club.common.base.binding.viewadapter.view.ViewAdapter;
import com.samsung.android.voc.club.common.wediget.ClubToolBar;
import com.samsung.android.voc.club.ui.photo.PhotoListActivityPresenter;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

public class ClubActivityPhotolistBindingLandImpl extends ClubActivityPhotolistBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are the indexes 4 through 17. The map is built once, when
        // the class is loaded.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362667, 4);
        sViewsWithIds.put(2131362669, 5);
        sViewsWithIds.put(2131362449, 6);
        sViewsWithIds.put(2131362668, 7);
        sViewsWithIds.put(2131363211, 8);
        sViewsWithIds.put(2131362390, 9);
        sViewsWithIds.put(2131364092, 10);
        sViewsWithIds.put(2131361793, 11);
        sViewsWithIds.put(2131364389, 12);
        sViewsWithIds.put(2131362600, 13);
        sViewsWithIds.put(2131365608, 14);
        sViewsWithIds.put(2131363482, 15);
        sViewsWithIds.put(2131363283, 16);
        sViewsWithIds.put(2131363160, 17);
    }

    public ClubActivityPhotolistBindingLandImpl(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBar, ImageView firstImage, ImageView secondImage, LinearLayout linearLayout,
            RelativeLayout relativeLayout, TabLayout tabLayout, ViewPager viewPager, ClubToolBar toolBar,
            ImageView thirdImage, ImageView fourthImage, TextView firstText, HomeFloatingActionButton floatingButton,
            FrameLayout frameLayout, ImageView fifthImage, ImageView sixthImage, ImageView seventhImage,
            MyBGABanner banner, TextView secondText) {
        super(bindingComponent, root, localFieldCount, appBar, firstImage, secondImage, linearLayout, relativeLayout,
                tabLayout, viewPager, toolBar, thirdImage, fourthImage, firstText, floatingButton, frameLayout,
                fifthImage, sixthImage, seventhImage, banner, secondText);
    }

    /**
     * Every mask tested in executeBindings (0x1f, 0x19, 0x1e and 0x18) contains 0x10, so a full
     * invalidation refreshes every group. The assignment replaces any pending bits.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Only BR.viewModel is accepted. The value is cast to PhotoListActivityPresenter, so an object
     * of another type throws ClassCastException, while null passes the cast. Any other id returns
     * false.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PhotoListActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable PhotoListActivityPresenter ViewModel) {
        // The field is assigned before the bit is set, so the scheduled pass reads the new
        // presenter. Bit 0x8 lies in masks 0x19, 0x1e and 0x18, so all three view groups are
        // rebound.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for
        // collected, 1 for adapter and 2 for items. Any other slot is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCollected((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAdapter((ObservableField<BindingFragmentStatePagerAdapter>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCollected(ObservableBoolean ViewModelCollected, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A notification carrying a specific
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(ObservableField<BindingFragmentStatePagerAdapter> ViewModelAdapter, int fieldId) {
        // Follows the same BR._all rule and sets bit 0x2, which only mask 0x1e tests, so only the
        // pager group reruns.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList ViewModelItems, int fieldId) {
        // Sets bit 0x4 on a whole-list change. Like 0x2, it falls only in mask 0x1e.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable viewModelCollectedDrawable = null;
        BindingFragmentStatePagerAdapter viewModelAdapterValue = null;
        ObservableBoolean viewModelCollected = null;
        // The presenter is read once, so every group in this pass uses the same instance even if
        // setViewModel runs meanwhile.
        PhotoListActivityPresenter viewModel = mViewModel;
        ObservableField<BindingFragmentStatePagerAdapter> viewModelAdapter = null;
        BindingCommand viewModelClickCommand = null;
        ViewPagerTitles viewModelTitles = null;
        boolean viewModelCollectedValue = false;
        ObservableArrayList viewModelItems = null;

        // 0x1f covers every input bit. When none is set, the locals keep their null or false
        // defaults and no view setter below runs.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is collected (0x1), viewModel (0x8) or full invalidation (0x10). For example,
            // setViewModel sets 0x8, and 0x8 & 0x19 = 0x8, so the drawable is recomputed.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.collected
                    viewModelCollected = viewModel.collected;
                }
                // Slot 0 must match case 0 in onFieldChange, so that later changes to this field
                // reach onChangeViewModelCollected.
                updateRegistration(0, viewModelCollected);

                if (viewModelCollected != null) {
                    // read viewModel.collected.get()
                    viewModelCollectedValue = viewModelCollected.get();
                }
                if(viewModelCollectedValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // The collected value selects which of two drawable resources is used, resolved
                // against the collect view's context. With a null presenter or field the value
                // stays false, and the second id is chosen.
                viewModelCollectedDrawable = AppCompatResources.a(viewModelCollectedValue ? 2131231099 : 2131231034, this.clubCommonforumCollect.getContext());
            }
            // 0x1e is adapter, items, viewModel or full invalidation. The three fields are read
            // together because the pager setter below takes all of them in one call.
            if ((dirtyFlags & 0x1eL) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                    // read viewModel.titles
                    viewModelTitles = viewModel.titles;
                }
                // Slots 1 and 2 must match the cases in onFieldChange. Registering items means a
                // change to the list also marks bit 0x4.
                updateRegistration(1, viewModelAdapter);
                updateRegistration(2, viewModelItems);

                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterValue = viewModelAdapter.get();
                }
            }
            // clickCommand is read directly and never registered, so only a new presenter (0x8) or
            // a full invalidation (0x10) refreshes it.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.clickCommand
                viewModelClickCommand = viewModel.clickCommand;
            }
        }
        // The drawable is applied under the same mask that computed it, so the view never gets a
        // value from a group that was skipped.
        if ((dirtyFlags & 0x19L) != 0) {
            this.clubCommonforumCollect.setImageDrawable(viewModelCollectedDrawable);
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // The same command is attached both to the collect view and to the title's left
                // text view.
                ViewAdapter.onClickCommand(this.clubCommonforumCollect, viewModelClickCommand, false);
                ViewAdapter.onClickCommand(this.clubTitleTvLeft, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
                // Items, adapter value and titles are handed over together. Any of them is null
                // when the presenter, or for the adapter value its ObservableField, was null.
                com.samsung.android.voc.club.common.base.binding.viewadapter.fragmentpageradapter.ViewAdapter.setAdapter(this.clubPhotoVpPhoto, viewModelItems, viewModelAdapterValue, viewModelTitles);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): viewModel.collected
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): viewModel.items
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.collected is false
        flag 6 (0x40L): viewModel.collected is true
    flag mapping end*/
}
