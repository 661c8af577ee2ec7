/*
 * Holds one immutable row of the pre-booking history list, built from the raw strings of a server
 * response. The category and status strings are turned into enums once, in the constructor. equals
 * and hashCode cover all ten fields, which lets PreBookingHistoryListAdapter tell when a row with
 * the same ticket has changed.
 */
package com.samsung.android.voc.myproduct.booking.history;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.booking.PreBookingStatus;

import java.util.Objects;

public class HistoryItemData {

    private final long productId;
    @NonNull private final String bookingTime;
    @NonNull private final String modelName;
    /**
     * Flag string read by isActivityTicket.
     */
    @NonNull private final String pendingYn;
    @NonNull private final ProductCategory productCategory;
    @NonNull private final String reqDate;
    @NonNull private final String serialNumber;
    @NonNull private final PreBookingStatus status;
    /**
     * Identifies the row: the adapter diffs on it, and the view holder passes it on as the ticket
     * id for the detail screen.
     */
    @NonNull private final String membersTicketId;
    /**
     * A separate id that may be null, unlike membersTicketId.
     */
    @Nullable private final String ticketId;

    HistoryItemData(long productId, @NonNull String bookingTime, @NonNull String modelName, @NonNull String pendingYn,
                           @NonNull String productCategory, @NonNull String reqDate, @NonNull String serialNumber,
                           @NonNull String status, @NonNull String membersTicketId, @Nullable String ticketId) {
        this.productId = productId;
        this.bookingTime = bookingTime;
        this.modelName = modelName;
        this.pendingYn = pendingYn;
        this.productCategory = ProductCategory.getCategory(productCategory);
        this.reqDate = reqDate;
        this.serialNumber = serialNumber;
        this.status = PreBookingStatus.getStatus(status);
        this.membersTicketId = membersTicketId;
        this.ticketId = ticketId;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Drops the last three characters. For example, a 10-character value yields its first 7
     * characters. A value of 3 or fewer characters comes back unchanged, which avoids a negative
     * substring end.
     */
    public String getDisplayBookingDateWithTime() {
        return bookingTime.length() > 3 ? bookingTime.substring(0, bookingTime.length() - 3) : bookingTime;
    }

    @NonNull
    public String getModelName() {
        return modelName;
    }

    public boolean isActivityTicket() {
        // The match ignores case, so "y" also counts; any other value gives false.
        return "Y".equalsIgnoreCase(pendingYn);
    }

    @NonNull
    public ProductCategory getProductCategory() {
        return productCategory;
    }

    @NonNull
    public PreBookingStatus getStatus() {
        return status;
    }

    @NonNull
    public String getMembersTicketId() {
        return membersTicketId;
    }

    @Nullable
    public String getTicketId() {
        return ticketId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a HistoryItemData.
        if (o == null || getClass() != o.getClass()) return false;
        HistoryItemData that = (HistoryItemData) o;
        // The enum fields are compared by identity, and the string fields through Objects.equals.
        return productId == that.productId &&
                Objects.equals(bookingTime, that.bookingTime) &&
                Objects.equals(modelName, that.modelName) &&
                Objects.equals(pendingYn, that.pendingYn) &&
                productCategory == that.productCategory &&
                Objects.equals(reqDate, that.reqDate) &&
                Objects.equals(serialNumber, that.serialNumber) &&
                status == that.status &&
                Objects.equals(membersTicketId, that.membersTicketId) &&
                Objects.equals(ticketId, that.ticketId);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal items have equal hashes.
        return Objects.hash(productId, bookingTime, modelName, pendingYn, productCategory, reqDate, serialNumber, status, membersTicketId, ticketId);
    }
}
