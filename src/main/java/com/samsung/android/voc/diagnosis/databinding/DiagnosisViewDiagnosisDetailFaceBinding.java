/*
 * Exposes typed, final references to the views of the face diagnosis detail layout, plus a boolean
 * result variable that the subclass uses to size the retry button's top margin. The static inflate
 * and bind overloads name the layout resource and let ViewDataBinding create the concrete binding.
 * Each overload without a component argument passes DataBindingUtil's default component to its
 * deprecated sibling.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailFaceBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final AppCompatTextView diagnosisGuideTextView;

  @NonNull
  public final AppCompatTextView diagnosisHelpTextView;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView errorNotice;

  @NonNull
  public final LottieAnimationView faceHelpVi;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * Binding of the included common-function layout, not a view; its invalidation, rebinding and
   * lifecycle owner are forwarded by the subclass.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  /**
   * Its top margin is set in the subclass's executeBindings from testResultSuccess.
   */
  @NonNull
  public final Button retryBtn;

  @NonNull
  public final Button skipBtn;

  @NonNull
  public final AppCompatButton startButton;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final AppCompatTextView timerCountDown;

  @NonNull
  public final TextView titleText;

  /**
   * False until the setter runs; executeBindings in the subclass reads it to choose the margin.
   */
  protected boolean mTestResultSuccess;

  /**
   * Arguments are matched by position, so the subclass must pass its casts in exactly this order.
   */
  protected DiagnosisViewDiagnosisDetailFaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout checkingTextLayout,
      AppCompatTextView diagnosisGuideTextView, AppCompatTextView diagnosisHelpTextView,
      TextView elementStatusText, TextView errorNotice, LottieAnimationView faceHelpVi,
      TextView failNotice, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, AppCompatButton startButton, LinearLayout statusLayout,
      AppCompatTextView timerCountDown, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkingTextLayout = checkingTextLayout;
    this.diagnosisGuideTextView = diagnosisGuideTextView;
    this.diagnosisHelpTextView = diagnosisHelpTextView;
    this.elementStatusText = elementStatusText;
    this.errorNotice = errorNotice;
    this.faceHelpVi = faceHelpVi;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.startButton = startButton;
    this.statusLayout = statusLayout;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * The concrete setter also marks a dirty bit, notifies observers and schedules a rebind.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, attachToRoot has no parent to attach the layout to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the face layout and returns the binding created for it.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailFaceBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_face, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from one.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailFaceBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_face, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailFaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailFaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of the face layout; the cast narrows the general binding type.
    return (DiagnosisViewDiagnosisDetailFaceBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_face);
  }
}
