/*
 * Holds the views of the actionbar_selection layout: the select-all CheckBox checkboxAll, the
 * TextView itemCountText and the LinearLayout rightMenuTextView. The overloads that take no
 * component pass DataBindingUtil's default component to the deprecated variants. Those variants
 * inflate or bind the layout through ViewDataBinding, which creates the concrete binding.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class ActionbarSelectionBinding extends ViewDataBinding {
  public final CheckBox checkboxAll;

  public final TextView itemCountText;

  /**
   * Declared as a LinearLayout despite its name, so code that reads text from it must go to its
   * child views.
   */
  public final LinearLayout rightMenuTextView;

  /**
   * Stores views that have already been located. _localFieldCount tells ViewDataBinding how many
   * observable fields this binding tracks.
   */
  protected ActionbarSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxAll, TextView itemCountText, LinearLayout rightMenuTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAll = checkboxAll;
    this.itemCountText = itemCountText;
    this.rightMenuTextView = rightMenuTextView;
  }

  /**
   * With attachToRoot true, the layout is added to root. Otherwise root only supplies layout
   * parameters, and it may be null.
   */
  @NonNull
  public static ActionbarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActionbarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionbarSelectionBinding>inflateInternal(inflater, R.layout.actionbar_selection, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static ActionbarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActionbarSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionbarSelectionBinding>inflateInternal(inflater, R.layout.actionbar_selection, null, false, component);
  }

  /**
   * The view must be the root of an inflated actionbar_selection layout, and the result is cast to
   * this type.
   */
  public static ActionbarSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActionbarSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionbarSelectionBinding)bind(component, view, R.layout.actionbar_selection);
  }
}
