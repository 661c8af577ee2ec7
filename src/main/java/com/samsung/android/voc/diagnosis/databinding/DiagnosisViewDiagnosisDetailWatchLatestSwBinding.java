/*
 * Declares the typed view holder for the latest-software check screen: one public final field per
 * view of layout diagnosis_view_diagnosis_detail_watch_latest_sw, plus the nested binding of an
 * included common-function layout. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds and casts the concrete binding. Callers then reach views through
 * the fields and pass the pass/fail flag through setTestResultSuccess. The fields are assigned
 * once, in the constructor, and never change for the life of the binding.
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
 * The subclass supplies the view lookup and the setter body; this type fixes the field set and the
 * entry points callers use.
 */
public abstract class DiagnosisViewDiagnosisDetailWatchLatestSwBinding extends ViewDataBinding {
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
  public final RelativeLayout galaxyWearableLayout;

  @NonNull
  public final LinearLayout latestSwResults;

  @NonNull
  public final LottieAnimationView lineIcon;

  @NonNull
  public final LinearLayout noticeLayout;

  /**
   * Unlike the other fields, this holds a child binding, so its own views and variables are
   * reached through it rather than directly.
   */
  @NonNull
  public final DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final TextView successNotice;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout watchLayout;

  @NonNull
  public final TextView watchResultTextView;

  @NonNull
  public final TextView wearableResultTextView;

  /**
   * The subclass passes views already found in the inflated tree; _localFieldCount tells the base
   * class how many observed slots to track.
   */
  protected DiagnosisViewDiagnosisDetailWatchLatestSwBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LottieAnimationView checkedAnimation, TextView checking,
      ConstraintLayout checkingAnimLayout, SeslProgressBar checkingAnimation,
      TextView elementStatusText, TextView failNotice, RelativeLayout galaxyWearableLayout,
      LinearLayout latestSwResults, LottieAnimationView lineIcon, LinearLayout noticeLayout,
      DiagnosisViewDiagnosisCommonFunctionBinding resultFunctionLayout, Button retryBtn,
      TextView successNotice, TextView titleText, RelativeLayout watchLayout,
      TextView watchResultTextView, TextView wearableResultTextView) {
    // The base class must be set up first so the root and component are stored before any field is
    // used.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedAnimation = checkedAnimation;
    this.checking = checking;
    this.checkingAnimLayout = checkingAnimLayout;
    this.checkingAnimation = checkingAnimation;
    this.elementStatusText = elementStatusText;
    this.failNotice = failNotice;
    this.galaxyWearableLayout = galaxyWearableLayout;
    this.latestSwResults = latestSwResults;
    this.lineIcon = lineIcon;
    this.noticeLayout = noticeLayout;
    this.resultFunctionLayout = resultFunctionLayout;
    this.retryBtn = retryBtn;
    this.successNotice = successNotice;
    this.titleText = titleText;
    this.watchLayout = watchLayout;
    this.watchResultTextView = watchResultTextView;
    this.wearableResultTextView = wearableResultTextView;
  }

  /**
   * The body lives in the subclass, which decides whether a new value schedules a view update.
   */
  public abstract void setTestResultSuccess(boolean testResultSuccess);

  /**
   * Returns whatever the subclass last stored; before any set it is the primitive default false.
   */
  public boolean getTestResultSuccess() {
    return mTestResultSuccess;
  }

  @Nullable
  protected boolean mTestResultSuccess;

  /**
   * Uses the app-wide default component, so callers that never set one get plain binding
   * behaviour.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchLatestSwBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout by id and returns the binding class tied to it, optionally
   * attaching it to root.
   */
  @Deprecated
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchLatestSwBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchLatestSwBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_latest_sw, root, attachToRoot, component);
  }

  /**
   * For a view with no parent yet; the result is not attached anywhere.
   */
  @NonNull
  public static DiagnosisViewDiagnosisDetailWatchLatestSwBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as parent and false for attach, so layout params from a parent are not applied.
   */
  @NonNull
  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchLatestSwBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DiagnosisViewDiagnosisDetailWatchLatestSwBinding>inflateInternal(inflater, R.layout.diagnosis_view_diagnosis_detail_watch_latest_sw, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DiagnosisViewDiagnosisDetailWatchLatestSwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisViewDiagnosisDetailWatchLatestSwBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by layout id; the cast holds only when the view really
    // came from this layout.
    return (DiagnosisViewDiagnosisDetailWatchLatestSwBinding)bind(component, view, R.layout.diagnosis_view_diagnosis_detail_watch_latest_sw);
  }
}
