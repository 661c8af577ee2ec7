/*
 * Holds the product behind a repair-service card and offers lookups on it that tolerate a missing
 * product, while subclasses supply the card's text, link and flags. create picks the subclass from
 * a CardType, the constructor fetches the ProductData for the id from ProductDataManager once, and
 * every getter here checks that product for null before reading it.
 */
package com.samsung.android.voc.home.gethelp.repairservice.data;

import com.samsung.android.voc.data.product.ProductData;
import com.samsung.android.voc.data.product.ServiceOrder;
import com.samsung.android.voc.myproduct.common.ProductDataManager;

public abstract class RepairServiceCardData {
    public final ProductData productData;

    public abstract String getActionUrl();

    public abstract String getButtonText();

    public abstract String getDescription();

    public abstract String getStatus();

    public abstract String getTitle();

    public abstract boolean isBookable();

    public abstract boolean isSupported();

    public RepairServiceCardData(long productId) {
        this.productData = ProductDataManager.getInstance().getProductData(productId);
    }

    /**
     * Only BOOK_APPOINTMENT gives a BookAppointmentCardData; SUPPORT_REQUEST and a null type both
     * fall through to SupportRequestCardData.
     */
    public static RepairServiceCardData create(CardType type, long productId) {
        if (type == CardType.BOOK_APPOINTMENT) {
            return new BookAppointmentCardData(productId);
        }
        return new SupportRequestCardData(productId);
    }

    public enum CardType {
        BOOK_APPOINTMENT,
        SUPPORT_REQUEST
    }

    public String getModelName() {
        ProductData productData2 = this.productData;
        return productData2 != null ? productData2.getModelName() : null;
    }

    public long getProductId() {
        ProductData productData2 = this.productData;
        if (productData2 != null) {
            return productData2.getProductId();
        }
        // -1 marks a card whose product id found no ProductData.
        return -1;
    }

    public String getTicketId() {
        ServiceOrder serviceOrder;
        ProductData productData2 = this.productData;
        // Null when either the product or its service order is missing; the assignment inside the
        // condition only runs once the product is known to be non-null.
        if (productData2 == null || (serviceOrder = productData2.getServiceOrder()) == null) {
            return null;
        }
        return serviceOrder.getMembersTicketId();
    }

    public boolean hasServiceOrder() {
        ProductData productData2 = this.productData;
        return productData2 != null && productData2.getServiceOrder() != null;
    }
}
