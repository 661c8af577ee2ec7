/*
 * Searches stores by workshop id and city id through buildGalaxyLabClient, returning an array.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetBrandshopStoreSearch extends GenericRequest<BrandshopStore[]> {

    /**
     * Both search values live in this class's own fields, not in bodyParam or queryParam.
     */
    private long mWorkshopId;
    private int mCityId;

    public GetBrandshopStoreSearch(long workshopId, int cityId) {
        // Passing null to the one-argument constructor leaves queryParam as a fresh Object, which
        // is unused here, and logs nothing.
        super(null);
        mWorkshopId = workshopId;
        mCityId = cityId;
    }

    @Override
    protected Response<BrandshopStore[]> doRequest() throws IOException, IllegalArgumentException {
        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);
        // The values are sent in the order workshop id, then city id, after the key.
        return apiGalaxyLab.getBrandshopStoreSearch(GALAXY_LAB_VERSION, mWorkshopId, mCityId).execute();
    }

    /**
     * This method blocks until the search completes.
     */
    public RequestResultValues getBrandshopStore() {
        return request();
    }
}
