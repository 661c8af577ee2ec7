/*
 * Declares the view handles for the coupon detail delivery section: title texts, name, address,
 * mobile number, a barrier and an edit button. It also declares one coupon variable, and a
 * concrete subclass does the binding. The constructor receives each view already located and
 * stores it in a final field, so the view references never change after construction. Only the
 * coupon can be replaced later, through setCoupon.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;

/**
 * Coupon detail Delivery
 *
 */
public abstract class RewardsMyCouponsDetailAddressBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView codeAddressAddressTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeDeliveryAddress;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeDeliveryAddressMobile;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeDeliveryAddressMobileTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeDeliveryAddressName;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeDeliveryAddressNameTitle;
    /**
     * A layout helper that carries no bound data and is only located by id.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier codeDeliveryAddressTitleBarrier;
    @androidx.annotation.NonNull
    public final com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView codeDeliveryEditButton;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeDeliveryTitle;
    /**
     * Holds the coupon last given to setCoupon and may be null. With null, the subclass binds null
     * texts and hides the edit button.
     */
    protected UserCouponDetailResp mCoupon;

    protected RewardsMyCouponsDetailAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView codeAddressAddressTitle, android.widget.TextView codeDeliveryAddress,
        android.widget.TextView codeDeliveryAddressMobile, android.widget.TextView codeDeliveryAddressMobileTitle,
        android.widget.TextView codeDeliveryAddressName, android.widget.TextView codeDeliveryAddressNameTitle,
        androidx.constraintlayout.widget.Barrier codeDeliveryAddressTitleBarrier,
        com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView codeDeliveryEditButton,
        android.widget.TextView codeDeliveryTitle) {
        // _localFieldCount is the number of observable fields the binding tracks, and it is passed
        // unchanged to the base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.codeAddressAddressTitle = codeAddressAddressTitle;
        this.codeDeliveryAddress = codeDeliveryAddress;
        this.codeDeliveryAddressMobile = codeDeliveryAddressMobile;
        this.codeDeliveryAddressMobileTitle = codeDeliveryAddressMobileTitle;
        this.codeDeliveryAddressName = codeDeliveryAddressName;
        this.codeDeliveryAddressNameTitle = codeDeliveryAddressNameTitle;
        this.codeDeliveryAddressTitleBarrier = codeDeliveryAddressTitleBarrier;
        this.codeDeliveryEditButton = codeDeliveryEditButton;
        this.codeDeliveryTitle = codeDeliveryTitle;
    }
    /**
     * The concrete subclass stores the coupon and schedules a rebind, so the views change on the
     * next binding pass rather than during this call.
     */
    public abstract void setCoupon(@Nullable UserCouponDetailResp coupon);

}
