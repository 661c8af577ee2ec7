/*
 * Builds one support request entry from a parsed API response map and adds a request status to the
 * shared tracking fields. createFromApiResponseMap reads each key, parses the id and registration
 * time as longs and hands everything to the private constructor. The constructor maps the raw
 * status string to a SupportRequestStatus. That status then drives the ticket and repair checks
 * and takes part in equality and hashing.
 */
package com.samsung.android.voc.myproduct.common.repairservice;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

public class SupportRequestItem extends BaseServiceTrackingItem {

    /**
     * Shared by every instance. format reads the long requestTime as milliseconds since the epoch,
     * so 0 gives 1970/01/01 when the default time zone is UTC.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

    private final SupportRequestStatus status;

    public static SupportRequestItem createFromApiResponseMap(Map<String, Object> map) {
        // String.valueOf lets the value arrive as a number or as text. A missing key becomes
        // "null", which makes parseLong throw NumberFormatException, and so does text such as
        // "12.0".
        long productId = Long.parseLong(String.valueOf(map.get("productId")));
        // A missing key gives null, and a value that is not a String throws ClassCastException.
        String modelName = (String) map.get("modelName");
        String pendingYn = (String) map.get("pendingYn");
        String productCategory = (String) map.get("productCategory");
        long requestTime = Long.parseLong(String.valueOf(map.get("unixRegTime")));
        String serialNumber  = (String) map.get("serialNumber");
        String status = (String) map.get("status");
        String membersTicketId = (String) map.get("membersTId");
        String ticketId = (String) map.get("tId");
        return new SupportRequestItem(productId, modelName, pendingYn,
                productCategory, requestTime, serialNumber, membersTicketId, ticketId, status);
    }

    private SupportRequestItem(long productId, String modelName, String pendingYn, String productCategoryCode, long requestTime, String serialNumber, String membersTicketId, String ticketId, String status) {
        super(productId, modelName, pendingYn, productCategoryCode, requestTime, serialNumber, membersTicketId, ticketId);
        this.status = SupportRequestStatus.getStatusFromRawData(status);
    }

    public String getDisplayRequestDate() {
        return dateFormat.format(requestTime);
    }

    public SupportRequestStatus getSupportRequestStatus() {
        return status;
    }

    /**
     * Both checks must pass: the status must differ from REQUESTED, and the raw ticket id must be
     * non-empty. getTicketId's "0" fallback plays no part here.
     */
    public boolean isTicketIdCreated() {
        return status != SupportRequestStatus.REQUESTED && !TextUtils.isEmpty(ticketId);
    }

    public boolean isUnderRepairing() {
        return status == SupportRequestStatus.REPAIR_IN_PROGRESS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SupportRequestItem that = (SupportRequestItem) o;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), status);
    }
}
