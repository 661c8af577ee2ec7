/*
 * Builds a support request entry of the service tracking list from one raw API response map and
 * adds a parsed status on top of the base item's fields. The status decides whether a ticket
 * counts as created and whether the item is under repair, and it takes part in equality.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking.repository;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.samsung.android.voc.myproduct.repairservice.common.BaseServiceTrackingItem;
import com.samsung.android.voc.myproduct.common.repairservice.SupportRequestStatus;

import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

public class SupportRequestItem extends BaseServiceTrackingItem {
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    @NonNull
    private final SupportRequestStatus status;

    public static SupportRequestItem createFromApiResponseMap(Map<String, Object> map) {
        // String.valueOf lets the id arrive as a number or a string; a missing key becomes "null"
        // and Long.parseLong throws NumberFormatException. The other fields are cast, so a
        // non-string value throws ClassCastException.
        long productId = Long.parseLong(String.valueOf(map.get("productId")));
        String modelName = (String) map.get("modelName");
        String pendingYn = (String) map.get("pendingYn");
        String productCategory = (String) map.get("productCategory");
        long requestTime = Long.parseLong(String.valueOf(map.get("unixRegTime")));
        String serialNumber = (String) map.get("serialNumber");
        String status = (String) map.get("status");
        String membersTId = (String) map.get("membersTId");
        String tTicketId = (String) map.get("tId");

        // Arguments are passed by position, so modelName, pendingYn, productCategory and
        // membersTId land in the base fields productName, supportType, imagePath and ticketId.
        return new SupportRequestItem(productId, modelName, pendingYn, productCategory, requestTime, serialNumber, membersTId, tTicketId, status);
    }

    private SupportRequestItem(long productId, String productName, String supportType, String imagePath, long requestTime, String serialNumber, String ticketId, String tTicketId, String status) {
        super(productId, productName, supportType, imagePath, requestTime, serialNumber, ticketId, tTicketId);
        this.status = SupportRequestStatus.getStatusFromRawData(status);
    }

    public String getDisplayRequestDate() {
        // DateFormat.format treats the boxed long as milliseconds since the epoch and uses the
        // default time zone.
        return dateFormat.format(requestTime);
    }

    public SupportRequestStatus getSupportRequestStatus() {
        return status;
    }

    @Override
    public boolean isTicketIdCreated() {
        // A REQUESTED item never reports a ticket id as created, even when one is present.
        return status != SupportRequestStatus.REQUESTED && !TextUtils.isEmpty(ticketId);
    }

    @Override
    public boolean isUnderRepairing() {
        return status == SupportRequestStatus.REPAIR_IN_PROGRESS;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) return true;
        if (another == null || getClass() != another.getClass()) return false;
        if (!super.equals(another)) return false;
        SupportRequestItem that = (SupportRequestItem) another;
        return status == that.status;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), status);
    }
}
