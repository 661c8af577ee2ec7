/*
 * Lists stores for one city. The city id travels through the base class's queryParam, not through
 * a field of its own.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetBrandshopStore extends GenericRequest<BrandshopStore[]> {
    /**
     * The int is autoboxed into an Integer inside queryParam; with a null body, nothing is logged.
     */
    public GetBrandshopStore(int cityId){
        super(null, cityId);
    }

    @Override
    protected Response<BrandshopStore[]> doRequest() throws IOException, IllegalArgumentException {
        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);
        // The (int) cast unboxes the stored Integer. For example, cityId 7 is stored as Integer 7
        // and sent as 7.
        return apiGalaxyLab.getBrandshopStoreByCity(GALAXY_LAB_VERSION, (int) queryParam).execute();
    }

    /**
     * This method blocks until the call ends and returns the result.
     */
    public RequestResultValues getBrandshopStore() {
        return request();
    }

}
