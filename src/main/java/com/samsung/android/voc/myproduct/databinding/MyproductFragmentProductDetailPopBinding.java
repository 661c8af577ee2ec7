/*
 * Declares the binding contract for the product-detail proof-of-purchase layout: the typed view
 * fields, the four bindable variables, and the static inflate and bind entry points. A subclass
 * supplies the setters, which store the values and refresh the views. The two-argument and
 * four-argument inflate methods and the one-argument bind method use the default
 * DataBindingComponent. The inflate methods build a new view hierarchy from the layout, while bind
 * attaches to a view already inflated from it.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.myproduct.R;

/**
 * Declared abstract because the setters, and how they refresh the views, must be supplied by a
 * subclass.
 */
public abstract class MyproductFragmentProductDetailPopBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView detailDateText;
  @NonNull
  public final android.widget.LinearLayout detailLayout;
  @NonNull
  public final com.samsung.android.voc.common.widget.RoundImageView detailPopImage;
  @NonNull
  public final android.widget.LinearLayout editButtonLayout;
  @NonNull
  public final android.widget.Button editCancelButton;
  @NonNull
  public final android.widget.Button editChangePhotoButton;
  @NonNull
  public final android.widget.Button editDateButton;
  @NonNull
  public final android.widget.Button editDoneButton;
  @NonNull
  public final android.widget.LinearLayout editLayout;
  @NonNull
  public final com.samsung.android.voc.common.widget.RoundImageView editPopImage;
  /**
   * The bindable fields back the getters below. Each stays null until its setter is called.
   */
  @Bindable
  protected com.samsung.android.voc.myproduct.detail.ProductDetailViewModel mViewModel;
  @Bindable
  protected com.samsung.android.voc.myproduct.detail.PurchaseInfoData mPopData;
  @Bindable
  protected com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType mDisplayType;
  @Bindable
  protected Boolean mIsApiRequesting;

  /**
   * Stores the views that the caller has already located, and passes the local field count through
   * to ViewDataBinding.
   */
  protected MyproductFragmentProductDetailPopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView detailDateText, LinearLayout detailLayout,
      RoundImageView detailPopImage, LinearLayout editButtonLayout, Button editCancelButton,
      Button editChangePhotoButton, Button editDateButton, Button editDoneButton,
      LinearLayout editLayout, RoundImageView editPopImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailDateText = detailDateText;
    this.detailLayout = detailLayout;
    this.detailPopImage = detailPopImage;
    this.editButtonLayout = editButtonLayout;
    this.editCancelButton = editCancelButton;
    this.editChangePhotoButton = editChangePhotoButton;
    this.editDateButton = editDateButton;
    this.editDoneButton = editDoneButton;
    this.editLayout = editLayout;
    this.editPopImage = editPopImage;
  }

  /**
   * The getters below return only the stored field. The view refresh is left to the subclass's
   * setter.
   */
  public abstract void setViewModel(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel viewModel);

  @Nullable
  public com.samsung.android.voc.myproduct.detail.ProductDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPopData(@Nullable com.samsung.android.voc.myproduct.detail.PurchaseInfoData popData);

  @Nullable
  public com.samsung.android.voc.myproduct.detail.PurchaseInfoData getPopData() {
    return mPopData;
  }

  public abstract void setDisplayType(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType displayType);

  @Nullable
  public com.samsung.android.voc.myproduct.detail.ProductDetailViewModel.DisplayType getDisplayType() {
    return mDisplayType;
  }

  public abstract void setIsApiRequesting(@Nullable Boolean isApiRequesting);

  @Nullable
  public Boolean getIsApiRequesting() {
    return mIsApiRequesting;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the returned binding's
   * view is not added to it.
   */
  @NonNull
  public static MyproductFragmentProductDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentProductDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyproductFragmentProductDetailPopBinding>inflateInternal(inflater, R.layout.myproduct_fragment_product_detail_pop, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view receives no parent layout parameters and must be
   * attached by the caller.
   */
  @NonNull
  public static MyproductFragmentProductDetailPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentProductDetailPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyproductFragmentProductDetailPopBinding>inflateInternal(inflater, R.layout.myproduct_fragment_product_detail_pop, null, false, component);
  }

  /**
   * Binds an existing view that must have been inflated from this same layout.
   */
  @NonNull
  public static MyproductFragmentProductDetailPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductFragmentProductDetailPopBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this class.
    return (MyproductFragmentProductDetailPopBinding)bind(component, view, R.layout.myproduct_fragment_product_detail_pop);
  }
}
