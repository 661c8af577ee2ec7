/*
 * Subscribes to one session of a workshop. The SubscribeWorkshopRequest is stored as the query
 * parameter with a null body. doRequest reads the workshop id and the session id from it for one
 * synchronous call whose response has no body.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.SubscribeWorkshopRequest;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class PostSubscribeWorkshop extends GenericRequest<Void> {

    public PostSubscribeWorkshop(SubscribeWorkshopRequest request) {
        super(null, request);
    }

    @Override
    protected Response<Void> doRequest() throws IOException, IllegalArgumentException {
        Response<Void> result = null;
        ApiGalaxyLab api = buildGalaxyLabClient(ApiGalaxyLab.class);
        // There is no null check here, so a null request given to the constructor throws
        // NullPointerException on the next line.
        SubscribeWorkshopRequest request = (SubscribeWorkshopRequest)queryParam;
        Call<Void> call = api.subscribe(GALAXY_LAB_VERSION, request.getWorkshopId(), request.getSessionId());
        result = call.execute();
        return result;
    }

    public RequestResultValues subscribeWorkshop() {
        return request();
    }

}
