/*
 * Declares the binding type for the not-registered warranty layout. It holds the root LinearLayout
 * and a bindable WarrantyModel whose setter is left to a subclass. The static inflate overloads
 * inflate the layout by its resource id, and the bind overloads wrap an already inflated view. The
 * overloads without a component argument fill it in with DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.detail.WarrantyModel;

public abstract class MyproductLayoutWarrantyDetailNotRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout warrantyInfoLayout;

  @Bindable
  protected WarrantyModel mWarrantyModel;

  protected MyproductLayoutWarrantyDetailNotRegisteredBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout warrantyInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.warrantyInfoLayout = warrantyInfoLayout;
  }

  /**
   * Implementations must store the model and schedule a rebind.
   */
  public abstract void setWarrantyModel(@Nullable WarrantyModel warrantyModel);

  @Nullable
  public WarrantyModel getWarrantyModel() {
    return mWarrantyModel;
  }

  @NonNull
  public static MyproductLayoutWarrantyDetailNotRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductLayoutWarrantyDetailNotRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns it typed as this binding. attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<MyproductLayoutWarrantyDetailNotRegisteredBinding>inflateInternal(inflater, R.layout.myproduct_layout_warranty_detail_not_registered, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductLayoutWarrantyDetailNotRegisteredBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductLayoutWarrantyDetailNotRegisteredBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the returned root view is detached and
    // layout params from a parent are not applied.
    return ViewDataBinding.<MyproductLayoutWarrantyDetailNotRegisteredBinding>inflateInternal(inflater, R.layout.myproduct_layout_warranty_detail_not_registered, null, false, component);
  }

  public static MyproductLayoutWarrantyDetailNotRegisteredBinding bind(@NonNull View view) {
    // Use this on a view already inflated from this layout, such as one from a recycled list cell.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductLayoutWarrantyDetailNotRegisteredBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout resource id.
    return (MyproductLayoutWarrantyDetailNotRegisteredBinding)bind(component, view, R.layout.myproduct_layout_warranty_detail_not_registered);
  }
}
