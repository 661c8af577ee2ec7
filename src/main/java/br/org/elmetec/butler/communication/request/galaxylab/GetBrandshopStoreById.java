/*
 * Fetches a single store by its numeric id through buildGalaxyLabClient.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetBrandshopStoreById extends GenericRequest<BrandshopStore> {
    /**
     * The id is held as a long and sent unchanged. The implicit super() still loads the keys.
     */
    private long brandshopId;

    public GetBrandshopStoreById(long brandshopId) {
        this.brandshopId = brandshopId;
    }

    @Override
    protected Response<BrandshopStore> doRequest() throws IOException, IllegalArgumentException {
        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);
        // No check is made on the id, so any value, including zero or a negative number, is sent
        // as given.
        return apiGalaxyLab.getBrandshopStoreById(GALAXY_LAB_VERSION, brandshopId).execute();
    }

    /**
     * This method blocks until the call ends and returns the wrapped store or failure.
     */
    public RequestResultValues getBrandshopStoreById() {
        return request();
    }

}
