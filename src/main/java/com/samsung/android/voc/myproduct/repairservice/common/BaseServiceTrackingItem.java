/*
 * Holds the shared, immutable fields of one entry in the service tracking history, while
 * subclasses such as BookingItem decide the repair and ticket state. The key and value constants
 * name fields and type values of the API response maps that items are built from. Equality and
 * hashing cover all eight stored fields and the concrete class.
 */
package com.samsung.android.voc.myproduct.repairservice.common;

import android.text.TextUtils;

import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.util.Objects;

public abstract class BaseServiceTrackingItem {
    protected static final String RESPONSE_KEY_SERIAL_NUMBER = "serialNumber";
    public static final String RESPONSE_KEY_SERVICE_TYPE = "type";
    public static final String VALUE_TYPE_BOOKING = "PREBOOKING";
    public static final String VALUE_TYPE_SUPPORT_REQUEST = "REPAIR_REQUEST";

    protected final long productId;
    protected final String modelName;
    /**
     * Stored and compared in equals but not exposed by a getter here.
     */
    protected final String pendingYn;
    protected final ProductCategory productCategory;
    protected final long requestTime;
    protected final String serialNumber;
    protected final String membersTicketId;
    protected final String ticketId;

    protected BaseServiceTrackingItem(long productId, String modelName, String pendingYn, String productCategoryStr, long requestTime, String serialNumber, String membersTicketId, String ticketId) {
        this.productId = productId;
        this.modelName = modelName;
        this.pendingYn = pendingYn;
        // The category is resolved once, from the raw string through ProductCategory.getCategory,
        // rather than on each read.
        this.productCategory = ProductCategory.getCategory(productCategoryStr);
        this.requestTime = requestTime;
        this.serialNumber = serialNumber;
        this.membersTicketId = membersTicketId;
        this.ticketId = ticketId;
    }

    public long getProductId() {
        return productId;
    }

    public String getModelName() {
        return modelName;
    }

    public ProductCategory getProductCategory() {
        return productCategory;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMembersTicketId() {
        return membersTicketId;
    }

    public String getTicketId() {
        // A null or empty ticket id is returned as "0", so callers always get a non-empty string.
        // Subclasses still see the raw field, which BookingItem checks in isTicketIdCreated.
        return TextUtils.isEmpty(ticketId) ? "0" : ticketId;
    }

    public abstract boolean isUnderRepairing();

    public abstract boolean isTicketIdCreated();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass instead of instanceof means two different subclasses are never
        // equal, even when all their base fields match.
        if (o == null || getClass() != o.getClass()) return false;
        BaseServiceTrackingItem that = (BaseServiceTrackingItem) o;
        return productId == that.productId &&
                requestTime == that.requestTime &&
                Objects.equals(modelName, that.modelName) &&
                Objects.equals(pendingYn, that.pendingYn) &&
                Objects.equals(productCategory, that.productCategory) &&
                Objects.equals(serialNumber, that.serialNumber) &&
                Objects.equals(membersTicketId, that.membersTicketId) &&
                Objects.equals(ticketId, that.ticketId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId, modelName, pendingYn, productCategory, requestTime, serialNumber, membersTicketId, ticketId);
    }
}
