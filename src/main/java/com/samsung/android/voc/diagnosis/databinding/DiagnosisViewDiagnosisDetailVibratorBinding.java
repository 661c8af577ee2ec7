package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

/**
 * Abstract binding for the diagnosis_view_diagnosis_detail_vibrator layout, with four bindable
 * variables: testResult, oneStopDiagnosis, showFailNotice and showSuccessNotice. The setters are
 * abstract, so the subclass decides how each value reaches the views.
 */
public abstract class DiagnosisViewDiagnosisDetailVibratorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView call;

  @NonNull
  public final LinearLayout checkLinearLayout;

  @NonNull
  public final LottieAnimationView checkedAnimation;

  @NonNull
  public final SeslProgressBar checkingAnimation;

  @NonNull
  public final LinearLayout checkingLayout;

  @NonNull
  public final LinearLayout checkingTextLayout;

  @NonNull
  public final LinearLayout confirmLinearLayout;

  @NonNull
  public final TextView diagnosisGuideTextView;

  @NonNull
  public final FrameLayout diagnosisView;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final AppCompatTextView notification;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final LinearLayout successNotice;

  @NonNull
  public final TextView timerCountDown;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView vibratingStatus;

  @NonNull
  public final TextView vibrationHistoryGuide;

  /**
   * Backing field for testResult. No range is enforced here, and any int is stored as given.
   */
  @Bindable
  protected int mTestResult;

  /**
   * Backing field for oneStopDiagnosis. It defaults to false until its setter is called.
   */
  @Bindable
  protected boolean mOneStopDiagnosis;

  /**
   * Backing field for showFailNotice. It defaults to false, so the flag starts off.
   */
  @Bindable
  protected boolean mShowFailNotice;

  /**
   * Backing field for showSuccessNotice. It defaults to false, so the flag starts off.
   */
  @Bindable
  protected boolean mShowSuccessNotice;

  /**
   * The subclass must pass views in exactly this parameter order. Long runs of one type
   * (LinearLayout, TextView, Button) mean a swapped argument compiles but wires the wrong view.
   */
  protected DiagnosisViewDiagnosisDetailVibratorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView call, LinearLayout checkLinearLayout,
      LottieAnimationView checkedAnimation, SeslProgressBar checkingAnimation,
      LinearLayout checkingLayout, LinearLayout checkingTextLayout,
      LinearLayout confirmLinearLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView,
      TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon,
      Button negativeButton, AppCompatTextView notification, Button playButton,
      Button positiveButton, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, Button skipBtn, LinearLayout successNotice, TextView timerCountDown,
      TextView titleText, TextView vibratingStatus, TextView vibrationHistoryGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.call = call;
    this.checkLinearLayout = checkLinearLayout;
    this.checkedAnimation = checkedAnimation;
    this.checkingAnimation = checkingAnimation;
    this.checkingLayout = checkingLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.confirmLinearLayout = confirmLinearLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.notification = notification;
    this.playButton = playButton;
    this.positiveButton = positiveButton;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
    this.vibratingStatus = vibratingStatus;
    this.vibrationHistoryGuide = vibrationHistoryGuide;
  }

  /**
   * Setters must mark their variable dirty and request a rebind. Writing the protected field
   * directly leaves the views stale.
   */
  public abstract void setTestResult(int TestResult);

  public int getTestResult() {
    return mTestResult;
  }

  public abstract void setOneStopDiagnosis(boolean OneStopDiagnosis);

  public boolean getOneStopDiagnosis() {
    return mOneStopDiagnosis;
  }

  public abstract void setShowFailNotice(boolean ShowFailNotice);

  public boolean getShowFailNotice() {
    return mShowFailNotice;
  }

  public abstract void setShowSuccessNotice(boolean ShowSuccessNotice);

  public boolean getShowSuccessNotice() {
    return mShowSuccessNotice;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailVibratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, matching other layouts inflated without an
    // explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance that is a bridge between data binding
   * and traditional Android code. As a result of inflating this binding, every binding
   * expression (e.g. @{}) will bind its expression with the component, so that a change in the
   * variable's value will refresh the layout.
   *
   * Ideally, this component should be the same one passed to `DataBindingUtil.inflate()` or the
   * one used to bind a view, but there may be cases (e.g. inflating include layout) in which you
   * can pass `null`. If you are using data binding from your library, you must expose a getter
   * for the DataBindingComponent that returns the same instance that was passed to
   * DataBindingUtil.inflate*.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailVibratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated root is added to root. With false, root only provides
    // layout params.
    return (DiagnosisViewDiagnosisDetailVibratorBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailVibratorBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_vibrator, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailVibratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailVibratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so root layout_* attributes are not resolved. The caller must
    // attach the result.
    return (DiagnosisViewDiagnosisDetailVibratorBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailVibratorBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_vibrator, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailVibratorBinding bind(@NonNull View view) {
    // Uses the default component, like the matching inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance that is a bridge between data binding
   * and traditional Android code. As a result of inflating this binding, every binding
   * expression (e.g. @{}) will bind its expression with the component, so that a change in the
   * variable's value will refresh the layout.
   *
   * Ideally, this component should be the same one passed to `DataBindingUtil.inflate()` or the
   * one used to bind a view, but there may be cases (e.g. inflating include layout) in which you
   * can pass `null`. If you are using data binding from your library, you must expose a getter
   * for the DataBindingComponent that returns the same instance that was passed to
   * DataBindingUtil.inflate*.
   */
  @Deprecated
  public static DiagnosisViewDiagnosisDetailVibratorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of diagnosis_view_diagnosis_detail_vibrator for this binding type to
    // be returned.
    return (DiagnosisViewDiagnosisDetailVibratorBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_vibrator);
  }
}
