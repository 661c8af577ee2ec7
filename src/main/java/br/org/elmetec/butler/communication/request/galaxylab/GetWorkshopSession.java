/*
 * Fetches workshop sessions filtered by store, workshop and a list of status codes. The
 * constructor keeps a WorkshopSessionRequest, and getWorkshopSession delegates to the inherited
 * request(). doRequest is the hook that turns those filter fields into one synchronous API call.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.WorkshopSessionRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class GetWorkshopSession extends GenericRequest<WorkshopSession[]> {

    private WorkshopSessionRequest mWorkshopSessionRequest;

    public GetWorkshopSession(WorkshopSessionRequest request) {
        this.mWorkshopSessionRequest = request;
    }

    @Override
    protected Response<WorkshopSession[]> doRequest() throws IOException, IllegalArgumentException {
        // This stays null when no filter object was given. In that case no network call is made
        // and null is returned from doRequest.
        Response<WorkshopSession[]> result = null;
        ApiGalaxyLab api = buildGalaxyLabClient(ApiGalaxyLab.class);
        if (mWorkshopSessionRequest != null) {
                    // The status list goes to the call as it is, without copying or checking.
                    List<Integer> latestStatus = mWorkshopSessionRequest.getLatestStatus();
                    result = api.getWorkshopSession(GALAXY_LAB_VERSION,
                                    mWorkshopSessionRequest.getStoreId(),
                                    mWorkshopSessionRequest.getWorkshopId(),
                                    latestStatus).execute();
            }
        return result;
        }

        public RequestResultValues getWorkshopSession() {
        return request();
        }

        }
