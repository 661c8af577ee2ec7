/*
 * Binding type for a search history chip, holding its text and its delete button, with static
 * inflate helpers. The three-argument inflate takes the default component and delegates to the
 * four-argument form, which inflates search_history_chips_layout and casts the result to this
 * type.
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

public abstract class SearchHistoryChipsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View deleteButton;

  @NonNull
  public final TextView text;

  protected SearchHistoryChipsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View deleteButton, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.text = text;
  }

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated view to root; with false, root
   * only supplies layout parameters.
   */
  @NonNull
  public static SearchHistoryChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static SearchHistoryChipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for that
    // layout.
    return (SearchHistoryChipsLayoutBinding)ViewDataBinding.<SearchHistoryChipsLayoutBinding>inflateInternal(inflater, R.layout.search_history_chips_layout, root, attachToRoot, component);
  }
}
