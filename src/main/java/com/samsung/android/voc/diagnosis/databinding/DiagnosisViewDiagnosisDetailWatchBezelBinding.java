/*
 * Declares the public face of a watch bezel diagnosis binding. It holds final references to the
 * layout's views and to the included common-function binding, plus two bindable inputs. Static
 * helpers inflate or bind the layout through ViewDataBinding. A subclass supplies the setters and
 * the binding pass.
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

public abstract class DiagnosisViewDiagnosisDetailWatchBezelBinding extends ViewDataBinding {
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
  public final LottieAnimationView lineIcon;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView timerCountDown;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Backing value for setTestResult, the int the subclass compares when choosing visibilities.
   */
  @Bindable
  protected int mTestResult;

  /**
   * The subclass passes the views it resolved from the inflated hierarchy. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected DiagnosisViewDiagnosisDetailWatchBezelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkLinearLayout, TextView diagnosisGuideTextView,
      FrameLayout diagnosisView, TextView elementStatusText, TextView failNotice,
      LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, TextView timerCountDown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLinearLayout = checkLinearLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * Abstract so the subclass can mark its dirty bit and schedule a rebind. The getter below only
   * returns the last stored value.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  public abstract void setTestResult(int testResult);

  public int getTestResult() {
    return mTestResult;
  }

  /**
   * Delegates to the component overload using the default DataBindingComponent from
   * DataBindingUtil.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchBezelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchBezelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout's resource and returns the binding for it, cast to this
    // type.
    return (DiagnosisViewDiagnosisDetailWatchBezelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_bezel, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchBezelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so attaching the view is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchBezelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchBezelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_bezel, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static DiagnosisViewDiagnosisDetailWatchBezelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchBezelBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchBezelBinding)ViewDataBinding.bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_bezel);
  }
}
