/*
 * Immutable request for workshop suggestions tied to one workshop id.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

public class GetSuggestedBrandshopsWorkshopsRequest {

    private int numberOfSuggestions;
    private long workshopId;

    /**
     * Argument order is workshop id first, then count, unlike the field order.
     */
    public GetSuggestedBrandshopsWorkshopsRequest(long workshopId, int numberOfSuggestions) {
        this.numberOfSuggestions = numberOfSuggestions;
        this.workshopId = workshopId;
    }

    public int getNumberOfSuggestions() {
        return numberOfSuggestions;
    }

    public long getWorkshopId() {
        return workshopId;
    }
}
