/*
 * Declares the view handles for one coupon list item and a single bindable coupon variable. The
 * subclass derives the brand, name, both prices, the discount rate and the sold-out marker from
 * that one object. Callers only set the coupon, and all text and visibility follow from it during
 * the binding pass.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;

public abstract class RewardsRedeemCouponItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView srsRedeemCouponBrandView;

  @NonNull
  public final TextView srsRedeemCouponCurrentPrice;

  /**
   * Located by id only; no variable in the shown subclass drives this view.
   */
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
   * Holds the coupon last passed to setCouponItem; null is accepted, in which case the subclass
   * binds default values.
   */
  @Bindable
  protected RewardsInformationResp.CouponInformation mCouponItem;

  /**
   * Receives every view already resolved from the inflated layout; the fields are final, so each
   * handle is fixed for the life of the binding.
   */
  protected RewardsRedeemCouponItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView srsRedeemCouponBrandView, TextView srsRedeemCouponCurrentPrice,
      View srsRedeemCouponDivider, ImageView srsRedeemCouponImageView,
      CardView srsRedeemCouponItemImageCardView, TextView srsRedeemCouponNameText,
      TextView srsRedeemCouponOriginalPrice, LinearLayout srsRedeemCouponPriceLayout,
      TextView srsRedeemCouponPriceRate, RewardsMaxSizeTextView srsRedeemCouponsItemSoldOut) {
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
   * Implemented to store the coupon, mark it dirty and schedule a rebind, so the views change when
   * that rebind runs rather than during this call.
   */
  public abstract void setCouponItem(
      @Nullable RewardsInformationResp.CouponInformation couponItem);
}
