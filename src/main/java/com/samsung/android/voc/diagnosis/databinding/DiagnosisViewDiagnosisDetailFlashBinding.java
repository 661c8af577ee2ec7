/*
 * Gives typed access to the views of the flash diagnosis detail layout, plus two bindable values:
 * an int testResult and a boolean oneStopDiagnosis. In the concrete subclass, these decide whether
 * diagnosisView, failNotice and the included layout's root are shown, and which top margin the
 * retry button gets. The inflate and bind methods create instances through ViewDataBinding
 * helpers, either from the layout resource or from an inflated tree. They use DataBindingUtil's
 * default component when none is given.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public abstract class DiagnosisViewDiagnosisDetailFlashBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkLinearLayout;

  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final LinearLayout confirmLinearLayout;

  @NonNull
  public final TextView diagnosisGuideTextView;

  /**
   * The subclass shows this view only while testResult is 0; otherwise it is gone.
   */
  @NonNull
  public final FrameLayout diagnosisView;

  @NonNull
  public final TextView elementStatusText;

  /**
   * This is visible only when testResult is 2 and oneStopDiagnosis is false; the included layout's
   * root gets the same visibility.
   */
  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button positiveButton;

  /**
   * This is a nested binding for the included common-function layout, not a view; its root is
   * hidden and shown together with failNotice.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final TextView timerCountDown;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass compares this only against 0 and 2; any other value hides diagnosisView and
   * failNotice and gives the long retry margin.
   */
  @Bindable
  protected int mTestResult;

  /**
   * This matters only when testResult is 2, where true keeps failNotice hidden.
   */
  @Bindable
  protected boolean mOneStopDiagnosis;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 1 for
   * the included binding.
   */
  protected DiagnosisViewDiagnosisDetailFlashBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkLinearLayout, RelativeLayout checkingTextLayout,
      LinearLayout confirmLinearLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView,
      TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon,
      Button negativeButton, Button playButton, Button positiveButton,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, TextView timerCountDown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLinearLayout = checkLinearLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.confirmLinearLayout = confirmLinearLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.playButton = playButton;
    this.positiveButton = positiveButton;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  public abstract void setTestResult(int testResult);

  public int getTestResult() {
    return mTestResult;
  }

  /**
   * Setting this alone can change only the fail notice visibility, not diagnosisView or the retry
   * margin.
   */
  public abstract void setOneStopDiagnosis(boolean oneStopDiagnosis);

  public boolean getOneStopDiagnosis() {
    return mOneStopDiagnosis;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates diagnosis_view_diagnosis_detail_flash and builds the binding
    // through the given component.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailFlashBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_flash, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailFlashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailFlashBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_flash, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailFlashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailFlashBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailFlashBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_flash);
  }
}
