/*
 * Builds the text and icon for a home-screen card that offers a support request, the counterpart
 * of BookAppointmentCardData on the shared RepairServiceCardData base. The constructor keeps the
 * product's service order only when it is a SupportRequestItem, and the ticket getters return null
 * or false otherwise. Unlike the booking card, the detail line always shows the status name, and
 * the title switches between the request date and the request number.
 */
package com.samsung.android.voc.app.home.repairservice.data;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.repository.SupportRequestItem;

public class SupportRequestCardData extends RepairServiceCardData {
    /**
     * Captured once at construction; null when there is no product or when the order is of another
     * kind, such as a booking.
     */
    private final SupportRequestItem supportRequestItem;

    protected SupportRequestCardData(long productId) {
        super(productId);
        if (productData != null && productData.getServiceOrder() instanceof SupportRequestItem) {
            supportRequestItem = (SupportRequestItem) productData.getServiceOrder();
        } else {
            this.supportRequestItem = null;
        }
    }

    @Override
    public boolean isFeatureAvailable() {
        // Same availability rule as the booking card, but keyed on isSupportRequestSupported.
        return productData != null &&
                productData.isSupportRequestSupported() &&
                productData.getProductState() != ProductData.ProductState.UNSUPPORT &&
                productData.getProductState() != ProductData.ProductState.READY;
    }

    public String getTicketLayoutTitle() {
        if (supportRequestItem != null) {
            // REQUESTED and CONSULTATION_BOOKED show the request date; every other status shows
            // the ticket id formatted into service_history_request_number.
            switch (supportRequestItem.getSupportRequestStatus()) {
                case REQUESTED:
                case CONSULTATION_BOOKED:
                    return supportRequestItem.getDisplayRequestDate();

                default:
                    return String.format(VocApplication.getVocApplication().getString(R.string.service_history_request_number), supportRequestItem.getTicketId());
            }
        }
        return null;
    }

    public String getTicketLayoutDetail() {
        if (supportRequestItem != null) {
            // The status name is shown for every status, including the ones whose title already
            // shows the date.
            return VocApplication.getVocApplication().getString(supportRequestItem.getSupportRequestStatus().statusNameRes);
        }
        return null;
    }

    public boolean isTicketIdCreated() {
        return supportRequestItem != null && supportRequestItem.isTicketIdCreated();
    }

    @Override
    public String getReservationLayoutHeaderText() {
        return VocApplication.getVocApplication().getString(R.string.booking_when_can);
    }

    @Override
    public String getReservationLayoutTitle() {
        return VocApplication.getVocApplication().getString(R.string.request_support_title);
    }

    @Override
    public String getReservationLayoutDetail() {
        // The request_support_description_japan text replaces the default only when
        // SecUtilityWrapper.isJPDevice() returns true.
        if (!SecUtilityWrapper.isJPDevice()) {
            return VocApplication.getVocApplication().getString(R.string.request_support_description);
        }

        return VocApplication.getVocApplication().getString(R.string.request_support_description_japan);
    }

    @Override
    public String getServiceTrackingDescription() {
        // Uses the no-booking wording when the product does not support booking; a null product
        // gets the default text.
        if (productData != null && !productData.isBookAppointmentSupported()) {
            return VocApplication.getVocApplication().getString(R.string.service_tracking_description_no_booking);
        }
        return VocApplication.getVocApplication().getString(R.string.service_tracking_description);
    }

    @Override
    public int getRepairServiceIconResource() {
        return R.drawable.services_ic_repair_reservation;
    }
}
