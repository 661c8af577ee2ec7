/*
 * Declares the typed view holder for the watch button diagnosis detail layout. It exposes each
 * child view that has an id, the nested binding of the included common-function layout, and two
 * bindable values, testResult and testResultSuccess. The static inflate and bind methods hand the
 * layout resource to ViewDataBinding, which returns the concrete binding. Callers then set the two
 * values through the abstract setters, which the implementation uses to schedule a rebind.
 */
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

/**
 * Holds no view logic of its own. The view fields are final and set once in the constructor, so a
 * binding stays tied to the one view tree it was built from.
 */
public abstract class DiagnosisViewDiagnosisDetailWatchButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkLinearLayout;

  @NonNull
  public final TextView diagnosisGuideTextView;

  @NonNull
  public final FrameLayout diagnosisView;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final TextView failNoticeAdded;

  @NonNull
  public final LinearLayout layoutResults;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * This is a nested binding, not a View, so the included layout's views are reached through it.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView timerCountDown;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected int mTestResult;

  /**
   * Last value passed to setTestResultSuccess, read when the retry button's margin is recomputed.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Receives views the implementation has already located. _localFieldCount is the number of
   * observed local slots and goes straight to ViewDataBinding.
   */
  protected DiagnosisViewDiagnosisDetailWatchButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkLinearLayout, TextView diagnosisGuideTextView,
      FrameLayout diagnosisView, TextView elementStatusText, TextView failNotice,
      TextView failNoticeAdded, LinearLayout layoutResults, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView timerCountDown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLinearLayout = checkLinearLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.failNoticeAdded = failNoticeAdded;
    this.layoutResults = layoutResults;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value and schedule a rebind instead of touching views. getTestResult
   * therefore returns the new value even before the views change.
   */
  public abstract void setTestResult(int testResult);

  public int getTestResult() {
    return mTestResult;
  }

  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters and the caller must add the view itself.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchButtonBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_button, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not resolved
   * against a parent.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchButtonBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_button, null, false, component);
  }

  /**
   * The view must be the root of a view inflated from
   * diagnosis_view_diagnosis_detail_watch_button. The default binding component is used.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchButtonBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_button);
  }
}
