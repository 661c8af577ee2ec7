/*
 * Gives typed access to the views of the watch speaker diagnosis layout and holds one bindable
 * integer, testResult, for the layout's expressions. Instances come from inflate or bind, which
 * pass this layout's resource id to the data binding library. The library builds the concrete
 * subclass, which fills every field through the constructor and implements setTestResult.
 * resultFunctionLayout is a nested binding for the included common layout, so its views are
 * reached through it.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisViewDiagnosisDetailWatchSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final TextView elementStatusText;

  @NonNull
  public final TextView failNotice;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Written by the subclass's setTestResult and starts at 0; getTestResult returns it directly and
   * starts no binding work.
   */
  @Bindable
  protected int mTestResult;

  /**
   * Every view argument is kept as given; _localFieldCount tells the base class how many
   * observable local fields the subclass tracks.
   */
  protected DiagnosisViewDiagnosisDetailWatchSpeakerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView elementStatusText, TextView failNotice,
      LottieAnimationView lineIcon,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.lineIcon = lineIcon;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.titleText = titleText;
  }

  /**
   * Declared abstract so each concrete subclass decides how a new result reaches the views.
   */
  public abstract void setTestResult(int testResult);

  public int getTestResult() {
    return mTestResult;
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchSpeakerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchSpeakerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchSpeakerBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchSpeakerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchSpeakerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the result is detached and gets no container layout parameters.
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchSpeakerBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_speaker, null, false, component);
  }

  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchSpeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DiagnosisViewDiagnosisDetailWatchSpeakerBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_speaker);
  }
}
