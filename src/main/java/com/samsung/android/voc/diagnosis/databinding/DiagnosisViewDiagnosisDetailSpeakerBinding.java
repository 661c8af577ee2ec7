/*
 * Declares the typed holder for the speaker diagnosis detail layout: one final field per view with
 * an id, a nested binding for the included common-function layout, and six @Bindable variables
 * that drive which parts of the screen are shown. Callers get an instance through inflate or bind,
 * which pass the layout resource to ViewDataBinding, and a concrete subclass supplies the setters
 * and decides which views each variable updates. The getters read the protected fields directly,
 * so they return whatever the last setter stored, including null for the two enum variables before
 * any set.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SpeakerDiagnosis;

/**
 * Abstract so that field wiring and variable storage live here while dirty tracking and view
 * updates live in the subclass; each view field is assigned once in the constructor and never
 * changes afterwards.
 */
public abstract class DiagnosisViewDiagnosisDetailSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView callSpeakerResult;

  @NonNull
  public final ConstraintLayout checkingAnimLayout;

  @NonNull
  public final SeslProgressBar checkingAnimation;

  @NonNull
  public final AppCompatTextView confirmCheckTextView;

  @NonNull
  public final Group confirmGroup;

  @NonNull
  public final AppCompatTextView diagnosisGuideTextView;

  @NonNull
  public final AppCompatTextView elementStatusText;

  @NonNull
  public final AppCompatTextView failNotice;

  @NonNull
  public final Group inCallResult;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final Group mediaResult;

  @NonNull
  public final AppCompatTextView mediaSpeakerResult;

  @NonNull
  public final AppCompatTextView negativeButton;

  @NonNull
  public final Barrier noticeBarrier;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final Group playGroup;

  @NonNull
  public final AppCompatTextView playTextView;

  @NonNull
  public final AppCompatTextView positiveButton;

  @NonNull
  public final Group prepareGroup;

  /**
   * Holds the binding of the included common-function layout rather than a View, so that layout's
   * variables and lifecycle owner are reached through this nested binding.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final AppCompatButton skipBtn;

  @NonNull
  public final LottieAnimationView speakerHelpVi;

  @NonNull
  public final AppCompatTextView timerCountDown;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Backing fields for the layout variables; a subclass setter writes each one, and the getters
   * below return them unchanged.
   */
  @Bindable
  protected boolean mCallSpeakerSuccess;

  @Bindable
  protected boolean mHasCallSpeaker;

  @Bindable
  protected boolean mMediaSpeakerSuccess;

  /**
   * Null until setSpeakerType is called; the subclass treats a null type like any type other than
   * CALL_SPEAKER.
   */
  @Bindable
  protected SpeakerDiagnosis.SpeakerType mSpeakerType;

  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Null until set; with a null step the subclass shows none of the PREPARE, PLAY, CONFIRM or
   * RESULT groups.
   */
  @Bindable
  protected SpeakerDiagnosis.TestStep mTestStep;

  /**
   * Receives the views already located by the subclass, in declared field order, and passes
   * _localFieldCount to ViewDataBinding as the number of observable fields this binding tracks.
   */
  protected DiagnosisViewDiagnosisDetailSpeakerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView callSpeakerResult, ConstraintLayout checkingAnimLayout,
      SeslProgressBar checkingAnimation, AppCompatTextView confirmCheckTextView,
      Group confirmGroup, AppCompatTextView diagnosisGuideTextView,
      AppCompatTextView elementStatusText, AppCompatTextView failNotice, Group inCallResult,
      LottieAnimationView lineIcon, Group mediaResult, AppCompatTextView mediaSpeakerResult,
      AppCompatTextView negativeButton, Barrier noticeBarrier, AppCompatButton playButton,
      Group playGroup, AppCompatTextView playTextView, AppCompatTextView positiveButton,
      Group prepareGroup, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, AppCompatButton skipBtn, LottieAnimationView speakerHelpVi,
      AppCompatTextView timerCountDown, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callSpeakerResult = callSpeakerResult;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.confirmCheckTextView = confirmCheckTextView;
    this.confirmGroup = confirmGroup;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.inCallResult = inCallResult;
    this.lineIcon = lineIcon;
    this.mediaResult = mediaResult;
    this.mediaSpeakerResult = mediaSpeakerResult;
    this.negativeButton = negativeButton;
    this.noticeBarrier = noticeBarrier;
    this.playButton = playButton;
    this.playGroup = playGroup;
    this.playTextView = playTextView;
    this.positiveButton = positiveButton;
    this.prepareGroup = prepareGroup;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.speakerHelpVi = speakerHelpVi;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which decides whether a change schedules a rebind; storing a
   * value alone updates no view.
   */
  public abstract void setCallSpeakerSuccess(boolean callSpeakerSuccess);

  public abstract void setHasCallSpeaker(boolean hasCallSpeaker);

  public abstract void setMediaSpeakerSuccess(boolean mediaSpeakerSuccess);

  public abstract void setSpeakerType(SpeakerDiagnosis.SpeakerType speakerType);

  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public abstract void setTestStep(SpeakerDiagnosis.TestStep testStep);

  /**
   * Returns the stored field without running pending bindings, so the value can be newer than what
   * the views show until executeBindings runs.
   */
  public SpeakerDiagnosis.TestStep getTestStep() {
    return mTestStep;
  }

  public SpeakerDiagnosis.SpeakerType getSpeakerType() {
    return mSpeakerType;
  }

  public boolean getHasCallSpeaker() {
    return mHasCallSpeaker;
  }

  public boolean getCallSpeakerSuccess() {
    return mCallSpeakerSuccess;
  }

  public boolean getMediaSpeakerSuccess() {
    return mMediaSpeakerSuccess;
  }

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; when attachToRoot is true the
   * inflated layout is added to root.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * An explicit component selects which binding adapters are used and may be null; this overload
   * hands the speaker layout resource to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSpeakerBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailSpeakerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSpeakerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and its root layout params are not
    // resolved against any container.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSpeakerBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_speaker, null, false, component);
  }

  /**
   * Binds an already inflated view; the view must come from
   * diagnosis_view_diagnosis_detail_speaker, since that resource id is passed for the lookup and
   * the result is cast to this type.
   */
  public static DiagnosisViewDiagnosisDetailSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSpeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailSpeakerBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_speaker);
  }
}
