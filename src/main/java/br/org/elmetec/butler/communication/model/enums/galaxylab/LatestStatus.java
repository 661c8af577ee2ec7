/*
 * Lifecycle states of an appointment, numbered 1 to 10, which getLatestStatus exposes and valueOf
 * maps back from a number.
 */
package br.org.elmetec.butler.communication.model.enums.galaxylab;

/**
 * Class that represent the latest status types
 */

public enum LatestStatus {

    SCHEDULED(1),
    UPDATED(2),
    CANCELED(3),
    REDIRECTED(4),
    NO_SHOW(5),
    FINISHED(6),
    DELETED(7),
    PENDING_CANCEL(8),
    RESCHEDULED(9),
    UNFINISHED(10);

    private int latestStatus;

    LatestStatus(int appointmentStatus) {
        this.latestStatus = appointmentStatus;
    }

    public int getLatestStatus() {
        return latestStatus;
    }

    /**
     * The codes are tested in order from 1 to 9. Anything else lands on UNFINISHED, so 10 gives
     * UNFINISHED, and so do 0 and 42.
     */
    public static LatestStatus valueOf(int status) {
        return (status == SCHEDULED.getLatestStatus()) ?
               SCHEDULED : ((status == UPDATED.getLatestStatus()) ?
               UPDATED : ((status == CANCELED.getLatestStatus()) ?
               CANCELED : ((status == REDIRECTED.getLatestStatus()) ?
               REDIRECTED : ((status == NO_SHOW.getLatestStatus()) ?
               NO_SHOW : ((status == FINISHED.getLatestStatus()) ?
               FINISHED : ((status == DELETED.getLatestStatus()) ?
               DELETED : ((status == PENDING_CANCEL.getLatestStatus()) ?
               PENDING_CANCEL : ((status == RESCHEDULED.getLatestStatus()) ?
               RESCHEDULED : UNFINISHED))))))));
    }
}
