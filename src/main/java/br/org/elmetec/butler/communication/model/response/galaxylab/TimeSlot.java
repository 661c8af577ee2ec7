/*
 * Groups the available Slot times under one date string, both read-only here.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class TimeSlot {

    private String date;
    private Slot[] slots;

    public String getDate() {
        return date;
    }

    public Slot[] getSlots() {
        return slots;
    }
}
