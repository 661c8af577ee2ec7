/*
 * Gives typed access to the auto-checkup progress layout: an animator view, a circular progress
 * bar, and text views for percentage, progress message and running status. The inflate overloads
 * build the view tree from the layout resource, and the bind overloads wrap a view that is already
 * inflated. The overloads without a component argument pass the default binding component.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.CircleProgressBar;
import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisAutoCheckupProgressBinding extends ViewDataBinding {
  @NonNull
  public final View progressAnimator;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final TextView progressPercent;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView runningOnStatus;

  /**
   * Receives views already located in the inflated layout and stores each one as a final field, so
   * the references never change after construction.
   */
  protected DiagnosisAutoCheckupProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View progressAnimator, CircleProgressBar progressBar,
      TextView progressPercent, TextView progressText, TextView runningOnStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressAnimator = progressAnimator;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
    this.progressText = progressText;
    this.runningOnStatus = runningOnStatus;
  }

  @NonNull
  public static DiagnosisAutoCheckupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisAutoCheckupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.diagnosis_auto_checkup_progress and attaches the result to
    // root only when attachToRoot is true.
    return ViewDataBinding.<DiagnosisAutoCheckupProgressBinding>inflateInternal(inflater, R.layout.diagnosis_auto_checkup_progress, root, attachToRoot, component);
  }

  @NonNull
  public static DiagnosisAutoCheckupProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosisAutoCheckupProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the view is inflated detached, so the caller must add getRoot() to a
    // parent.
    return ViewDataBinding.<DiagnosisAutoCheckupProgressBinding>inflateInternal(inflater, R.layout.diagnosis_auto_checkup_progress, null, false, component);
  }

  public static DiagnosisAutoCheckupProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiagnosisAutoCheckupProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout; the cast is needed because the base bind returns a
    // general ViewDataBinding.
    return (DiagnosisAutoCheckupProgressBinding)bind(component, view, R.layout.diagnosis_auto_checkup_progress);
  }
}
