/*
 * Fills the shared tracking row for a booking item and opens the pre-booking detail link when
 * tapped. The row shows the formatted ticket number when a ticket id exists, the booking date and
 * time, and the booking status text, and it hides the request-time views. The detail bundle
 * carries the product id, members ticket id and model name, which is one key more than the
 * support-request row sends. The adapter creates this holder only for BookingItem positions, which
 * the casts rely on.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.databinding.MyproductListitemServiceTrackingBinding;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;
import com.samsung.android.voc.myproduct.repairservice.common.BookingItem;

public class BookingViewHolder extends BaseServiceTrackingViewHolder {

    public BookingViewHolder(@NonNull MyproductListitemServiceTrackingBinding binding) {
        super(binding);
    }

    @Override
    protected void initLayout(BaseServiceTrackingItem item) {
        Context context = binding.getRoot().getContext();
        binding.setItem(item);
        // The ticket id is formatted into the booking-number string only when one exists.
        if (item.isTicketIdCreated()) {
            binding.ticketNumber.setText(String.format(context.getString(R.string.booking_ticket_number), item.getTicketId()));
        }
        // The cast holds because the adapter uses this view type only for BookingItem.
        binding.bookingTime.setText(((BookingItem) item).getDisplayBookingDateWithTime());
        // The layout is shared with support-request rows, so this holder shows the booking time
        // and hides the three request-time views.
        binding.bookingTime.setVisibility(View.VISIBLE);
        binding.requestTimeTitle.setVisibility(View.GONE);
        binding.requestTimeDot.setVisibility(View.GONE);
        binding.requestTime.setVisibility(View.GONE);
        binding.serviceStatus.setText(((BookingItem) item).getBookingStatus().statusNameRes);
    }

    @Override
    protected void gotoDetailPageWithArguments(Context context, Bundle bundle) {
        // An Activity context uses performLink; any other context falls back to the context-based
        // call.
        if (context instanceof Activity) {
            LinkCenter.Companion.getInstance().performLink((Activity) context, ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
        } else {
            LinkCenter.Companion.getInstance().performLinkWithContext(context, ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
        }
    }

    @Override
    protected Bundle createGoToDetailArgumentsFromItemData(BaseServiceTrackingItem item) {
        // The bundle uses the keys "productId", "membersTId" and "modelName" to identify the
        // booking on the detail page.
        Bundle bundle = new Bundle();
        bundle.putLong("productId", item.getProductId());
        bundle.putString("membersTId", item.getMembersTicketId());
        bundle.putString("modelName", item.getModelName());
        return bundle;
    }
}
