/*
 * Exposes the five views of the auto-checkup progress layout as final fields: a CircleProgressBar,
 * a plain progressAnimator view and three text views. Subclasses find these views in the inflated
 * hierarchy and pass them to the protected constructor, which stores each one once the
 * ViewDataBinding base is built.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.CircleProgressBar;

public abstract class DiagnosticAutoCheckupProgressBinding extends ViewDataBinding {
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
   * _localFieldCount goes straight to the base class, which sizes its table of observed local
   * fields from it, so zero means nothing is observed.
   */
  protected DiagnosticAutoCheckupProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View progressAnimator, CircleProgressBar progressBar,
      TextView progressPercent, TextView progressText, TextView runningOnStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressAnimator = progressAnimator;
    this.progressBar = progressBar;
    this.progressPercent = progressPercent;
    this.progressText = progressText;
    this.runningOnStatus = runningOnStatus;
  }
}
