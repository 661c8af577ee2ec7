/*
 * Fetches the cities of one workshop. The constructor keeps the workshop id, and getWorkshopCities
 * delegates to the inherited request(). doRequest is the hook that builds the workshop API client
 * and synchronously executes the city query with the version constant and that id.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetWorkshopCities extends GenericRequest<City[]> {

    private long mWorkshopId;

    public GetWorkshopCities(long workshopId) {
        this.mWorkshopId = workshopId;
    }

    @Override
    protected Response<City[]> doRequest() throws IOException, IllegalArgumentException {
        return buildGalaxyLabClient(ApiGalaxyLab.class).getWorkshopCities(GALAXY_LAB_VERSION, mWorkshopId).execute();
    }

    public RequestResultValues getWorkshopCities() {
        return request();
    }

}
