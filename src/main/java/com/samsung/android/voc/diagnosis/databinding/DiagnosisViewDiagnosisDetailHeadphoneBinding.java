/*
 * Holds typed references to the views of the headphone diagnosis detail layout. These cover the
 * charge rows, the plug status texts, the action buttons and the included common-function binding.
 * The only bindable value is the test success flag, and its setter is left abstract so a subclass
 * decides which views it refreshes. Instances come from the static inflate or bind factories. All
 * of them target the headphone layout resource and use the default binding component unless one is
 * passed.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailHeadphoneBinding extends ViewDataBinding {
  public final TextView actionFaq;
  
  public final ConstraintLayout chargeRemainTimeLayout;
  
  public final TextView chargeRemainTimeResult;
  
  public final TextView chargeRemainTimeTitle;
  
  public final ConstraintLayout chargeSpeedLayout;
  
  public final TextView chargeSpeedResult;
  
  public final TextView chargeSpeedTitle;
  
  public final LinearLayout checkingAnimLayout;
  
  public final SeslProgressBar checkingAnimation;
  
  public final LinearLayout confirmButtonLayout;
  
  public final TextView failNotice;
  
  public final LottieAnimationView lineIcon;
  
  public final Button negativeButton;
  
  public final Button playButton;
  
  public final TextView playing;
  
  public final RelativeLayout plugResultLayout;
  
  public final TextView plugResultTextView;
  
  public final TextView plugTextView;
  
  public final Button positiveButton;
  
  /**
   * The included common-function layout is held as its own binding object, so its views are
   * reached through this object rather than directly.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
  
  public final Button retryBtn;
  
  public final AppCompatButton skipBtn;
  
  public final LinearLayout statusLayout;
  
  public final TextView timerCountDown;
  
  public final TextView titleText;
  
  /**
   * Primitive, so it reads false until a value is set.
   */
  protected boolean mTestResultSuccess;
  
  /**
   * Stores the views passed in by the subclass. localFieldCount is handed to the base class to
   * size the set of observed fields.
   */
  protected DiagnosisViewDiagnosisDetailHeadphoneBinding(Object bindingComponent, View root, int localFieldCount, TextView actionFaq, ConstraintLayout chargeRemainTimeLayout, TextView chargeRemainTimeResult, TextView chargeRemainTimeTitle, ConstraintLayout chargeSpeedLayout, TextView chargeSpeedResult, TextView chargeSpeedTitle, LinearLayout checkingAnimLayout, SeslProgressBar checkingAnimation, LinearLayout confirmButtonLayout, TextView failNotice, LottieAnimationView lineIcon, Button negativeButton, Button playButton, TextView playing, RelativeLayout plugResultLayout, TextView plugResultTextView, TextView plugTextView, Button positiveButton, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, AppCompatButton skipBtn, LinearLayout statusLayout, TextView timerCountDown, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionFaq = actionFaq;
    this.chargeRemainTimeLayout = chargeRemainTimeLayout;
    this.chargeRemainTimeResult = chargeRemainTimeResult;
    this.chargeRemainTimeTitle = chargeRemainTimeTitle;
    this.chargeSpeedLayout = chargeSpeedLayout;
    this.chargeSpeedResult = chargeSpeedResult;
    this.chargeSpeedTitle = chargeSpeedTitle;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.confirmButtonLayout = confirmButtonLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.playButton = playButton;
    this.playing = playing;
    this.plugResultLayout = plugResultLayout;
    this.plugResultTextView = plugResultTextView;
    this.plugTextView = plugTextView;
    this.positiveButton = positiveButton;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.statusLayout = statusLayout;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }
  
  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }
  
  /**
   * Whether changing the flag refreshes any view depends on the subclass implementation.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);
  
  /**
   * attachToRoot decides whether the inflated tree is added to root. With false, root only
   * provides layout parameters.
   */
  public static DiagnosisViewDiagnosisDetailHeadphoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailHeadphoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    // The cast relies on the headphone layout resource being bound to this binding type.
    return (DiagnosisViewDiagnosisDetailHeadphoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_headphone, root, attachToRoot, component);
  }
  
  /**
   * Inflates with no parent, so the result is detached and gets no container layout parameters.
   */
  public static DiagnosisViewDiagnosisDetailHeadphoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailHeadphoneBinding inflate(LayoutInflater inflater, Object component) {
    return (DiagnosisViewDiagnosisDetailHeadphoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_headphone, null, false, component);
  }
  
  /**
   * Binds a view that was already inflated from the headphone layout, using the default component.
   */
  public static DiagnosisViewDiagnosisDetailHeadphoneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailHeadphoneBinding bind(View view, Object component) {
    return (DiagnosisViewDiagnosisDetailHeadphoneBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_headphone);
  }
}
