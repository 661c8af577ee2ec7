/*
 * Plain data holder for a customer record. Each private field is read and written only through its
 * matching getter and setter, which store and return the value as given, with no validation,
 * defaulting or copying. Nothing enforces the order in which fields are set, so any of them may
 * still be null when the object is read.
 */
package br.org.elmetec.butler.communication.model.request.registration;

import br.org.elmetec.butler.communication.model.enums.DayPeriod;

import java.util.List;

/**
 * The customer as the concierge server keeps it: person, devices, phones and the butlers attending them.
 */
public class CustomerInfo {

    private String name;
    private String cpf;
    private String email;
    private String birthdate;
    private String verificationCode;
    /**
     * phoneNumber holds a single number, while phoneNumbers holds a list; they are independent
     * fields, and neither setter updates the other.
     */
    private String phoneNumber;
    private List<String> phoneNumbers;
    /**
     * The list getters return the very instances the setters received, so a caller that changes a
     * returned list also changes this object's state.
     */
    private List<ImeiRegistry> imeiRegistries;
    private List<DayPeriod> preferredAttendancePeriods;
    private List<ButlerInfoCommunication> butlers;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public List<ImeiRegistry> getImeiRegistries() {
        return imeiRegistries;
    }

    public void setImeiRegistries(List<ImeiRegistry> imeiRegistries) {
        this.imeiRegistries = imeiRegistries;
    }

    public List<DayPeriod> getPreferredAttendancePeriods() {
        return preferredAttendancePeriods;
    }

    public void setPreferredAttendancePeriods(List<DayPeriod> preferredAttendancePeriods) {
        this.preferredAttendancePeriods = preferredAttendancePeriods;
    }

    public List<ButlerInfoCommunication> getButlers() {
        return butlers;
    }

    public void setButlers(List<ButlerInfoCommunication> butlers) {
        this.butlers = butlers;
    }
}
