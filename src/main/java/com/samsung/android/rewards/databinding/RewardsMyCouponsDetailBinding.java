/*
 * Holds the typed view handles for the coupon detail screen. These are the toolbar, a card with
 * image, brand and name, the status, the issued and validity dates, the description, the redeem
 * link, the bottom button, a frame container and a view stub. It declares no bound variables, so
 * it only gives callers direct access to these views, which are supplied once through the
 * constructor. The fields are final and annotated non-null, so each one refers to the same view
 * for the life of the binding.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RewardsMyCouponsDetailBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView couponIssuedDate;
    @androidx.annotation.NonNull
    public final android.widget.TextView couponValidityPeriod;
    @androidx.annotation.NonNull
    public final android.widget.TextView myCouponBottomButton;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout myCouponCodeContainer;
    @androidx.annotation.NonNull
    public final android.widget.ScrollView myCouponContent;
    @androidx.annotation.NonNull
    public final android.widget.TextView myCouponDescription;
    @androidx.annotation.NonNull
    public final android.widget.TextView myCouponRedeemLink;
    @androidx.annotation.NonNull
    public final android.widget.TextView myCouponStatus;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView srsMyCouponsDetailCardView;
    @androidx.annotation.NonNull
    public final android.widget.TextView srsMyCouponsDetailCouponBrand;
    @androidx.annotation.NonNull
    public final android.widget.TextView srsMyCouponsDetailCouponName;
    @androidx.annotation.NonNull
    public final android.widget.ImageView srsMyCouponsDetailImage;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar srsMyCouponsDetailToolbar;
    /**
     * Wraps a ViewStub rather than a plain view. The stub's layout is inflated only on demand, and
     * after that the proxy exposes both the inflated view and any binding created for it.
     */
    @androidx.annotation.NonNull
    public final androidx.databinding.ViewStubProxy srsMyCouponsDetailViewStub;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout srsMyMainConstraintLayout;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and it is handed
     * unchanged to ViewDataBinding.
     */
    protected RewardsMyCouponsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView couponIssuedDate, android.widget.TextView couponValidityPeriod,
        android.widget.TextView myCouponBottomButton, android.widget.FrameLayout myCouponCodeContainer,
        android.widget.ScrollView myCouponContent, android.widget.TextView myCouponDescription,
        android.widget.TextView myCouponRedeemLink, android.widget.TextView myCouponStatus,
        androidx.cardview.widget.CardView srsMyCouponsDetailCardView, android.widget.TextView srsMyCouponsDetailCouponBrand,
        android.widget.TextView srsMyCouponsDetailCouponName, android.widget.ImageView srsMyCouponsDetailImage,
        androidx.appcompat.widget.Toolbar srsMyCouponsDetailToolbar, androidx.databinding.ViewStubProxy srsMyCouponsDetailViewStub,
        androidx.constraintlayout.widget.ConstraintLayout srsMyMainConstraintLayout) {
        // The views arrive already found, and this constructor only records them, without any
        // lookup or null check of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.couponIssuedDate = couponIssuedDate;
        this.couponValidityPeriod = couponValidityPeriod;
        this.myCouponBottomButton = myCouponBottomButton;
        this.myCouponCodeContainer = myCouponCodeContainer;
        this.myCouponContent = myCouponContent;
        this.myCouponDescription = myCouponDescription;
        this.myCouponRedeemLink = myCouponRedeemLink;
        this.myCouponStatus = myCouponStatus;
        this.srsMyCouponsDetailCardView = srsMyCouponsDetailCardView;
        this.srsMyCouponsDetailCouponBrand = srsMyCouponsDetailCouponBrand;
        this.srsMyCouponsDetailCouponName = srsMyCouponsDetailCouponName;
        this.srsMyCouponsDetailImage = srsMyCouponsDetailImage;
        this.srsMyCouponsDetailToolbar = srsMyCouponsDetailToolbar;
        this.srsMyCouponsDetailViewStub = srsMyCouponsDetailViewStub;
        this.srsMyMainConstraintLayout = srsMyMainConstraintLayout;
    }
}
