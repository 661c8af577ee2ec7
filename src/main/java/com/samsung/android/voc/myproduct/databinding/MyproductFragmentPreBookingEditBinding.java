/*
 * Abstract binding base for the pre-booking edit layout. It exposes eight layout views and two
 * bindable variables, an EditableBookingData and a loading flag, whose setters a concrete subclass
 * must implement. The static inflate and bind factories all resolve to the
 * myproduct_fragment_pre_booking_edit layout. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.edit.repository.EditableBookingData;

public abstract class MyproductFragmentPreBookingEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final Button bookButton;

  @NonNull
  public final LinearLayout fullBookedLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout selectDateLayout;

  @NonNull
  public final LinearLayout timeSlotLayout;

  /**
   * Last value passed to setData; the getter returns it as stored, and it is null until set.
   */
  @Bindable
  protected EditableBookingData mData;

  /**
   * Boxed so it can be null, meaning the loading state has not been set yet.
   */
  @Bindable
  protected Boolean mIsLoading;

  /**
   * The subclass supplies the views it has located in the layout; _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected MyproductFragmentPreBookingEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, TextView addressTitle, Button bookButton,
      LinearLayout fullBookedLayout, ProgressBar progressBar, ScrollView scrollView,
      LinearLayout selectDateLayout, LinearLayout timeSlotLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressTitle = addressTitle;
    this.bookButton = bookButton;
    this.fullBookedLayout = fullBookedLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.selectDateLayout = selectDateLayout;
    this.timeSlotLayout = timeSlotLayout;
  }

  public abstract void setData(@Nullable EditableBookingData data);

  @Nullable
  public EditableBookingData getData() {
    return mData;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static MyproductFragmentPreBookingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentPreBookingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding, typed by the explicit
    // type argument.
    return ViewDataBinding.<MyproductFragmentPreBookingEditBinding>inflateInternal(inflater, R.layout.myproduct_fragment_pre_booking_edit, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductFragmentPreBookingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentPreBookingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<MyproductFragmentPreBookingEditBinding>inflateInternal(inflater, R.layout.myproduct_fragment_pre_booking_edit, null, false, component);
  }

  @NonNull
  public static MyproductFragmentPreBookingEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentPreBookingEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from myproduct_fragment_pre_booking_edit.
    return (MyproductFragmentPreBookingEditBinding)bind(component, view, R.layout.myproduct_fragment_pre_booking_edit);
  }
}
