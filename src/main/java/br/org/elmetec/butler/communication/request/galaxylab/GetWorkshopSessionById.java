/*
 * Fetches a single workshop session by its string id. getWorkshopSessionById delegates to the
 * inherited request(), and doRequest builds the workshop API client and executes the lookup
 * synchronously. There is no null or empty check on the id, so whatever the constructor received
 * is sent.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetWorkshopSessionById extends GenericRequest<WorkshopSession> {

    private String mSessionId;

    public GetWorkshopSessionById(String workshopSessionId) {
        this.mSessionId = workshopSessionId;
    }

    @Override
    protected Response<WorkshopSession> doRequest() throws IOException {
        ApiGalaxyLab client = buildGalaxyLabClient(ApiGalaxyLab.class);
        return client.getWorkshopSessionById(GALAXY_LAB_VERSION, this.mSessionId).execute();
    }

    public RequestResultValues getWorkshopSessionById() {
        return request();
    }
}
