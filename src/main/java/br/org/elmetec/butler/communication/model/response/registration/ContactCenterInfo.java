/*
 * Holds a contact center's working hours and phone number as plain strings;
 * BusinessUnitContentInfo carries one per business unit.
 */
package br.org.elmetec.butler.communication.model.response.registration;

/**
 * Holds business unit specific constants.
 */
public class ContactCenterInfo {
    private String workingHours;
    private String phoneNumber;

    public String getWorkingHours() {
        return workingHours;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
