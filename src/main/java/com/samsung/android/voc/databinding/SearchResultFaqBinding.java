/*
 * Holds the binding for the FAQ search result layout, which exposes one title view. The
 * two-argument inflate delegates to the four-argument one with the default binding component. That
 * overload inflates the search_result_faq layout under root through inflateInternal and attaches
 * it only when attachToRoot is true.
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

public abstract class SearchResultFaqBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTextView;

  protected SearchResultFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static SearchResultFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultFaqBinding>inflateInternal(inflater, R.layout.search_result_faq, root, attachToRoot, component);
  }
}
