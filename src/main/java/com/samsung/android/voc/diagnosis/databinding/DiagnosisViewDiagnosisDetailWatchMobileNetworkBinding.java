/*
 * Binds the views of the watch mobile-network diagnosis layout to typed fields, so callers can
 * reach each widget without looking it up by id. Callers get an instance from one of the static
 * inflate or bind methods. Each of these ends in the data binding library with this layout's
 * resource id. The library builds the concrete subclass, which passes every view in through the
 * constructor. The references are fixed once set, and resultFunctionLayout is itself a binding for
 * an included layout, so its own views are reached through it.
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
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

/**
 * Declared abstract because refreshing is left to the library-built subclass; this class only
 * holds view references and entry points.
 */
public abstract class DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding extends ViewDataBinding {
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
  public final TextView failNoticeAdded;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final TextView networkMode;

  @NonNull
  public final RelativeLayout networkModeLayout;

  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * Nested binding for the included common-function layout; the subclass forwards invalidation,
   * pending checks and execution to it.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView successNotice;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount tells the base class how many observable local fields to track, and the
   * subclass here passes 1, for the included binding. Each view argument is stored as given, so
   * the arguments must be the non-null views of this layout.
   */
  protected DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      TextView elementStatusText, TextView failNotice, TextView failNoticeAdded,
      LottieAnimationView lineIcon, TextView networkMode, RelativeLayout networkModeLayout,
      LinearLayout noticeLayout, DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      Button retryBtn, TextView successNotice, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.failNoticeAdded = failNoticeAdded;
    this.lineIcon = lineIcon;
    this.networkMode = networkMode;
    this.networkModeLayout = networkModeLayout;
    this.noticeLayout = noticeLayout;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.successNotice = successNotice;
    this.titleText = titleText;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the new hierarchy is added to
   * root; when it is false, root only supplies layout parameters.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_mobile_network, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflated root is detached and gets no container layout parameters;
   * the caller must add it somewhere.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_mobile_network, null, false, component);
  }

  /**
   * For a view hierarchy of this layout that already exists; uses the default binding component.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchMobileNetworkBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_mobile_network);
  }
}
