/*
 * Unsubscribes from one session of a workshop. The UnsubscribeWorkshopRequest is stored as the
 * query parameter with a null body. doRequest casts it back and passes its workshop id and session
 * id to a single synchronous call that has no response body.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.UnsubscribeWorkshopRequest;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class PostUnsubscribeWorkshop extends GenericRequest<Void> {

    public PostUnsubscribeWorkshop(UnsubscribeWorkshopRequest request) {
        super(null, request);
    }

    @Override
    protected Response<Void> doRequest() throws IOException, IllegalArgumentException {
        ApiGalaxyLab api = buildGalaxyLabClient(ApiGalaxyLab.class);
        UnsubscribeWorkshopRequest request = (UnsubscribeWorkshopRequest) this.queryParam;
        return api
                .unsubscribeWorkshop(GALAXY_LAB_VERSION,
                        request.getWorkshopId(),
                        request.getSessionId())
                .execute();
    }

    /**
     * This delegates to the inherited request(), so despite its name it runs the unsubscribe call
     * built in doRequest.
     */
    public RequestResultValues postAppointment()
    {
        return request();
    }

}
