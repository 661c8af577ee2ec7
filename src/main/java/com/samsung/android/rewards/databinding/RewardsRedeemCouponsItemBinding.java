/*
 * Declares the views and bindable variables of a coupon list item: brand, card, image, point and
 * title views, plus a coupon item and a view model whose setters are left to a subclass, which
 * uses them for the item's texts and click handling.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsRedeemCouponsItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView srsHomeCouponsItemBrand;
    @NonNull
    public final androidx.cardview.widget.CardView srsHomeCouponsItemCardView;
    @NonNull
    public final android.widget.ImageView srsHomeCouponsItemImage;
    @NonNull
    public final android.widget.TextView srsHomeCouponsItemPoint;
    @NonNull
    public final android.widget.TextView srsHomeCouponsItemTitle;
    /**
     * Written through setCouponItem; the implementing class reads it both when binding the texts
     * and again when the item is clicked.
     */
    @Bindable
    protected com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation mCouponItem;
    /**
     * Receives clicks on the item. It may be null, in which case a click does nothing.
     */
    @Bindable
    protected com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel mVm;

    /**
     * Stores the mapped views; the implementing class's casts must follow this parameter order.
     */
    protected RewardsRedeemCouponsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView srsHomeCouponsItemBrand
        , androidx.cardview.widget.CardView srsHomeCouponsItemCardView
        , android.widget.ImageView srsHomeCouponsItemImage
        , android.widget.TextView srsHomeCouponsItemPoint
        , android.widget.TextView srsHomeCouponsItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.srsHomeCouponsItemBrand = srsHomeCouponsItemBrand;
        this.srsHomeCouponsItemCardView = srsHomeCouponsItemCardView;
        this.srsHomeCouponsItemImage = srsHomeCouponsItemImage;
        this.srsHomeCouponsItemPoint = srsHomeCouponsItemPoint;
        this.srsHomeCouponsItemTitle = srsHomeCouponsItemTitle;
    }
    public abstract void setCouponItem(@Nullable com.samsung.android.rewards.common.model.general.RewardsInformationResp.CouponInformation couponItem);
    public abstract void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel vm);
}
