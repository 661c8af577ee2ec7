/*
 * Immutable request holding only how many appointment suggestions to ask for, set once in the
 * constructor.
 */
package br.org.elmetec.butler.communication.model.request.galaxylab;

public class GetSuggestedAppointmentRequest {

    private int numberOfSuggestions;

    public GetSuggestedAppointmentRequest(int numberOfSuggestions) {
        this.numberOfSuggestions = numberOfSuggestions;
    }

    public int getNumberOfSuggestions() {
        return numberOfSuggestions;
    }
}
