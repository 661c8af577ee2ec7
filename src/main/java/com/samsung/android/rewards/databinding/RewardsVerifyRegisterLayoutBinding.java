/*
 * Gives typed references to the views of the verification method registration screen: a next
 * button, a toolbar, an image and a description, and a radio group of biometric, PIN and combined
 * options inside a scroll view. The protected constructor stores each reference once. No values
 * are bound here, so reading or reacting to the selected option is left to the code that holds the
 * binding.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsVerifyRegisterLayoutBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers need a cast to reach anything beyond the base View API, such as
   * text.
   */
  @NonNull
  public final View nextButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView verifyRegisterDescription;

  @NonNull
  public final ImageView verifyRegisterImage;

  @NonNull
  public final ScrollView verifyRegisterMethod;

  @NonNull
  public final RadioButton verifyRegisterMethodBiometric;

  @NonNull
  public final RadioButton verifyRegisterMethodBoth;

  @NonNull
  public final RadioButton verifyRegisterMethodPin;

  @NonNull
  public final RadioGroup verifyRegisterMethodRadioGroup;

  protected RewardsVerifyRegisterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View nextButton, Toolbar toolbar, TextView verifyRegisterDescription,
      ImageView verifyRegisterImage, ScrollView verifyRegisterMethod,
      RadioButton verifyRegisterMethodBiometric, RadioButton verifyRegisterMethodBoth,
      RadioButton verifyRegisterMethodPin, RadioGroup verifyRegisterMethodRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.toolbar = toolbar;
    this.verifyRegisterDescription = verifyRegisterDescription;
    this.verifyRegisterImage = verifyRegisterImage;
    this.verifyRegisterMethod = verifyRegisterMethod;
    this.verifyRegisterMethodBiometric = verifyRegisterMethodBiometric;
    this.verifyRegisterMethodBoth = verifyRegisterMethodBoth;
    this.verifyRegisterMethodPin = verifyRegisterMethodPin;
    this.verifyRegisterMethodRadioGroup = verifyRegisterMethodRadioGroup;
  }
}
