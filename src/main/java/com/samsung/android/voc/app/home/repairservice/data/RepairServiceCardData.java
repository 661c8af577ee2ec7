/*
 * Base for the two repair-service cards: it looks up a product's data once by id and exposes the
 * values both cards share. Subclasses supply the feature check, ticket text, reservation text and
 * icon. Cards are obtained through create, which picks the subclass from the CardType.
 */
package com.samsung.android.voc.app.home.repairservice.data;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;

public abstract class RepairServiceCardData {
    public enum CardType {
        BOOK_APPOINTMENT,
        SUPPORT_REQUEST
    }

    /**
     * Any type other than BOOK_APPOINTMENT, including null, yields a SupportRequestCardData.
     */
    public static RepairServiceCardData create(CardType type, long productId) {
        if (type == CardType.BOOK_APPOINTMENT) {
            return new BookAppointmentCardData(productId);
        } else {
            return new SupportRequestCardData(productId);
        }
    }

    /**
     * Null when the manager has no product for the id; each getter here checks it and falls back
     * to -1, null or false.
     */
    protected final ProductData productData;

    protected RepairServiceCardData(long productId) {
        this.productData = ProductDataManager.getInstance().getProductData(productId);
    }

    public abstract boolean isFeatureAvailable();

    public long getProductId() {
        // -1 marks a missing product, so callers that pass this id on get -1 rather than the id
        // the card was created with.
        return productData != null ? productData.getProductId() : -1L;
    }

    public String getModelName() {
        return productData != null ?
                productData.getModelName() : null;
    }

    public boolean hasActiveTicket() {
        return productData != null && productData.getServiceOrder() != null;
    }

    public abstract String getTicketLayoutTitle();

    public abstract String getTicketLayoutDetail();

    public abstract boolean isTicketIdCreated();

    public abstract String getReservationLayoutHeaderText();

    public abstract String getReservationLayoutTitle();

    public abstract String getReservationLayoutDetail();

    public abstract String getServiceTrackingDescription();

    /**
     * Reads the members ticket id from whatever service order the product holds, booking or
     * support request alike, and returns null when there is no product or no order.
     */
    public String getReservationMembersTicketId() {
        if (productData != null) {
            BaseServiceTrackingItem trackingItem = productData.getServiceOrder();
            if (trackingItem != null) {
                return trackingItem.getMembersTicketId();
            }
        }

        return null;
    }

    public abstract int getRepairServiceIconResource();
}
