/*
 * Handles taps on a repair-service card by routing them to one of two strategies, chosen by the
 * card data's class: booking behaviour for BookAppointmentCardData and support-request behaviour
 * for any other card. Each tap first logs a usability event. Reservation and detail taps then
 * continue only if the view's context is an Activity and ProductDataManager.checkProductState
 * accepts the product for it. Navigation goes through action links that carry the product id, the
 * model name and, for detail pages, the members ticket id taken from the card data. The service
 * tracking link is shared by both card kinds and skips the product-state check.
 */
package com.samsung.android.voc.app.home.repairservice.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.app.home.repairservice.data.BookAppointmentCardData;
import com.samsung.android.voc.app.home.repairservice.data.RepairServiceCardData;
import com.samsung.android.voc.common.actionlink.ActionLink;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.repairservice.common.ServiceTrackingPageParam;

public class RepairServiceCardClickEventHandler {
    /**
     * Both strategies hold no state, so one instance of each serves every tap.
     */
    private EventHandler bookAppointmentHandler = new BookAppointmentEventHandler();
    private EventHandler supportRequestHandler = new SupportRequestEventHandler();

    public void clickReservation(RepairServiceCardData data, View view) {
        // Any card that is not a BookAppointmentCardData takes the support-request path.
        if (data instanceof BookAppointmentCardData) {
            bookAppointmentHandler.clickReservation(data, view);
        } else {
            supportRequestHandler.clickReservation(data, view);
        }
    }

    public void clickReservationDetail(RepairServiceCardData data, View view) {
        if (data instanceof BookAppointmentCardData) {
            bookAppointmentHandler.clickReservationDetail(data, view);
        } else {
            supportRequestHandler.clickReservationDetail(data, view);
        }
    }

    public void gotoServiceTracking(RepairServiceCardData data, View view) {
        UsabilityLogger.eventLog("SGH1", "EGH523");
        // Opens service tracking with parameters built from the product id, which is -1 when the
        // card has no product data.
        LinkCenter.Companion.getInstance().performLinkWithContext(view.getContext(),
                ActionLink.SERVICE_TRACKING, ServiceTrackingPageParam.createFromProductId(data.getProductId()));
    }


    /**
     * Strategy interface, so the outer handler makes the type check once per tap and each strategy
     * implements both actions for its card kind.
     */
    private interface EventHandler {
        void clickReservation(RepairServiceCardData data, View view);

        void clickReservationDetail(RepairServiceCardData data, View view);
    }

    private static class BookAppointmentEventHandler implements EventHandler {
        @Override
        public void clickReservation(RepairServiceCardData data, View view) {
            UsabilityLogger.eventLog("SGH1", "EGH519");
            // A non-Activity context, or a product that fails checkProductState, ends the tap
            // after the event is logged; otherwise the guide dialog is shown before any
            // navigation.
            if (view.getContext() instanceof Activity && ProductDataManager.getInstance().checkProductState((Activity) view.getContext(), data.getProductId())) {
                showFirstBookingDialog(data, view);
            }
        }

        private void showFirstBookingDialog(RepairServiceCardData data, View view) {
            Context context = view.getContext();
            // Each of the five guide lines gets a leading dash and a trailing blank line, so the
            // message ends with two newlines.
            String message = "- " + context.getString(R.string.booking_guide_dialog_body_1) + "\n\n" +
                    "- " + context.getString(R.string.booking_guide_dialog_body_2) + "\n\n" +
                    "- " + context.getString(R.string.booking_guide_dialog_body_3) + "\n\n" +
                    "- " + context.getString(R.string.booking_guide_dialog_body_4) + "\n\n" +
                    "- " + context.getString(R.string.booking_guide_dialog_body_5) + "\n\n";

            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton(com.samsung.android.voc.club.R.string.ok, (di, i) -> {
                        di.dismiss();
                        gotoBooking(data, view);
                    })
                    .show();
        }

        private void gotoBooking(RepairServiceCardData data, View view) {
            Bundle bundle = new Bundle();
            SCareLog.d("GetHelp", "Go to book appointment page. productId : " + data.getProductId());
            bundle.putLong("productId", data.getProductId());
            bundle.putString("modelName", data.getModelName());
            // The productId and modelName bundle keys are what the booking action link receives.
            ActionLinkManager.performActionLinkContext(view.getContext(), ActionLink.PRE_BOOKING_BOOK.toString(), bundle);
        }

        @Override
        public void clickReservationDetail(RepairServiceCardData data, View view) {
            UsabilityLogger.eventLog("SGH1", "EGH524");
            if (view.getContext() instanceof Activity && ProductDataManager.getInstance().checkProductState((Activity) view.getContext(), data.getProductId())) {
                SCareLog.d("GetHelp", "Go to book appointment detail page. membersTid : " + data.getReservationMembersTicketId());
                // Without a created ticket id there is no detail page to open, so a toast is shown
                // instead.
                if (data.isTicketIdCreated()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("productId", data.getProductId());
                    // The detail page is addressed by the members ticket id read from the
                    // product's service order.
                    bundle.putString("membersTId", data.getReservationMembersTicketId());
                    bundle.putString("modelName", data.getModelName());
                    ActionLinkManager.performActionLinkContext(view.getContext(), ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
                } else {
                    SMToast.makeText(view.getContext(), R.string.booking_can_not_enter_detail_toast, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private static class SupportRequestEventHandler implements EventHandler {
        @Override
        public void clickReservation(RepairServiceCardData data, View view) {
            UsabilityLogger.eventLog("SGH1", "EGH520");
            // Unlike booking, a support request opens its page directly, with no guide dialog.
            if (view.getContext() instanceof Activity && ProductDataManager.getInstance().checkProductState((Activity) view.getContext(), data.getProductId())) {
                Bundle bundle = new Bundle();
                SCareLog.d("GetHelp", "Go to support request page. productId : " + data.getProductId());
                bundle.putLong("productId", data.getProductId());
                bundle.putString("modelName", data.getModelName());
                ActionLinkManager.performActionLinkContext(view.getContext(), ActionLink.REPAIR_REQUEST.toString(), bundle);
            }
        }

        @Override
        public void clickReservationDetail(RepairServiceCardData data, View view) {
            UsabilityLogger.eventLog("SGH1", "EGH525");
            if (view.getContext() instanceof Activity && ProductDataManager.getInstance().checkProductState((Activity) view.getContext(), data.getProductId())) {
                SCareLog.d("GetHelp", "Go to support request detail page. membersTid : " + data.getReservationMembersTicketId());
                if (data.isTicketIdCreated()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("productId", data.getProductId());
                    bundle.putString("membersTId", data.getReservationMembersTicketId());
                    // This bundle carries no model name, unlike the booking detail one, and it
                    // opens the service history detail link.
                    ActionLinkManager.performActionLinkContext(view.getContext(), ActionLink.SERVICE_HISTORY_DETAIL.toString(), bundle);
                } else {
                    SMToast.makeText(view.getContext(), R.string.booking_can_not_enter_detail_toast, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
