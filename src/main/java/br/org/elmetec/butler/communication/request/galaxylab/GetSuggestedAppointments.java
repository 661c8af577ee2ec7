/*
 * Requests suggested appointments as a store array through buildGalaxyLabClient. The request
 * object is kept in queryParam, and only its number of suggestions is sent.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.GetSuggestedAppointmentRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetSuggestedAppointments extends GenericRequest<BrandshopStore[]> {

    public GetSuggestedAppointments(GetSuggestedAppointmentRequest getSuggestedAppointmentRequest) {
        // The request goes into queryParam, not into the body, so it is never logged.
        super(null, getSuggestedAppointmentRequest);
    }

    @Override
    protected Response<BrandshopStore[]> doRequest() throws IOException, IllegalArgumentException {

        ApiGalaxyLab apiGalaxyLabRequest = buildGalaxyLabClient(ApiGalaxyLab.class);
        // The request must be non-null. A null value would throw NullPointerException on the next
        // line, and request() does not catch that exception.
        GetSuggestedAppointmentRequest getSuggestedAppointmentRequest = (GetSuggestedAppointmentRequest) queryParam;

        return apiGalaxyLabRequest.getSuggestedAppointments(GALAXY_LAB_VERSION, getSuggestedAppointmentRequest.getNumberOfSuggestions()).execute();
    }

    /**
     * This method blocks until the call ends and returns the wrapped result.
     */
    public RequestResultValues getSuggestedAppointments() {
        return request();
    }
}
