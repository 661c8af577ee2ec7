/*
 * Gives typed access to the views of the fingerprint diagnosis detail layout, plus one bindable
 * flag, testResultSuccess. The static inflate methods build an instance from the layout resource.
 * The bind methods build one from a view tree already inflated from that resource. Both go through
 * ViewDataBinding helpers, and the overloads without a component pass DataBindingUtil's default
 * component. The constructor fills the view fields once, and the concrete subclass supplies the
 * setter that schedules a rebind when the flag changes.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailFingerprintBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionFaq;

  @NonNull
  public final AppCompatTextView diagnosisHelpTextView;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failDescription;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final TextView guideTextView;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * This is a nested binding for the included common-function layout, not a view; reach its views
   * through it and its root view with getRoot().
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
   * Only the subclass setter writes this field, and it reads false until a value is set.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 1, the
   * slot used by the included binding.
   */
  protected DiagnosisViewDiagnosisDetailFingerprintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionFaq, AppCompatTextView diagnosisHelpTextView,
      TextView elementStatusText, TextView failDescription, TextView failNotice,
      TextView guideTextView, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, TextView timerCountDown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFaq = actionFaq;
    this.diagnosisHelpTextView = diagnosisHelpTextView;
    this.elementStatusText = elementStatusText;
    this.failDescription = failDescription;
    this.failNotice = failNotice;
    this.guideTextView = guideTextView;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the retry button's
   * margin follows the new value on the next binding pass.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailFingerprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; root may be null, in which case
    // nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailFingerprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailFingerprintBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_fingerprint, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailFingerprintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailFingerprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailFingerprintBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_fingerprint, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from diagnosis_view_diagnosis_detail_fingerprint; no
   * inflation happens here.
   */
  public static DiagnosisViewDiagnosisDetailFingerprintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailFingerprintBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailFingerprintBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_fingerprint);
  }
}
