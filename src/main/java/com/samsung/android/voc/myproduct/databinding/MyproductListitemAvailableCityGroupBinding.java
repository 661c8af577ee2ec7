/*
 * Declares the binding type for the available-city group list item. It exposes the city name text,
 * a divider, an expand icon and a progress bar, plus three bindable variables: CityData, an
 * expanded flag and a multiple-country flag. Each variable has a getter here and an abstract
 * setter that a subclass must implement to store the value and schedule a rebind. The static
 * inflate and bind overloads create or wrap the layout, and the overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

public abstract class MyproductListitemAvailableCityGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityNameTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected CityData mCityData;

  /**
   * The boxed Boolean can be null; the getter returns null until a value is set.
   */
  @Bindable
  protected Boolean mIsExpanded;

  /**
   * This field is also a nullable Boolean, so callers reading it must handle null before unboxing.
   */
  @Bindable
  protected Boolean mIsMultipleCountry;

  protected MyproductListitemAvailableCityGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityNameTextView, View divider, ImageView expandImageView,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityNameTextView = cityNameTextView;
    this.divider = divider;
    this.expandImageView = expandImageView;
    this.progressBar = progressBar;
  }

  /**
   * Implementations must store the value and schedule a rebind so the bound views refresh.
   */
  public abstract void setCityData(@Nullable CityData cityData);

  @Nullable
  public CityData getCityData() {
    return mCityData;
  }

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  @Nullable
  public Boolean getIsExpanded() {
    return mIsExpanded;
  }

  public abstract void setIsMultipleCountry(@Nullable Boolean isMultipleCountry);

  @Nullable
  public Boolean getIsMultipleCountry() {
    return mIsMultipleCountry;
  }

  @NonNull
  public static MyproductListitemAvailableCityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemAvailableCityGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<MyproductListitemAvailableCityGroupBinding>inflateInternal(inflater, R.layout.myproduct_listitem_available_city_group, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductListitemAvailableCityGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemAvailableCityGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root view is returned detached.
    return ViewDataBinding.<MyproductListitemAvailableCityGroupBinding>inflateInternal(inflater, R.layout.myproduct_listitem_available_city_group, null, false, component);
  }

  public static MyproductListitemAvailableCityGroupBinding bind(@NonNull View view) {
    // Use this on a view already inflated from this layout, such as a recycled group row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductListitemAvailableCityGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout resource id.
    return (MyproductListitemAvailableCityGroupBinding)bind(component, view, R.layout.myproduct_listitem_available_city_group);
  }
}
