/*
 * Holds typed references to an empty-list placeholder: a "no item" text, a guide view and a
 * progress bar. The constructor stores them once for callers to show or hide; this binding has no
 * bindable variables.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsRecyclerviewNoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView srsListNoItem;

  @NonNull
  public final View srsListNoItemGuide;

  @NonNull
  public final ProgressBar srsListProgress;

  protected RewardsRecyclerviewNoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView srsListNoItem, View srsListNoItemGuide,
      ProgressBar srsListProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srsListNoItem = srsListNoItem;
    this.srsListNoItemGuide = srsListNoItemGuide;
    this.srsListProgress = srsListProgress;
  }
}
