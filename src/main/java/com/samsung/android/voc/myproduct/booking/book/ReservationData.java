/*
 * Serializable holder for one booking being put together: product id and model name, chosen date,
 * time and service center, plus phone and country number. The view model edits it in place and
 * writes it into the saved state. Its checks report whether a booking can be sent and whether the
 * chosen center is fully booked.
 */
package com.samsung.android.voc.myproduct.booking.book;

import android.text.TextUtils;

import com.samsung.android.voc.myproduct.booking.centers.CenterData;

import java.io.Serializable;

public class ReservationData implements Serializable {
    /**
     * -1 means no product; the constructor always sets it.
     */
    private long mProductId = -1L;
    private String mModelName;
    private String mBookingTime;
    private String mBookingDate;
    private String mPhoneNumber;
    private String mCountryNumber;
    /**
     * Writing this object with Java serialization also needs CenterData to be serializable.
     */
    private CenterData mCenterData;

    ReservationData(long productId, String modelName) {
        this.mProductId = productId;
        this.mModelName = modelName;
    }

    public long getProductId() {
        return this.mProductId;
    }

    public String getModelName() {
        return this.mModelName;
    }

    public void setModelName(String modelName) {
        this.mModelName = modelName;
    }

    public String getBookingTime() {
        return this.mBookingTime;
    }

    public void setBookingTime(String bookingTime) {
        mBookingTime = bookingTime;
    }

    public String getBookingDate() {
        return this.mBookingDate;
    }

    public void setBookingDate(String bookingDate) {
        mBookingDate = bookingDate;
    }

    public String getPhoneNumber() {
        return this.mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getCountryNumber() {
        return this.mCountryNumber;
    }

    public void setCountryNumber(String countryNumber) {
        mCountryNumber = countryNumber;
    }

    public String getCenterCode() {
        // Center code and name are null until a center is chosen.
        return this.mCenterData != null ? this.mCenterData.getCenterCode() : null;
    }

    public String getCenterName() {
        return this.mCenterData != null ? this.mCenterData.getCenterName() : null;
    }

    public CenterData getCenterData() {
        return mCenterData;
    }

    public void setCenterData(CenterData centerData) {
        mCenterData = centerData;
    }

    /**
     * Product, model, phone and country number are kept; only the date, time and center are reset.
     */
    public void clearReservationInfo() {
        mBookingTime = null;
        mBookingDate = null;
        mCenterData = null;
    }

    public boolean isBookAvailable() {
        // True when a center is set and the time is non-empty; the date is not checked here.
        return this.mCenterData != null && !TextUtils.isEmpty(this.mBookingTime);
    }

    public boolean isFullBooked() {
        // False with no center; otherwise the chosen center decides.
        return this.mCenterData != null && mCenterData.isFullBooked();
    }
}
