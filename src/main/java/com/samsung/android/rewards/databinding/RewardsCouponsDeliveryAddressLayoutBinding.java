/*
 * Exposes the delivery address screen's views, including the nested address layout binding, plus
 * two bindable click listeners for the done and load actions. The concrete subclass attaches the
 * listeners to the done text and the load button, and forwards binding work to the nested address
 * binding.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsCouponsDeliveryAddressLayoutBinding extends ViewDataBinding {
  @Bindable
  protected View.OnClickListener mDoneClickListener;

  @Bindable
  protected View.OnClickListener mLoadClickListener;

  public final TextView deliveryButtonDone;

  /**
   * The included address form has its own binding. Address data is set through it, because this
   * outer binding declares no AddressData variable.
   */
  public final RewardsAddressLayoutBinding deliveryInfoAddress;

  public final Button deliveryInfoLoadButton;

  public final ScrollView deliveryInformationContainer;

  public final TextView deliveryInformationDescription;

  public final CheckBox deliverySaveToSetting;

  public final Toolbar toolbar;

  /**
   * Stores the view references as given; the subclass decides which mapped slot feeds each
   * parameter.
   */
  protected RewardsCouponsDeliveryAddressLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView deliveryButtonDone,
      RewardsAddressLayoutBinding deliveryInfoAddress, Button deliveryInfoLoadButton,
      ScrollView deliveryInformationContainer, TextView deliveryInformationDescription,
      CheckBox deliverySaveToSetting, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryButtonDone = deliveryButtonDone;
    this.deliveryInfoAddress = deliveryInfoAddress;
    this.deliveryInfoLoadButton = deliveryInfoLoadButton;
    this.deliveryInformationContainer = deliveryInformationContainer;
    this.deliveryInformationDescription = deliveryInformationDescription;
    this.deliverySaveToSetting = deliverySaveToSetting;
    this.toolbar = toolbar;
  }

  public abstract void setDoneClickListener(@Nullable View.OnClickListener DoneClickListener);

  public abstract void setLoadClickListener(@Nullable View.OnClickListener LoadClickListener);
}
