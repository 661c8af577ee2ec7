/*
 * Declares the typed binding for the watch wireless-charging detail layout. It holds final
 * references to that layout's views and to the nested common-function binding, plus one bindable
 * flag for the test result. Callers get an instance through the static inflate or bind methods,
 * which all go to ViewDataBinding with the same layout resource. The concrete subclass fills the
 * view fields through the protected constructor and implements the setter.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding extends ViewDataBinding {
  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView readyMsg;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView successNotice;

  @NonNull
  public final TextView titleText;

  /**
   * Backing value for the testResultSuccess variable. It defaults to false, is read by
   * getTestResultSuccess and is written by the subclass's setter.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Called only from a subclass. _localFieldCount tells ViewDataBinding how many observed-field
   * slots to reserve. Each view argument is stored in the field of the same name, so the subclass
   * must pass them in exactly this parameter order.
   */
  protected DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView elementStatusText, TextView failNotice,
      LottieAnimationView lineIcon, TextView readyMsg,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView successNotice, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.readyMsg = readyMsg;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.successNotice = successNotice;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which decides whether setting the flag touches any view or
   * schedules a rebind.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. With attachToRoot true the inflated tree is
    // added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_wireless_charging, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_wireless_charging, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new tree, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here must be the same one used by inflateInternal above, so that bind
    // and inflate resolve to the same binding class.
    return (DiagnosisViewDiagnosisDetailWatchWirelessChargingBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_wireless_charging);
  }
}
