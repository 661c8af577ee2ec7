/*
 * Declares the views of the product type select layout as public final fields, plus static ways to
 * create the binding. The inflate overloads build the layout through the data binding runtime. The
 * bind overloads attach to a view that already exists. The plain overloads pass the default
 * binding component from DataBindingUtil and delegate to the deprecated overloads that take a
 * component, so both routes end in the same runtime call.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;

/**
 * Holds no bindable variables. Its twelve fields just give typed access to views of the layout.
 */
public abstract class MyproductFragmentProductTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView imeiInput;

  @NonNull
  public final LinearLayout imeiLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView modelNameInput;

  @NonNull
  public final LinearLayout modelNumberLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final LinearLayout productList;

  @NonNull
  public final LinearLayout productListLayout;

  @NonNull
  public final TextView productNameInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serialNumberInput;

  @NonNull
  public final LinearLayout serialNumberLayout;

  /**
   * Stores each view handed in by the concrete binding. The argument order must match the order
   * the subclass passes its mapped views in.
   */
  protected MyproductFragmentProductTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView imeiInput, LinearLayout imeiLayout, LinearLayout linearLayout,
      TextView modelNameInput, LinearLayout modelNumberLayout, LinearLayout productLayout,
      LinearLayout productList, LinearLayout productListLayout, TextView productNameInput,
      ScrollView scrollView, TextView serialNumberInput, LinearLayout serialNumberLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imeiInput = imeiInput;
    this.imeiLayout = imeiLayout;
    this.linearLayout = linearLayout;
    this.modelNameInput = modelNameInput;
    this.modelNumberLayout = modelNumberLayout;
    this.productLayout = productLayout;
    this.productList = productList;
    this.productListLayout = productListLayout;
    this.productNameInput = productNameInput;
    this.scrollView = scrollView;
    this.serialNumberInput = serialNumberInput;
    this.serialNumberLayout = serialNumberLayout;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated layout is added to root.
   */
  @NonNull
  public static MyproductFragmentProductTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentProductTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns the binding created for it.
    return ViewDataBinding.<MyproductFragmentProductTypeSelectBinding>inflateInternal(inflater, R.layout.myproduct_fragment_product_type_select, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductFragmentProductTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentProductTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the caller to place the returned root view.
    return ViewDataBinding.<MyproductFragmentProductTypeSelectBinding>inflateInternal(inflater, R.layout.myproduct_fragment_product_type_select, null, false, component);
  }

  /**
   * Binds an existing view with the default component.
   */
  public static MyproductFragmentProductTypeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductFragmentProductTypeSelectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id on the given view and casts it to this type.
    return (MyproductFragmentProductTypeSelectBinding)bind(component, view, R.layout.myproduct_fragment_product_type_select);
  }
}
