/*
 * Binds one service-order card. From the order it fills the model number, the product category
 * name and icon, and the ticket number's colour and visibility. setItem sets bit 0x1 and
 * invalidateAll sets 0x2. executeBindings runs only when one of these is in mask 0x3, and then
 * recomputes every derived value together. The repair state picks the highlight colours and hides
 * the ticket number (as INVISIBLE) when the order is not under repair. The product category
 * supplies resource ids for the name and icon.
 */
package com.samsung.android.voc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.DataBindingUtil;
import com.samsung.android.voc.myproduct.common.repairservice.ServiceOrderCompatKt;

public class ListitemServiceTrackingBindingImpl extends ListitemServiceTrackingBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 12 are found by id because none of these views has an expression. Slots 0 to
        // 4 hold the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.booking_time, 5);
        sViewsWithIds.put(R.id.product_category_dot, 6);
        sViewsWithIds.put(R.id.request_time_title, 7);
        sViewsWithIds.put(R.id.request_time_dot, 8);
        sViewsWithIds.put(R.id.request_time, 9);
        sViewsWithIds.put(R.id.service_status_title, 10);
        sViewsWithIds.put(R.id.service_status_dot, 11);
        sViewsWithIds.put(R.id.service_status, 12);
    }

    public ListitemServiceTrackingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are: 0 the card root, 1 to 4 the icon, ticket, category and model views,
        // and 5 to 12 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ListitemServiceTrackingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots are reordered to fit the base constructor's alphabetical parameters. For
        // example, bookingTime (slot 5) comes before contentsCard (slot 0).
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
        // Clears the binding tags on the five views found by tag.
        this.contentsCard.setTag(null);
        this.modelNumber.setTag(null);
        this.productCategory.setTag(null);
        this.productIcon.setTag(null);
        this.ticketNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is distinct from setItem's 0x1, and mask 0x3 covers both.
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
        if (95 == variableId) {
            setItem((com.samsung.android.voc.data.product.ServiceOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.voc.data.product.ServiceOrder Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks the item changed, so the next executeBindings recomputes every view that
            // depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any setItem call made during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelName = null;
        boolean itemIsUnderRepairing = false;
        com.samsung.android.voc.data.product.ServiceOrder item = mItem;
        int iconRes = 0;
        int categoryNameRes = 0;
        com.samsung.android.voc.myproduct.common.ProductCategory itemProductCategory = null;
        int itemIsUnderRepairingViewVisibleViewInvisible = 0;
        int itemIsUnderRepairingColorAppPrimaryColorTcw = 0;
        int itemIsUnderRepairingColorAppPrimaryColorBs = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the model text is bound as null.
            if (item != null) {
                // read Item.modelName
                itemModelName = item.getModelName();
            }

                        // read Item.isUnderRepairing()
                        itemIsUnderRepairing = ServiceOrderCompatKt.isUnderRepairing(item);
            // read Item.productCategory
            itemProductCategory = ServiceOrderCompatKt.getProductCategory(item);
                // These bits only record which branch was taken, in the local copy, and nothing
                // below reads them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemIsUnderRepairing) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }



                // read Item.isUnderRepairing() ? View.VISIBLE : View.INVISIBLE
                itemIsUnderRepairingViewVisibleViewInvisible = ((itemIsUnderRepairing) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read Item.isUnderRepairing() ? R.color.app_primary : R.color.bs
                itemIsUnderRepairingColorAppPrimaryColorBs = ((itemIsUnderRepairing) ? (getColorFromResource(productIcon, R.color.app_primary)) : (getColorFromResource(productIcon, R.color.bs)));
                // read Item.isUnderRepairing() ? R.color.app_primary : R.color.tcw
                itemIsUnderRepairingColorAppPrimaryColorTcw = ((itemIsUnderRepairing) ? (getColorFromResource(ticketNumber, R.color.app_primary)) : (getColorFromResource(ticketNumber, R.color.tcw)));

            // A null category leaves both resource ids at 0, and 0 is what the converters receive.
            if (itemProductCategory != null) {
                // read productCategory.iconRes
                iconRes = itemProductCategory.getIconRes();
            }
            if (itemProductCategory != null) {
                // read productCategory.categoryNameRes
                categoryNameRes = itemProductCategory.getCategoryNameRes();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together because they all depend only on the item.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.modelNumber, itemModelName);
            DataBindingUtil.convertTextViewSetText(this.productCategory, categoryNameRes);
        com.samsung.android.voc.common.util.DataBindingUtil.convertImageViewId(this.productIcon, iconRes);
            this.ticketNumber.setTextColor(itemIsUnderRepairingColorAppPrimaryColorTcw);
            this.ticketNumber.setVisibility(itemIsUnderRepairingViewVisibleViewInvisible);
            // setImageTintList exists from API 21, so on older builds the icon keeps its own
            // colours.
            if(getBuildSdkInt() >= 21) {

                    this.productIcon.setImageTintList(Converters.convertColorToColorStateList(itemIsUnderRepairingColorAppPrimaryColorBs));

            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
