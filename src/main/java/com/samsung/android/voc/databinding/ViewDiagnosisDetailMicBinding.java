/*
 * Holds typed references to the views of the view_diagnosis_detail_mic layout, plus five bindable
 * values the layout's expressions can read, and provides the inflate entry points. inflate hands
 * the layout to ViewDataBinding.inflateInternal, and the binding it produces passes each located
 * view into the protected constructor, which stores them in final fields. Callers outside the
 * package set the values through the abstract setters, so their effect on the views depends on the
 * subclass that implements them. stateType and the two per-microphone results are nullable
 * references, while hasMultiMic and testResultSuccess are primitives.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.MicDiagnosis;

public abstract class ViewDiagnosisDetailMicBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView actionFaq;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView actionStatus;

  @NonNull
  public final MembersProgressBar checkingAnimation;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView confirmCheckTextView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so this
   * and the mic1, mic2, play and prepare groups switch whole sets of views at once.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group confirmGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView diagnosisGuideTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView elementStatusText;

  /**
   * A binding for the included common-function layout, not a View; its views are reached through
   * it.
   */
  @NonNull
  public final ViewDiagnosisCommonFunctionBinding failLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final androidx.constraintlayout.widget.Group mic1Group;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mic1Name;

  @NonNull
  public final androidx.constraintlayout.widget.Group mic2Group;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView mic2Name;

  @NonNull
  public final LottieAnimationView micHelpVi;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView negativeButton;

  /**
   * A ConstraintLayout Barrier sits at the furthest edge of the views it references, so views
   * constrained to it follow whichever of those views extends furthest.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier noticeBarrier;

  @NonNull
  public final androidx.constraintlayout.widget.Group playGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView positiveButton;

  @NonNull
  public final androidx.constraintlayout.widget.Group prepareGroup;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView recordAndPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton recordAndPlayButton;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton skipBtn;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView successNotice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timerCountDown;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTextView;

  @Bindable
  protected MicDiagnosis.StateType mStateType;

  /**
   * Boxed Boolean, so it can hold null as well as true and false; the same holds for mMic2Success.
   */
  @Bindable
  protected Boolean mMic1Success;

  @Bindable
  protected Boolean mMic2Success;

  /**
   * Primitive, so it starts false and can never be null; the same holds for mTestResultSuccess.
   */
  @Bindable
  protected boolean mHasMultiMic;

  @Bindable
  protected boolean mTestResultSuccess;

  protected ViewDiagnosisDetailMicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actionFaq, AppCompatTextView actionStatus,
      MembersProgressBar checkingAnimation, AppCompatTextView confirmCheckTextView,
      Group confirmGroup, AppCompatTextView diagnosisGuideTextView,
      AppCompatTextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout,
      AppCompatTextView failNotice, LottieAnimationView lineIcon, Group mic1Group,
      AppCompatTextView mic1Name, Group mic2Group, AppCompatTextView mic2Name,
      LottieAnimationView micHelpVi, AppCompatTextView negativeButton, Barrier noticeBarrier,
      Group playGroup, AppCompatTextView positiveButton, Group prepareGroup,
      AppCompatTextView recordAndPlay, AppCompatButton recordAndPlayButton, Button retryBtn,
      AppCompatButton skipBtn, AppCompatTextView successNotice, AppCompatTextView timerCountDown,
      AppCompatTextView titleTextView) {
    // _localFieldCount is how many observable fields the concrete binding watches, and it sizes
    // the parent's listener storage for them.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFaq = actionFaq;
    this.actionStatus = actionStatus;
    this.checkingAnimation = checkingAnimation;
    this.confirmCheckTextView = confirmCheckTextView;
    this.confirmGroup = confirmGroup;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.mic1Group = mic1Group;
    this.mic1Name = mic1Name;
    this.mic2Group = mic2Group;
    this.mic2Name = mic2Name;
    this.micHelpVi = micHelpVi;
    this.negativeButton = negativeButton;
    this.noticeBarrier = noticeBarrier;
    this.playGroup = playGroup;
    this.positiveButton = positiveButton;
    this.prepareGroup = prepareGroup;
    this.recordAndPlay = recordAndPlay;
    this.recordAndPlayButton = recordAndPlayButton;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.timerCountDown = timerCountDown;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ViewDiagnosisDetailMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the process-wide default DataBindingComponent, which is null unless one was
    // set with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ViewDiagnosisDetailMicBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_mic, root, attachToRoot, component);
  }

  /**
   * The annotation allows null, and the concrete binding decides what a null state shows.
   */
  public abstract void setStateType(@Nullable MicDiagnosis.StateType stateType);

  /**
   * Takes a nullable Boolean, matching the boxed field, so a caller can pass null when a result is
   * not known.
   */
  public abstract void setMic1Success(@Nullable Boolean mic1Success);

  public abstract void setMic2Success(@Nullable Boolean mic2Success);

  /**
   * Takes a primitive, so a null Boolean from a caller fails on unboxing before this method runs;
   * the same holds for setTestResultSuccess.
   */
  public abstract void setHasMultiMic(boolean hasMultiMic);

  public abstract void setTestResultSuccess(boolean testResultSuccess);
}
