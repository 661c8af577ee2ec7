/*
 * Gives typed access to the subheader divider layout, whose one bound view is the title text. No
 * variable setters are declared, so the binding only holds that view. Every static inflate
 * overload and bind ends in a ViewDataBinding call with the subheader_divider_layout resource, and
 * the shorter forms pass the default binding component.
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

public abstract class SubheaderDividerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView subheaderTitle;

  protected SubheaderDividerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView subheaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here and never reassigned, so callers can read the title view directly after
    // inflate or bind.
    this.subheaderTitle = subheaderTitle;
  }

  @NonNull
  public static SubheaderDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static SubheaderDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubheaderDividerLayoutBinding>inflateInternal(inflater, R.layout.subheader_divider_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SubheaderDividerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static SubheaderDividerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached, so the caller must place the returned root view in a parent.
    return ViewDataBinding.<SubheaderDividerLayoutBinding>inflateInternal(inflater, R.layout.subheader_divider_layout, null, false, component);
  }

  @NonNull
  public static SubheaderDividerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static SubheaderDividerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from subheader_divider_layout for the cast to this type to hold.
    return (SubheaderDividerLayoutBinding)bind(component, view, R.layout.subheader_divider_layout);
  }
}
