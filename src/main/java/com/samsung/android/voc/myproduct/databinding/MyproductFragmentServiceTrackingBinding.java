/*
 * Declares the typed binding for the service-tracking screen: it holds the layout's progress bar
 * and list plus two bindable inputs, a refreshing flag and the list of tracking items, whose
 * setters a subclass supplies. The static inflate and bind overloads pass
 * R.layout.myproduct_fragment_service_tracking to the ViewDataBinding base class.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;

import java.util.List;

public abstract class MyproductFragmentServiceTrackingBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A boxed Boolean, so it can be null; the getter returns whatever was last set.
   */
  @Bindable
  protected Boolean mIsRefreshing;

  /**
   * The item list as last set, null until set.
   */
  @Bindable
  protected List<BaseServiceTrackingItem> mItems;

  /**
   * No nested bindings here, so the constructor only stores the two views.
   */
  protected MyproductFragmentServiceTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Nullable
  public Boolean getIsRefreshing() {
    return mIsRefreshing;
  }

  @Nullable
  public List<BaseServiceTrackingItem> getItems() {
    return mItems;
  }

  /**
   * The subclass stores the value and schedules a rebind.
   */
  public abstract void setIsRefreshing(@Nullable Boolean isRefreshing);

  public abstract void setItems(@Nullable List<BaseServiceTrackingItem> items);

  @NonNull
  public static MyproductFragmentServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyproductFragmentServiceTrackingBinding>inflateInternal(inflater, R.layout.myproduct_fragment_service_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductFragmentServiceTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, so the root is not attached.
    return ViewDataBinding.<MyproductFragmentServiceTrackingBinding>inflateInternal(inflater, R.layout.myproduct_fragment_service_tracking, null, false, component);
  }

  public static MyproductFragmentServiceTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductFragmentServiceTrackingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (MyproductFragmentServiceTrackingBinding)bind(component, view, R.layout.myproduct_fragment_service_tracking);
  }
}
