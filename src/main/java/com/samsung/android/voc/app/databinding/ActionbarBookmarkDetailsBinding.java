/*
 * Holds the views of the actionbar_bookmark_details layout: two LinearLayouts named
 * bookmarkTextView and closeTextView, and the TextView titleTextView. The inflate and bind
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads inflate or bind the layout through ViewDataBinding, which returns the
 * concrete binding instance.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class ActionbarBookmarkDetailsBinding extends ViewDataBinding {
  /**
   * Declared as a LinearLayout even though its name ends in TextView, so callers must treat it as
   * a layout container.
   */
  public final LinearLayout bookmarkTextView;

  public final LinearLayout closeTextView;

  public final TextView titleTextView;

  /**
   * Stores views that have already been located. _localFieldCount is passed to ViewDataBinding as
   * the number of observable fields this binding tracks.
   */
  protected ActionbarBookmarkDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bookmarkTextView, LinearLayout closeTextView,
      TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmarkTextView = bookmarkTextView;
    this.closeTextView = closeTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root. When it is false, root only
   * supplies the layout parameters. root may be null.
   */
  @NonNull
  public static ActionbarBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActionbarBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarBookmarkDetailsBinding>inflateInternal(inflater, R.layout.actionbar_bookmark_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so no parent layout parameters are applied to the
   * root view.
   */
  @NonNull
  public static ActionbarBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActionbarBookmarkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionbarBookmarkDetailsBinding>inflateInternal(inflater, R.layout.actionbar_bookmark_details, null, false, component);
  }

  /**
   * The view must be the root of an inflated actionbar_bookmark_details layout. The result is cast
   * to this binding type.
   */
  public static ActionbarBookmarkDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActionbarBookmarkDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActionbarBookmarkDetailsBinding)bind(component, view, R.layout.actionbar_bookmark_details);
  }
}
