/*
 * Declares the typed view fields and bound variables for the button-test detail layout, together
 * with static entry points that create a binding or attach one to it. Each final field holds one
 * view from the layout and is assigned once in the constructor from whatever the concrete subclass
 * passes. The two variables live in protected fields that the getters read, while the setters are
 * left abstract for the subclass that tracks changes. inflate builds the view tree from the layout
 * resource, and bind attaches to a view already inflated from it. The shorter overloads of both
 * fall back to the default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ButtonDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout checkingLayout;

  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final Button extendBtn;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final TextView failNoticeAdded;

  @NonNull
  public final LinearLayout layoutResults;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * Holds the binding of the included common-function layout rather than a view; the subclass
   * rebinds it along with this one.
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

  @NonNull
  public final TextView tvPressKey;

  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Presenter handed to the layout; it is read back through getPresenter.
   */
  @Bindable
  protected ButtonDiagnosis.DiagnosisPresenter mPresenter;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; every
   * view argument is stored as passed, without checks.
   */
  protected DiagnosisViewDiagnosisDetailButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout checkingLayout, RelativeLayout checkingTextLayout,
      TextView elementStatusText, Button extendBtn, TextView failNotice, TextView failNoticeAdded,
      LinearLayout layoutResults, LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      Button skipBtn, TextView timerCountDown, TextView titleText, TextView tvPressKey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkingLayout = checkingLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.elementStatusText = elementStatusText;
    this.extendBtn = extendBtn;
    this.failNotice = failNotice;
    this.failNoticeAdded = failNoticeAdded;
    this.layoutResults = layoutResults;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
    this.tvPressKey = tvPressKey;
  }

  /**
   * User defined variables -->
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  /**
   * Returns the last stored value, which is false before any set.
   */
  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  /**
   * Left abstract, so the concrete binding decides whether a new presenter triggers a rebind.
   */
  public abstract void setPresenter(ButtonDiagnosis.DiagnosisPresenter presenter);

  public ButtonDiagnosis.DiagnosisPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates diagnosis_view_diagnosis_detail_button under root and returns the
    // binding created for that tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_button, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout parameters declared on the layout's root element are not applied,
    // and the tree is not attached anywhere.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailButtonBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_button, null, false, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailButtonBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this same layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the binding found for the view was made for
    // diagnosis_view_diagnosis_detail_button.
    return (DiagnosisViewDiagnosisDetailButtonBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_button);
  }
}
