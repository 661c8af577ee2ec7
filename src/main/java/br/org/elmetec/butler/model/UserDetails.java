/*
 * Serializable profile of one registered user: identity and contact data, device identifiers, a
 * validation code, gender, preferred day periods and expiry settings. The no-argument constructor
 * fills every text field with an empty string rather than null. Both constructors give the object
 * its own day period list, which setDayPeriod refills in place.
 */
package br.org.elmetec.butler.model;

import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.Gender;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserDetails implements Serializable {
    private int mId;
    private String mName;
    private String mEmail;
    private String mBirthdate;
    private String mCPF;
    private String mPhoneNumber;
    private String mIMEI;
    private String mSerialNumber;
    private String mSamsungAccountID;
    private String mValidationCode;
    private List<DayPeriod> mDayPeriodList;
    private Gender mGender;
    private int mDayToExpire;
    private Date mExpirationDate;
    /**
     * The no-argument constructor never sets this, so it starts at Java's default of 0.
     */
    private int mDaysToWarning;

    public UserDetails() {
        mId = 0;
        mName = "";
        mEmail = "";
        mBirthdate = "";
        mCPF = "";
        mPhoneNumber = "";
        mIMEI = "";
        mSamsungAccountID = "";
        mSerialNumber = "";
        mValidationCode = "";
        mDayPeriodList = new ArrayList<>();
        // Gender defaults to not_informed and the expiration date to the moment of construction.
        mGender = Gender.not_informed;
        mDayToExpire = 0;
        mExpirationDate = new Date();
    }

    /**
     * The badge argument is stored as the validation code. Strings, gender and the expiration Date
     * are kept as given, so nulls pass through, but the day periods are copied into a fresh list.
     */
    public UserDetails(int id, String samsungAccountId,
                       String name, String email, String birthday, String cpf,
                       String phone,
                       String badge, Gender gender, List<DayPeriod> dayPeriodList,
                       String imei, String serialNumber,
                       int dayToExpire, Date expirationDate, int daysToWarning) {
        mId = id;
        mSamsungAccountID = samsungAccountId;
        mName = name;
        mEmail = email;
        mBirthdate = birthday;
        mCPF = cpf;
        mPhoneNumber = phone;
        mValidationCode = badge;
        mGender = gender;
        mIMEI = imei;
        mSerialNumber = serialNumber;
        mDayToExpire = dayToExpire;
        mExpirationDate = expirationDate;
        mDaysToWarning = daysToWarning;

        // Created before setDayPeriod runs, because that method clears and adds into this list; a
        // null dayPeriodList then leaves it empty.
        mDayPeriodList = new ArrayList<>();
        // Fill the period list with the received option
        setDayPeriod(dayPeriodList);


    }

    /**
     * Replaces the contents of the existing list with the given periods, so references already
     * obtained from getDayPeriodList see the change. A null argument is ignored and keeps the
     * current periods, while an empty list clears them.
     */
    public void setDayPeriod(List<DayPeriod> dayPeriodList) {
        if (dayPeriodList != null) {
            mDayPeriodList.clear();
            mDayPeriodList.addAll(dayPeriodList);
        }
    }

    public int getId() {
        return mId;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getBirthdate() {
        return mBirthdate;
    }

    public void setBirthdate(String mBirthdate) {
        this.mBirthdate = mBirthdate;
    }

    public String getCPF() {
        return mCPF;
    }

    public void setCPF(String mCPF) {
        this.mCPF = mCPF;
    }

    public String getPhone() {
        return mPhoneNumber;
    }

    public void setPhone(String mCellPhone) {
        this.mPhoneNumber = mCellPhone;
    }

    public Gender getGender() {
        return mGender;
    }

    /**
     * Returns the internal list itself, so changes made by the caller alter this object's periods.
     */
    public List<DayPeriod> getDayPeriodList() {
        return mDayPeriodList;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public void setIMEI(String mIMEI) {
        this.mIMEI = mIMEI;
    }

    public String getSerialNumber() { return mSerialNumber; }

    public void setSerialNumber(String mSerialNumber) {
        this.mSerialNumber = mSerialNumber;
    }

    public String getSamsungAccountID() {
        return mSamsungAccountID;
    }

    public void setSamsungAccountID(String mSamsungAccountID) {
        this.mSamsungAccountID = mSamsungAccountID;
    }

    public String getValidationCode() {
        return mValidationCode;
    }

    public void setValidationCode(String mValidationCode) {
        this.mValidationCode = mValidationCode;
    }

    public int getDayToExpire() {
        return this.mDayToExpire;
    }

    public void setDayToExpire(int dayToExpire) {
        this.mDayToExpire = dayToExpire;
    }

    public Date getExpirationDate() {
        return this.mExpirationDate;
    }

    /**
     * Stores the Date reference as given, so later changes to that Date object show up here.
     */
    public void setExpirationDate(Date expirationDate) {
        this.mExpirationDate = expirationDate;
    }

    public int getDaysToWarning() {
        return this.mDaysToWarning;
    }

    public void setDaysToWarning(int daysToWarning) {
        this.mDaysToWarning = daysToWarning;
    }
}
