/*
 * Immutable time-slot query for one consultant between a start and end date string, with a flag to
 * restrict results to available slots.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

public class TimeSlotRequest {

    private int consultant;
    private boolean availableOnly;
    private String dtStart;
    private String dtEnd;

    /**
     * Field names differ from parameter names; the getters follow the parameter style, as
     * getDateStart and getDateEnd.
     */
    public TimeSlotRequest(int consultantId, boolean available, String dateStart, String dateEnd) {
        this.consultant = consultantId;
        this.availableOnly = available;
        this.dtStart = dateStart;
        this.dtEnd = dateEnd;
    }

    public int getConsultant() {
        return consultant;
    }

    public boolean isAvailableOnly() {
        return availableOnly;
    }

    public String getDateStart() {
        return dtStart;
    }

    public String getDateEnd() {
        return dtEnd;
    }
}
