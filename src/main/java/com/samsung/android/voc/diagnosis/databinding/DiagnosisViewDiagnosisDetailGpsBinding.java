/*
 * Holds typed references to the views of the GPS diagnosis detail layout, plus three bindable
 * values: a nullable GPS result, the diagnosis state type and a success flag. The setters for
 * these values are left abstract, so a subclass decides which views each change refreshes. Callers
 * get an instance from the static inflate or bind factories, which all resolve to the same layout
 * resource and use the default binding component when none is passed. After that, callers push
 * state through the setters.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.GpsDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailGpsBinding extends ViewDataBinding {
  public final LottieAnimationView checkedAnimation;
  
  public final AppCompatTextView checking;
  
  public final ConstraintLayout checkingAnimLayout;
  
  public final SeslProgressBar checkingAnimation;
  
  public final AppCompatTextView checkingGuideText;
  
  public final AppCompatTextView elementStatusText;
  
  public final AppCompatTextView failNotice;
  
  public final LottieAnimationView lineIcon;
  
  public final Barrier noticeBarrier;
  
  public final AppCompatTextView prepareGuideText1;
  
  public final AppCompatTextView prepareGuideText2;
  
  public final AppCompatTextView prepareTimerCountDown;
  
  /**
   * The included common-function layout is held as its own binding object, not as a plain view, so
   * its views are reached through this object.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
  
  public final Button retryBtn;
  
  public final AppCompatButton skipBtn;
  
  public final AppCompatButton startButton;
  
  public final AppCompatTextView successNotice;
  
  public final AppCompatTextView timerCountDown;
  
  public final AppCompatTextView titleText;
  
  /**
   * Boxed, so it stays null until a result is set, unlike the primitive success flag, which reads
   * false by default.
   */
  protected Boolean mGpsResult;
  
  /**
   * Selects which phase of the screen the subclass shows. While it is null, no phase matches.
   */
  protected GpsDiagnosis.StateType mStateType;
  
  protected boolean mTestResultSuccess;
  
  /**
   * Receives each view already located by the subclass. localFieldCount tells the base class how
   * many observable slots to track for change callbacks.
   */
  protected DiagnosisViewDiagnosisDetailGpsBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView checkedAnimation, AppCompatTextView checking, ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation, AppCompatTextView checkingGuideText, AppCompatTextView elementStatusText, AppCompatTextView failNotice, LottieAnimationView lineIcon, Barrier noticeBarrier, AppCompatTextView prepareGuideText1, AppCompatTextView prepareGuideText2, AppCompatTextView prepareTimerCountDown, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, AppCompatButton skipBtn, AppCompatButton startButton, AppCompatTextView successNotice, AppCompatTextView timerCountDown, AppCompatTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.checkingGuideText = checkingGuideText;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.noticeBarrier = noticeBarrier;
    this.prepareGuideText1 = prepareGuideText1;
    this.prepareGuideText2 = prepareGuideText2;
    this.prepareTimerCountDown = prepareTimerCountDown;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.startButton = startButton;
    this.successNotice = successNotice;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }
  
  public GpsDiagnosis.StateType getStateType() {
    return this.mStateType;
  }
  
  public Boolean getGpsResult() {
    return this.mGpsResult;
  }
  
  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }
  
  /**
   * Each setter is implemented by the subclass, which decides whether a change marks views dirty
   * and schedules a rebind.
   */
  public abstract void setGpsResult(Boolean gpsResult);
  
  public abstract void setStateType(GpsDiagnosis.StateType stateType);
  
  public abstract void setTestResultSuccess(boolean testResultSuccess);
  
  /**
   * Inflates and binds in one step with the default component. When attachToRoot is false, root
   * only supplies layout parameters, as with LayoutInflater.
   */
  public static DiagnosisViewDiagnosisDetailGpsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailGpsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (DiagnosisViewDiagnosisDetailGpsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_gps, root, attachToRoot, component);
  }
  
  /**
   * Inflates without a parent, so the returned tree is detached and gets no layout parameters from
   * a container.
   */
  public static DiagnosisViewDiagnosisDetailGpsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailGpsBinding inflate(LayoutInflater inflater, Object component) {
    return (DiagnosisViewDiagnosisDetailGpsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_gps, null, false, component);
  }
  
  /**
   * Wraps a view that was already inflated. The view must come from the GPS detail layout, because
   * the binding is looked up by that layout resource.
   */
  public static DiagnosisViewDiagnosisDetailGpsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailGpsBinding bind(View view, Object component) {
    return (DiagnosisViewDiagnosisDetailGpsBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_gps);
  }
}
