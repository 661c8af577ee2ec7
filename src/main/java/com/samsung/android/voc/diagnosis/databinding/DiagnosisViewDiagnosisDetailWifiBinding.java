/*
 * Declares the typed binding for the Wi-Fi diagnosis detail layout. It holds final references to
 * the layout's progress and animation views, result texts, buttons and containers, plus the nested
 * common-function binding. Three bindable values, the Wi-Fi status and two nullable Boolean flags,
 * live in protected fields that the getters read and the subclass's setters write. The static
 * inflate and bind overloads all resolve through ViewDataBinding with the same layout resource,
 * using the default component unless one is passed.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.auto.WifiDiagnosis.WifiStatus;

public abstract class DiagnosisViewDiagnosisDetailWifiBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView checkedAnimation;

  @NonNull
  public final TextView checking;

  @NonNull
  public final ConstraintLayout checkingAnimLayout;

  @NonNull
  public final SeslProgressBar checkingAnimation;

  @NonNull
  public final TextView connectableAPCount;

  @NonNull
  public final TextView connectedAPStrengthTextView;

  @NonNull
  public final RelativeLayout connectedStrengthInfoLinearLayout;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView resultCenterTextView;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final TextView successNotice;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout wifiResultLinearLayout;

  @NonNull
  public final TextView wifiStateTextView;

  /**
   * Current Wi-Fi diagnosis status, null until set. In the subclass, null matches none of the
   * status values, so every status-driven view is hidden.
   */
  @Bindable
  protected WifiStatus mStatusType;

  /**
   * Boxed so it can be null. The subclass unboxes it with safeUnbox, which reads null as false.
   */
  @Bindable
  protected Boolean mIsConnected;

  /**
   * Backing value for the isWifiControlledAppExisted variable; it is nullable like isConnected.
   */
  @Bindable
  protected Boolean mIsWifiControlledAppExisted;

  /**
   * Views arrive by position, so the subclass's argument order must match this parameter list
   * exactly. The nested binding is stored as a binding object, not as a view.
   */
  protected DiagnosisViewDiagnosisDetailWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      TextView connectableAPCount, TextView connectedAPStrengthTextView,
      RelativeLayout connectedStrengthInfoLinearLayout, TextView elementStatusText,
      TextView failNotice, LottieAnimationView lineIcon, TextView resultCenterTextView,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, TextView successNotice, TextView titleText,
      RelativeLayout wifiResultLinearLayout, TextView wifiStateTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.connectableAPCount = connectableAPCount;
    this.connectedAPStrengthTextView = connectedAPStrengthTextView;
    this.connectedStrengthInfoLinearLayout = connectedStrengthInfoLinearLayout;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultCenterTextView = resultCenterTextView;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.titleText = titleText;
    this.wifiResultLinearLayout = wifiResultLinearLayout;
    this.wifiStateTextView = wifiStateTextView;
  }

  /**
   * Implemented by the subclass, which marks the status dirty, notifies observers and schedules a
   * rebind of the notice and result visibilities.
   */
  public abstract void setStatusType(@Nullable WifiStatus statusType);

  public WifiStatus getStatusType() {
    return mStatusType;
  }

  /**
   * Implemented by the subclass, which also schedules a rebind so the connected-strength row can
   * be shown or hidden.
   */
  public abstract void setIsConnected(@Nullable Boolean isConnected);

  public Boolean getIsConnected() {
    return mIsConnected;
  }

  /**
   * Implemented by the subclass; there it only stores the value.
   */
  public abstract void setIsWifiControlledAppExisted(@Nullable Boolean isWifiControlledAppExisted);

  public Boolean getIsWifiControlledAppExisted() {
    return mIsWifiControlledAppExisted;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false, root only supplies layout
    // parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWifiBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same layout resource as the three-argument form; only the parent and attach arguments
    // are fixed here.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWifiBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_wifi, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailWifiBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWifiBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWifiBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_wifi);
  }
}
