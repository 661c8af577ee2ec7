/*
 * Fetches a range of workshops between a begin number and an end number, optionally sorted. The
 * GetWorkshopsAllRequest goes to the superclass as the query parameter with a null body. doRequest
 * reads it back from queryParam to choose between a sorted and an unsorted form of the API call.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.galaxylab.WorkshopOrderBy;
import br.org.elmetec.butler.communication.model.request.galaxylab.GetWorkshopsAllRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopResponse;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class GetWorkshopsRequest extends GenericRequest<WorkshopResponse[]> {

    public GetWorkshopsRequest(GetWorkshopsAllRequest requestParams) {
        super(null, requestParams);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<WorkshopResponse[]> doRequest() throws IOException, IllegalArgumentException
    {
        Response<WorkshopResponse[]> result = null;

        // The loop body runs once, because it reaches the unconditional break whether or not a
        // call was made.
        while (true) {
            ApiGalaxyLab api = buildGalaxyLabClient(ApiGalaxyLab.class);
            // When there are no query parameters, no call is made and null is returned.
            if (this.queryParam != null) {
                GetWorkshopsAllRequest allWorkshopsRequest = (GetWorkshopsAllRequest)queryParam;
                Call<WorkshopResponse[]> call = null;
                // Any order other than INVALID_ARGUMENT sends its code along with a true flag.
                // INVALID_ARGUMENT falls back to the overload that takes only the range, so no
                // order is sent.
                if (allWorkshopsRequest.getOrderBy().ordinal() != WorkshopOrderBy.INVALID_ARGUMENT.ordinal() ) {
                    call = api.getWorkshops(GALAXY_LAB_VERSION,
                            allWorkshopsRequest.getBeginNumber(),
                            allWorkshopsRequest.getEndNumber(),
                            true,
                            allWorkshopsRequest.getOrderBy().getCode());
                } else {
                    call = api.getWorkshops(GALAXY_LAB_VERSION,
                            allWorkshopsRequest.getBeginNumber(),
                            allWorkshopsRequest.getEndNumber());
                }
                result = call.execute();
            }
            break;
        }
        return result;
    }

    public RequestResultValues getWorkshops()
    {
        return request();
    }

}
