/*
 * Declares typed view references and three bindable values for the GPS diagnosis detail layout,
 * and leaves it to a subclass to apply those values to the views. A subclass constructor maps the
 * inflated view tree and passes each view and the barrier, plus the nested common-function
 * binding, into the protected constructor, which keeps them in final fields. Callers get an
 * instance through inflate and then drive the screen with setGpsResult, setStateType and
 * setTestResultSuccess. The protected fields hold the values a subclass binds from.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.GpsDiagnosis;

public abstract class ViewDiagnosisDetailGpsBinding extends ViewDataBinding {
  public final AppCompatTextView actionFaq;

  public final AppCompatTextView actionStatus;

  public final LottieAnimationView checkedAnimation;

  public final AppCompatTextView checking;

  public final MembersProgressBar checkingAnimation;

  public final AppCompatTextView checkingGuideText;

  public final AppCompatTextView elementStatusText;

  /**
   * Holds the binding of the nested common-function layout, not a view; its views are reached
   * through that binding.
   */
  public final ViewDiagnosisCommonFunctionBinding failLayout;

  public final AppCompatTextView failNotice;

  public final LottieAnimationView lineIcon;

  /**
   * A ConstraintLayout Barrier, a helper view with no content of its own, kept here so a subclass
   * can reach it like the other views.
   */
  public final Barrier noticeBarrier;

  public final AppCompatTextView prepareGuideText1;

  public final AppCompatTextView prepareGuideText2;

  public final AppCompatTextView prepareTimerCountDown;

  public final Button retryBtn;

  public final AppCompatButton skipBtn;

  public final AppCompatButton startButton;

  public final AppCompatTextView successNotice;

  public final AppCompatTextView timerCountDown;

  public final AppCompatTextView titleText;

  /**
   * Boxed, so it can hold null as well as true and false, and it starts as null;
   * mTestResultSuccess is a primitive and starts as false.
   */
  protected Boolean mGpsResult;

  /**
   * Starts as null, so code reading it must handle that case.
   */
  protected GpsDiagnosis.StateType mStateType;

  protected boolean mTestResultSuccess;

  /**
   * Views must arrive in exactly this order; _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected ViewDiagnosisDetailGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionFaq, AppCompatTextView actionStatus,
      LottieAnimationView checkedAnimation, AppCompatTextView checking,
      MembersProgressBar checkingAnimation, AppCompatTextView checkingGuideText,
      AppCompatTextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout,
      AppCompatTextView failNotice, LottieAnimationView lineIcon, Barrier noticeBarrier,
      AppCompatTextView prepareGuideText1, AppCompatTextView prepareGuideText2,
      AppCompatTextView prepareTimerCountDown, Button retryBtn, AppCompatButton skipBtn,
      AppCompatButton startButton, AppCompatTextView successNotice,
      AppCompatTextView timerCountDown, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFaq = actionFaq;
    this.actionStatus = actionStatus;
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimation = checkingAnimation;
    this.checkingGuideText = checkingGuideText;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.noticeBarrier = noticeBarrier;
    this.prepareGuideText1 = prepareGuideText1;
    this.prepareGuideText2 = prepareGuideText2;
    this.prepareTimerCountDown = prepareTimerCountDown;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.startButton = startButton;
    this.successNotice = successNotice;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  public abstract void setTestResultSuccess(boolean testResultSuccess);

  /**
   * Takes a boxed Boolean, so null is a legal argument here, unlike for setTestResultSuccess.
   */
  public abstract void setGpsResult(Boolean gpsResult);

  public abstract void setStateType(GpsDiagnosis.StateType stateType);

  @NonNull
  public static ViewDiagnosisDetailGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component DataBindingUtil holds as its default, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_diagnosis_detail_gps and returns the binding created for it; the component
    // argument is passed through unchanged.
    return ViewDataBinding.<ViewDiagnosisDetailGpsBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_gps, root, attachToRoot, component);
  }
}
