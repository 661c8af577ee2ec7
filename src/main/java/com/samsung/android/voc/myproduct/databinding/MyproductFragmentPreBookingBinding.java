/*
 * Abstract data-binding base for the pre-booking form. inflate builds an instance from the
 * myproduct_fragment_pre_booking layout, and the constructor receives the twelve views from it and
 * fixes them in final fields. The four bindable variables are only declared here. Their setters
 * are abstract, so a concrete subclass must implement them, and instances come from inflate rather
 * than from direct construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.ImeKeyboardEditText;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingViewModel;
import com.samsung.android.voc.myproduct.repairservice.booking.book.ReservationData;

/**
 * Base type for the booking form. It holds the views with ids, and the variables last handed to
 * the setters.
 */
public abstract class MyproductFragmentPreBookingBinding extends ViewDataBinding {
  @NonNull
  public final Button bookButton;

  @NonNull
  public final ConstraintLayout contactInfoLayout;

  @NonNull
  public final ImeKeyboardEditText countryNumber;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ImeKeyboardEditText phoneNumberEditText;

  @NonNull
  public final TextView phoneNumberTitle;

  @NonNull
  public final TextView privatePolicy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serviceCenterTv;

  @NonNull
  public final CardView symptomLayout;

  @NonNull
  public final LinearLayout timeSlotLayout;

  @Bindable
  protected Boolean mIsExpand;

  @Bindable
  protected Boolean mIsProductDataLoading;

  /**
   * An ObservableField rather than a plain value, so data binding can react when the reservation
   * inside it is set, not only when a different field object is passed to setReservationData.
   */
  @Bindable
  protected ObservableField<ReservationData> mReservationData;

  @Bindable
  protected PreBookingViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Each view
   * argument is stored once in its final field, so the references stay fixed for the binding's
   * whole life.
   */
  protected MyproductFragmentPreBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bookButton, ConstraintLayout contactInfoLayout,
      ImeKeyboardEditText countryNumber, TextView dataTv, ImeKeyboardEditText phoneNumberEditText,
      TextView phoneNumberTitle, TextView privatePolicy, ProgressBar progressBar,
      ScrollView scrollView, TextView serviceCenterTv, CardView symptomLayout,
      LinearLayout timeSlotLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookButton = bookButton;
    this.contactInfoLayout = contactInfoLayout;
    this.countryNumber = countryNumber;
    this.dataTv = dataTv;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberTitle = phoneNumberTitle;
    this.privatePolicy = privatePolicy;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.serviceCenterTv = serviceCenterTv;
    this.symptomLayout = symptomLayout;
    this.timeSlotLayout = timeSlotLayout;
  }

  public abstract void setIsExpand(@Nullable Boolean isExpand);

  public abstract void setIsProductDataLoading(@Nullable Boolean isProductDataLoading);

  public abstract void setReservationData(@Nullable ObservableField<ReservationData> reservationData);

  public abstract void setViewModel(@Nullable PreBookingViewModel viewModel);

  /**
   * Inflates with a null parent and attachToParent false, so the root is added nowhere and the
   * caller must place getRoot() itself. The default binding component from DataBindingUtil is
   * passed along.
   */
  @NonNull
  public static MyproductFragmentPreBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<MyproductFragmentPreBookingBinding>inflateInternal(inflater, R.layout.myproduct_fragment_pre_booking, null, false, DataBindingUtil.getDefaultComponent());
  }
}
