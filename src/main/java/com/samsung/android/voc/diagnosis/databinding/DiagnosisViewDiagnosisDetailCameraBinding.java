/*
 * Exposes typed, final references to the views of the camera diagnosis detail layout, plus one
 * boolean result variable, so callers reach each view without looking it up. The static inflate
 * and bind methods name the layout resource and let ViewDataBinding build the concrete subclass,
 * whose constructor fills every field once. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one. The success flag
 * is stored in mTestResultSuccess, but it is written only through the abstract setter that the
 * subclass supplies.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.qrcodescankit.view.AutoFitTextureView;

public abstract class DiagnosisViewDiagnosisDetailCameraBinding extends ViewDataBinding {
  @NonNull
  public final TextView backCameraResultTextView;

  @NonNull
  public final RelativeLayout backResultLayout;

  @NonNull
  public final FrameLayout camera1Preview;

  @NonNull
  public final ConstraintLayout cameraControlLayout;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final RelativeLayout checkingTextLayout;

  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView frontCameraResultTextView;

  @NonNull
  public final AutoFitTextureView frontPreview;

  @NonNull
  public final RelativeLayout frontResultLayout;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final TextView guideText0;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final View imagePreviewBackground;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView messageTextViewStep;

  @NonNull
  public final Guideline previewGuideBottom;

  @NonNull
  public final Guideline previewGuideEnd;

  @NonNull
  public final Guideline previewGuideStart;

  @NonNull
  public final Guideline previewGuideTop;

  @NonNull
  public final AutoFitTextureView rearPreview;

  /**
   * A binding object for an included layout rather than a view; the subclass forwards lifecycle
   * owner, invalidation and rebinding to it.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final Button retryBtn;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View shot;

  @NonNull
  public final TextView timerCountDown;

  @NonNull
  public final TextView titleText;

  /**
   * False until setTestResultSuccess is first called; the getter below returns whatever value was
   * last stored.
   */
  protected boolean mTestResultSuccess;

  /**
   * The subclass passes each view already cast from its bindings array. Arguments are matched by
   * position, so the order must follow this parameter list exactly. _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected DiagnosisViewDiagnosisDetailCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView backCameraResultTextView, RelativeLayout backResultLayout,
      FrameLayout camera1Preview, ConstraintLayout cameraControlLayout,
      ConstraintLayout cameraLayout, RelativeLayout checkingTextLayout, TextView elementStatusText,
      TextView frontCameraResultTextView, AutoFitTextureView frontPreview,
      RelativeLayout frontResultLayout, Guideline guideBottom, Guideline guideLeft,
      Guideline guideRight, TextView guideText0, ImageView imagePreview,
      View imagePreviewBackground, LottieAnimationView lineIcon, TextView messageTextViewStep,
      Guideline previewGuideBottom, Guideline previewGuideEnd, Guideline previewGuideStart,
      Guideline previewGuideTop, AutoFitTextureView rearPreview,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, LinearLayout resultLayout,
      Button retryBtn, View shot, TextView timerCountDown, TextView titleText) {
    // The superclass must be set up before any field is assigned, as Java requires for the super
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.backCameraResultTextView = backCameraResultTextView;
    this.backResultLayout = backResultLayout;
    this.camera1Preview = camera1Preview;
    this.cameraControlLayout = cameraControlLayout;
    this.cameraLayout = cameraLayout;
    this.checkingTextLayout = checkingTextLayout;
    this.elementStatusText = elementStatusText;
    this.frontCameraResultTextView = frontCameraResultTextView;
    this.frontPreview = frontPreview;
    this.frontResultLayout = frontResultLayout;
    this.guideBottom = guideBottom;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideText0 = guideText0;
    this.imagePreview = imagePreview;
    this.imagePreviewBackground = imagePreviewBackground;
    this.lineIcon = lineIcon;
    this.messageTextViewStep = messageTextViewStep;
    this.previewGuideBottom = previewGuideBottom;
    this.previewGuideEnd = previewGuideEnd;
    this.previewGuideStart = previewGuideStart;
    this.previewGuideTop = previewGuideTop;
    this.rearPreview = rearPreview;
    this.resultFunctionLayout = resultFunctionLayout;
    this.resultLayout = resultLayout;
    this.retryBtn = retryBtn;
    this.shot = shot;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * Each concrete binding decides what else, beyond storing the value, a change triggers.
   */
  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root may be null, and then
   * attachToRoot has no parent to add to.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for it, typed
    // through the explicit generic argument.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailCameraBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_camera, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the three-argument form, but with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means layout parameters from a parent are not applied to the inflated root
    // view.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailCameraBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_camera, null, false, component);
  }

  /**
   * The view passed in should be the root of this layout, already inflated.
   */
  public static DiagnosisViewDiagnosisDetailCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the superclass bind returns the general ViewDataBinding type.
    return (DiagnosisViewDiagnosisDetailCameraBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_camera);
  }
}
