/*
 * Declares the binding for the fragment_product_detail_basic layout. It holds references to the
 * layout's views and its three warranty sub-layout bindings, and declares two bindable variables
 * whose setters a subclass supplies. The inflate methods build the binding through
 * ViewDataBinding.inflateInternal without attaching it to a parent.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.myproduct.detail.ProductDetailViewModel;

/**
 * Every view field is final and is set once, by the constructor from a subclass.
 */
public abstract class FragmentProductDetailBasicBinding extends ViewDataBinding {
  @NonNull
  public final LayoutWarrantyDetailInfoBinding normalWarrantyLayout;

  @NonNull
  public final LinearLayout normalWarrantyWrapper;

  @NonNull
  public final LayoutWarrantyDetailNotRegisteredBinding notRegisteredWarrantyLayout;

  @NonNull
  public final LinearLayout notRegisteredWarrantyWrapper;

  @NonNull
  public final LinearLayout productDetailSpec;

  /**
   * Has the same binding type as normalWarrantyLayout, but is a separate instance inside its own
   * wrapper.
   */
  @NonNull
  public final LayoutWarrantyDetailInfoBinding rejectWarrantyLayout;

  @NonNull
  public final LinearLayout rejectWarrantyWrapper;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Bindable state read by subclass binding code; setViewModel and setIsUSCountry are the only
   * declared writers.
   */
  @Bindable
  protected ProductDetailViewModel mViewModel;

  @Bindable
  protected Boolean mIsUSCountry;

  /**
   * Calls the superclass constructor first, then stores each view reference unchanged.
   */
  protected FragmentProductDetailBasicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutWarrantyDetailInfoBinding normalWarrantyLayout,
      LinearLayout normalWarrantyWrapper,
      LayoutWarrantyDetailNotRegisteredBinding notRegisteredWarrantyLayout,
      LinearLayout notRegisteredWarrantyWrapper, LinearLayout productDetailSpec,
      LayoutWarrantyDetailInfoBinding rejectWarrantyLayout, LinearLayout rejectWarrantyWrapper,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalWarrantyLayout = normalWarrantyLayout;
    this.normalWarrantyWrapper = normalWarrantyWrapper;
    this.notRegisteredWarrantyLayout = notRegisteredWarrantyLayout;
    this.notRegisteredWarrantyWrapper = notRegisteredWarrantyWrapper;
    this.productDetailSpec = productDetailSpec;
    this.rejectWarrantyLayout = rejectWarrantyLayout;
    this.rejectWarrantyWrapper = rejectWarrantyWrapper;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);

  public abstract void setIsUSCountry(@Nullable Boolean isUSCountry);

  @NonNull
  public static FragmentProductDetailBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductDetailBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root to a
    // view hierarchy.
    return (FragmentProductDetailBasicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_detail_basic, null, false, component);
  }
}
