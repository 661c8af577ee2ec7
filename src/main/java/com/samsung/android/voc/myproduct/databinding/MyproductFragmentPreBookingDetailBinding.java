/*
 * Declares the abstract binding for the pre-booking detail layout: the typed references to its
 * views and the two bindable inputs, a detail view model and detail data. A concrete subclass
 * implements the two setters and the actual binding. The static inflate and bind methods create or
 * attach the binding for the myproduct_fragment_pre_booking_detail layout. The two-argument
 * inflate overload, the three-argument inflate overload and the one-argument bind method pass the
 * default binding component, and each delegates to its overload that takes an explicit component.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailViewModel;
import com.samsung.android.voc.myproduct.tracking.StatusProgressAnimationLayout;

public abstract class MyproductFragmentPreBookingDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final Button editButton;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView statusDotComplete;

  @NonNull
  public final ImageView statusDotInProgress;

  @NonNull
  public final TextView statusTextComplete;

  @NonNull
  public final TextView statusTextInProgress;

  @NonNull
  public final StatusProgressAnimationLayout trackingProgress;

  /**
   * Kept protected so that getViewModel can return it and the subclass setter can assign it. It is
   * null until setViewModel is called.
   */
  @Bindable
  protected PreBookingDetailViewModel mViewModel;

  /**
   * Holds the detail data last passed to setData. getData returns it, and it is null until set.
   */
  @Bindable
  protected PreBookingDetailData mData;

  /**
   * The caller passes the views it has already located. The constructor stores each one in its
   * final field, and the local field count goes to ViewDataBinding for the subclass's observable
   * slots.
   */
  protected MyproductFragmentPreBookingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, TextView addressTitle, Button editButton,
      ImageView mapIcon, ProgressBar progressBar, ScrollView scrollView,
      ImageView statusDotComplete, ImageView statusDotInProgress, TextView statusTextComplete,
      TextView statusTextInProgress, StatusProgressAnimationLayout trackingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressTitle = addressTitle;
    this.editButton = editButton;
    this.mapIcon = mapIcon;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.statusDotComplete = statusDotComplete;
    this.statusDotInProgress = statusDotInProgress;
    this.statusTextComplete = statusTextComplete;
    this.statusTextInProgress = statusTextInProgress;
    this.trackingProgress = trackingProgress;
  }

  /**
   * Implemented by the subclass. It stores the view model and schedules the views that depend on
   * it.
   */
  public abstract void setViewModel(@Nullable PreBookingDetailViewModel viewModel);

  public PreBookingDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setData(@Nullable PreBookingDetailData data);

  public PreBookingDetailData getData() {
    return mData;
  }

  @NonNull
  public static MyproductFragmentPreBookingDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates an unattached binding with the default component, by delegating to the overload that
    // takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layoutId, parent, attachToParent,
   *     bindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static MyproductFragmentPreBookingDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates the layout with no parent and without attaching it, then casts the result to this
    // binding type.
    return ((MyproductFragmentPreBookingDetailBinding)ViewDataBinding.<MyproductFragmentPreBookingDetailBinding>inflateInternal(inflater, R.layout.myproduct_fragment_pre_booking_detail, null, false, component));
  }

  @NonNull
  public static MyproductFragmentPreBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layoutId, parent, attachToParent,
   *     bindingComponent) instead.
   */
  @NonNull
  @Deprecated
  public static MyproductFragmentPreBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot values are passed straight to inflation, so attachToRoot takes
    // effect only when root is non-null.
    return ((MyproductFragmentPreBookingDetailBinding)ViewDataBinding.<MyproductFragmentPreBookingDetailBinding>inflateInternal(inflater, R.layout.myproduct_fragment_pre_booking_detail, root, attachToRoot, component));
  }

  @NonNull
  public static MyproductFragmentPreBookingDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, bindingComponent) instead.
   */
  @Deprecated
  public static MyproductFragmentPreBookingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view. The view is expected to come from the
    // myproduct_fragment_pre_booking_detail layout, because that layout id is passed to bind.
    return (MyproductFragmentPreBookingDetailBinding)bind(component, view, R.layout.myproduct_fragment_pre_booking_detail);
  }
}
