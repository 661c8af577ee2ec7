/*
 * Base binding for one coupon list item. It holds ten views and the bindable coupon they show.
 * Subclasses hand the views in through the constructor and implement setCouponItem. The static
 * inflate methods build an instance from the rewards_redeem_coupons_list_item layout.
 */
package com.samsung.android.rewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;

/**
 * Declares the view references and the coupon variable; how the coupon fills the views is left to
 * the concrete subclass.
 */
public abstract class RewardsRedeemCouponsListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView srsRedeemCouponBrandView;
    @NonNull
    public final TextView srsRedeemCouponCurrentPrice;
    @NonNull
    public final View srsRedeemCouponDivider;
    @NonNull
    public final ImageView srsRedeemCouponImageView;
    @NonNull
    public final CardView srsRedeemCouponItemImageCardView;
    @NonNull
    public final TextView srsRedeemCouponNameText;
    @NonNull
    public final TextView srsRedeemCouponOriginalPrice;
    @NonNull
    public final LinearLayout srsRedeemCouponPriceLayout;
    @NonNull
    public final TextView srsRedeemCouponPriceRate;
    @NonNull
    public final RewardsMaxSizeTextView srsRedeemCouponsItemSoldOut;
    /**
     * The last coupon passed to setCouponItem. The subclass writes this field and reads it when it
     * rebinds.
     */
    @Bindable
    protected RewardsInformationResp.CouponInformation mCouponItem;

    /**
     * The subclass passes the views it found in the layout, along with its count of observed
     * fields, which the superclass receives.
     */
    protected RewardsRedeemCouponsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView srsRedeemCouponBrandView
        , TextView srsRedeemCouponCurrentPrice
        , View srsRedeemCouponDivider
        , ImageView srsRedeemCouponImageView
        , CardView srsRedeemCouponItemImageCardView
        , TextView srsRedeemCouponNameText
        , TextView srsRedeemCouponOriginalPrice
        , LinearLayout srsRedeemCouponPriceLayout
        , TextView srsRedeemCouponPriceRate
        , RewardsMaxSizeTextView srsRedeemCouponsItemSoldOut
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.srsRedeemCouponBrandView = srsRedeemCouponBrandView;
        this.srsRedeemCouponCurrentPrice = srsRedeemCouponCurrentPrice;
        this.srsRedeemCouponDivider = srsRedeemCouponDivider;
        this.srsRedeemCouponImageView = srsRedeemCouponImageView;
        this.srsRedeemCouponItemImageCardView = srsRedeemCouponItemImageCardView;
        this.srsRedeemCouponNameText = srsRedeemCouponNameText;
        this.srsRedeemCouponOriginalPrice = srsRedeemCouponOriginalPrice;
        this.srsRedeemCouponPriceLayout = srsRedeemCouponPriceLayout;
        this.srsRedeemCouponPriceRate = srsRedeemCouponPriceRate;
        this.srsRedeemCouponsItemSoldOut = srsRedeemCouponsItemSoldOut;
    }

    /**
     * Implementations store the coupon and schedule a rebind; null is allowed.
     */
    public abstract void setCouponItem(@Nullable RewardsInformationResp.CouponInformation couponItem);
    @Nullable
    public RewardsInformationResp.CouponInformation getCouponItem() {
        return mCouponItem;
    }
    @NonNull
    public static RewardsRedeemCouponsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which may be null if none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardsRedeemCouponsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the list item layout into root, attaching it only if
        // attachToRoot is true, and returns the binding for it.
        return ViewDataBinding.<RewardsRedeemCouponsListItemBinding>inflateInternal(inflater, R.layout.rewards_redeem_coupons_list_item, root, attachToRoot, component);
    }
}
