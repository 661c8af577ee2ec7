/*
 * Declares the barcode section's view handles (background image, barcode image and number text)
 * and a coupon variable that a concrete subclass binds to them. The views are fixed at
 * construction, and only the coupon changes, through setCoupon.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;

/**
 * Coupon detail Barcode
 *
 */
public abstract class RewardsMyCouponsDetailBarcodeBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView codeBarcodeBackground;
    @androidx.annotation.NonNull
    public final android.widget.ImageView codeBarcodeImage;
    @androidx.annotation.NonNull
    public final android.widget.TextView codeBarcodeNumber;
    /**
     * Holds the coupon last set, which may be null. The subclass reads only its real-number field.
     */
    protected UserCouponDetailResp mCoupon;

    protected RewardsMyCouponsDetailBarcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView codeBarcodeBackground, android.widget.ImageView codeBarcodeImage,
        android.widget.TextView codeBarcodeNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeBarcodeBackground = codeBarcodeBackground;
        this.codeBarcodeImage = codeBarcodeImage;
        this.codeBarcodeNumber = codeBarcodeNumber;
    }
    public abstract void setCoupon(@Nullable UserCouponDetailResp coupon);

}
