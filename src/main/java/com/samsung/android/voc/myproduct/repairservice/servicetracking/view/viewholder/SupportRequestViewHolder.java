/*
 * Fills the shared tracking row for a support request and opens the service-history detail link
 * when tapped. When a ticket id exists, the row shows the formatted request number. It hides the
 * booking time, shows the request title, dot and request date, and sets the support-request status
 * text. The detail bundle carries only the product id and the members ticket id. The adapter
 * creates this holder only for SupportRequestItem positions, which the casts rely on.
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
import com.samsung.android.voc.myproduct.repairservice.servicetracking.repository.SupportRequestItem;

public class SupportRequestViewHolder extends BaseServiceTrackingViewHolder {

    public SupportRequestViewHolder(@NonNull MyproductListitemServiceTrackingBinding binding) {
        super(binding);
    }

    @Override
    protected void initLayout(BaseServiceTrackingItem item) {
        Context context = binding.getRoot().getContext();
        binding.setItem(item);
        // The ticket id is formatted into the request-number string only when one exists.
        if (item.isTicketIdCreated()) {
            binding.ticketNumber.setText(String.format(context.getString(R.string.service_history_request_number), item.getTicketId()));
        }
        // The layout is shared with booking rows, so this holder hides the booking time and shows
        // the request-time views.
        binding.bookingTime.setVisibility(View.GONE);
        binding.requestTimeTitle.setVisibility(View.VISIBLE);
        binding.requestTimeDot.setVisibility(View.VISIBLE);
        // The cast holds because the adapter uses this view type only for SupportRequestItem.
        binding.requestTime.setText(((SupportRequestItem) item).getDisplayRequestDate());
        binding.requestTime.setVisibility(View.VISIBLE);
        binding.serviceStatus.setText(((SupportRequestItem) item).getSupportRequestStatus().statusNameRes);
    }

    @Override
    protected void gotoDetailPageWithArguments(Context context, Bundle bundle) {
        // An Activity context uses performLink; any other context falls back to the context-based
        // call.
        if (context instanceof Activity) {
            LinkCenter.Companion.getInstance().performLink((Activity) context, ActionLink.SERVICE_HISTORY_DETAIL.toString(), bundle);
        } else {
            LinkCenter.Companion.getInstance().performLinkWithContext(context, ActionLink.SERVICE_HISTORY_DETAIL.toString(), bundle);
        }
    }

    @Override
    protected Bundle createGoToDetailArgumentsFromItemData(BaseServiceTrackingItem item) {
        // Unlike the booking bundle, no model name is added; only "productId" and "membersTId" are
        // passed.
        Bundle bundle = new Bundle();
        bundle.putLong("productId", item.getProductId());
        bundle.putString("membersTId", item.getMembersTicketId());
        return bundle;
    }
}
