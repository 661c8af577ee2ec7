/*
 * Serializable holder of one booking form: product, model name, date, time slot, phone number,
 * country code, symptom and service center. Values derived from the center, such as code, name,
 * time zone offset and full-booked flag, are read through centerData and come back null or false
 * when no center is set. isBookAvailable decides whether the form may be submitted, and equals and
 * hashCode compare all eight fields.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book;

import android.text.TextUtils;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.AvailableTime;
import com.samsung.android.voc.myproduct.repairservice.booking.centers.repository.data.CenterData;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

import java.io.Serializable;
import java.util.Objects;

public class ReservationData implements Serializable {
    static final String KEY_RESERVATION_DATA = "reservationData";
    /**
     * A fixed serialVersionUID lets an instance saved in a Bundle deserialize into this class even
     * when the class is rebuilt, as long as its fields stay compatible.
     */
    private static final long serialVersionUID = 3149646418291168109L;
    private long productId;
    private String modelName;
    private String bookingDate;
    private AvailableTime bookingTime;
    private String phoneNumber;
    private String countryNumber;
    private Symptom symptom;
    private CenterData centerData;

    ReservationData(long productId, String modelName) {
        this.productId = productId;
        this.modelName = modelName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public AvailableTime getBookingTime() {
        return bookingTime;
    }

    /**
     * Boxed Float so it can be null when no center is selected; it is sent as the timezone
     * parameter.
     */
    public Float getTimeZoneOffset() {
        return centerData != null ? centerData.getTimeZoneOffset() : null;
    }

    public void setBookingTime(AvailableTime bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public Symptom getSymptom() {
        return symptom;
    }

    public void setSymptom(Symptom symptom) {
        this.symptom = symptom;
    }

    /**
     * A symptom is required only when cached product data exists and lists symptoms; with no
     * cached data for the product, none is required.
     */
    private boolean isSymptomSupported() {
        ProductData productData = ProductDataManager.getInstance().getProductData(getProductId());
        return productData != null && !productData.getSymptoms().isEmpty();
    }

    public String getCenterCode() {
        return centerData != null ? centerData.getCenterCode() : null;
    }

    public String getCenterName() {
        return centerData != null ? centerData.getCenterName() : null;
    }

    public CenterData getCenterData() {
        return centerData;
    }

    public void setCenterData(CenterData centerData) {
        this.centerData = centerData;
    }

    /**
     * Clears only date, time and center; product, model name, phone, country code and symptom are
     * kept.
     */
    public void clearReservationInfo() {
        bookingTime = null;
        bookingDate = null;
        centerData = null;
    }

    /**
     * True only when a center, a time and a non-empty phone number are set and, if the product
     * lists symptoms, a symptom is chosen. For example, with all set but the phone number "", it
     * is false; with everything set but no symptom on a product that lists symptoms, it is also
     * false. The full-booked flag is not checked here.
     */
    public boolean isBookAvailable() {
        return !(isSymptomSupported() && symptom == null) &&
                centerData != null && bookingTime != null
                && !TextUtils.isEmpty(phoneNumber);
    }

    public boolean isFullBooked() {
        return centerData != null && centerData.isFullBooked();
    }

    @Override
    public String toString() {
        return "ReservationData{" +
                "productId=" + productId +
                ", modelName='" + modelName + '\'' +
                ", bookingDate='" + bookingDate + '\'' +
                ", bookingTime=" + bookingTime +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", countryNumber='" + countryNumber + '\'' +
                ", symptom=" + symptom +
                ", centerData=" + centerData +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReservationData)) return false;
        ReservationData that = (ReservationData) o;
        return getProductId() == that.getProductId() &&
                Objects.equals(getModelName(), that.getModelName()) &&
                Objects.equals(getBookingDate(), that.getBookingDate()) &&
                Objects.equals(getBookingTime(), that.getBookingTime()) &&
                Objects.equals(getPhoneNumber(), that.getPhoneNumber()) &&
                Objects.equals(getCountryNumber(), that.getCountryNumber()) &&
                Objects.equals(getSymptom(), that.getSymptom()) &&
                Objects.equals(getCenterData(), that.getCenterData());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getProductId(), getModelName(), getBookingDate(), getBookingTime(), getPhoneNumber(), getCountryNumber(), getSymptom(), getCenterData());
    }
}
