/*
 * Holds direct references to every view of the config-mode fragment layout, so callers can reach
 * each option row, container and button without repeated view lookups. It also has one bindable
 * slot for a ConfigModeViewModel. A concrete subclass finds the views and passes them to the
 * protected constructor, which stores each one in a final field that does not change afterwards.
 * The view model field can be reached only from subclasses, which set it.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.samsung.android.voc.setting.configmode.ConfigModeViewModel;

public abstract class FragmentConfigModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView appDataClearButton;

  @NonNull
  public final View betaOption;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final LinearLayout configFileLayout;

  @NonNull
  public final View cscOption;

  @NonNull
  public final View enableFakeSerialOption;

  @NonNull
  public final LinearLayout enabledLayout;

  @NonNull
  public final TextView forceExitButton;

  @NonNull
  public final View forceJapanDeviceOption;

  @NonNull
  public final View forceTabletDeviceForStringCheckOption;

  @NonNull
  public final View imeiOption;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View mccOption;

  @NonNull
  public final View mncOption;

  @NonNull
  public final View modelNameOption;

  @NonNull
  public final FlexboxLayout optionLayout;

  @NonNull
  public final View osVersionOption;

  @NonNull
  public final FlexboxLayout quickButtons;

  @NonNull
  public final View rewardsServerOption;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final View serialOption;

  @NonNull
  public final View subDomainOption;

  @NonNull
  public final View ussmServerOption;

  @Bindable
  protected ConfigModeViewModel mViewModel;

  /**
   * Arguments are assigned by position to the field of the same name. Many parameters share the
   * View type, so passing two option rows in swapped order would still compile but would point the
   * fields at the wrong rows. _localFieldCount tells the base class how many observable local
   * fields to track.
   */
  protected FragmentConfigModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appDataClearButton, View betaOption, Button clearButton,
      LinearLayout configFileLayout, View cscOption, View enableFakeSerialOption,
      LinearLayout enabledLayout, TextView forceExitButton, View forceJapanDeviceOption,
      View forceTabletDeviceForStringCheckOption, View imeiOption, LinearLayout linearLayout,
      View mccOption, View mncOption, View modelNameOption, FlexboxLayout optionLayout,
      View osVersionOption, FlexboxLayout quickButtons, View rewardsServerOption, Button saveButton,
      View serialOption, View subDomainOption, View ussmServerOption) {
    // The base class gets the component and root before any view field is set, so those fields are
    // still unset during the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.appDataClearButton = appDataClearButton;
    this.betaOption = betaOption;
    this.clearButton = clearButton;
    this.configFileLayout = configFileLayout;
    this.cscOption = cscOption;
    this.enableFakeSerialOption = enableFakeSerialOption;
    this.enabledLayout = enabledLayout;
    this.forceExitButton = forceExitButton;
    this.forceJapanDeviceOption = forceJapanDeviceOption;
    this.forceTabletDeviceForStringCheckOption = forceTabletDeviceForStringCheckOption;
    this.imeiOption = imeiOption;
    this.linearLayout = linearLayout;
    this.mccOption = mccOption;
    this.mncOption = mncOption;
    this.modelNameOption = modelNameOption;
    this.optionLayout = optionLayout;
    this.osVersionOption = osVersionOption;
    this.quickButtons = quickButtons;
    this.rewardsServerOption = rewardsServerOption;
    this.saveButton = saveButton;
    this.serialOption = serialOption;
    this.subDomainOption = subDomainOption;
    this.ussmServerOption = ussmServerOption;
  }
}
