/*
 * Fetches the list of available cities as an array. The only argument sent is GALAXY_LAB_VERSION.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetAvailableCities extends GenericRequest<City[]> {
    @Override
    protected Response<City[]> doRequest() throws IOException, IllegalArgumentException {
        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);
        // The call takes no per-request input, so every instance sends the same request.
        return apiGalaxyLab.getAvailableCities(GALAXY_LAB_VERSION).execute();
    }

    /**
     * This method blocks until the list arrives or a failure is mapped into the result.
     */
    public RequestResultValues getAvailableCities() {
        return request();
    }

}
