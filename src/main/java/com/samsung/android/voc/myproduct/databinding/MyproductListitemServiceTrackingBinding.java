/*
 * Declares the views and the `BaseServiceTrackingItem` variable of one service-tracking list row.
 * A subclass does the actual binding. The static `inflate` and `bind` overloads all resolve to one
 * of two `ViewDataBinding` calls with the `myproduct_listitem_service_tracking` layout. Overloads
 * without a component pass `DataBindingUtil.getDefaultComponent()`. The view fields are set once
 * in the constructor and never reassigned.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;

public abstract class MyproductListitemServiceTrackingBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookingTime;

  @NonNull
  public final CardView contentsCard;

  @NonNull
  public final TextView modelNumber;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final ImageView productCategoryDot;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final TextView requestTime;

  @NonNull
  public final ImageView requestTimeDot;

  @NonNull
  public final TextView requestTimeTitle;

  @NonNull
  public final TextView serviceStatus;

  @NonNull
  public final ImageView serviceStatusDot;

  @NonNull
  public final TextView serviceStatusTitle;

  @NonNull
  public final TextView ticketNumber;

  @Bindable
  protected BaseServiceTrackingItem mItem;

  /**
   * `_localFieldCount` tells `ViewDataBinding` how many observable fields the subclass tracks. The
   * view arguments are stored exactly as passed.
   */
  protected MyproductListitemServiceTrackingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bookingTime, CardView contentsCard, TextView modelNumber,
      TextView productCategory, ImageView productCategoryDot, ImageView productIcon,
      TextView requestTime, ImageView requestTimeDot, TextView requestTimeTitle,
      TextView serviceStatus, ImageView serviceStatusDot, TextView serviceStatusTitle,
      TextView ticketNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingTime = bookingTime;
    this.contentsCard = contentsCard;
    this.modelNumber = modelNumber;
    this.productCategory = productCategory;
    this.productCategoryDot = productCategoryDot;
    this.productIcon = productIcon;
    this.requestTime = requestTime;
    this.requestTimeDot = requestTimeDot;
    this.requestTimeTitle = requestTimeTitle;
    this.serviceStatus = serviceStatus;
    this.serviceStatusDot = serviceStatusDot;
    this.serviceStatusTitle = serviceStatusTitle;
    this.ticketNumber = ticketNumber;
  }

  /**
   * The implementation must store the item and schedule a rebind so the row reflects it.
   */
  public abstract void setItem(@Nullable BaseServiceTrackingItem item);

  @Nullable
  public BaseServiceTrackingItem getItem() {
    return mItem;
  }

  @NonNull
  public static MyproductListitemServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the row layout into `root`, attaching it only when `attachToRoot`
    // is true, and returns its binding.
    return ViewDataBinding.<MyproductListitemServiceTrackingBinding>inflateInternal(inflater, R.layout.myproduct_listitem_service_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductListitemServiceTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated row is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<MyproductListitemServiceTrackingBinding>inflateInternal(inflater, R.layout.myproduct_listitem_service_tracking, null, false, component);
  }

  @NonNull
  public static MyproductListitemServiceTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemServiceTrackingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout. The cast fails if the view belongs to another
    // layout's binding type.
    return (MyproductListitemServiceTrackingBinding)bind(component, view, R.layout.myproduct_listitem_service_tracking);
  }
}
