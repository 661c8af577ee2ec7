/*
 * Plain holder for one phone number and its verification data: the code, the expiry fields and the
 * SMS retry timeout. Each is read back exactly as its setter stored it, with no parsing, so dates
 * and timeouts stay Strings and nothing here checks them against the clock.
 */
package br.org.elmetec.butler.communication.model.response.registration;

/**
 * A phone number of the customer and the state of its SMS verification.
 */
public class PhoneRegistry {

    private String phoneNumber;
    private String verificationCode;
    private String expirationDate;
    /**
     * dayToExpire and daysToWarning are primitive ints that read 0 when never set, so a caller
     * cannot tell an unset value from a real zero.
     */
    private int dayToExpire;
    private int daysToWarning;
    /**
     * smsRetryTimeout and verificationCodeExpiry are Strings in whatever format was supplied, and
     * converting them to times is left to callers.
     */
    private String smsRetryTimeout;
    private String verificationCodeExpiry;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getDayToExpire() {
        return dayToExpire;
    }

    public void setDayToExpire(int dayToExpire) {
        this.dayToExpire = dayToExpire;
    }

    public int getDaysToWarning() {
        return daysToWarning;
    }

    public void setDaysToWarning(int daysToWarning) {
        this.daysToWarning = daysToWarning;
    }

    public String getSmsRetryTimeout() {
        return smsRetryTimeout;
    }

    public void setSmsRetryTimeout(String smsRetryTimeout) {
        this.smsRetryTimeout = smsRetryTimeout;
    }

    public String getVerificationCodeExpiry() {
        return verificationCodeExpiry;
    }

    public void setVerificationCodeExpiry(String verificationCodeExpiry) {
        this.verificationCodeExpiry = verificationCodeExpiry;
    }
}
