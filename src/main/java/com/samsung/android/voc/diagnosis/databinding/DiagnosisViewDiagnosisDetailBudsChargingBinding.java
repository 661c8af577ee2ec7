/*
 * Declares the binding for the buds charging diagnosis layout. It has one public final field per
 * exposed view, a field for the included common-function binding, and a bindable testResultSuccess
 * flag whose setter a subclass supplies. The static inflate and bind methods all pass
 * R.layout.diagnosis_view_diagnosis_detail_buds_charging to ViewDataBinding and cast the result to
 * this type.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailBudsChargingBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from a view already present in the
   * inflated tree.
   */
  public final TextView batteryCapacityNotice;

  public final TextView budsResult;

  public final TextView caseResult;

  public final LinearLayout chargingResults;

  public final LottieAnimationView checkedAnimation;

  public final TextView checking;

  public final LinearLayout checkingAnimLayout;

  public final SeslProgressBar checkingAnimation;

  public final TextView elementStatusText;

  public final TextView failNotice;

  public final TextView failNoticeAdded;

  public final LottieAnimationView lineIcon;

  public final TextView readyMsg;

  /**
   * Holds the binding of the included common-function layout rather than a view, so the views of
   * that layout are reached through it.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final Button retryBtn;

  public final Button skipBtn;

  public final AppCompatButton startButton;

  public final TextView titleText;

  /**
   * Backing field for the bindable testResultSuccess property; getTestResultSuccess reads it
   * directly, and the subclass's setter writes it.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * _localFieldCount is passed on to ViewDataBinding to size its table of observed fields; the
   * view arguments arrive in the same order as the fields are declared.
   */
  protected DiagnosisViewDiagnosisDetailBudsChargingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView batteryCapacityNotice, TextView budsResult, TextView caseResult,
      LinearLayout chargingResults, LottieAnimationView checkedAnimation, TextView checking,
      LinearLayout checkingAnimLayout, SeslProgressBar checkingAnimation, TextView elementStatusText,
      TextView failNotice, TextView failNoticeAdded, LottieAnimationView lineIcon, TextView readyMsg,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, Button skipBtn,
      AppCompatButton startButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryCapacityNotice = batteryCapacityNotice;
    this.budsResult = budsResult;
    this.caseResult = caseResult;
    this.chargingResults = chargingResults;
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.failNoticeAdded = failNoticeAdded;
    this.lineIcon = lineIcon;
    this.readyMsg = readyMsg;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.startButton = startButton;
    this.titleText = titleText;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and pushed to the views.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }

  /**
   * Uses the process-wide default DataBindingComponent; with attachToRoot false the view is
   * inflated with root's layout parameters but is not added to it.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailBudsChargingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_charging, root, attachToRoot, component);
  }

  /**
   * Passes no parent and false, so the view gets no layout parameters from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsChargingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsChargingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailBudsChargingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_charging, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, again with the default component.
   */
  public static DiagnosisViewDiagnosisDetailBudsChargingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as an untyped Object, and the result is cast to this binding type.
   */
  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsChargingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailBudsChargingBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_buds_charging);
  }
}
