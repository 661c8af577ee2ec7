/*
 * Holder of a name, working periods, phone number and business unit; it declares no constructor or
 * setters, so nothing in this class assigns its fields.
 */
package br.org.elmetec.butler.communication.model.request.registration;

import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.response.registration.WorkingPeriod;

import java.util.ArrayList;

public class ButlerInfoCommunication {
    private String name;
    private ArrayList<WorkingPeriod> workingHours;
    private String phoneNumber;
    private BusinessUnitType businessUnit;

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so callers can change its contents.
     */
    public ArrayList<WorkingPeriod> getWorkingHours() {
        return workingHours;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public BusinessUnitType getBusinessUnit() {
        return businessUnit;
    }
}
