/*
 * Declares the views of the battery diagnosis detail layout and inflates that layout. A subclass
 * passes every view into the constructor, which stores each one in a public final field, so
 * callers reach views directly without lookups. inflate goes through the library's
 * inflateInternal, which creates the concrete binding for R.layout.view_diagnosis_detail_battery.
 * One field, failLayout, holds a nested binding instead of a view.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class ViewDiagnosisDetailBatteryBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionFaq;

  @NonNull
  public final TextView actionStatus;

  @NonNull
  public final TextView batteryCapacityNotice;

  @NonNull
  public final LinearLayout batteryResults;

  @NonNull
  public final TextView capacityCenter;

  @NonNull
  public final RelativeLayout capacityLayout;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final TextView chargingSourceCenter;

  @NonNull
  public final RelativeLayout chargingSourceLayout;

  @NonNull
  public final TextView chargingSourceText;

  @NonNull
  public final LottieAnimationView checkedAnimation;

  @NonNull
  public final TextView checking;

  @NonNull
  public final MembersProgressBar checkingAnimation;

  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final TextView elementStatusText;

  /**
   * A nested binding, not a view: it belongs to the included common-function layout, and the
   * subclass registers it so its rebinds and lifecycle follow this binding.
   */
  @NonNull
  public final ViewDiagnosisCommonFunctionBinding failLayout;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final TextView failNoticeAdded;

  @NonNull
  public final TextView levelCenter;

  @NonNull
  public final RelativeLayout levelLayout;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView lifeCycleCenter;

  @NonNull
  public final RelativeLayout lifeCycleLayout;

  @NonNull
  public final TextView lifeCycleName;

  @NonNull
  public final TextView lifeCycleText;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView successNotice;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 1, for failLayout.
   */
  protected ViewDiagnosisDetailBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionFaq, TextView actionStatus, TextView batteryCapacityNotice,
      LinearLayout batteryResults, TextView capacityCenter, RelativeLayout capacityLayout,
      TextView capacityText, TextView chargingSourceCenter, RelativeLayout chargingSourceLayout,
      TextView chargingSourceText, LottieAnimationView checkedAnimation, TextView checking,
      MembersProgressBar checkingAnimation, RelativeLayout checkingTextLayout,
      TextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout, TextView failNotice,
      TextView failNoticeAdded, TextView levelCenter, RelativeLayout levelLayout,
      TextView levelText, TextView lifeCycleCenter, RelativeLayout lifeCycleLayout,
      TextView lifeCycleName, TextView lifeCycleText, LottieAnimationView lineIcon, Button retryBtn,
      TextView successNotice, TextView title) {
    // The base constructor runs first, and each view is then stored exactly as the subclass passed
    // it, with no null checks or lookups.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFaq = actionFaq;
    this.actionStatus = actionStatus;
    this.batteryCapacityNotice = batteryCapacityNotice;
    this.batteryResults = batteryResults;
    this.capacityCenter = capacityCenter;
    this.capacityLayout = capacityLayout;
    this.capacityText = capacityText;
    this.chargingSourceCenter = chargingSourceCenter;
    this.chargingSourceLayout = chargingSourceLayout;
    this.chargingSourceText = chargingSourceText;
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimation = checkingAnimation;
    this.checkingTextLayout = checkingTextLayout;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.failNoticeAdded = failNoticeAdded;
    this.levelCenter = levelCenter;
    this.levelLayout = levelLayout;
    this.levelText = levelText;
    this.lifeCycleCenter = lifeCycleCenter;
    this.lifeCycleLayout = lifeCycleLayout;
    this.lifeCycleName = lifeCycleName;
    this.lifeCycleText = lifeCycleText;
    this.lineIcon = lineIcon;
    this.retryBtn = retryBtn;
    this.successNotice = successNotice;
    this.title = title;
  }

  @NonNull
  public static ViewDiagnosisDetailBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated view is not attached, whatever attachToRoot says, and gets no
    // layout params from a parent.
    return ViewDataBinding.<ViewDiagnosisDetailBatteryBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_battery, root, attachToRoot, component);
  }
}
