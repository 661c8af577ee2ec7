/*
 * Abstract holder that exposes the views of a product-type selection screen: product name, model
 * number, serial number and IMEI rows, plus a product list, all inside a scroll view. It declares
 * no bindable variable, so implementations have only view fields to set.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedLinearLayout;

public abstract class FragmentProductTypeSelectBinding extends ViewDataBinding {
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
  public final RoundedLinearLayout productListLayout;

  @NonNull
  public final TextView productNameInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serialNumberInput;

  @NonNull
  public final LinearLayout serialNumberLayout;

  /**
   * Stores each view once; the fields are final and typed as in the layout, e.g. productListLayout
   * is a RoundedLinearLayout.
   */
  protected FragmentProductTypeSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView imeiInput, LinearLayout imeiLayout, LinearLayout linearLayout,
      TextView modelNameInput, LinearLayout modelNumberLayout, LinearLayout productLayout,
      LinearLayout productList, RoundedLinearLayout productListLayout, TextView productNameInput,
      ScrollView scrollView, TextView serialNumberInput, LinearLayout serialNumberLayout) {
    // _localFieldCount is passed straight to ViewDataBinding as the number of observer slots an
    // implementation uses.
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
}
