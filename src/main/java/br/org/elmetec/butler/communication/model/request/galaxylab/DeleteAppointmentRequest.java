/*
 * Immutable request naming the appointment to delete, with a last-update string and comments; all
 * three are set in the constructor and only read through getters.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

public class DeleteAppointmentRequest {
    private long appointmentId;
    private String lastUpdate;
    private String comments;

    public DeleteAppointmentRequest(long appointmentId, String lastUpdate, String comments) {
        this.appointmentId = appointmentId;
        this.lastUpdate = lastUpdate;
        this.comments = comments;
    }

    public long getAppointmentId() {
        return appointmentId;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getComments() {
        return comments;
    }
}
