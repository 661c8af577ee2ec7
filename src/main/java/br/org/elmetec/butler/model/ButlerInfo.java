/*
 * Mutable holder for one butler entry's name, phone number, business hours, type, default flag and
 * working period. Fields start as null, zero or false and change only through the setters, and
 * nothing here validates the values.
 */
package br.org.elmetec.butler.model;

import br.org.elmetec.butler.communication.model.response.registration.WorkingPeriod;

public class ButlerInfo {

    private String name;
    private String phoneNumber;
    private String businessHour;
    private int butlerType;
    private boolean isDefault;
    /**
     * Stored by reference, so later changes to the passed WorkingPeriod object show through
     * getWorkingPeriod.
     */
    private WorkingPeriod workingPeriod;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public WorkingPeriod getWorkingPeriod() {
        return workingPeriod;
    }

    public void setWorkingPeriod(WorkingPeriod workingPeriod) {
        this.workingPeriod = workingPeriod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Named setIsDefault while its getter is isDefault, so callers must use this exact setter
     * name.
     */
    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setButlerType(int butlerType) {
        this.butlerType = butlerType;
    }

    public String getBusinessHour() {
        return businessHour;
    }

    public void setBusinessHour(String businessHour) {
        this.businessHour = businessHour;
    }
}
