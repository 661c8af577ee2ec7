/*
 * Base type for the coupon redemption detail screen. It holds final references to its views: the
 * toolbar, scroll view, image card, name, brand, store, price, discount, point and availability
 * texts, the terms container with its dividers and group, and the redeem button. It also holds a
 * bindable CouponDetailResp. A subclass passes the views, already cast, through the single
 * constructor, and implements setCouponDetail to store the coupon detail for its bind pass.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;

public abstract class RewardsRedeemCouponsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponsDetailAvailableFrom;

  @NonNull
  public final TextView couponsDetailBrand;

  @NonNull
  public final ConstraintLayout couponsDetailContainer;

  @NonNull
  public final TextView couponsDetailCouponName;

  @NonNull
  public final TextView couponsDetailDescription;

  @NonNull
  public final TextView couponsDetailDiscountRate;

  @NonNull
  public final TextView couponsDetailExpiryDate;

  @NonNull
  public final ImageView couponsDetailImage;

  @NonNull
  public final CardView couponsDetailImageContainer;

  /**
   * RewardsMaxSizeTextView is one of the app's own view classes; it is held by its exact type so
   * callers can use its own methods.
   */
  @NonNull
  public final RewardsMaxSizeTextView couponsDetailMessage;

  @NonNull
  public final TextView couponsDetailPrice;

  @NonNull
  public final TextView couponsDetailRedeemButton;

  @NonNull
  public final TextView couponsDetailRedemptionLimit;

  @NonNull
  public final RewardsMaxSizeTextView couponsDetailRewardsPoint;

  @NonNull
  public final RewardsMaxSizeTextView couponsDetailRewardsPointTitle;

  @NonNull
  public final NestedScrollView couponsDetailScrollview;

  @NonNull
  public final TextView couponsDetailSoldOutIcon;

  @NonNull
  public final TextView couponsDetailStore;

  @NonNull
  public final ImageView couponsDetailTncBottomDivider;

  @NonNull
  public final LinearLayout couponsDetailTncContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so the terms
   * section can be shown or hidden with one call.
   */
  @NonNull
  public final Group couponsDetailTncGroup;

  @NonNull
  public final ImageView couponsDetailTncTopDivider;

  @NonNull
  public final Toolbar couponsDetailToolbar;

  /**
   * Set only through setCouponDetail in a subclass and read by its bind pass; it may be null.
   */
  @Bindable
  protected CouponDetailResp mCouponDetail;

  /**
   * Parameters are in alphabetical order of the field names. A subclass must pass the views in
   * exactly this order, because the several TextView and ImageView parameters would compile even
   * if they were swapped.
   */
  protected RewardsRedeemCouponsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView couponsDetailAvailableFrom, TextView couponsDetailBrand,
      ConstraintLayout couponsDetailContainer, TextView couponsDetailCouponName,
      TextView couponsDetailDescription, TextView couponsDetailDiscountRate,
      TextView couponsDetailExpiryDate, ImageView couponsDetailImage,
      CardView couponsDetailImageContainer, RewardsMaxSizeTextView couponsDetailMessage,
      TextView couponsDetailPrice, TextView couponsDetailRedeemButton,
      TextView couponsDetailRedemptionLimit, RewardsMaxSizeTextView couponsDetailRewardsPoint,
      RewardsMaxSizeTextView couponsDetailRewardsPointTitle, NestedScrollView couponsDetailScrollview,
      TextView couponsDetailSoldOutIcon, TextView couponsDetailStore,
      ImageView couponsDetailTncBottomDivider, LinearLayout couponsDetailTncContainer,
      Group couponsDetailTncGroup, ImageView couponsDetailTncTopDivider,
      Toolbar couponsDetailToolbar) {
    // _localFieldCount tells the base class how many observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponsDetailAvailableFrom = couponsDetailAvailableFrom;
    this.couponsDetailBrand = couponsDetailBrand;
    this.couponsDetailContainer = couponsDetailContainer;
    this.couponsDetailCouponName = couponsDetailCouponName;
    this.couponsDetailDescription = couponsDetailDescription;
    this.couponsDetailDiscountRate = couponsDetailDiscountRate;
    this.couponsDetailExpiryDate = couponsDetailExpiryDate;
    this.couponsDetailImage = couponsDetailImage;
    this.couponsDetailImageContainer = couponsDetailImageContainer;
    this.couponsDetailMessage = couponsDetailMessage;
    this.couponsDetailPrice = couponsDetailPrice;
    this.couponsDetailRedeemButton = couponsDetailRedeemButton;
    this.couponsDetailRedemptionLimit = couponsDetailRedemptionLimit;
    this.couponsDetailRewardsPoint = couponsDetailRewardsPoint;
    this.couponsDetailRewardsPointTitle = couponsDetailRewardsPointTitle;
    this.couponsDetailScrollview = couponsDetailScrollview;
    this.couponsDetailSoldOutIcon = couponsDetailSoldOutIcon;
    this.couponsDetailStore = couponsDetailStore;
    this.couponsDetailTncBottomDivider = couponsDetailTncBottomDivider;
    this.couponsDetailTncContainer = couponsDetailTncContainer;
    this.couponsDetailTncGroup = couponsDetailTncGroup;
    this.couponsDetailTncTopDivider = couponsDetailTncTopDivider;
    this.couponsDetailToolbar = couponsDetailToolbar;
  }

  /**
   * Implementations store the coupon detail and schedule a rebind rather than updating views
   * directly.
   */
  public abstract void setCouponDetail(CouponDetailResp couponDetail);
}
