/*
 * Declares typed access to the views of the Buds speaker diagnosis layout and to four bindable
 * variables that drive them: left and right success flags, speaker type and test step. Callers get
 * an instance through one of the static inflate or bind methods, which hand the layout resource to
 * the data binding library. The concrete subclass that the library creates implements the four
 * setters and refreshes the views. The getters only return the last value set, and the view fields
 * are fixed at construction, so a caller sets variables and lets the pending rebind update the
 * screen.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.wearable.buds.BudsSpeakerDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailBudsSpeakerBinding extends ViewDataBinding {
  /**
   * Visible only while the test step is CONFIRM; the subclass switches its visibility whenever the
   * step changes.
   */
  @NonNull
  public final Group confirmGroup;
  
  @NonNull
  public final AppCompatTextView failNotice;
  
  /**
   * Hidden in the RESULT step and shown in every other step; its text comes from
   * BudsSpeakerDiagnosis.setGuideText, using the step and the speaker type.
   */
  @NonNull
  public final AppCompatTextView guideText;
  
  @NonNull
  public final Group leftResultGroup;
  
  @NonNull
  public final AppCompatTextView leftSpeakerResult;
  
  @NonNull
  public final LottieAnimationView lineIcon;
  
  @NonNull
  public final AppCompatTextView negativeButton;
  
  @NonNull
  public final Barrier noticeBarrier;
  
  @NonNull
  public final AppCompatButton playButton;
  
  @NonNull
  public final AppCompatTextView positiveButton;
  
  @NonNull
  public final Group prepareGroup;
  
  /**
   * Binding of the included common-function layout; the subclass forwards invalidation, the
   * lifecycle owner and execution to it, so it rebinds together with this layout.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;
  
  @NonNull
  public final Button retryBtn;
  
  @NonNull
  public final Group rightResultGroup;
  
  @NonNull
  public final AppCompatTextView rightSpeakerResult;
  
  @NonNull
  public final LottieAnimationView speakerHelpVi;
  
  @NonNull
  public final AppCompatTextView statusText;
  
  @NonNull
  public final AppCompatTextView titleText;
  
  /**
   * Backing value for the left success flag. Only the subclass reads it, during a rebind, so
   * writing it directly skips the view update that setIsLeftSuccess schedules.
   */
  @Bindable
  protected boolean mIsLeftSuccess;
  
  @Bindable
  protected boolean mIsRightSuccess;
  
  @Bindable
  protected BudsSpeakerDiagnosis.SpeakerType mSpeakerType;
  
  /**
   * Current step of the speaker test, null until set. With null, the next rebind hides the
   * prepare, confirm and result groups and disables the play button.
   */
  @Bindable
  protected BudsSpeakerDiagnosis.TestStep mTestStep;
  
  /**
   * Receives views the subclass has already located in the inflated hierarchy. localFieldCount
   * tells the base class how many observed fields it tracks; the subclass passes 1, for the
   * included layout.
   */
  protected DiagnosisViewDiagnosisDetailBudsSpeakerBinding(Object bindingComponent, View root, int localFieldCount, Group confirmGroup, AppCompatTextView failNotice, AppCompatTextView guideText, Group leftResultGroup, AppCompatTextView leftSpeakerResult, LottieAnimationView lineIcon, AppCompatTextView negativeButton, Barrier noticeBarrier, AppCompatButton playButton, AppCompatTextView positiveButton, Group prepareGroup, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn, Group rightResultGroup, AppCompatTextView rightSpeakerResult, LottieAnimationView speakerHelpVi, AppCompatTextView statusText, AppCompatTextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.confirmGroup = confirmGroup;
    this.failNotice = failNotice;
    this.guideText = guideText;
    this.leftResultGroup = leftResultGroup;
    this.leftSpeakerResult = leftSpeakerResult;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.noticeBarrier = noticeBarrier;
    this.playButton = playButton;
    this.positiveButton = positiveButton;
    this.prepareGroup = prepareGroup;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.rightResultGroup = rightResultGroup;
    this.rightSpeakerResult = rightSpeakerResult;
    this.speakerHelpVi = speakerHelpVi;
    this.statusText = statusText;
    this.titleText = titleText;
  }
  
  public BudsSpeakerDiagnosis.TestStep getTestStep() {
    return this.mTestStep;
  }
  
  public BudsSpeakerDiagnosis.SpeakerType getSpeakerType() {
    return this.mSpeakerType;
  }
  
  public boolean getIsLeftSuccess() {
    return this.mIsLeftSuccess;
  }
  
  public boolean getIsRightSuccess() {
    return this.mIsRightSuccess;
  }
  
  /**
   * Inflates with the default binding component; when attachToRoot is false, the caller must add
   * the root view itself.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  /**
   * Casts the result of inflateInternal, which creates the binding for this layout resource; the
   * component is passed through to the binding adapters.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailBudsSpeakerBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsSpeakerBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_speaker, root, attachToRoot, component);
  }
  
  /**
   * Inflates without a parent, so layout parameters from a container do not apply until the caller
   * adds the root.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailBudsSpeakerBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsSpeakerBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_buds_speaker, null, false, component);
  }
  
  /**
   * Wraps a view that has already been inflated; the view is expected to be the root inflated from
   * this layout resource.
   */
  public static DiagnosisViewDiagnosisDetailBudsSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailBudsSpeakerBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_buds_speaker);
  }
  
  /**
   * Each setter stores the value, marks it dirty and schedules a rebind, so the views change on a
   * later pass and not during the call.
   */
  public abstract void setIsLeftSuccess(boolean isLeftSuccess);
  
  public abstract void setIsRightSuccess(boolean isRightSuccess);
  
  public abstract void setSpeakerType(BudsSpeakerDiagnosis.SpeakerType speakerType);
  
  public abstract void setTestStep(BudsSpeakerDiagnosis.TestStep testStep);
}
