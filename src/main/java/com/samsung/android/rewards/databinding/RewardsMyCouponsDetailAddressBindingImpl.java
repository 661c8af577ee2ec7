/*
 * Binds a coupon's delivery details onto the delivery section: the address text, phone number,
 * recipient name and the edit button's visibility. setCoupon stores the coupon, sets dirty bit 0x1
 * and requests a rebind, while invalidateAll sets bit 0x2. executeBindings snapshots and clears
 * the flags under the lock, reads coupon.delivery once, and writes all four views together when
 * either bit is set. A null coupon or a null delivery leaves every text value null and the edit
 * button GONE.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.samsung.android.rewards.BR;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;

public class RewardsMyCouponsDetailAddressBindingImpl extends RewardsMyCouponsDetailAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The title views and the barrier carry no bound data, so they are located by id into
        // slots 5 to 9. The root and the bound views occupy slots 0 to 4 through their layout
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.code_delivery_title, 5);
        sViewsWithIds.put(R.id.code_delivery_address_name_title, 6);
        sViewsWithIds.put(R.id.code_address_address_title, 7);
        sViewsWithIds.put(R.id.code_delivery_address_mobile_title, 8);
        sViewsWithIds.put(R.id.code_delivery_address_title_barrier, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RewardsMyCouponsDetailAddressBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RewardsMyCouponsDetailAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the edit button, 2 the name, 3 the address and 4 the mobile number. The
        // arguments must follow the base constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.codeDeliveryAddress.setTag(null);
        this.codeDeliveryAddressMobile.setTag(null);
        this.codeDeliveryAddressName.setTag(null);
        this.codeDeliveryEditButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 on its own triggers a full rebind, because every check in
                // executeBindings tests mask 0x3.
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

    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.coupon == variableId) {
            setCoupon((UserCouponDetailResp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCoupon(@Nullable UserCouponDetailResp coupon) {
        this.mCoupon = coupon;
        synchronized(this) {
            // The OR keeps any pending invalidate bit, so a setCoupon right after construction
            // still ends in one pass that writes all the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coupon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting happen together under the lock, so a setCoupon arriving during
            // this pass sets a fresh bit and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponDeliveryString = null;
        com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp coupon = mCoupon;
        java.lang.String couponDeliveryPhoneNumber = null;
        int couponDeliveryIsEditable2Visibl = 0;
        java.lang.String couponDeliveryName = null;
        com.samsung.android.rewards.common.model.myinfo.AddressData couponDelivery = null;
        boolean couponDeliveryIsEditable = false;

        if ((dirtyFlags & 0x3L) != 0) {


            // Each read is null-guarded. For example, a coupon with a null delivery leaves all
            // four values at their defaults: null texts and editable false.
            if (coupon != null) {
                // read coupon.delivery
                couponDelivery = coupon.delivery;
            }


            // The address line comes from the delivery object's own toString, so that class
            // decides how the address is formatted.
            if (couponDelivery != null) {
                // read coupon.delivery.toString()
                couponDeliveryString = couponDelivery.toString();
                // read coupon.delivery.isEditable
                couponDeliveryIsEditable = couponDelivery.isEditable;
                // read coupon.delivery.phoneNumber
                couponDeliveryPhoneNumber = couponDelivery.phoneNumber;
                // read coupon.delivery.name
                couponDeliveryName = couponDelivery.name;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(couponDeliveryIsEditable) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read coupon.delivery.isEditable ? View.VISIBLE : View.GONE
            couponDeliveryIsEditable2Visibl = ((couponDeliveryIsEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All four views are written in one block, so they always reflect the same coupon
        // snapshot.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeDeliveryAddress, couponDeliveryString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeDeliveryAddressMobile, couponDeliveryPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeDeliveryAddressName, couponDeliveryName);
            this.codeDeliveryEditButton.setVisibility(couponDeliveryIsEditable2Visibl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coupon
        flag 1 (0x2L): null
        flag 2 (0x4L): coupon.delivery.isEditable ? View.VISIBLE : View.GONE
        flag 3 (0x8L): coupon.delivery.isEditable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
