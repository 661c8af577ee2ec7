/*
 * Plain data holder for a user's registration. Every field has a getter and setter that store and
 * return the value exactly as given, with no checks, so reference fields that were never set stay
 * null, and callers decide what must be filled in before use. It reuses PhoneRegistry from the
 * response package, so any change to that class also changes what this one carries.
 */
package br.org.elmetec.butler.communication.model.request.registration;

import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.Gender;
import br.org.elmetec.butler.communication.model.response.registration.PhoneRegistry;

import java.util.List;

/**
 * The user's registration data sent to the concierge server: person, device and verified phones.
 */
public class UserInfo {

    private String name;
    private String cpf;
    private String email;
    private String birthdate;
    private String IMEI;
    private String serialNumber;
    /**
     * gender is an enum, unlike the String fields around it; if it is never set, it stays null
     * rather than taking any constant.
     */
    private Gender gender;
    /**
     * The list getters hand back the stored list itself, so edits made through a returned list are
     * visible through this object.
     */
    private List<PhoneRegistry> phoneRegistries;
    private List<DayPeriod> preferredAttendancePeriods;
    private String deviceModel;
    private String countryCode;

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

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public List<PhoneRegistry> getPhoneRegistries() {
        return phoneRegistries;
    }

    public void setPhoneRegistries(List<PhoneRegistry> phoneRegistries) {
        this.phoneRegistries = phoneRegistries;
    }

    public List<DayPeriod> getPreferredAttendancePeriods() {
        return preferredAttendancePeriods;
    }

    public void setPreferredAttendancePeriods(List<DayPeriod> preferredAttendancePeriods) {
        this.preferredAttendancePeriods = preferredAttendancePeriods;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
