/*
 * Declares the typed handle for the SIM card detail layout, with one final field for each view
 * that has an id, plus the included result-function binding. A subclass constructor fills all of
 * these fields once the view tree has been mapped. Callers get an instance through the static
 * inflate or bind methods. Those methods pass this layout's resource id to ViewDataBinding, which
 * creates the concrete subclass. The single bindable variable, testResultSuccess, lives in a
 * protected field that the subclass setter writes and the getter here reads.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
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

public abstract class DiagnosisViewDiagnosisDetailSimCardBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView number2Center;

  @NonNull
  public final RelativeLayout number2Layout;

  @NonNull
  public final TextView number2Text;

  @NonNull
  public final TextView numberCenter;

  @NonNull
  public final RelativeLayout numberLayout;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView provider2Center;

  @NonNull
  public final RelativeLayout provider2Layout;

  @NonNull
  public final TextView provider2Text;

  @NonNull
  public final TextView providerCenter;

  @NonNull
  public final RelativeLayout providerLayout;

  @NonNull
  public final TextView providerText;

  /**
   * A nested binding object rather than a View; its root view sits inside this hierarchy, and its
   * own fields reach the included layout's views.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final RelativeLayout sim1Layout;

  @NonNull
  public final TextView sim1Title;

  @NonNull
  public final RelativeLayout sim2Layout;

  @NonNull
  public final TextView sim2Title;

  @NonNull
  public final TextView titleText;

  /**
   * Starts as false, Java's boolean default, until setTestResultSuccess or setVariable stores a
   * value.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking. The view arguments are stored exactly as passed, so a subclass must supply them in
   * this parameter order or fields will hold the wrong views.
   */
  protected DiagnosisViewDiagnosisDetailSimCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      TextView elementStatusText, TextView failNotice, LottieAnimationView lineIcon,
      TextView number2Center, RelativeLayout number2Layout, TextView number2Text,
      TextView numberCenter, RelativeLayout numberLayout, TextView numberText,
      TextView provider2Center, RelativeLayout provider2Layout, TextView provider2Text,
      TextView providerCenter, RelativeLayout providerLayout, TextView providerText,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      RelativeLayout sim1Layout, TextView sim1Title, RelativeLayout sim2Layout, TextView sim2Title,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.number2Center = number2Center;
    this.number2Layout = number2Layout;
    this.number2Text = number2Text;
    this.numberCenter = numberCenter;
    this.numberLayout = numberLayout;
    this.numberText = numberText;
    this.provider2Center = provider2Center;
    this.provider2Layout = provider2Layout;
    this.provider2Text = provider2Text;
    this.providerCenter = providerCenter;
    this.providerLayout = providerLayout;
    this.providerText = providerText;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.sim1Layout = sim1Layout;
    this.sim1Title = sim1Title;
    this.sim2Layout = sim2Layout;
    this.sim2Title = sim2Title;
    this.titleText = titleText;
  }

  /**
   * Left abstract so the subclass decides what storing the value triggers, such as marking dirty
   * flags and requesting a rebind.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  /**
   * Returns only the stored field; it does not check whether a pending rebind has applied the
   * value yet.
   */
  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }

  /**
   * Same as the four-argument overload, using the process-wide default binding component.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSimCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated root is added to root; with false, root only supplies
   * layout parameters for the new view.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSimCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSimCardBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_sim_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSimCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSimCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false to the shared inflater, meaning no parent and no attach.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSimCardBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_sim_card, null, false, component);
  }

  /**
   * Wraps an existing view that was already inflated from this layout, instead of inflating a new
   * one.
   */
  public static DiagnosisViewDiagnosisDetailSimCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSimCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind call looks up the binding for this layout id; the cast assumes the view's
    // layout matches.
    return (DiagnosisViewDiagnosisDetailSimCardBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_sim_card);
  }
}
