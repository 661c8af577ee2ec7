/*
 * Binds one BadgeDetail item onto a badge row made of an image, a title text and a date text.
 * Setting the item, either directly or through setVariable with id 95, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later copies and clears the dirty bits under the lock, reads
 * the icon URL, date and title, and pushes them into the views. It dims the image to 0.2 alpha
 * when the date is empty. invalidateAll sets bit 0x2, so a full pass runs even before any item is
 * set.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutBadgeItemBindingImpl extends LayoutBadgeItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutBadgeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array. Index 0 is the root ConstraintLayout, and
        // indexes 1 to 3 are the image and the two text views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutBadgeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view found by mapBindings has its binding tag cleared; the root instead gets this
        // binding attached through setRootTag.
        this.badgeImage.setTag(null);
        this.date.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This queues the first pass, so the views are filled (with nulls) even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2 alone. That is enough, because
                // executeBindings tests the mask 0x3, which covers this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any bit is set, including the all-ones starting value before
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 95 is accepted; it is the same id setItem announces through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (95 == variableId) {
            setItem((com.samsung.android.voc.data.lithium.badge.BadgeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.voc.data.lithium.badge.BadgeDetail Item) {
        // mItem is written outside the lock; only the dirty-bit update is synchronized.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing inside a BadgeDetail is observed. Only a new
        // setItem call or invalidateAll triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A setItem arriving mid-pass
        // therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIconUrl = null;
        java.lang.String itemDate = null;
        boolean itemDateIsEmpty = false;
        com.samsung.android.voc.data.lithium.badge.BadgeDetail item = mItem;
        float androidxDatabindingViewDataBindingSafeUnboxImageBadgeImageAndroidAttrAlpha = 0f;
        java.lang.String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, all three strings stay null, so the date counts as empty and
                // the alpha becomes 0.2.
                if (item != null) {
                    // read item.iconUrl
                    itemIconUrl = item.getIconUrl();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.title
                    itemTitle = item.getTitle();
                }


                // read TextUtils.isEmpty(item.date)
                itemDateIsEmpty = android.text.TextUtils.isEmpty(itemDate);
            // Bits 0x4 and 0x8 record which side of the empty-date test was taken. They exist only
            // in the local copy and are not read again in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDateIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(item.date) ? 0.2f : 1.0f
                androidxDatabindingViewDataBindingSafeUnboxImageBadgeImageAndroidAttrAlpha = (itemDateIsEmpty ? 0.2f : 1.0f);
        }
        // For example, a date of "" gives alpha 0.2, while any non-empty date gives 1.0.
        if ((dirtyFlags & 0x3L) != 0) {

            com.samsung.android.voc.home.HomeBindingAdapterKt.setImageUrl(this.badgeImage, itemIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, itemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            // View.setAlpha exists from API level 11, so the call is guarded on the build SDK.
            if (getBuildSdkInt() >= 11) {

                this.badgeImage.setAlpha(androidxDatabindingViewDataBindingSafeUnboxImageBadgeImageAndroidAttrAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(item.date) is false
        flag 3 (0x8L): TextUtils.isEmpty(item.date) is true
    flag mapping end*/
}
