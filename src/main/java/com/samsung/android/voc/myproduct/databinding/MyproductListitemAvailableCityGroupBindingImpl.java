/*
 * Binds one city row of a list to a `CityData` and an expanded flag. Setters store a value, set a
 * dirty bit and request a rebind. `executeBindings` later takes a snapshot of the bits under the
 * object's lock and updates only the views whose inputs changed. The loading state of the city's
 * centers decides whether the progress bar shows. The expanded flag picks both the expander icon
 * and the city name's text color. `mDirtyFlags` is the only shared state, and every read and write
 * of it is synchronized on `this`.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

public class MyproductListitemAvailableCityGroupBindingImpl extends MyproductListitemAvailableCityGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's view id to slot 4 of the bindings array, so `mapBindings` places it by
     * id. Slots 0 to 3 are filled from the other views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * `mapBindings` walks the view tree under `root` and fills a five-slot array. The private
     * constructor then casts each slot to the view type it expects.
     */
    public MyproductListitemAvailableCityGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyproductListitemAvailableCityGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, because no observable fields are watched. The slot
        // order here must match the slots `mapBindings` filled; a mismatch gives a
        // `ClassCastException` or the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        // Clears the tags that `mapBindings` used to find these views.
        this.cityNameTextView.setTag(null);
        this.expandImageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass writes all views even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single "everything" bit `0x8`. The
                // masks `0x9` and `0xc` in `executeBindings` both include this bit, so both view
                // groups refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including ones that only record which branch the last pass chose,
            // counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter and returns false for ids this layout does not
        // declare. A value of the wrong type fails the cast with a `ClassCastException`.
        if (BR.cityData == variableId) {
            setCityData((com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData) variable);
        }
        else if (BR.isMultipleCountry == variableId) {
            setIsMultipleCountry((java.lang.Boolean) variable);
        }
        else if (BR.isExpanded == variableId) {
            setIsExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit `0x1`, which only the `0x9` mask tests, so a new `CityData` refreshes the progress
     * bar and leaves the icon and color alone.
     */
    public void setCityData(@Nullable com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData CityData) {
        this.mCityData = CityData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cityData);
        super.requestRebind();
    }
    /**
     * Only stores the value. `executeBindings` never reads it, so no dirty bit or rebind is
     * needed.
     */
    public void setIsMultipleCountry(@Nullable java.lang.Boolean IsMultipleCountry) {
        this.mIsMultipleCountry = IsMultipleCountry;
    }
    /**
     * Sets bit `0x4`, which only the `0xc` mask tests. For example, flags of `0x4` give `0x4 & 0x9
     * = 0`, so the progress bar is skipped while the icon and color update.
     */
    public void setIsExpanded(@Nullable java.lang.Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isExpanded);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CityData cityData = mCityData;
        java.lang.Boolean isExpanded = mIsExpanded;

        boolean cityDataCenterDataLoading = false;
        int cityDataCenterDataLoadingViewVISIBLEViewGONE = 0;
        boolean isExpandedBoxStatus = false;
        Drawable isExpandedExpandImageViewAndroidDrawableTwExpanderCloseMtrlAlphaExpandImageViewAndroidDrawableTwExpanderOpenMtrlAlpha = null;
        int isExpandedCityNameTextViewAndroidColorTbyCityNameTextViewAndroidColorTar = 0;

        // Runs for a new `CityData` (`0x1`) or a full refresh (`0x8`). A null `cityData` leaves
        // loading false, so the progress bar becomes `GONE`.
        if ((dirtyFlags & 0x9L) != 0) {

                if (cityData != null) {
                    // read cityData.centerDataLoading
                    cityDataCenterDataLoading = cityData.isCenterDataLoading();
                }
            // Bits `0x10` and `0x20` are set only in the local copy, and nothing later in this
            // method reads them.
            if((dirtyFlags & 0x9L) != 0) {
                if(cityDataCenterDataLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read cityData.centerDataLoading ? View.VISIBLE : View.GONE
                cityDataCenterDataLoadingViewVISIBLEViewGONE = ((cityDataCenterDataLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // `safeUnbox` turns a null `Boolean` into false, so an unset flag shows the open expander
        // icon and the `tar` color.
        if ((dirtyFlags & 0xcL) != 0) {

                // read isExpanded
                isExpandedBoxStatus = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);
            if((dirtyFlags & 0xcL) != 0) {
                if(isExpandedBoxStatus) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read isExpanded ? @drawable/tw_expander_close_mtrl_alpha : @drawable/tw_expander_open_mtrl_alpha
                isExpandedExpandImageViewAndroidDrawableTwExpanderCloseMtrlAlphaExpandImageViewAndroidDrawableTwExpanderOpenMtrlAlpha = ((isExpandedBoxStatus) ? (AppCompatResources.getDrawable(expandImageView.getContext(), R.drawable.tw_expander_close_mtrl_alpha)) : (AppCompatResources.getDrawable(expandImageView.getContext(), R.drawable.tw_expander_open_mtrl_alpha)));
                // read isExpanded ? @color/tby : @color/tar
                isExpandedCityNameTextViewAndroidColorTbyCityNameTextViewAndroidColorTar = ((isExpandedBoxStatus) ? (getColorFromResource(cityNameTextView, R.color.tby)) : (getColorFromResource(cityNameTextView, R.color.tar)));
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // Color and icon are always applied together, because both come from the same flag and
            // the same mask.
            this.cityNameTextView.setTextColor(isExpandedCityNameTextViewAndroidColorTbyCityNameTextViewAndroidColorTar);
            ImageViewBindingAdapter.setImageDrawable(this.expandImageView, isExpandedExpandImageViewAndroidDrawableTwExpanderCloseMtrlAlphaExpandImageViewAndroidDrawableTwExpanderOpenMtrlAlpha);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // `GONE` rather than `INVISIBLE` means the bar takes no space in the row while centers
            // are not loading.
            this.progressBar.setVisibility(cityDataCenterDataLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cityData
        flag 1 (0x2L): isMultipleCountry
        flag 2 (0x4L): isExpanded
        flag 3 (0x8L): null
        flag 4 (0x10L): cityData.centerDataLoading ? View.VISIBLE : View.GONE
        flag 5 (0x20L): cityData.centerDataLoading ? View.VISIBLE : View.GONE
        flag 6 (0x40L): isExpanded ? @drawable/tw_expander_close_mtrl_alpha : @drawable/tw_expander_open_mtrl_alpha
        flag 7 (0x80L): isExpanded ? @drawable/tw_expander_close_mtrl_alpha : @drawable/tw_expander_open_mtrl_alpha
        flag 8 (0x100L): isExpanded ? @color/tby : @color/tar
        flag 9 (0x200L): isExpanded ? @color/tby : @color/tar
    flag mapping end*/
}
