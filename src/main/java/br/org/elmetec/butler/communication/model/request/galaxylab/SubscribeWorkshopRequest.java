/*
 * Immutable pair of workshop id and session id identifying which workshop session to subscribe to,
 * both fixed by the constructor.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

public class SubscribeWorkshopRequest {

    private long workshopId;
    private long sessionId;

    public SubscribeWorkshopRequest(long workshopId, long sessionId) {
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
