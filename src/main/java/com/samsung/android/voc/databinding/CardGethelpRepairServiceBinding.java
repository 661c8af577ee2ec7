/*
 * Declares the views and the two bindable variables of the repair service card, for a subclass to
 * fill in and bind. The constructor receives each view already looked up and keeps it in a final
 * field. The abstract setters are where a subclass stores the data or click handler and schedules
 * a refresh of the views.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData;
import com.samsung.android.voc.home.gethelp.repairservice.view.RepairServiceCardClickEventHandler;

public abstract class CardGethelpRepairServiceBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout reservationLayout;

  @NonNull
  public final TextView reservationLayoutDescription;

  @NonNull
  public final TextView reservationLayoutHeader;

  @NonNull
  public final TextView reservationLayoutTitle;

  @NonNull
  public final ConstraintLayout serviceTrackingLayout;

  @NonNull
  public final TextView serviceTrackingLayoutDescription;

  @NonNull
  public final TextView serviceTrackingLayoutTitle;

  @NonNull
  public final TextView ticketDetail;

  @NonNull
  public final ConstraintLayout ticketLayout;

  @NonNull
  public final TextView ticketTitle;

  /**
   * Set only through setRepairServiceCardData; nothing in this class assigns it.
   */
  @Bindable
  protected RepairServiceCardData mRepairServiceCardData;

  /**
   * Kept so that click code can fetch the handler current at the moment of a tap.
   */
  @Bindable
  protected RepairServiceCardClickEventHandler mRepairServiceCardEventHandler;

  protected CardGethelpRepairServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout reservationLayout,
      TextView reservationLayoutDescription, TextView reservationLayoutHeader,
      TextView reservationLayoutTitle, ConstraintLayout serviceTrackingLayout,
      TextView serviceTrackingLayoutDescription, TextView serviceTrackingLayoutTitle,
      TextView ticketDetail, ConstraintLayout ticketLayout, TextView ticketTitle) {
    // _localFieldCount tells the base class how many observable fields the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationLayout = reservationLayout;
    this.reservationLayoutDescription = reservationLayoutDescription;
    this.reservationLayoutHeader = reservationLayoutHeader;
    this.reservationLayoutTitle = reservationLayoutTitle;
    this.serviceTrackingLayout = serviceTrackingLayout;
    this.serviceTrackingLayoutDescription = serviceTrackingLayoutDescription;
    this.serviceTrackingLayoutTitle = serviceTrackingLayoutTitle;
    this.ticketDetail = ticketDetail;
    this.ticketLayout = ticketLayout;
    this.ticketTitle = ticketTitle;
  }

  /**
   * The implementation stores the data and requests a rebind; views change only when the bindings
   * next run.
   */
  public abstract void setRepairServiceCardData(@Nullable RepairServiceCardData repairServiceCardData);

  public abstract void setRepairServiceCardEventHandler(
      @Nullable RepairServiceCardClickEventHandler repairServiceCardEventHandler);
}
