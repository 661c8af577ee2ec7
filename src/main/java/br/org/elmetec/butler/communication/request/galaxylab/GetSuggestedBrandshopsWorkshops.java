/*
 * Requests stores suggested for a workshop through buildGalaxyLabClient. It reads the workshop id
 * and number of suggestions from a request object held in queryParam.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.GetSuggestedBrandshopsWorkshopsRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetSuggestedBrandshopsWorkshops extends GenericRequest<BrandshopStore[]> {

    public GetSuggestedBrandshopsWorkshops(GetSuggestedBrandshopsWorkshopsRequest getSuggestedBrandshopsWorkshopsRequest) {
        // A null body means nothing is logged; the request object is stored only as queryParam.
        super(null, getSuggestedBrandshopsWorkshopsRequest);
    }

    @Override
    protected Response<BrandshopStore[]> doRequest() throws IOException, IllegalArgumentException {

        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);
        // There is no null check, so a null request throws NullPointerException on the next line.
        // request() does not catch that exception.
        GetSuggestedBrandshopsWorkshopsRequest getSuggestedBrandshopsWorkshopsRequest = (GetSuggestedBrandshopsWorkshopsRequest) queryParam;

        // The arguments are sent in the order key, workshop id, then number of suggestions.
        return apiGalaxyLab.getWorkshopsSuggested(GALAXY_LAB_VERSION, getSuggestedBrandshopsWorkshopsRequest.getWorkshopId(), getSuggestedBrandshopsWorkshopsRequest.getNumberOfSuggestions()).execute();

    }

    /**
     * This method blocks until the call ends and returns the result.
     */
    public RequestResultValues getSuggestedBrandshopWorkshops() {
        return request();
    }
}
