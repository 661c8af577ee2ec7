/*
 * Declares the view references and the bindable testResultSuccess flag for the plug diagnosis
 * detail layout, along with static factories that inflate or bind that layout. A concrete subclass
 * supplies every view through the protected constructor and implements setTestResultSuccess; the
 * getter only returns the stored field. The overloads without a component argument use
 * DataBindingUtil's default component, and every path ends in inflateInternal or bind with the
 * diagnosis_view_diagnosis_detail_plug resource id, so the returned object always matches that
 * layout's views.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailPlugBinding extends ViewDataBinding {
  public final TextView chargeSpeed;

  public final TextView checking;

  public final RelativeLayout checkingTextLayout;

  public final LinearLayout confirmButtonLayout;

  public final TextView detailNotice;

  public final TextView elementStatusText;

  public final TextView goToSetting;

  public final LottieAnimationView lineIcon;

  public final Button negativeButton;

  public final TextView plugTextView;

  public final Button positiveButton;

  public final LinearLayout progressLinearLayout;

  /**
   * Binding of the included common function layout, held next to the plain views so the subclass
   * can observe it.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final Button retryBtn;

  public final TextView settingMessage;

  public final Button skipBtn;

  public final LinearLayout statusLayout;

  public final TextView timerCountDown;

  public final TextView titleText;

  public final TextView usbVersion;

  /**
   * Set only through the subclass's setTestResultSuccess; it is false until then.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * The parameters arrive in alphabetical order of their field names, and the subclass must pass
   * each view cast to the matching type.
   */
  protected DiagnosisViewDiagnosisDetailPlugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView chargeSpeed, TextView checking,
      RelativeLayout checkingTextLayout, LinearLayout confirmButtonLayout, TextView detailNotice,
      TextView elementStatusText, TextView goToSetting, LottieAnimationView lineIcon,
      Button negativeButton, TextView plugTextView, Button positiveButton,
      LinearLayout progressLinearLayout,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView settingMessage, Button skipBtn, LinearLayout statusLayout, TextView timerCountDown,
      TextView titleText, TextView usbVersion) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeSpeed = chargeSpeed;
    this.checking = checking;
    this.checkingTextLayout = checkingTextLayout;
    this.confirmButtonLayout = confirmButtonLayout;
    this.detailNotice = detailNotice;
    this.elementStatusText = elementStatusText;
    this.goToSetting = goToSetting;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.plugTextView = plugTextView;
    this.positiveButton = positiveButton;
    this.progressLinearLayout = progressLinearLayout;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.settingMessage = settingMessage;
    this.skipBtn = skipBtn;
    this.statusLayout = statusLayout;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
    this.usbVersion = usbVersion;
  }

  /**
   * Abstract, so the implementation can mark the binding dirty and schedule a rebind along with
   * storing the value.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  /**
   * Returns the last stored value without triggering any binding work.
   */
  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailPlugBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the component overload with no parent, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailPlugBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailPlugBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root, which may be
    // null, only provides layout parameters.
    return (DiagnosisViewDiagnosisDetailPlugBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailPlugBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_plug, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailPlugBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view of the layout gets no container layout parameters.
    return (DiagnosisViewDiagnosisDetailPlugBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailPlugBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_plug, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailPlugBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailPlugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from diagnosis_view_diagnosis_detail_plug, because the
    // binding is looked up by that layout id.
    return (DiagnosisViewDiagnosisDetailPlugBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_plug);
  }
}
