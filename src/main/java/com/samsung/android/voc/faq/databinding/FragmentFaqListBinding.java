/*
 * Declares the binding for the fragment_faq_list layout, exposing an empty-state TextView, a
 * go-to-top view, a RoundedLinearLayout for problems, a MembersProgressBar and a ScrollView. The
 * inflate overloads create the view tree and the bind overloads wrap an existing root, both
 * defaulting to DataBindingUtil.getDefaultComponent when no component is given.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedLinearLayout;
import com.samsung.android.voc.faq.R;

public abstract class FragmentFaqListBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final View goToTop;

  @NonNull
  public final RoundedLinearLayout problemsLayout;

  @NonNull
  public final MembersProgressBar progress;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The subclass supplies views it has already found in the layout, and they are kept as final
   * fields.
   */
  protected FragmentFaqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTextView, View goToTop, RoundedLinearLayout problemsLayout,
      MembersProgressBar progress, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTextView = emptyTextView;
    this.goToTop = goToTop;
    this.problemsLayout = problemsLayout;
    this.progress = progress;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_faq_list and returns the binding typed as this class.
    return ViewDataBinding.<FragmentFaqListBinding>inflateInternal(inflater, R.layout.fragment_faq_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached.
    return ViewDataBinding.<FragmentFaqListBinding>inflateInternal(inflater, R.layout.fragment_faq_list, null, false, component);
  }

  @NonNull
  public static FragmentFaqListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_faq_list; any other view fails the cast.
    return (FragmentFaqListBinding)bind(component, view, R.layout.fragment_faq_list);
  }
}
