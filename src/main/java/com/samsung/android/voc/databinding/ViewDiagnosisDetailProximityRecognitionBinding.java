/*
 * Holds typed references to the views of the proximity recognition diagnosis detail layout,
 * together with one bindable variable, mStatus, of type
 * ProximityRecognitionDiagnosis.ProximityStatus. A concrete subclass finds the views and passes
 * them to the protected constructor, which stores each one once. Callers supply the status through
 * the abstract setStatus, which the subclass implements to store it and refresh the layout. The
 * two static inflate methods build the binding from
 * R.layout.view_diagnosis_detail_proximity_recognition through ViewDataBinding.inflateInternal,
 * the shorter one forwarding with DataBindingUtil's default component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.ProximityRecognitionDiagnosis;

public abstract class ViewDiagnosisDetailProximityRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionFaq;

  @NonNull
  public final AppCompatTextView actionStatus;

  @NonNull
  public final AppCompatTextView elementStatusText;

  /**
   * Binding of an included layout rather than a plain view; the views inside that include are
   * reached through this object's own fields.
   */
  @NonNull
  public final ViewDiagnosisCommonFunctionBinding failLayout;

  @NonNull
  public final AppCompatTextView failNotice;

  /**
   * A ConstraintLayout Group, so setting its visibility changes all the views it references
   * together.
   */
  @NonNull
  public final Group guidLayoutGroup;

  @NonNull
  public final LottieAnimationView lineIcon;

  /**
   * A ConstraintLayout Barrier, which sits at the outer edge of whichever referenced view extends
   * furthest, so views constrained to it move with the longest notice.
   */
  @NonNull
  public final Barrier noticeBarrier;

  @NonNull
  public final LottieAnimationView proximityHelpVi;

  @NonNull
  public final AppCompatTextView proximityTypeTextView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final AppCompatButton skipBtn;

  @NonNull
  public final AppCompatTextView successNotice;

  @NonNull
  public final AppCompatTextView textGuide;

  @NonNull
  public final TextView timerCountDown;

  /**
   * Read by the layout's binding expressions; it is written only through the subclass's setStatus
   * and is null until that is called.
   */
  @Bindable
  protected ProximityRecognitionDiagnosis.ProximityStatus mStatus;

  /**
   * mStatus is not set here, so a freshly built binding has a null status; the views are stored as
   * given, in the order of the field list.
   */
  protected ViewDiagnosisDetailProximityRecognitionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView actionFaq, AppCompatTextView actionStatus,
      AppCompatTextView elementStatusText, ViewDiagnosisCommonFunctionBinding failLayout,
      AppCompatTextView failNotice, Group guidLayoutGroup, LottieAnimationView lineIcon,
      Barrier noticeBarrier, LottieAnimationView proximityHelpVi,
      AppCompatTextView proximityTypeTextView, Button retryBtn, AppCompatButton skipBtn,
      AppCompatTextView successNotice, AppCompatTextView textGuide, TextView timerCountDown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFaq = actionFaq;
    this.actionStatus = actionStatus;
    this.elementStatusText = elementStatusText;
    this.failLayout = failLayout;
    this.failNotice = failNotice;
    this.guidLayoutGroup = guidLayoutGroup;
    this.lineIcon = lineIcon;
    this.noticeBarrier = noticeBarrier;
    this.proximityHelpVi = proximityHelpVi;
    this.proximityTypeTextView = proximityTypeTextView;
    this.retryBtn = retryBtn;
    this.skipBtn = skipBtn;
    this.successNotice = successNotice;
    this.textGuide = textGuide;
    this.timerCountDown = timerCountDown;
  }

  /**
   * Accepts null; the subclass stores the value in mStatus and marks the binding for a rebind so
   * expressions that read the status are refreshed.
   */
  public abstract void setStatus(@Nullable ProximityRecognitionDiagnosis.ProximityStatus status);

  /**
   * Deprecated form that takes an explicit binding component; with attachToRoot true the inflated
   * layout is added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ViewDiagnosisDetailProximityRecognitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDiagnosisDetailProximityRecognitionBinding>inflateInternal(inflater, R.layout.view_diagnosis_detail_proximity_recognition, root, attachToRoot, component);
  }

  /**
   * Preferred form; it uses the default component set on DataBindingUtil, which is null if none
   * was set.
   */
  @NonNull
  public static ViewDiagnosisDetailProximityRecognitionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
