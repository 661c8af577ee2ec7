/*
 * Holds typed references to the views of the pen touching diagnosis detail layout, including the
 * TouchCheckGridLayout and TouchDisplayView views, and one boolean variable, testResultSuccess.
 * The inflate and bind overloads without a component fill in DataBindingUtil's default component
 * and pass it on to the component-taking forms, which hand this layout resource to
 * ViewDataBinding. A concrete subclass passes every view in through the protected constructor and
 * implements setTestResultSuccess. Every view field is final and set once, so a binding keeps the
 * views it was created with.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.view.TouchCheckGridLayout;
import com.samsung.android.voc.diagnosis.hardware.view.TouchDisplayView;

public abstract class DiagnosisViewDiagnosisDetailSPenTouchingBinding extends ViewDataBinding {
  public final RelativeLayout checkingTextLayout;

  public final RelativeLayout element1;

  public final TextView elementStatusText;

  public final TextView failNotice;

  /**
   * Typed as the custom grid view, so callers can use its own methods without a cast.
   */
  public final TouchCheckGridLayout gridLayout;

  public final LottieAnimationView lineIcon;

  /**
   * Nested binding for the included common-function layout; its views are reached through it, not
   * through this class.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final Button retryBtn;

  public final TextView spenResultName;

  public final LinearLayout statusLayout;

  public final View successDim;

  public final LottieAnimationView successIcon;

  public final RelativeLayout successLayout;

  public final TextView titleText;

  public final TextView toastGuide;

  public final TouchDisplayView touchDisplayView;

  /**
   * Backing field for the variable; the subclass setter writes it, and getTestResultSuccess reads
   * it without causing a rebind.
   */
  protected boolean mTestResultSuccess;

  /**
   * The argument order must match the subclass's super call; _localFieldCount is the number of
   * observed fields the subclass tracks.
   */
  protected DiagnosisViewDiagnosisDetailSPenTouchingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout checkingTextLayout, RelativeLayout element1,
      TextView elementStatusText, TextView failNotice, TouchCheckGridLayout gridLayout,
      LottieAnimationView lineIcon, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, TextView spenResultName, LinearLayout statusLayout, View successDim,
      LottieAnimationView successIcon, RelativeLayout successLayout, TextView titleText,
      TextView toastGuide, TouchDisplayView touchDisplayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkingTextLayout = checkingTextLayout;
    this.element1 = element1;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.gridLayout = gridLayout;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.spenResultName = spenResultName;
    this.statusLayout = statusLayout;
    this.successDim = successDim;
    this.successIcon = successIcon;
    this.successLayout = successLayout;
    this.titleText = titleText;
    this.toastGuide = toastGuide;
    this.touchDisplayView = touchDisplayView;
  }

  /**
   * Implementations store the value and schedule a rebind of the views that depend on it.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }

  public static DiagnosisViewDiagnosisDetailSPenTouchingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenTouchingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout resource and returns its binding; attachToRoot works as
    // in LayoutInflater.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSPenTouchingBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_s_pen_touching, root, attachToRoot, component);
  }

  public static DiagnosisViewDiagnosisDetailSPenTouchingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenTouchingBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // container.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSPenTouchingBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_s_pen_touching, null, false, component);
  }

  public static DiagnosisViewDiagnosisDetailSPenTouchingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenTouchingBinding bind(View view, Object component) {
    // Binds to an already inflated view, which must be the root of this layout; the cast assumes
    // the binding found for it is of this type.
    return (DiagnosisViewDiagnosisDetailSPenTouchingBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_s_pen_touching);
  }
}
