/*
 * Base type for the serial-code coupon layout. It exposes the code, title, copy-code and PIN text
 * views as final fields and a bindable coupon. Subclasses receive the already-cast views through
 * the constructor. They implement setCoupon, which stores the coupon that the bind pass reads.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;

public abstract class RewardsMyCouponsDetailSerialBinding extends ViewDataBinding {
  @NonNull
  public final TextView codeSerialCouponCode;

  @NonNull
  public final TextView codeSerialCouponCodeTitle;

  @NonNull
  public final TextView codeSerialCouponCopyCode;

  @NonNull
  public final TextView codeSerialCouponPin;

  /**
   * Holds the coupon for the bind pass. It is written only through setCoupon in the implementation
   * and may be null.
   */
  @Bindable
  protected UserCouponDetailResp mCoupon;

  protected RewardsMyCouponsDetailSerialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView codeSerialCouponCode, TextView codeSerialCouponCodeTitle,
      TextView codeSerialCouponCopyCode, TextView codeSerialCouponPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeSerialCouponCode = codeSerialCouponCode;
    this.codeSerialCouponCodeTitle = codeSerialCouponCodeTitle;
    this.codeSerialCouponCopyCode = codeSerialCouponCopyCode;
    this.codeSerialCouponPin = codeSerialCouponPin;
  }

  /**
   * Implementations store the coupon, mark it dirty and schedule a rebind; they do not apply it to
   * views immediately.
   */
  public abstract void setCoupon(UserCouponDetailResp coupon);
}
