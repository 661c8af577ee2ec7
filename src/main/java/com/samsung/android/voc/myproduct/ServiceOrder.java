/*
 * Immutable base for service orders: product identity, category display data, request time and
 * optional serial and ticket ids are set once in the constructor. Subclasses decide ticket
 * creation and repair state through the two abstract checks. Value equality and hashing use the
 * same eight fields, so equal orders hash alike in sets and maps.
 */
package com.samsung.android.voc.myproduct;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public abstract class ServiceOrder {
    protected static final String RESPONSE_KEY_SERIAL_NUMBER = "serialNumber";
    /**
     * The field name under which the order's type value is stored, such as VALUE_TYPE_BOOKING or
     * VALUE_TYPE_SUPPORT_REQUEST.
     */
    public static final String RESPONSE_KEY_SERVICE_TYPE = "type";

    public static final String VALUE_TYPE_BOOKING = "PREBOOKING";

    public static final String VALUE_TYPE_SUPPORT_REQUEST = "REPAIR_REQUEST";

    /**
     * May be null, as the constructor's annotation allows.
     */
    protected final String pendingYn;
    protected final String productCategory;
    private final int productCategoryIconRes;
    private final String categoryName;
    protected final long productId;
    protected final long requestTime;
    protected final String modelName;

    protected final String serialNumber;
    protected final String membersTicketId;
    protected final String ticketId;

    /**
     * Protected, so only subclasses build orders. The four nullable arguments may be null, and
     * their fields keep null as given.
     */
    protected ServiceOrder(long productId, String modelName, @Nullable String pendingYn,
                        String productCategory, int productCategoryIconRes, String categoryName,
                        long requestTime, @Nullable String serialNumber, @Nullable String membersTicketId,
                        @Nullable String ticketId) {
        this.productId = productId;
        this.modelName = modelName;
        this.pendingYn = pendingYn;
        this.productCategory = productCategory;
        this.productCategoryIconRes = productCategoryIconRes;
        this.categoryName = categoryName;
        this.requestTime = requestTime;
        this.serialNumber = serialNumber;
        this.membersTicketId = membersTicketId;
        this.ticketId = ticketId;
    }

    public long getProductId() {
        return productId;
    }

    public String getModelName() {
        return this.modelName;
    }

    public abstract boolean isTicketIdCreated();

    public abstract boolean isUnderRepairing();

    public String productCategoryName() {
        return categoryName;
    }

    public int productCategoryIconRes() {
        return productCategoryIconRes;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMembersTicketId() {
        return membersTicketId;
    }

    @NonNull
    public String getTicketId() {
        // Never null: a null or empty ticketId comes back as "0".
        return TextUtils.isEmpty(ticketId) ? "0" : ticketId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact runtime-class match, so two different subclasses with identical fields are never
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ServiceOrder that = (ServiceOrder) o;
        // Leaves out productCategoryIconRes and categoryName. It also compares the raw ticketId,
        // so null and "" differ here even though getTicketId maps both to "0".
        return productId == that.productId && requestTime == that.requestTime && Objects.equals(requestTime, that.requestTime)
            && Objects.equals(modelName, that.modelName) && Objects.equals(pendingYn, that.pendingYn)
            && Objects.equals(productCategory, that.productCategory) && Objects.equals(serialNumber, that.serialNumber)
            && Objects.equals(membersTicketId, that.membersTicketId) && Objects.equals(ticketId, that.ticketId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, which keeps equal orders' hashes equal.
        return Objects.hash(productId, modelName, pendingYn, productCategory, requestTime, serialNumber, membersTicketId, ticketId);
    }
}
