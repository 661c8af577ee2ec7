/*
 * Declares the typed view holder for the watch microphone check screen: public final fields for
 * its status text, failure notice, icon, title and retry button, plus the included common-function
 * binding. The static inflate and bind methods pass layout
 * diagnosis_view_diagnosis_detail_watch_mic to ViewDataBinding, which builds the concrete binding.
 * The int testResult drives which result views the subclass shows.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

/**
 * The subclass fills the fields from the inflated tree and implements setTestResult.
 */
public abstract class DiagnosisViewDiagnosisDetailWatchMicBinding extends ViewDataBinding {
  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * A nested binding, not a view; its own variables are set through it.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are set once here after the base class stores root, component and the observed-slot
   * count.
   */
  protected DiagnosisViewDiagnosisDetailWatchMicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView elementStatusText, TextView failNotice,
      LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.titleText = titleText;
  }

  /**
   * The concrete setter stores the value and schedules a rebind that updates the result views.
   */
  public abstract void setTestResult(int testResult);

  /**
   * Returns the last stored value, 0 before any call since the field is a primitive int.
   */
  public int getTestResult() {
    return mTestResult;
  }

  @Nullable
  protected int mTestResult;

  /**
   * Delegates with the default component so callers need not supply one.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchMicBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_mic, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchMicBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach; the caller adds the root to a container later.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchMicBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchMicBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_mic, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout; the cast in the overload holds only for that
   * layout.
   */
  public static DiagnosisViewDiagnosisDetailWatchMicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchMicBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchMicBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_mic);
  }
}
