/*
 * Gives typed access to the views of the diagnostic_view_diagnosis_detail_wifi layout through
 * public final fields. These include three buttons and a nested binding for the included
 * common-function layout. The protected constructor receives every view already cast and assigns
 * each to its field; a concrete subclass performs the tree mapping and calls it. Instances come
 * from the static inflate methods: the short form adds DataBindingUtil's default component and
 * defers to the long form, which inflates by layout id through ViewDataBinding.inflateInternal.
 */
package com.samsung.android.voc.diagnostic.databinding;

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
import com.samsung.android.voc.diagnostic.R;

public abstract class DiagnosticViewDiagnosisDetailWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectableAPCount;

  @NonNull
  public final RelativeLayout connectableAPInfoLinearLayout;

  @NonNull
  public final TextView connectedAPCenterTextView;

  @NonNull
  public final TextView connectedAPCenterTextViewCenter;

  @NonNull
  public final TextView connectedAPInfoCenterTextView;

  @NonNull
  public final LinearLayout connectedAPInfoLinearLayout;

  @NonNull
  public final TextView connectedAPNameTextView;

  @NonNull
  public final TextView connectedAPStrengthTextView;

  @NonNull
  public final RelativeLayout connectedStrengthInfoLinearLayout;

  /**
   * Nested binding for the common-function layout, not a view; the subclass includes it at the
   * root of this layout and observes it as local field 0.
   */
  @NonNull
  public final DiagnosticViewDiagnosisCommonFunctionBinding failGuideLayout;

  @NonNull
  public final TextView failTextView;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView networkAvailable;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView resultCenterTextView;

  @NonNull
  public final Button settingButton;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout wifiCheckingLayout;

  @NonNull
  public final LinearLayout wifiCheckingTextLayout;

  @NonNull
  public final TextView wifiCheckingTextView;

  @NonNull
  public final RelativeLayout wifiResultLinearLayout;

  @NonNull
  public final TextView wifiStateTextView;

  @NonNull
  public final Button yesButton;

  /**
   * Arguments map to fields by position, so callers must keep this exact order and pass the right
   * widget types; _localFieldCount goes straight to ViewDataBinding and sizes its list of observed
   * fields.
   */
  protected DiagnosticViewDiagnosisDetailWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView connectableAPCount, RelativeLayout connectableAPInfoLinearLayout,
      TextView connectedAPCenterTextView, TextView connectedAPCenterTextViewCenter,
      TextView connectedAPInfoCenterTextView, LinearLayout connectedAPInfoLinearLayout,
      TextView connectedAPNameTextView, TextView connectedAPStrengthTextView,
      RelativeLayout connectedStrengthInfoLinearLayout,
      DiagnosticViewDiagnosisCommonFunctionBinding failGuideLayout, TextView failTextView,
      LottieAnimationView lineIcon, TextView networkAvailable, Button noButton,
      TextView resultCenterTextView, Button settingButton, TextView titleTextView,
      LinearLayout wifiCheckingLayout, LinearLayout wifiCheckingTextLayout,
      TextView wifiCheckingTextView, RelativeLayout wifiResultLinearLayout,
      TextView wifiStateTextView, Button yesButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectableAPCount = connectableAPCount;
    this.connectableAPInfoLinearLayout = connectableAPInfoLinearLayout;
    this.connectedAPCenterTextView = connectedAPCenterTextView;
    this.connectedAPCenterTextViewCenter = connectedAPCenterTextViewCenter;
    this.connectedAPInfoCenterTextView = connectedAPInfoCenterTextView;
    this.connectedAPInfoLinearLayout = connectedAPInfoLinearLayout;
    this.connectedAPNameTextView = connectedAPNameTextView;
    this.connectedAPStrengthTextView = connectedAPStrengthTextView;
    this.connectedStrengthInfoLinearLayout = connectedStrengthInfoLinearLayout;
    this.failGuideLayout = failGuideLayout;
    // Sets this binding as the container of the nested one, so rebind requests from the included
    // layout are routed through this parent and run with its pass.
    setContainedBinding(this.failGuideLayout);
    this.failTextView = failTextView;
    this.lineIcon = lineIcon;
    this.networkAvailable = networkAvailable;
    this.noButton = noButton;
    this.resultCenterTextView = resultCenterTextView;
    this.settingButton = settingButton;
    this.titleTextView = titleTextView;
    this.wifiCheckingLayout = wifiCheckingLayout;
    this.wifiCheckingTextLayout = wifiCheckingTextLayout;
    this.wifiCheckingTextView = wifiCheckingTextView;
    this.wifiResultLinearLayout = wifiResultLinearLayout;
    this.wifiStateTextView = wifiStateTextView;
    this.yesButton = yesButton;
  }

  @NonNull
  public static DiagnosticViewDiagnosisDetailWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; pass attachToRoot false when the caller will add the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosticViewDiagnosisDetailWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by resource id and returns the binding the library maps to that layout; with
    // attachToRoot true the tree joins root, otherwise root only lends layout parameters and may
    // be null.
    return ViewDataBinding.<DiagnosticViewDiagnosisDetailWifiBinding>inflateInternal(inflater, R.layout.diagnostic_view_diagnosis_detail_wifi, root, attachToRoot, component);
  }
}
