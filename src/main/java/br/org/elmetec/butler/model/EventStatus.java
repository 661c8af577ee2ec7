/*
 * Event states with fixed numeric codes, plus converters from an int code and from two external
 * status enums. Each converter falls back to CANCELED for anything it does not list.
 */
package br.org.elmetec.butler.model;

import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatus;
import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatusWorkshop;

public enum EventStatus {
    SCHEDULED(1),
    CANCELED(2),
    NO_SHOW(3),
    FINISHED(4),
    PENDING_CANCEL(5),
    RESCHEDULED(6),
    UNFINISHED(7);

    /**
     * Numeric code from 1 to 7; valueOf(int) looks states up by this code, not by ordinal.
     */
    private int eventStatus;

    EventStatus(int eventStatus) {
        this.eventStatus = eventStatus;
    }

    public int getEventStatus() {
        return eventStatus;
    }

    /**
     * Overloads the enum's String valueOf with a lookup by code, checking the codes in order. An
     * unknown code falls back to CANCELED, so 0 and 8 both give CANCELED, just as 2 does.
     */
    public static EventStatus valueOf(int status){
        return
                SCHEDULED.getEventStatus() == status ? SCHEDULED :
                        CANCELED.getEventStatus() == status ? CANCELED :
                                NO_SHOW.getEventStatus() == status ? NO_SHOW :
                                        FINISHED.getEventStatus() == status ? FINISHED :
                                                PENDING_CANCEL.getEventStatus() == status ? PENDING_CANCEL:
                                                        RESCHEDULED.getEventStatus() == status ? RESCHEDULED :
                                                                UNFINISHED.getEventStatus() == status ? UNFINISHED :
                                                                        CANCELED;


    }

    /**
     * PUBLISHED maps to SCHEDULED and UNPUBLISHED to CANCELED, and any value not listed falls back
     * to CANCELED. A null argument makes the switch throw NullPointerException.
     */
    public static EventStatus parseFromLatestStatusWorkshop(LatestStatusWorkshop latestStatusWorkshop){
        EventStatus eventStatus;
        switch (latestStatusWorkshop){
            case PUBLISHED: eventStatus = SCHEDULED; break;
            case UNPUBLISHED: eventStatus = CANCELED; break;
            case UNFINISHED: eventStatus = UNFINISHED; break;
            case FINISHED: eventStatus = FINISHED; break;
            case CANCELED: eventStatus = CANCELED; break;
            default: eventStatus = CANCELED;
        }

        return eventStatus;
    }

    /**
     * UPDATED and DELETED both become CANCELED and REDIRECTED becomes FINISHED; the rest map to
     * the state with the same name, and a null argument throws NullPointerException.
     */
    public static EventStatus parseFromLatestStatus(LatestStatus latestStatus){
        EventStatus eventStatus;
        switch (latestStatus){
            case SCHEDULED: eventStatus = SCHEDULED; break;
            case UPDATED: eventStatus = CANCELED; break;
            case CANCELED: eventStatus = CANCELED; break;
            case REDIRECTED: eventStatus = FINISHED; break;
            case NO_SHOW: eventStatus = NO_SHOW; break;
            case FINISHED: eventStatus = FINISHED; break;
            case DELETED: eventStatus = CANCELED; break;
            case PENDING_CANCEL: eventStatus = PENDING_CANCEL; break;
            case RESCHEDULED: eventStatus = RESCHEDULED; break;
            case UNFINISHED: eventStatus = UNFINISHED; break;
            default: eventStatus = CANCELED;
        }

        return eventStatus;
    }

}
