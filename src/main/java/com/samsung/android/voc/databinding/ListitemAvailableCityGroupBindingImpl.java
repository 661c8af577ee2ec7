/*
 * Binds one city-group list item: it shows a progress bar while the city's center data is loading,
 * and it changes the city name colour and the expander icon with an expanded flag. Each setter
 * stores its value, sets a dirty bit under the object's lock and asks for a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 stands for the city data, 0x4 for the expanded flag and 0x8 for a full
 * invalidate. The masks 0x9 and 0xc join each input bit with the invalidate bit.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.samsung.android.voc.R;

public class ListitemAvailableCityGroupBindingImpl extends ListitemAvailableCityGroupBinding  {

    /**
     * Null means this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array, so
     * mapBindings can still find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider sits after the slots of the bound views, which take 0 to 3, so it gets slot
        // 4.
        sViewsWithIds.put(R.id.divider, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootView;

    /**
     * mapBindings walks the inflated tree into a 5-slot array: slot 0 is the root, slots 1 to 3
     * are the tagged bound views and slot 4 is the divider found by id.
     */
    public ListitemAvailableCityGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the base constructor's parameter order: text view, divider, expand
     * image, progress bar. The 0 passed on means no observable fields are tracked.
     */
    private ListitemAvailableCityGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.samsung.android.voc.common.ui.MembersProgressBar) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, which leaves the tags
        // free for other use.
        this.cityNameTextView.setTag(null);
        this.expandImageView.setTag(null);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get their values even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: bit 0x8 alone is enough, because both masks
                // in executeBindings include it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidate until executeBindings clears the flags.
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
        if (27 == variableId) {
            setCityData((com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData) variable);
        }
        else if (75 == variableId) {
            setIsMultipleCountry((java.lang.Boolean) variable);
        }
        else if (67 == variableId) {
            setIsExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCityData(@Nullable com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData CityData) {
        this.mCityData = CityData;
        synchronized(this) {
            // Marks the loading-indicator branch, which is selected by mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setIsMultipleCountry(@Nullable java.lang.Boolean IsMultipleCountry) {
        this.mIsMultipleCountry = IsMultipleCountry;
    }
    @Override
    public void setIsExpanded(@Nullable java.lang.Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            // Marks the colour and icon branch, which is selected by mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so no field change ever triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter called during binding sets a fresh
        // bit for the next pass, and that bit is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData cityData = mCityData;
        java.lang.Boolean isExpanded = mIsExpanded;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsExpanded = false;
        int cityDataIsCenterDataLoadingViewVisibleViewGone = 0;
        boolean cityDataIsCenterDataLoading = false;
        int isExpandedViewCityNameTextViewColorTbyViewCityNameTextViewColorTar = 0;
        android.graphics.drawable.Drawable isExpandedViewExpandImageViewAndroidDrawableTwExpanderCloseMtrlAlphaViewExpandImageViewAndroidDrawableTwExpanderOpenMtrlAlpha = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null city data leaves loading false, so the progress bar ends up GONE.
                if (cityData != null) {
                    // read cityData.isCenterDataLoading
                    cityDataIsCenterDataLoading = cityData.isCenterDataLoading();
                }
            // The extra bits only record which branch was taken, in the local copy, and nothing
            // below reads them.
            if((dirtyFlags & 0x9L) != 0) {
                if(cityDataIsCenterDataLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read cityData.isCenterDataLoading ? View.VISIBLE : View.GONE
                cityDataIsCenterDataLoadingViewVisibleViewGone = ((cityDataIsCenterDataLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // safeUnbox turns a null flag into false, so a null flag shows the collapsed look: colour
        // tar and the open icon. With true the result is colour tby and the close icon.
        if ((dirtyFlags & 0xcL) != 0) {



                // read isExpanded.booleanValue()
                androidxDatabindingViewDataBindingSafeUnboxIsExpanded = androidx.databinding.ViewDataBinding.safeUnbox(isExpanded);
            if((dirtyFlags & 0xcL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsExpanded) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read isExpanded.booleanValue() ? R.color.tby : R.color.tar
                isExpandedViewCityNameTextViewColorTbyViewCityNameTextViewColorTar = ((androidxDatabindingViewDataBindingSafeUnboxIsExpanded) ? (getColorFromResource(cityNameTextView, R.color.tby)) : (getColorFromResource(cityNameTextView, R.color.tar)));
                // read isExpanded.booleanValue() ? R.drawable.tw_expander_close_mtrl_alpha : R.drawable.tw_expander_open_mtrl_alpha
                isExpandedViewExpandImageViewAndroidDrawableTwExpanderCloseMtrlAlphaViewExpandImageViewAndroidDrawableTwExpanderOpenMtrlAlpha = ((androidxDatabindingViewDataBindingSafeUnboxIsExpanded) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(expandImageView.getContext(), R.drawable.tw_expander_close_mtrl_alpha)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(expandImageView.getContext(), R.drawable.tw_expander_open_mtrl_alpha)));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both views are written together because they depend on the same expanded flag.
            this.cityNameTextView.setTextColor(isExpandedViewCityNameTextViewColorTbyViewCityNameTextViewColorTar);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.expandImageView, isExpandedViewExpandImageViewAndroidDrawableTwExpanderCloseMtrlAlphaViewExpandImageViewAndroidDrawableTwExpanderOpenMtrlAlpha);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Changing only the city data, for example loading true, gives VISIBLE here and leaves
            // the colour and icon untouched.
            this.progressBar.setVisibility(cityDataIsCenterDataLoadingViewVisibleViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
