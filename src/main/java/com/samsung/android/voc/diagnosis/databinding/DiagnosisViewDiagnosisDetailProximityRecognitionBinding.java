/*
 * Declares the binding type for the proximity recognition detail layout. It holds final references
 * to the layout's views and the included common-function binding, plus the current
 * ProximityStatus. Callers obtain an instance through the static inflate or bind methods, all tied
 * to the same layout resource. setStatus is left to the subclass, which stores the value in
 * mStatus and shows or hides the guide group on the next binding pass.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.ProximityRecognitionDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailProximityRecognitionBinding extends ViewDataBinding {
  public final androidx.appcompat.widget.AppCompatTextView elementStatusText;

  public final androidx.appcompat.widget.AppCompatTextView failNotice;

  /**
   * The subclass toggles this group's visibility from the status. A constraint-layout Group
   * applies its visibility to every view it references.
   */
  public final androidx.constraintlayout.widget.Group guidLayoutGroup;

  public final com.airbnb.lottie.LottieAnimationView lineIcon;

  public final androidx.constraintlayout.widget.Barrier noticeBarrier;

  public final com.airbnb.lottie.LottieAnimationView proximityHelpVi;

  /**
   * Binding of the included common-function layout. The subclass registers it as a child, so the
   * child's changes reach this binding.
   */
  public final com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final android.widget.Button retryBtn;

  public final androidx.appcompat.widget.AppCompatButton skipBtn;

  public final androidx.appcompat.widget.AppCompatTextView successNotice;

  public final androidx.appcompat.widget.AppCompatTextView textGuide;

  public final android.widget.TextView timerCountDown;

  public final androidx.appcompat.widget.AppCompatTextView titleText;

  /**
   * Last value given to setStatus, null until one is set. The subclass hides the guide group for
   * null, just as for any status other than INIT or PROCESS.
   */
  protected ProximityRecognitionDiagnosis.ProximityStatus mStatus;

  /**
   * The views arrive already cast from the mapped array and must be passed in this exact order.
   * Several share a type, so a swap would compile and silently bind the wrong view.
   */
  protected DiagnosisViewDiagnosisDetailProximityRecognitionBinding(Object _bindingComponent,
      View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView elementStatusText,
      androidx.appcompat.widget.AppCompatTextView failNotice,
      androidx.constraintlayout.widget.Group guidLayoutGroup,
      com.airbnb.lottie.LottieAnimationView lineIcon,
      androidx.constraintlayout.widget.Barrier noticeBarrier,
      com.airbnb.lottie.LottieAnimationView proximityHelpVi,
      com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      android.widget.Button retryBtn, androidx.appcompat.widget.AppCompatButton skipBtn,
      androidx.appcompat.widget.AppCompatTextView successNotice,
      androidx.appcompat.widget.AppCompatTextView textGuide, android.widget.TextView timerCountDown,
      androidx.appcompat.widget.AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.guidLayoutGroup = guidLayoutGroup;
    this.lineIcon = lineIcon;
    this.noticeBarrier = noticeBarrier;
    this.proximityHelpVi = proximityHelpVi;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.textGuide = textGuide;
    this.timerCountDown = timerCountDown;
    this.titleText = titleText;
  }

  /**
   * Implementations store the status and schedule a rebind. The visible change happens on the next
   * binding pass, not during this call.
   */
  public abstract void setStatus(
      ProximityRecognitionDiagnosis.ProximityStatus status);

  public ProximityRecognitionDiagnosis.ProximityStatus getStatus() {
    return mStatus;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  public static DiagnosisViewDiagnosisDetailProximityRecognitionBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own component object instead of the default one.
   */
  @Deprecated
  public static DiagnosisViewDiagnosisDetailProximityRecognitionBinding inflate(
      LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailProximityRecognitionBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_proximity_recognition, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is neither attached nor given parameters from a
   * container.
   */
  public static DiagnosisViewDiagnosisDetailProximityRecognitionBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailProximityRecognitionBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailProximityRecognitionBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_proximity_recognition, null, false, component);
  }

  /**
   * The view must already have been inflated from the proximity recognition layout, since the
   * delegate binds against that layout id.
   */
  public static DiagnosisViewDiagnosisDetailProximityRecognitionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailProximityRecognitionBinding bind(View view,
      Object component) {
    return (DiagnosisViewDiagnosisDetailProximityRecognitionBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_proximity_recognition);
  }
}
