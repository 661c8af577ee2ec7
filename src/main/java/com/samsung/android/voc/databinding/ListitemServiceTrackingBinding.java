/*
 * Provides the typed binding for a service-tracking card: thirteen public views and a protected
 * ServiceOrder item. An implementation must supply setItem to store that item. The static inflate
 * methods create the layout through ViewDataBinding. Callers set the item, and the implementation
 * then fills the model, category, icon and ticket views from it.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.product.ServiceOrder;

public abstract class ListitemServiceTrackingBinding extends ViewDataBinding {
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

  /**
   * Holds the order this card shows. It is written by setItem in the implementing class and read
   * when bindings run.
   */
  protected ServiceOrder mItem;

  /**
   * The parameters follow alphabetical field order, from bookingTime to ticketNumber. A subclass
   * must pass each view of the right type in this position.
   */
  protected ListitemServiceTrackingBinding(Object _bindingComponent, View _root,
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
   * Implementations store the order, mark it dirty and request a rebind. Null is allowed.
   */
  public abstract void setItem(@Nullable ServiceOrder item);

  @NonNull
  public static ListitemServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemServiceTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the service-tracking list item layout and casts the result to this type.
    return (ListitemServiceTrackingBinding)ViewDataBinding.<ListitemServiceTrackingBinding>inflateInternal(inflater, R.layout.listitem_service_tracking, root, attachToRoot, component);
  }
}
