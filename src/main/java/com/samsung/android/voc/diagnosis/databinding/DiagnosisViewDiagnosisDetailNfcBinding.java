/*
 * Declares the view references and the single bindable boolean for the NFC diagnosis detail
 * layout, together with static inflate and bind factories typed to that layout. A concrete
 * subclass fills the final fields through the protected constructor and implements
 * setTestResultSuccess, while getTestResultSuccess only reads the stored field. Overloads without
 * a component argument fall back to DataBindingUtil's default component, and every inflate path
 * ends in inflateInternal with this layout's resource id.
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

public abstract class DiagnosisViewDiagnosisDetailNfcBinding extends ViewDataBinding {
  public final LottieAnimationView checkedAnimation;

  public final TextView checking;

  public final ConstraintLayout checkingAnimLayout;

  public final SeslProgressBar checkingAnimation;

  public final TextView elementStatusText;

  public final TextView failNotice;

  public final LottieAnimationView lineIcon;

  /**
   * Binding for the included common function layout, stored like the other views and observed by
   * the subclass.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final Button retryBtn;

  public final TextView titleText;

  /**
   * Written by the subclass setter and read by the getter and the subclass's binding pass; it is
   * false until it is first set.
   */
  @Bindable
  protected boolean mTestResultSuccess;

  /**
   * Stores the view references unchanged; _localFieldCount tells the base class how many fields
   * the subclass observes.
   */
  protected DiagnosisViewDiagnosisDetailNfcBinding(Object _bindingComponent, View _root,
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
   * Abstract, so the implementation can mark its dirty flag and request a rebind, not just store
   * the value.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailNfcBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailNfcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailNfcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; in either case a nullable
    // root only supplies layout parameters.
    return (DiagnosisViewDiagnosisDetailNfcBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailNfcBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_nfc, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailNfcBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container.
    return (DiagnosisViewDiagnosisDetailNfcBinding)ViewDataBinding.<DiagnosisViewDiagnosisDetailNfcBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_nfc, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailNfcBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailNfcBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from diagnosis_view_diagnosis_detail_nfc, because binding looks the
    // layout up by that resource id.
    return (DiagnosisViewDiagnosisDetailNfcBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_nfc);
  }
}
