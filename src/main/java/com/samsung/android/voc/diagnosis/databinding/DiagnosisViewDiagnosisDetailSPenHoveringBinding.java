/*
 * Holds typed references to the views of the hovering diagnosis detail layout, plus one boolean
 * variable, testResultSuccess, and offers the static entry points that create a binding for that
 * layout. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component and pass it on to the component-taking forms, which hand this layout resource to
 * ViewDataBinding. A concrete subclass supplies the view references through the protected
 * constructor and implements setTestResultSuccess. Every view field is final and set once in the
 * constructor, so a binding always refers to the views it was created with.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailSPenHoveringBinding extends ViewDataBinding {
  public final TextView aTextView;

  public final TextView bTextView;

  public final RelativeLayout checkingTextLayout;

  public final RelativeLayout element2;

  public final TextView elementStatusText;

  public final TextView failNotice;

  public final LinearLayout hoverBackgroundLayout;

  public final TextView hoverCenter;

  public final RelativeLayout hoverGroupLayout;

  public final LinearLayout hoverLayout;

  public final TextView hoverStatusText;

  public final LinearLayout layoutA;

  public final LinearLayout layoutB;

  public final LottieAnimationView lineIcon;

  public final ImageView ovalImageView;

  /**
   * This is the nested binding for the included common-function layout, not a View; reach its
   * views through it.
   */
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final Button retryBtn;

  public final LinearLayout statusLayout;

  public final View successDim;

  public final LottieAnimationView successIcon;

  public final RelativeLayout successLayout;

  public final TextView titleText;

  public final TextView toastGuide;

  /**
   * Backing field for the variable: the subclass setter writes it, and the getter below reads it
   * without causing a rebind.
   */
  protected boolean mTestResultSuccess;

  /**
   * The argument order must match the subclass's super call exactly; _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected DiagnosisViewDiagnosisDetailSPenHoveringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView aTextView, TextView bTextView,
      RelativeLayout checkingTextLayout, RelativeLayout element2, TextView elementStatusText,
      TextView failNotice, LinearLayout hoverBackgroundLayout, TextView hoverCenter,
      RelativeLayout hoverGroupLayout, LinearLayout hoverLayout, TextView hoverStatusText,
      LinearLayout layoutA, LinearLayout layoutB, LottieAnimationView lineIcon,
      ImageView ovalImageView, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, LinearLayout statusLayout, View successDim,
      LottieAnimationView successIcon, RelativeLayout successLayout, TextView titleText,
      TextView toastGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aTextView = aTextView;
    this.bTextView = bTextView;
    this.checkingTextLayout = checkingTextLayout;
    this.element2 = element2;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.hoverBackgroundLayout = hoverBackgroundLayout;
    this.hoverCenter = hoverCenter;
    this.hoverGroupLayout = hoverGroupLayout;
    this.hoverLayout = hoverLayout;
    this.hoverStatusText = hoverStatusText;
    this.layoutA = layoutA;
    this.layoutB = layoutB;
    this.lineIcon = lineIcon;
    this.ovalImageView = ovalImageView;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.statusLayout = statusLayout;
    this.successDim = successDim;
    this.successIcon = successIcon;
    this.successLayout = successLayout;
    this.titleText = titleText;
    this.toastGuide = toastGuide;
  }

  /**
   * Implementations store the value and schedule a rebind so views that depend on it are updated.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return this.mTestResultSuccess;
  }

  /**
   * As with LayoutInflater, attachToRoot set to true adds the inflated views to root; with false,
   * root only supplies layout parameters.
   */
  public static DiagnosisViewDiagnosisDetailSPenHoveringBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenHoveringBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for it.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSPenHoveringBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_s_pen_hovering, root, attachToRoot, component);
  }

  public static DiagnosisViewDiagnosisDetailSPenHoveringBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenHoveringBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSPenHoveringBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_s_pen_hovering, null, false, component);
  }

  /**
   * Binds to a view that is already inflated; the view must be the root of this layout.
   */
  public static DiagnosisViewDiagnosisDetailSPenHoveringBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailSPenHoveringBinding bind(View view, Object component) {
    // The cast assumes the binding found for this layout resource is of this type.
    return (DiagnosisViewDiagnosisDetailSPenHoveringBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_s_pen_hovering);
  }
}
