/*
 * Exposes the PIN settings screen's change button, on/off switch and toolbar, plus one bindable
 * flag, isUsingPin, that a subclass pushes to the switch. getIsUsingPin returns the last value
 * stored, and setting the flag is left to the subclass so it can schedule a rebind.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsSettingsPinSettingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView pinChangeButton;

  @NonNull
  public final SwitchCompat pinSettingSwitch;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected boolean mIsUsingPin;

  protected RewardsSettingsPinSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView pinChangeButton, SwitchCompat pinSettingSwitch,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinChangeButton = pinChangeButton;
    this.pinSettingSwitch = pinSettingSwitch;
    this.toolbar = toolbar;
  }

  public abstract void setIsUsingPin(boolean isUsingPin);

  public boolean getIsUsingPin() {
    return mIsUsingPin;
  }
}
