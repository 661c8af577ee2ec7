/*
 * Exposes the six views of the view_home_notice_list layout, five text views and one plain View,
 * through static inflate and bind entry points. The overloads without a component fill in
 * DataBindingUtil's default component and hand off to the deprecated overloads, which reach
 * ViewDataBinding with the layout id. Once a binding is created, its public fields are how callers
 * reach each view.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ViewHomeNoticeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  /**
   * It is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView newTextView;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  /**
   * The parameter order decides which view lands in which field, so a concrete subclass must pass
   * them in this order.
   */
  protected ViewHomeNoticeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, View divider, TextView newTextView, TextView notice, TextView summary,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.divider = divider;
    this.newTextView = newTextView;
    this.notice = notice;
    this.summary = summary;
    this.title = title;
  }

  @NonNull
  public static ViewHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only shapes the layout parameters, and the view is returned
    // without being added to root.
    return ViewDataBinding.<ViewHomeNoticeListBinding>inflateInternal(inflater, R.layout.view_home_notice_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHomeNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the root's declared layout parameters unused until the
    // view is added somewhere.
    return ViewDataBinding.<ViewHomeNoticeListBinding>inflateInternal(inflater, R.layout.view_home_notice_list, null, false, component);
  }

  public static ViewHomeNoticeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHomeNoticeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_home_notice_list, because the layout id
    // selects the binding class.
    return (ViewHomeNoticeListBinding)bind(component, view, R.layout.view_home_notice_list);
  }
}
