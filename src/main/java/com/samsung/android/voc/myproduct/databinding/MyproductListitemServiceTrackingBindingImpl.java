/*
 * Fills one service-tracking row from a `BaseServiceTrackingItem`. `setItem` marks bit `0x1` and
 * requests a rebind. `executeBindings` then reads the model name, product category, ticket-created
 * and under-repair state in one pass and writes them to the views. The under-repair state picks
 * the ticket number's color and the product icon's tint. Whether a ticket id exists decides
 * whether the ticket number is visible. Views with no expression here are located by id and left
 * untouched.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.BR;
import com.samsung.android.voc.myproduct.R;

public class MyproductListitemServiceTrackingBindingImpl extends MyproductListitemServiceTrackingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These eight views have no binding expression, so they are placed in slots 5 to 12 by id.
        // The bound views take slots 0 to 4.
        sViewsWithIds.put(R.id.booking_time, 5);
        sViewsWithIds.put(R.id.product_category_dot, 6);
        sViewsWithIds.put(R.id.request_time_title, 7);
        sViewsWithIds.put(R.id.request_time_dot, 8);
        sViewsWithIds.put(R.id.request_time, 9);
        sViewsWithIds.put(R.id.service_status_title, 10);
        sViewsWithIds.put(R.id.service_status_dot, 11);
        sViewsWithIds.put(R.id.service_status, 12);
    }

    public MyproductListitemServiceTrackingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills thirteen slots, with the card as the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MyproductListitemServiceTrackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the slots: `bookingTime` is slot 5, `contentsCard` is 0,
        // `modelNumber` is 4, and so on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            );
        // Only the five views that carry bindings had tags to clear.
        this.contentsCard.setTag(null);
        this.modelNumber.setTag(null);
        this.productCategory.setTag(null);
        this.productIcon.setTag(null);
        this.ticketNumber.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit `0x2`, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only `item` is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit `0x1` plus the full-refresh bit `0x2` form the `0x3` mask, so any new item, or null,
     * rewrites every bound view.
     */
    public void setItem(@Nullable com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A snapshot under the lock keeps bits set by a concurrent `setItem` for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem item = mItem;
        java.lang.String itemModelName = null;
        int itemIsTicketIdCreatedViewVISIBLEViewINVISIBLE = 0;
        boolean itemIsUnderRepairing = false;
        boolean itemIsTicketIdCreated = false;
        int itemProductCategoryMIconRes = 0;
        int itemIsUnderRepairingTicketNumberAndroidColorAppPrimaryTicketNumberAndroidColorTcw = 0;
        int itemIsUnderRepairingProductIconAndroidColorAppPrimaryProductIconAndroidColorBs = 0;
        int itemProductCategoryMCategoryNameRes = 0;
        com.samsung.android.voc.myproduct.data.ProductCategory itemProductCategory = null;

        // A single mask guards all work, because every value depends on `item`.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item the defaults stand: null model name, null category, and false
                // for both flags. That gives an invisible ticket number, the `tcw` color and the
                // `bs` tint.
                if (item != null) {
                    // read item.modelName
                    itemModelName = item.getModelName();
                    // read item.productCategory
                    itemProductCategory = item.getProductCategory();
                    // read item.isTicketIdCreated()
                    itemIsTicketIdCreated = item.isTicketIdCreated();
                    // read item.isUnderRepairing()
                    itemIsUnderRepairing = item.isUnderRepairing();
                }
            // Bits `0x4` to `0x80` only record the chosen branch in the local copy, and nothing
            // later in this method reads them.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsTicketIdCreated) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsUnderRepairing) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsUnderRepairing) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (item.isTicketIdCreated()) ? (View.VISIBLE) : (View.INVISIBLE)
                itemIsTicketIdCreatedViewVISIBLEViewINVISIBLE = ((itemIsTicketIdCreated) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read item.isUnderRepairing() ? @color/app_primary : @color/tcw
                itemIsUnderRepairingTicketNumberAndroidColorAppPrimaryTicketNumberAndroidColorTcw = ((itemIsUnderRepairing) ? (getColorFromResource(ticketNumber, com.samsung.android.voc.myproduct.R.color.app_primary)) : (getColorFromResource(ticketNumber, com.samsung.android.voc.myproduct.R.color.tcw)));
                // read item.isUnderRepairing() ? @color/app_primary : @color/bs
                itemIsUnderRepairingProductIconAndroidColorAppPrimaryProductIconAndroidColorBs = ((itemIsUnderRepairing) ? (getColorFromResource(productIcon, com.samsung.android.voc.myproduct.R.color.app_primary)) : (getColorFromResource(productIcon, com.samsung.android.voc.myproduct.R.color.bs)));

                // With a null category, both resource ids stay 0.
                if (itemProductCategory != null) {
                    // read item.productCategory.mIconRes
                    itemProductCategoryMIconRes = itemProductCategory.mIconRes;
                    // read item.productCategory.mCategoryNameRes
                    itemProductCategoryMCategoryNameRes = itemProductCategory.mCategoryNameRes;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The binding adapter handles a null model name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNumber, itemModelName);
            // Calls the `int` overload, so the value is treated as a string resource id, not as
            // text.
            this.productCategory.setText(itemProductCategoryMCategoryNameRes);
            // Leaves loading the icon resource id to the static
            // `ServiceHistoryItem.setImageViewResource`.
            com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryItem.setImageViewResource(this.productIcon, itemProductCategoryMIconRes);
            this.ticketNumber.setTextColor(itemIsUnderRepairingTicketNumberAndroidColorAppPrimaryTicketNumberAndroidColorTcw);
            // `INVISIBLE` keeps the ticket number's space in the layout even when no ticket id
            // exists yet.
            this.ticketNumber.setVisibility(itemIsTicketIdCreatedViewVISIBLEViewINVISIBLE);
            // `setImageTintList` exists only from API 21, so older devices keep the icon's own
            // colors.
            if(getBuildSdkInt() >= 21) {

                this.productIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(itemIsUnderRepairingProductIconAndroidColorAppPrimaryProductIconAndroidColorBs));
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.isUnderRepairing() ? @color/app_primary : @color/tcw
        flag 3 (0x8L): item.isUnderRepairing() ? @color/app_primary : @color/tcw
        flag 4 (0x10L): item.isUnderRepairing() ? @color/app_primary : @color/bs
        flag 5 (0x20L): item.isUnderRepairing() ? @color/app_primary : @color/bs
        flag 6 (0x40L): item.isTicketIdCreated() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): item.isTicketIdCreated() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
