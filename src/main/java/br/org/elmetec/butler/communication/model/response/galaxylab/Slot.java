/*
 * Holds a single time string; TimeSlot groups these under one date.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class Slot {

    private String time;

    public String getTime() {
        return time;
    }


}
