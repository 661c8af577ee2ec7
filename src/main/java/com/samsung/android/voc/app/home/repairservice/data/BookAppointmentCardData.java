/*
 * Builds the text and icon for a home-screen card that offers appointment booking, on top of the
 * product data that RepairServiceCardData loads. The constructor keeps the product's current
 * service order only when it is a BookingItem. Every ticket getter therefore returns null or false
 * when there is no product, no order, or an order of another kind. The ticket title and detail
 * swap roles by booking status: a requested booking shows its date as the title and its status as
 * the detail, while other statuses show the ticket number as the title.
 */
package com.samsung.android.voc.app.home.repairservice.data;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.repairservice.common.BookingItem;
import com.samsung.android.voc.myproduct.repairservice.common.PreBookingStatus;

public class BookAppointmentCardData extends RepairServiceCardData {
    /**
     * Captured once at construction and null unless the product's service order is a BookingItem.
     */
    private final BookingItem bookingItem;

    protected BookAppointmentCardData(long productId) {
        super(productId);
        if (productData != null && productData.getServiceOrder() instanceof BookingItem) {
            bookingItem = (BookingItem) productData.getServiceOrder();
        } else {
            this.bookingItem = null;
        }
    }

    @Override
    public boolean isFeatureAvailable() {
        // Booking is offered only for a loaded product that supports it and whose state is neither
        // UNSUPPORT nor READY.
        return
                productData != null &&
                        productData.isBookAppointmentSupported() &&
                        productData.getProductState() != ProductData.ProductState.UNSUPPORT &&
                        productData.getProductState() != ProductData.ProductState.READY;
    }

    public String getTicketLayoutTitle() {
        if (bookingItem != null) {
            // REQUESTED shows the booking date and time as the title; any other status, for
            // example BOOKING_COMPLETED, shows the ticket id formatted into booking_ticket_number.
            if (bookingItem.getBookingStatus() == PreBookingStatus.REQUESTED) {
                return bookingItem.getDisplayBookingDateWithTime();
            } else {
                return String.format(VocApplication.getVocApplication().getString(R.string.booking_ticket_number), bookingItem.getTicketId());
            }
        }
        return null;
    }

    public String getTicketLayoutDetail() {
        if (bookingItem != null) {
            // Mirrors the title. A completed booking puts its date and time here because its title
            // already shows the ticket number; any other status shows its status name string.
            if (bookingItem.getBookingStatus() == PreBookingStatus.BOOKING_COMPLETED) {
                return bookingItem.getDisplayBookingDateWithTime();
            } else {
                return VocApplication.getVocApplication().getString(bookingItem.getBookingStatus().statusNameRes);
            }
        }
        return null;
    }

    public boolean isTicketIdCreated() {
        return bookingItem != null && bookingItem.isTicketIdCreated();
    }

    @Override
    public String getReservationLayoutHeaderText() {
        return VocApplication.getVocApplication().getString(R.string.booking_who_can);
    }

    @Override
    public String getReservationLayoutTitle() {
        return VocApplication.getVocApplication().getString(com.samsung.android.voc.report.R.string.myproduct_booking_title);
    }

    @Override
    public String getReservationLayoutDetail() {
        return VocApplication.getVocApplication().getString(R.string.booking_description);
    }

    @Override
    public String getServiceTrackingDescription() {
        // Uses the variant wording when the product cannot take a support request; a null product
        // falls through to the default text.
        if (productData != null && !productData.isSupportRequestSupported()) {
            return VocApplication.getVocApplication().getString(R.string.service_tracking_description_no_support_request);
        }

        return VocApplication.getVocApplication().getString(R.string.service_tracking_description);
    }

    @Override
    public int getRepairServiceIconResource() {
        return R.drawable.services_ic_online_prebooking;
    }
}
