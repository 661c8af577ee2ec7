/*
 * Holds one pre-booking's details, built from the first map of a server response, with status and
 * product category mapped to their types once at construction. The product id is the one mutable
 * field, filled in after conversion because convertMapToData does not read it. Status checks
 * decide whether the booking can be canceled, counts as canceled, or can be tracked.
 */
package com.samsung.android.voc.myproduct.booking.detail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.booking.PreBookingStatus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PreBookingDetailData implements Serializable {
    private final String mMembersTicketId;
    private final @Nullable String mTicketId;
    private final ProductCategory mProductCategory;
    private final String mModelName;
    private final String mCenterName;
    private final String mCenterAddress;
    private final PreBookingStatus mStatus;
    private final String mBookingDateWithTime;
    private final String mPendingYN;

    /**
     * Not final: PreBookingDetailDataLoader sets it after conversion; it is 0 until then.
     */
    private long mProductId;

    private PreBookingDetailData(@NonNull String membersTId, @Nullable String ticketId, @NonNull String productCategory,
                                 @NonNull String modelName, @NonNull String centerName, @NonNull String centerAddress,
                                 @NonNull String status, @NonNull String bookingDateWithTime, String pendingYN) {
        mMembersTicketId = membersTId;
        mTicketId = ticketId;
        // The raw strings are translated once here, so the getters return the mapped values.
        mProductCategory = ProductCategory.getCategory(productCategory);
        mModelName = modelName;
        mCenterName = centerName;
        mCenterAddress = centerAddress;
        mStatus = PreBookingStatus.getStatus(status);
        mBookingDateWithTime = bookingDateWithTime;
        mPendingYN = pendingYN;
    }

    /**
     * Only the first map is read, and further entries are ignored. Returns null for a null or
     * empty list or an empty first map. Each value is cast to String, so a non-String value throws
     * ClassCastException, and a missing key gives null despite the NonNull constructor hints.
     */
    @Nullable
    public static PreBookingDetailData convertMapToData(@Nullable List<Map<String, Object>> parameterMapList) {
        if (parameterMapList == null || parameterMapList.size() <= 0) return null;

        Map<String, Object> data = parameterMapList.get(0);
        if (data != null && !data.isEmpty()) {
            // Server keys differ from field names: transactionId becomes the ticket id,
            // modelNumber the model name and street the center address.
            String membersTId = (String) data.get("membersTId");
            String transactionId = (String) data.get("transactionId");
            String productCategory = (String) data.get("productCategory");
            String modelName = (String) data.get("modelNumber");
            String centerName = (String) data.get("centerName");
            String street = (String) data.get("street");
            String status = (String) data.get("status");
            String bookingTime = (String) data.get("bookingTime");
            String pendingYN = (String) data.get("pendingYn");

            return new PreBookingDetailData(membersTId, transactionId, productCategory,
                    modelName, centerName, street, status, bookingTime, pendingYN);
        }

        return null;
    }

    public @NonNull String getMembersTicketId() {
        return mMembersTicketId;
    }

    public @Nullable String getTicketId() {
        return mTicketId;
    }

    public @NonNull ProductCategory getProductCategory() {
        return mProductCategory;
    }

    public @NonNull String getModelName() {
        return mModelName;
    }

    public @NonNull String getCenterName() {
        return mCenterName;
    }

    public @NonNull String getCenterAddress() {
        return mCenterAddress;
    }

    public @NonNull PreBookingStatus getStatus() {
        return mStatus;
    }

    /**
     * Example: a 19-character value returns its first 16 characters, and a value of three
     * characters or fewer comes back whole. A null stored value throws NullPointerException here.
     */
    public @NonNull String getDisplayBookingDateWithTime() {
        // drop the last three characters for display
        return (mBookingDateWithTime.length() > 3 ? mBookingDateWithTime.substring(0, mBookingDateWithTime.length() - 3) :
                mBookingDateWithTime);
    }

    public long getProductId() {
        return mProductId;
    }

    public void setProductId(long productId) {
        mProductId = productId;
    }

    /**
     * Cancel is offered only in BOOKING_COMPLETED; every other status returns false, including the
     * repair statuses.
     */
    public boolean isBookingCancelable() {
        return (mStatus == PreBookingStatus.BOOKING_COMPLETED);
    }

    /**
     * Cancellations at both the booking stage and the repair stage count.
     */
    public boolean isBookingCanceled() {
        return (mStatus == PreBookingStatus.BOOKING_CANCELED || mStatus == PreBookingStatus.REPAIR_CANCELED);
    }

    /**
     * Tracking is offered while the repair runs and after it completes.
     */
    public boolean isTrackingAvailable() {
        return (mStatus == PreBookingStatus.REPAIR_IN_PROGRESS || mStatus == PreBookingStatus.REPAIR_COMPLETED);
    }
}
