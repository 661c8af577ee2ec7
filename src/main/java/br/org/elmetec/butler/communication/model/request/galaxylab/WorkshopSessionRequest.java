/*
 * Mutable filter for workshop sessions by store id, workshop id and a list of status codes, filled
 * through setters after the no-arg constructor.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

import java.util.List;

public class WorkshopSessionRequest {

    private long storeId;
    private long workshopId;
    private List<Integer> latestStatus;

    public WorkshopSessionRequest() {}

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(long workshopId) {
        this.workshopId = workshopId;
    }

    public List<Integer> getLatestStatus() {
        return latestStatus;
    }

    /**
     * Stores the given list reference, which the getter returns as is; it is null until set.
     */
    public void setLatestStatus(List<Integer> latestStatus) {
        this.latestStatus = latestStatus;
    }
}
