/*
 * Supplies the texts and flags for one product's book-appointment card in the repair service
 * section. The constructor lets the parent load the product data and keeps the product's service
 * order only when that order is a booking. Each ticket getter returns null when no such booking is
 * kept. Whether the card is available depends on the product supporting booking and on its product
 * state. The reservation texts are fixed, and the tracking text changes with whether support
 * requests are also offered.
 */
package com.samsung.android.voc.home.gethelp.repairservice.data;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.product.ServiceOrder;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;
import com.samsung.android.voc.myproduct.common.ProductState;
import com.samsung.android.voc.myproduct.common.repairservice.PreBookingStatus;
import com.samsung.android.voc.myproduct.common.repairservice.ServiceOrderCompatKt;

public class BookAppointmentCardData extends RepairServiceCardData {

    /**
     * Null when the product data is missing, the product has no service order, or its order is not
     * a booking.
     */
    private final ServiceOrder bookingItem;

    protected BookAppointmentCardData(long productId) {
        super(productId);
        if (productData != null) {
            ServiceOrder serviceOrder = productData.getServiceOrder();
            // This check keeps a support-request order off the booking card. Such an order belongs
            // to SupportRequestCardData.
            if (serviceOrder != null && ServiceOrderCompatKt.isBookingItem(serviceOrder)) {
                bookingItem = productData.getServiceOrder();
            } else {
                bookingItem = null;
            }
        } else {
            bookingItem = null;
        }
    }

    @Override
    public boolean isFeatureAvailable() {
        boolean isFeatureAvailable = false;
        if (productData != null) {
            ProductState productState = ProductDataExtensionKt.getProductState(productData);
            // A product in the UNSUPPORT or READY state hides the card even when it supports
            // booking. Missing product data also yields false.
            isFeatureAvailable =
                    productData.isBookAppointmentSupported()
                            && productState != ProductState.UNSUPPORT
                            && productState != ProductState.READY;
        }
        return isFeatureAvailable;
    }

    @Override
    public String getTicketLayoutTitle() {
        if (bookingItem == null) return null;
        // A booking still in REQUESTED status shows its booking time as the title. Any other
        // status shows the ticket id formatted into the booking_ticket_number string.
        if (ServiceOrderCompatKt.getStatus(bookingItem) == PreBookingStatus.REQUESTED) {
            return ServiceOrderCompatKt.displayBookingTime(bookingItem);
        } else {
            return String.format(
                    DIAppKt.getString(R.string.booking_ticket_number), bookingItem.getTicketId());
        }
    }

    @Override
    public String getTicketLayoutDetail() {
        if (bookingItem == null) return null;
        // A completed booking shows its time here, because its title is then the ticket number.
        // Every other status shows the name from getStatusNameRes.
        if (ServiceOrderCompatKt.getStatus(bookingItem) == PreBookingStatus.BOOKING_COMPLETED) {
            return ServiceOrderCompatKt.displayBookingTime(bookingItem);
        }

        return DIAppKt.getString(ServiceOrderCompatKt.getStatusNameRes(bookingItem));
    }

    @Override
    public boolean isTicketIdCreated() {
        return bookingItem != null && ServiceOrderCompatKt.isTicketIdCreated(bookingItem);
    }

    @Override
    public String getReservationLayoutTitle() {
        return DIAppKt.getString(R.string.booking_title);
    }

    @Override
    public String getReservationLayoutDetail() {
        return DIAppKt.getString(R.string.get_help_book_appointment_description);
    }

    @Override
    public String getServiceTrackingDescription() {
        // When support requests are not offered, the history holds only bookings, so
        // booking-specific text is used. Missing product data falls through to the general
        // tracking text.
        if (productData != null && !productData.isSupportRequestSupported()) {
            return DIAppKt.getString(R.string.get_help_view_book_appointment_history_description);
        } else {
            return DIAppKt.getString(R.string.get_help_view_service_tracking_description);
        }
    }
}
