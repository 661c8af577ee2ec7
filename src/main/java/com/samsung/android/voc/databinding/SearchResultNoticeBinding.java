/*
 * Holds the single text view of a notice search result and inflates search_result_notice. The
 * short inflate overload supplies DataBindingUtil.getDefaultComponent and delegates to the
 * deprecated one, which calls inflateInternal.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Binding for R.layout.search_result_notice.
 */
public abstract class SearchResultNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  /**
   * The local field count goes straight to ViewDataBinding. The text field is final, so it is set
   * once here and never reassigned.
   */
  protected SearchResultNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static SearchResultNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<SearchResultNoticeBinding>inflateInternal(inflater, R.layout.search_result_notice, root, attachToRoot, component);
  }
}
