/*
 * Wraps a loaded PreBookingDetailData and keeps the user's edits beside it: a new date, a time
 * slot and the center's time zone offset. The fixed fields are read from the original, which is
 * never modified here. The edited values start as null. PreBookingEditRepositoryImpl creates this
 * after loading and updates it as a date and a slot are picked.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.repository;

import android.text.TextUtils;

import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;
import com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

public class EditableBookingData {

    private final PreBookingDetailData originalData;
    private String changedBookingDate;
    private AvailableTime changedBookingTime;
    /**
     * Boxed Float, so it stays null until a center lookup supplies an offset.
     */
    private Float timeZoneOffset;

    private EditableBookingData(PreBookingDetailData data) {
        originalData = data;
    }

    /**
     * Package-private, so only the repository package creates instances. A null argument is
     * accepted, but every getter that reads the original then throws NullPointerException.
     */
    static EditableBookingData createFromOriginalBookingDetailData(PreBookingDetailData data) {
        return new EditableBookingData(data);
    }

    public long getProductId() {
        return originalData.getProductId();
    }

    public String getMembersTicketId() {
        return originalData.getMembersTicketId();
    }

    public String getModelName() {
        return originalData.getModelName();
    }

    public String getSymptomName() {
        Symptom symptom = originalData.getSymptom();
        // A missing symptom gives a null name instead of an exception.
        return symptom == null ? null : symptom.symptomName;
    }

    public String getServiceCenterCode() {
        return originalData.getCenterCode();
    }

    public String getServiceCenterName() {
        return originalData.getCenterName();
    }

    public String getServiceCenterAddress() {
        return originalData.getCenterAddress();
    }

    public String getChangedBookingDate() {
        return changedBookingDate;
    }

    public AvailableTime getChangedBookingTime() {
        return changedBookingTime;
    }

    public Float getTimeZoneOffset() {
        return timeZoneOffset;
    }



    /**
     * Called when booking date is changed.
     * @param date Date string to change.
     */
    public void changeDate(String date) {
        changedBookingDate = date;
    }

    /**
     * Called when booking time is changed.
     * @param time AvailableTime object to change
     */
    public void changeTime(AvailableTime time) {
        changedBookingTime = time;
    }

    /**
     * Called when center info is changed.
     * @param offset time zone offset
     */
    public void changeTimeZoneOffset(Float offset) {
        timeZoneOffset = offset;
    }

    /**
     * @return true if date and time are selected.
     */
    public boolean isChangeBookingAvailable() {
        // For example, an empty date with a chosen slot returns false, and both set returns true.
        // The time zone offset is not required.
        return !TextUtils.isEmpty(changedBookingDate) && changedBookingTime != null;
    }

}
