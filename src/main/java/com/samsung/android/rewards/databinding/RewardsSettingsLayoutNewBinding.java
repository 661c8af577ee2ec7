/*
 * Holds non-null references to the rewards settings screen's views: the collapsing app bar and
 * toolbar, the scroll area, the grouped setting containers with their headers, and the PIN and
 * biometric switches. A subclass locates the views and passes them to the protected constructor,
 * which stores each one in a final field, so the references never change afterwards. No values are
 * bound here, and state such as whether a switch is checked lives only in the views.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;

public abstract class RewardsSettingsLayoutNewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RoundedLinearLayout settingAboutContainer;

  @NonNull
  public final TextView settingAboutSamsungRewards;

  @NonNull
  public final TextView settingAccountInfo;

  @NonNull
  public final RoundedLinearLayout settingAccountInfoContainer;

  @NonNull
  public final RoundedLinearLayout settingGeneralContainer;

  @NonNull
  public final TextView settingGeneralHeader;

  @NonNull
  public final NestedScrollView settingScrollview;

  @NonNull
  public final SwitchCompat settingVerificationBiometricSwitch;

  @NonNull
  public final RoundedLinearLayout settingVerificationContainer;

  @NonNull
  public final TextView settingVerificationDescription;

  @NonNull
  public final TextView settingVerificationHeader;

  /**
   * A FrameLayout reference, so the matching layout view must be a FrameLayout or a subclass of it
   * for the subclass's cast to succeed.
   */
  @NonNull
  public final FrameLayout settingVerificationPinDivider;

  @NonNull
  public final SwitchCompat settingVerificationPinSwitch;

  @NonNull
  public final TextView settingVerificationPinTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and several share a type, so passing two TextViews or two
   * RoundedLinearLayouts in swapped order still compiles and runs. For example, swapping
   * settingAboutSamsungRewards and settingAccountInfo would silently attach each field to the
   * other view.
   */
  protected RewardsSettingsLayoutNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CollapsingToolbarLayout collapsingToolbar,
      RoundedLinearLayout settingAboutContainer, TextView settingAboutSamsungRewards,
      TextView settingAccountInfo, RoundedLinearLayout settingAccountInfoContainer,
      RoundedLinearLayout settingGeneralContainer, TextView settingGeneralHeader,
      NestedScrollView settingScrollview, SwitchCompat settingVerificationBiometricSwitch,
      RoundedLinearLayout settingVerificationContainer, TextView settingVerificationDescription,
      TextView settingVerificationHeader, FrameLayout settingVerificationPinDivider,
      SwitchCompat settingVerificationPinSwitch, TextView settingVerificationPinTitle,
      Toolbar toolbar) {
    // The parent must receive the root and the count of observed fields before any view is stored.
    // The subclass passes zero, so nothing observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.settingAboutContainer = settingAboutContainer;
    this.settingAboutSamsungRewards = settingAboutSamsungRewards;
    this.settingAccountInfo = settingAccountInfo;
    this.settingAccountInfoContainer = settingAccountInfoContainer;
    this.settingGeneralContainer = settingGeneralContainer;
    this.settingGeneralHeader = settingGeneralHeader;
    this.settingScrollview = settingScrollview;
    this.settingVerificationBiometricSwitch = settingVerificationBiometricSwitch;
    this.settingVerificationContainer = settingVerificationContainer;
    this.settingVerificationDescription = settingVerificationDescription;
    this.settingVerificationHeader = settingVerificationHeader;
    this.settingVerificationPinDivider = settingVerificationPinDivider;
    this.settingVerificationPinSwitch = settingVerificationPinSwitch;
    this.settingVerificationPinTitle = settingVerificationPinTitle;
    this.toolbar = toolbar;
  }
}
