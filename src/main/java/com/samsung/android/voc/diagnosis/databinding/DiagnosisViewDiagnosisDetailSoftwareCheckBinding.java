/*
 * Declares the typed handle for the software-check detail layout. It holds final fields for its
 * views and for the included result-function binding, all set once by a subclass constructor.
 * Callers create an instance through the static inflate or bind methods, which pass this layout's
 * resource id to ViewDataBinding. The bindable testResultSuccess is stored here, written by the
 * subclass setter and read by the getter.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailSoftwareCheckBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView checkedAnimation;

  @NonNull
  public final TextView checking;

  @NonNull
  public final ConstraintLayout checkingAnimLayout;

  @NonNull
  public final SeslProgressBar checkingAnimation;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * A nested binding rather than a View; the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Defaults to false until set; the subclass reads it to choose the retry button's top margin.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Arguments are stored in the order given, so the subclass call must pass views in this exact
   * parameter order.
   */
  protected DiagnosisViewDiagnosisDetailSoftwareCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.titleText = titleText;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and schedules a rebind.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }

  /**
   * Delegates with the default binding component.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSoftwareCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSoftwareCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSoftwareCheckBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_software_check, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters apply to the root.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSoftwareCheckBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSoftwareCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSoftwareCheckBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_software_check, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static DiagnosisViewDiagnosisDetailSoftwareCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSoftwareCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view belongs to this layout's binding type.
    return (DiagnosisViewDiagnosisDetailSoftwareCheckBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_software_check);
  }
}
