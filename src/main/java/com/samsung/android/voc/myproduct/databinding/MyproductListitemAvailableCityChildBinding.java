/*
 * Declares the binding type for the available-city child list item. It exposes a center name
 * TextView and a map ImageView and declares no bindable variables. The static inflate overloads
 * inflate the layout by resource id, and the bind overloads wrap an already inflated view. The
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;

public abstract class MyproductListitemAvailableCityChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerNameTextView;

  @NonNull
  public final ImageView mapIcon;

  protected MyproductListitemAvailableCityChildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView centerNameTextView, ImageView mapIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerNameTextView = centerNameTextView;
    this.mapIcon = mapIcon;
  }

  @NonNull
  public static MyproductListitemAvailableCityChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemAvailableCityChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<MyproductListitemAvailableCityChildBinding>inflateInternal(inflater, R.layout.myproduct_listitem_available_city_child, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductListitemAvailableCityChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemAvailableCityChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root view is returned detached.
    return ViewDataBinding.<MyproductListitemAvailableCityChildBinding>inflateInternal(inflater, R.layout.myproduct_listitem_available_city_child, null, false, component);
  }

  public static MyproductListitemAvailableCityChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductListitemAvailableCityChildBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout resource id.
    return (MyproductListitemAvailableCityChildBinding)bind(component, view, R.layout.myproduct_listitem_available_city_child);
  }
}
