/*
 * Exposes five views of its layout as final, non-null fields, among them a MembersProgressBar, a
 * LinearLayout and a ScrollView, for code that works with this binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class FragmentFaqListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final LinearLayout problemsLayout;

  @NonNull
  public final MembersProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Each view argument is stored in the field of the same name, so a subclass must pass the views
   * in this parameter order; the local field count goes straight to ViewDataBinding.
   */
  protected FragmentFaqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTextView, LinearLayout problemsLayout, MembersProgressBar progress,
      ScrollView scrollView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
    this.problemsLayout = problemsLayout;
    this.progress = progress;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
  }
}
