/*
 * Supplies the texts and flags for one product's support-request card in the repair service
 * section. The constructor lets the parent load the product data and keeps the product's service
 * order only when it is a support request. Each ticket getter returns null without one.
 * Availability follows the same product-state rule as the booking card, but checks support-request
 * support instead. The reservation detail varies for Japan devices, and the tracking text depends
 * on whether booking is also offered.
 */
package com.samsung.android.voc.home.gethelp.repairservice.data;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.data.product.ServiceOrder;
import com.samsung.android.voc.myproduct.common.ProductDataExtensionKt;
import com.samsung.android.voc.myproduct.common.ProductState;
import com.samsung.android.voc.myproduct.common.repairservice.ServiceOrderCompatKt;
import com.samsung.android.voc.myproduct.common.repairservice.SupportRequestStatus;

public class SupportRequestCardData extends RepairServiceCardData {

    /**
     * Null when the product data is missing, the product has no service order, or its order is not
     * a support request.
     */
    private final ServiceOrder supportRequestItem;

    protected SupportRequestCardData(long productId) {
        super(productId);
        if (productData != null) {
            ServiceOrder serviceOrder = productData.getServiceOrder();
            if (serviceOrder != null && ServiceOrderCompatKt.isSupportRequest(serviceOrder)) {
                supportRequestItem = productData.getServiceOrder();
            } else {
                supportRequestItem = null;
            }
        } else {
            supportRequestItem = null;
        }
    }

    @Override
    public boolean isFeatureAvailable() {
        boolean isFeatureAvailable = false;
        if (productData != null) {
            ProductState productState = ProductDataExtensionKt.getProductState(productData);

            isFeatureAvailable =
                    productData.isSupportRequestSupported()
                            && productState != ProductState.UNSUPPORT
                            && productState != ProductState.READY;
        }
        return isFeatureAvailable;
    }

    @Override
    public String getTicketLayoutTitle() {
        if (supportRequestItem == null) return null;

        // The cast relies on the constructor keeping only support-request orders, whose status is
        // read as a SupportRequestStatus.
        switch ((SupportRequestStatus) ServiceOrderCompatKt.getStatus(supportRequestItem)) {
            // While the request is REQUESTED or CONSULTATION_BOOKED, the title shows the request
            // time. Every later status shows the ticket id formatted into the request-number
            // string.
            case REQUESTED:
            case CONSULTATION_BOOKED:
                return ServiceOrderCompatKt.displayRequestTime(supportRequestItem);
            default:
                return String.format(
                        DIAppKt.getString(R.string.service_history_request_number),
                        supportRequestItem.getTicketId());
        }
    }

    @Override
    public String getTicketLayoutDetail() {
        // Unlike the booking card, the detail is always the status name, whatever the status.
        if (supportRequestItem == null) return null;

        return DIAppKt.getString(ServiceOrderCompatKt.getStatusNameRes(supportRequestItem));
    }


    @Override
    public boolean isTicketIdCreated() {
        return supportRequestItem != null && ServiceOrderCompatKt.isTicketIdCreated(supportRequestItem);
    }

    @Override
    public String getReservationLayoutTitle() {
        return DIAppKt.getString(R.string.request_support_title);
    }

    @Override
    public String getReservationLayoutDetail() {
        // Japan devices get their own description string.
        if (!DeviceInfo.isJapanDevice()) {
            return DIAppKt.getString(R.string.get_help_support_request_description);
        } else {
            return DIAppKt.getString(R.string.get_help_support_request_description_jpn);
        }
    }

    @Override
    public String getServiceTrackingDescription() {
        // When booking is not offered, the history holds only support requests, so
        // request-specific text is used. Missing product data falls through to the general
        // tracking text.
        if (productData != null && !productData.isBookAppointmentSupported()) {
            return DIAppKt.getString(R.string.get_help_view_support_request_history_description);
        } else {
            return DIAppKt.getString(R.string.get_help_view_service_tracking_description);
        }
    }
}
