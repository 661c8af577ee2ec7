/*
 * Declares the views of a product list row and two bindable inputs, a click listener and a
 * ProductItemViewModel. The implementation in this package supplies the views through the
 * constructor and implements the setters. Those setters store into mClickListener and mViewModel
 * and then trigger a rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.product.ProductItemViewModel;

public abstract class MyProductListItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ConstraintLayout getHelpProductListItemLayout;

  @NonNull
  public final TextView modelNumber;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final FrameLayout productIconLayout;

  @NonNull
  public final ImageView statusErrorIcon;

  @NonNull
  public final ImageView viewDetailButton;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The row's view model, which may be null. When it is null, rebinding leaves every view-model
   * value at its default.
   */
  @Bindable
  protected ProductItemViewModel mViewModel;

  protected MyProductListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkbox, ImageView divider, ConstraintLayout getHelpProductListItemLayout,
      TextView modelNumber, TextView productCategory, ImageView productIcon,
      FrameLayout productIconLayout, ImageView statusErrorIcon, ImageView viewDetailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.divider = divider;
    this.getHelpProductListItemLayout = getHelpProductListItemLayout;
    this.modelNumber = modelNumber;
    this.productCategory = productCategory;
    this.productIcon = productIcon;
    this.productIconLayout = productIconLayout;
    this.statusErrorIcon = statusErrorIcon;
    this.viewDetailButton = viewDetailButton;
  }

  /**
   * Accepts null, and the implementation passes null straight through to the row's
   * setOnClickListener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null if it has never been called.
   */
  @Nullable
  public ProductItemViewModel getViewModel() {
    return mViewModel;
  }
}
