/*
 * Binds one history row into its data-binding layout and handles taps on it. bind hands the
 * binding both the item and the holder itself, so the layout can route a tap to click. A tap on a
 * REQUESTED booking shows a toast and stops there. Any other tap opens the detail screen with a
 * bundle of product id, members ticket id and model name.
 */
package com.samsung.android.voc.myproduct.booking.history;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.databinding.ListitemPreBookingBinding;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.booking.PreBookingStatus;

public class HistoryItemViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = HistoryItemViewHolder.class.getSimpleName();

    private final ListitemPreBookingBinding binding;

    public HistoryItemViewHolder(@NonNull ListitemPreBookingBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Called for every bind, so a recycled holder always shows the current item.
     */
    public void bind(HistoryItemData data) {
        binding.setData(data);
        binding.setViewHolder(this);
    }

    public void click(HistoryItemData itemData) {
        if (itemData != null) {

            Log.d(TAG, "[click] membersTicketId : " + itemData.getMembersTicketId());
            Log.d(TAG, "[click] ticketId : " + itemData.getTicketId());

            VocApplication.eventLog("SQH27",
                    "EQH262",
                    Utility.getJson("membersTicketId", itemData.getMembersTicketId()));

            Context context = binding.getRoot().getContext();

            // A booking in REQUESTED state never opens the detail screen; the toast is shown only
            // when a context is present.
            if (itemData.getStatus() == PreBookingStatus.REQUESTED) {
                if (context != null) Toast.makeText(context, 2131362042, Toast.LENGTH_SHORT).show();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putLong("productId", itemData.getProductId());
            // Stored under "ticketId" because PreBookingDetailViewModel reads the members ticket
            // id from that key.
            bundle.putString("ticketId", itemData.getMembersTicketId());
            bundle.putString("modelName", itemData.getModelName());

            if (context != null) {
                // An Activity context goes through the activity variant, and any other context
                // through performActionLinkContext.
                if (context instanceof Activity) {
                    ActionLinkManager.performActionLink((Activity) context, ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
                } else {
                    ActionLinkManager.performActionLinkContext(context, ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
                }
            }
        } else {
            Log.e(TAG, "[click] HistoryItemData is null");
        }
    }
}
