/*
 * Declares the views and variables of an expandable city group row, and inflates that row from
 * R.layout.listitem_available_city_group. The four views are stored once by the constructor. The
 * city data and the expanded and multiple-country flags are bindable fields that a subclass fills
 * in and binds to those views.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CityData;

public abstract class ListitemAvailableCityGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityNameTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final MembersProgressBar progressBar;

  /**
   * Each variable is null until its setter runs.
   */
  @Bindable
  protected CityData mCityData;

  /**
   * The flag variables are boxed Booleans, so each can be null as well as true or false.
   */
  @Bindable
  protected Boolean mIsExpanded;

  @Bindable
  protected Boolean mIsMultipleCountry;

  /**
   * Stores views the subclass has already located. The local field count tells the base class how
   * many observable fields to track.
   */
  protected ListitemAvailableCityGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityNameTextView, View divider, ImageView expandImageView,
      MembersProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityNameTextView = cityNameTextView;
    this.divider = divider;
    this.expandImageView = expandImageView;
    this.progressBar = progressBar;
  }

  public abstract void setCityData(@Nullable CityData cityData);

  public abstract void setIsExpanded(@Nullable Boolean isExpanded);

  /** Inflates the view using {@link DataBindingUtil#getDefaultComponent}. */
  @NonNull
  public static ListitemAvailableCityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates the view using a custom DataBindingComponent. */
  @Deprecated
  @NonNull
  public static ListitemAvailableCityGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root. The cast narrows the base
    // class's generic result to this binding type.
    return (ListitemAvailableCityGroupBinding)ViewDataBinding.<ListitemAvailableCityGroupBinding>inflateInternal(inflater, R.layout.listitem_available_city_group, root, attachToRoot, component);
  }
}
