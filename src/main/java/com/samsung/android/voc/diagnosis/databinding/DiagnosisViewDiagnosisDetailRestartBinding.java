/*
 * Declares the binding type for the restart detail layout. It holds final references to the
 * layout's views and to the included common-function binding. The type declares no variable or
 * setter, so it only exposes views. Inflation and binding go through the static methods, which all
 * resolve to the same restart layout resource.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailRestartBinding extends ViewDataBinding {
  public final com.airbnb.lottie.LottieAnimationView checkedAnimation;

  public final android.widget.TextView checking;

  public final androidx.constraintlayout.widget.ConstraintLayout checkingAnimLayout;

  public final androidx.appcompat.widget.SeslProgressBar checkingAnimation;

  public final android.widget.TextView elementStatusText;

  public final android.widget.TextView failNotice;

  public final com.airbnb.lottie.LottieAnimationView lineIcon;

  public final android.widget.TextView notice;

  public final android.widget.TextView noticeAdded;

  public final android.widget.LinearLayout noticeLayout;

  /**
   * Binding of the included common-function layout; its views are reached through this object.
   */
  public final com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  public final android.widget.Button retryBtn;

  public final android.widget.TextView successNoticeHistory;

  public final android.widget.TextView titleText;

  /**
   * The views come in alphabetical field order, and a subclass must keep this order. Most share
   * the TextView type, so a swap would compile and silently bind the wrong view.
   */
  protected DiagnosisViewDiagnosisDetailRestartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.airbnb.lottie.LottieAnimationView checkedAnimation,
      android.widget.TextView checking,
      androidx.constraintlayout.widget.ConstraintLayout checkingAnimLayout,
      androidx.appcompat.widget.SeslProgressBar checkingAnimation,
      android.widget.TextView elementStatusText, android.widget.TextView failNotice,
      com.airbnb.lottie.LottieAnimationView lineIcon, android.widget.TextView notice,
      android.widget.TextView noticeAdded, android.widget.LinearLayout noticeLayout,
      com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout,
      android.widget.Button retryBtn, android.widget.TextView successNoticeHistory,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.notice = notice;
    this.noticeAdded = noticeAdded;
    this.noticeLayout = noticeLayout;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.successNoticeHistory = successNoticeHistory;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  public static DiagnosisViewDiagnosisDetailRestartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own component object instead of the default one.
   */
  @Deprecated
  public static DiagnosisViewDiagnosisDetailRestartBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailRestartBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_restart, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root is neither attached nor given parameters from a
   * container.
   */
  public static DiagnosisViewDiagnosisDetailRestartBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailRestartBinding inflate(
      LayoutInflater inflater, Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailRestartBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_restart, null, false, component);
  }

  /**
   * The view must already have been inflated from the restart layout, since the delegate binds
   * against that layout id.
   */
  public static DiagnosisViewDiagnosisDetailRestartBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailRestartBinding bind(View view,
      Object component) {
    return (DiagnosisViewDiagnosisDetailRestartBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_restart);
  }
}
