/*
 * Immutable workshop id and session id pair for leaving a workshop session, matching
 * SubscribeWorkshopRequest field for field.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

public class UnsubscribeWorkshopRequest {

    private long workshopId;
    private long sessionId;

    public UnsubscribeWorkshopRequest(long workshopId, long sessionId) {
        this.workshopId = workshopId;
        this.sessionId = sessionId;
    }

    public long getWorkshopId() {
        return workshopId;
    }

    public long getSessionId() {
        return sessionId;
    }
}
