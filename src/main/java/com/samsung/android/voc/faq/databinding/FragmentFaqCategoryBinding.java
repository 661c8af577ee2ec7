/*
 * Declares the binding for the fragment_faq_category layout, exposing a RoundedRecyclerView of
 * category icons, an empty-state TextView and a ScrollView. The inflate overloads build the
 * layout, and the bind overloads wrap an already inflated root. Calls without a component pass
 * DataBindingUtil.getDefaultComponent.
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

import com.samsung.android.voc.common.widget.RoundedRecyclerView;
import com.samsung.android.voc.faq.R;

public abstract class FragmentFaqCategoryBinding extends ViewDataBinding {
  @NonNull
  public final RoundedRecyclerView categoryIconArea;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The subclass passes in views it has already found in the layout, and they are kept as final
   * fields.
   */
  protected FragmentFaqCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedRecyclerView categoryIconArea, TextView emptyTextView, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIconArea = categoryIconArea;
    this.emptyTextView = emptyTextView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the view joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_faq_category and returns the binding typed as this class.
    return ViewDataBinding.<FragmentFaqCategoryBinding>inflateInternal(inflater, R.layout.fragment_faq_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaqCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view.
    return ViewDataBinding.<FragmentFaqCategoryBinding>inflateInternal(inflater, R.layout.fragment_faq_category, null, false, component);
  }

  @NonNull
  public static FragmentFaqCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFaqCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_faq_category for the cast to hold.
    return (FragmentFaqCategoryBinding)bind(component, view, R.layout.fragment_faq_category);
  }
}
