/*
 * Declares the typed handle for an SD card diagnosis detail layout. It holds eighteen final view
 * references, assigned once by the constructor, and four bindable state values (a state type and
 * three booleans) that a concrete subclass applies to the views. Instances come from the static
 * inflate or bind factories, which resolve the layout resource and return the concrete binding.
 * Overloads without a component argument fall back to the default component from DataBindingUtil.
 * Each getter returns the protected field as last stored; the matching setters are abstract, so
 * storing values and refreshing views is left to the subclass.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.SdcardDiagnosis;

public abstract class DiagnosisViewDiagnosisDetailSdCardBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView checkedAnimation;

  @NonNull
  public final AppCompatTextView checking;

  @NonNull
  public final ConstraintLayout checkingAnimLayout;

  @NonNull
  public final SeslProgressBar checkingAnimation;

  @NonNull
  public final AppCompatTextView confirmCheckTextView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView elementStatusText;

  @NonNull
  public final AppCompatTextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final AppCompatTextView negativeButton;

  /**
   * A constraint helper that positions views against the notice texts; it is not drawn itself.
   */
  @NonNull
  public final Barrier noticeBarrier;

  @NonNull
  public final AppCompatTextView positiveButton;

  /**
   * A nested binding for an included layout rather than a view, so its own variables and refresh
   * are handled through that binding.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final AppCompatTextView successNotice;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView totalSpace;

  @NonNull
  public final AppCompatTextView usedSpace;

  /**
   * The only nullable state value; the three booleans default to false until set.
   */
  @Bindable
  protected SdcardDiagnosis.StateType mStateType;

  @Bindable
  protected boolean mTestResultSuccess;

  @Bindable
  protected boolean mIsSupportStorage;

  @Bindable
  protected boolean mIsNocard;

  /**
   * Views arrive already cast by the subclass's mapping step. _localFieldCount tells the base
   * class how many observable fields the subclass tracks.
   */
  protected DiagnosisViewDiagnosisDetailSdCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView checkedAnimation, AppCompatTextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      AppCompatTextView confirmCheckTextView, AppCompatTextView description,
      AppCompatTextView elementStatusText, AppCompatTextView failNotice,
      LottieAnimationView lineIcon, AppCompatTextView negativeButton, Barrier noticeBarrier,
      AppCompatTextView positiveButton, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, AppCompatTextView successNotice, AppCompatTextView titleText,
      AppCompatTextView totalSpace, AppCompatTextView usedSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.confirmCheckTextView = confirmCheckTextView;
    this.description = description;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.negativeButton = negativeButton;
    this.noticeBarrier = noticeBarrier;
    this.positiveButton = positiveButton;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.successNotice = successNotice;
    this.titleText = titleText;
    this.totalSpace = totalSpace;
    this.usedSpace = usedSpace;
  }

  /**
   * Subclasses store the value, mark it dirty and schedule a rebind; the getter below only reads
   * it back.
   */
  public abstract void setStateType(@Nullable SdcardDiagnosis.StateType stateType);

  @Nullable
  public SdcardDiagnosis.StateType getStateType() {
    return mStateType;
  }

  public abstract void setTestResultSuccess(boolean TestResultSuccess);

  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  public abstract void setIsSupportStorage(boolean isSupportStorage);

  public boolean getIsSupportStorage() {
    return mIsSupportStorage;
  }

  public abstract void setIsNocard(boolean isNocard);

  public boolean getIsNocard() {
    return mIsNocard;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the inflated view is added
   * to it.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailSdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_view_diagnosis_detail_sd_card, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is fixed here, so the result is always a binding for this one layout.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSdCardBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_sd_card, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailSdCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the view is inflated without layout parameters from a parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.diagnosis_view_diagnosis_detail_sd_card, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSdCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailSdCardBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_sd_card, null, false, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailSdCardBinding bind(@NonNull View view) {
    // For views that were inflated without this class, for example through a plain inflater, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailSdCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts the result to this type.
    return (DiagnosisViewDiagnosisDetailSdCardBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_sd_card);
  }
}
