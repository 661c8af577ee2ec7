/*
 * Abstract data binding for the diagnosis_view_diagnosis_detail_buds_pinch layout. The constructor
 * hands the component, root and local field count to ViewDataBinding, then stores each view
 * reference, including a nested binding for the result area. Three bindable variables, for
 * left-side testing, the test result and a success flag, have plain getters, while their setters
 * are abstract and left to a subclass. Every inflate and bind overload passes this layout's id to
 * ViewDataBinding.inflateInternal or bind, and the overloads without a component forward null.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DiagnosisViewDiagnosisDetailBudsPinchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout checkLinearLayout;

  @NonNull
  public final LinearLayout checkingTextLayout;

  @NonNull
  public final TextView diagnosisGuideTextView;

  @NonNull
  public final FrameLayout diagnosisView;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final ImageView helpViLeft;

  @NonNull
  public final ImageView helpViRight;

  @NonNull
  public final ImageView lineIcon;

  /**
   * A nested binding rather than a View, so its own views are reached through its fields.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected boolean mIsLeftTesting;

  @Bindable
  protected int mTestResult;

  @Bindable
  protected boolean mTestResultSuccess;

  public DiagnosisViewDiagnosisDetailBudsPinchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonLayout, LinearLayout checkLinearLayout,
      LinearLayout checkingTextLayout, TextView diagnosisGuideTextView, FrameLayout diagnosisView,
      TextView elementStatusText, TextView failNotice, ImageView helpViLeft, ImageView helpViRight,
      ImageView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, LinearLayout titleArea, TextView titleText) {
    // The superclass must receive the component, root and observed local field count before the
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.checkLinearLayout = checkLinearLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisView = diagnosisView;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.helpViLeft = helpViLeft;
    this.helpViRight = helpViRight;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.titleArea = titleArea;
    this.titleText = titleText;
  }

  /**
   * Abstract, so a subclass decides how the value is stored and applied; the getter only reads
   * mIsLeftTesting.
   */
  public abstract void setIsLeftTesting(boolean isLeftTesting);

  public boolean getIsLeftTesting() {
    return mIsLeftTesting;
  }

  /**
   * mTestResult is an int code; no range is checked here.
   */
  public abstract void setTestResult(int testResult);

  public int getTestResult() {
    return mTestResult;
  }

  public abstract void setTestResultSuccess(boolean testResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsPinchBinding inflate(
      @NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // Forwards with a null component to the deprecated overload.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsPinchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means nothing is attached and no parent layout params are generated for the
    // root.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsPinchBinding>inflateInternal(inflater, com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_pinch, null, false, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsPinchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // Like the one-argument form, but the caller picks the parent and whether to attach.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailBudsPinchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailBudsPinchBinding>inflateInternal(inflater, com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_pinch, root, attachToRoot, component);
  }

  public static DiagnosisViewDiagnosisDetailBudsPinchBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailBudsPinchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which receives this layout id to select the
    // binding type.
    return (DiagnosisViewDiagnosisDetailBudsPinchBinding)bind(component, view, com.samsung.android.voc.diagnosis.R.layout.diagnosis_view_diagnosis_detail_buds_pinch);
  }
}
