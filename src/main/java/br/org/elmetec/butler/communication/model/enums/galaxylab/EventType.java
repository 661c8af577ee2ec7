package br.org.elmetec.butler.communication.model.enums.galaxylab;

/**
 * enum that represent the event type: APPOINTMENT or WORKSHOP SESSION
 */
public enum EventType {

    /**
     * Codes start at 1, so getEventType() is ordinal() plus one.
     */
    APPOINTMENT(1),
    WORKSHOP_SESSION(2);

    private int mEventType;

    EventType(int eventType) {
        mEventType = eventType;
    }

    public int getEventType() {
        return mEventType;
    }
}
