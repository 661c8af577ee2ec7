/*
 * Maps raw status codes from booking responses to display states, each carrying the string
 * resource of its label. getStatusFromRawData groups several codes under one state. It returns
 * NONE for null, empty or unlisted codes, so the result is never null.
 */
package com.samsung.android.voc.myproduct.repairservice.common;

import android.text.TextUtils;

import com.samsung.android.voc.R;

public enum PreBookingStatus {
    NONE(R.string.none),

    /**
     * 접수 완료
     */
    REQUESTED(R.string.repair_request_service_status_requested),

    /**
     * 확인 필요
     */
    CHECK_REQUIRED(R.string.booking_status_check_required),

    /**
     * 예약 마감
     */
    ALREADY_FULL_BOOKED(R.string.booking_status_check_required),

    /**
     * 예약 완료
     */
    BOOKING_COMPLETED(R.string.booking_status_booking_completed),

    /**
     * 예약 취소
     */
    BOOKING_CANCELED(R.string.booking_status_booking_canceled),

    /**
     * 수리 접수
     */
    REPAIR_SUBMITTED(R.string.booking_status_repair_submitted),

    /**
     * 수리 진행
     */
    REPAIR_IN_PROGRESS(R.string.repair_request_service_status_repair_in_progress),

    /**
     * 수리 완료
     */
    REPAIR_COMPLETED(R.string.repair_request_service_status_repair_completed),

    /**
     * 접수 취소
     */
    REPAIR_CANCELED(R.string.repair_request_service_status_repair_canceled),

    /**
     * 변경 요청 됨
     */
    CHANGE_REQUESTED(R.string.repair_request_service_status_change_requested);

    /**
     * The string resource id of the label. ALREADY_FULL_BOOKED reuses CHECK_REQUIRED's string, so
     * the two show the same text but remain separate constants.
     */
    public final int statusNameRes;

    PreBookingStatus(int statusNameRes) {
        this.statusNameRes = statusNameRes;
    }

    public static PreBookingStatus getStatusFromRawData(String status) {
        if (!TextUtils.isEmpty(status)) {
            // The match is exact and case-sensitive: for example, "ST030" yields
            // REPAIR_IN_PROGRESS and "E0003A" yields BOOKING_CANCELED, while "e0003a" falls
            // through to NONE.
            switch (status) {
                case "E0010":
                    return ALREADY_FULL_BOOKED;
                case "E9999":
                    return CHECK_REQUIRED;
                case "E0001":
                    return BOOKING_COMPLETED;
                case "ST025":
                case "ST030":
                    return REPAIR_IN_PROGRESS;
                case "E0004":
                    return REPAIR_SUBMITTED;
                case "ST033":
                case "ST050":
                case "ST051":
                case "ST052":
                    return REPAIR_CANCELED;
                case "E0003":
                case "E0003A":
                    return BOOKING_CANCELED;
                case "ST035":
                case "ST040":
                case "ST055":
                case "ST060":
                case "ST070":
                    return REPAIR_COMPLETED;
                case "E0000":
                    return PreBookingStatus.REQUESTED;
                case "E0000A":
                    return CHANGE_REQUESTED;
            }
        }
        // Reached for null, empty or unknown codes. REQUESTED comes only from "E0000".
        return PreBookingStatus.NONE;
    }
}
