/*
 * Holds one pre-booking's details as parsed from a server response. convertMapToData reads the
 * first map of the response list, turns its raw strings and numbers into fields, and passes them
 * to the private constructor. The constructor maps the category and status strings to
 * ProductCategory and PreBookingStatus values and builds a fixed-offset TimeZone from an hour
 * offset. The loader sets the product ID afterwards through setProductId. The screen reads the
 * getters, formats the booking time in the stored zone, and uses the status checks to decide
 * whether cancel, edit or tracking applies.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.detail;

import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.voc.myproduct.data.ProductCategory;
import com.samsung.android.voc.myproduct.repairservice.common.PreBookingStatus;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class PreBookingDetailData implements Serializable {

    private static final long serialVersionUID = -1425064356468329706L;

    static final String KEY_PRE_BOOKING_DETAIL_DATA = "preBookingDetailData";

    /**
     * These response keys differ from the fields they fill: the address comes from "street" and
     * the editable deadline from "deadline".
     */
    private static final String RESPONSE_KEY_STREET = "street";
    private static final String RESPONSE_KEY_EDITABLE_DEADLINE = "deadline";
    private final String ticketId;
    /**
     * Booking instant in epoch milliseconds, taken from unixBookingTime. It is -1 when the
     * response lacks it and is formatted with timeZone for display.
     */
    private final long bookingTime;
    /**
     * Raw bookingTime string from the response. It is shown only when bookingTime or timeZone
     * cannot be used.
     */
    private final String deprecatedBookingDateWithTime;
    private final PreBookingStatus status;
    private final ProductCategory productCategory;
    private final String centerAddress;
    private final String modelName;
    private final String centerCode;
    private final String centerName;
    private final String membersTicketId;
    /**
     * Epoch milliseconds until which the booking may be edited. It is -1 when missing, which makes
     * isEditable false.
     */
    private final long editableDeadline;
    private final String latitude;
    private final String longitude;
    private final Symptom symptom;
    /**
     * Null when the response had no timezone offset, which forces the string fallback in
     * getDisplayBookingDateWithTime.
     */
    private final TimeZone timeZone;
    /**
     * Not read from the response: the loader sets it after parsing, and it is 0 until then.
     */
    private long productId;

    /**
     * Shared by all instances, so getDisplayBookingDateWithTime sets its zone right before each
     * format call.
     */
    private static final SimpleDateFormat dateWithTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    /**
     * Returns null when the list, or its first map, is null or empty, and ignores any later maps.
     * String fields are cast directly, so a non-string value there throws ClassCastException. The
     * two long values and the timezone are parsed from their String.valueOf text. A missing long
     * becomes -1 and a missing timezone stays null.
     */
    static PreBookingDetailData convertMapToData(final List<Map<String, Object>> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }

        Map<String, Object> hashMap = list.get(0);
        if (hashMap == null || hashMap.isEmpty()) {
            return null;
        }

        String membersTId = (String) hashMap.get("membersTId");
        String tId = (String) hashMap.get("tId");
        String productCategory = (String) hashMap.get("productCategory");
        String modelName = (String) hashMap.get("modelName");

        String centerCode = (String) hashMap.get("centerCode");
        String centerName = (String) hashMap.get("centerName");
        String centerAddress = (String) hashMap.get(RESPONSE_KEY_STREET);
        String status = (String) hashMap.get("status");
        String bookingTime = (String) hashMap.get("bookingTime");
        long unixBookingTime = hashMap.get("unixBookingTime") != null ? Long.parseLong(String.valueOf(hashMap.get("unixBookingTime"))) : -1;
        long deadline = hashMap.get(RESPONSE_KEY_EDITABLE_DEADLINE) != null ? Long.parseLong(String.valueOf(hashMap.get(RESPONSE_KEY_EDITABLE_DEADLINE))) : -1;
        Float timezone = hashMap.get("timezone") != null ? Float.parseFloat(String.valueOf(hashMap.get("timezone"))) : null;
        String latitude = (String) hashMap.get("latitude");
        String longitude = (String) hashMap.get("longitude");

        // A Symptom is built only when the selectedSymptom map is present, and its code or name
        // may still be null.
        Map<String, String> symptomMap = (Map<String, String>) hashMap.get("selectedSymptom");
        Symptom symptom = null;

        if(symptomMap != null) {
            String symptomCode = symptomMap.get("symptomCode");
            String symptomName = symptomMap.get("symptomName");
            symptom = new Symptom(symptomCode, symptomName);
        }

        // Argument order matters here: the string bookingTime fills deprecatedBookingDateWithTime,
        // and unixBookingTime fills the long bookingTime.
        return new PreBookingDetailData(
                membersTId,
                tId,
                productCategory,
                modelName,
                centerCode,
                centerName,
                centerAddress,
                status,
                bookingTime,
                unixBookingTime,
                deadline,
                timezone,
                latitude,
                longitude,
                symptom);
    }

    private PreBookingDetailData(final String membersTicketId,
                                 final String ticketId,
                                 final String productCategory,
                                 final String modelName,
                                 final String centerCode,
                                 final String centerName,
                                 final String centerAddress,
                                 final String status,
                                 final String deprecatedBookingDateWithTime,
                                 final long bookingTime,
                                 final long editableDeadline,
                                 final Float timezone,
                                 final String latitude,
                                 final String longitude,
                                 final Symptom symptom) {

        this.membersTicketId = membersTicketId;
        this.ticketId = ticketId;
        this.productCategory = ProductCategory.getCategory(productCategory);
        this.modelName = modelName;
        this.centerCode = centerCode;
        this.centerName = centerName;
        this.centerAddress = centerAddress;
        this.status = PreBookingStatus.getStatusFromRawData(status);
        this.deprecatedBookingDateWithTime = deprecatedBookingDateWithTime;
        this.bookingTime = bookingTime;
        this.editableDeadline = editableDeadline;
        if(timezone != null) {
            this.timeZone = createTimeZone(timezone);
        }
        else {
            this.timeZone = null;
        }
        this.latitude = latitude;
        this.longitude = longitude;
        this.symptom = symptom;
    }

    /**
     * Converts an hour offset such as 5.5 into a fixed-offset zone. From API level 26 it uses
     * java.time: 5.5 * 3600 = 19800 seconds gives the ID +05:30. Older levels split the printed
     * float: "5.5" gives hour 5 and minutes round(0.5 * 60) = 30, so the ID is GMT+5:30. For -3.5
     * the hour is -3 and abs(-3.5 - -3) * 60 = 30, giving GMT-3:30.
     */
    private TimeZone createTimeZone(float timeZone) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZoneOffset zoneOffset = ZoneOffset.ofTotalSeconds((int) (timeZone * 3600));
            return TimeZone.getTimeZone(ZoneId.of(zoneOffset.getId()));
        }
        else {
            String timeZoneString = String.valueOf(timeZone);
            int hour = Integer.parseInt(timeZoneString.split("\\.")[0]);
            // fractional part of the hour offset, in minutes
            int minutes = Math.round(Math.abs(timeZone - hour) * 60);

            return TimeZone.getTimeZone(String.format("GMT%+d:%02d", hour, minutes));
        }
    }

    public String getMembersTicketId() {
        return membersTicketId;
    }

    public String getTicketId() {
        // Falls back to "0" when the ticket ID is null or empty, so callers never get null here.
        return TextUtils.isEmpty(ticketId) ? "0" : ticketId;
    }


    public ProductCategory getProductCategory() {
        return productCategory;
    }

    public String getModelName() {
        return modelName;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getCenterAddress() {
        return centerAddress;
    }

    public PreBookingStatus getStatus() {
        return status;
    }

    /**
     * Formats as yyyy/MM/dd HH:mm in the booking's own zone, and only when bookingTime is positive
     * and a zone exists; a missing time (-1) skips to the fallback.
     */
    public String getDisplayBookingDateWithTime() {
        if(bookingTime > 0 && timeZone != null) {
            dateWithTimeFormat.setTimeZone(timeZone);
            return dateWithTimeFormat.format(bookingTime);
        }
        //To handle the case when server does not return unixBookingTime
        //Remove the seconds from time.
        else if(!TextUtils.isEmpty(deprecatedBookingDateWithTime)) {
            // Drops the last three characters, so a trailing ":ss" in "HH:mm:ss" leaves "HH:mm".
            // Strings of three characters or fewer come back unchanged.
            return deprecatedBookingDateWithTime.length() > 3 ? deprecatedBookingDateWithTime.substring(0, deprecatedBookingDateWithTime.length() - 3) : deprecatedBookingDateWithTime;
        }

        return null;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Symptom getSymptom() {
        return symptom;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Only a completed booking can be canceled; the fragment uses this to show or hide its cancel
     * menu item.
     */
    boolean isBookingCancelable() {
        return status == PreBookingStatus.BOOKING_COMPLETED;
    }

    public boolean isBookingCanceled() {
        return status == PreBookingStatus.BOOKING_CANCELED || status == PreBookingStatus.REPAIR_CANCELED;
    }

    public boolean isTrackingAvailable() {
        return status == PreBookingStatus.REPAIR_IN_PROGRESS || status == PreBookingStatus.REPAIR_COMPLETED;
    }

    /**
     * Editable only while the status is BOOKING_COMPLETED and the deadline is still ahead of the
     * current time; a missing deadline of -1 never is.
     */
    public boolean isEditable() {
        return status == PreBookingStatus.BOOKING_COMPLETED && editableDeadline > System.currentTimeMillis();
    }

}
