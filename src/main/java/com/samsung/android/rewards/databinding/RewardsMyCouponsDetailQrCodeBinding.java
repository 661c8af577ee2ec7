/*
 * Holds typed references to the three image views of the QR code coupon layout: the magnifier
 * icon, the background and the QR image. The constructor stores them once, and they are fixed for
 * the binding's life; there are no bindable variables.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsMyCouponsDetailQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView codeMagnifierIcon;

  @NonNull
  public final ImageView codeQrBackground;

  @NonNull
  public final ImageView codeQrImage;

  protected RewardsMyCouponsDetailQrCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView codeMagnifierIcon, ImageView codeQrBackground,
      ImageView codeQrImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeMagnifierIcon = codeMagnifierIcon;
    this.codeQrBackground = codeQrBackground;
    this.codeQrImage = codeQrImage;
  }
}
