/*
 * Deletes an appointment through buildGalaxyLabClient, sending its id, comments and last-update
 * value as separate arguments. The response has no body, so callers rely on the response code,
 * error text and headers.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.DeleteAppointmentRequest;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class DeleteAppointment extends GenericRequest<Void> {

    /**
     * The same object is also stored in queryParam by the constructor, but doRequest reads only
     * this field.
     */
    private DeleteAppointmentRequest mDeleteAppointmentRequest = null;

    public DeleteAppointment(DeleteAppointmentRequest deleteAppointmentRequest) {
        // A null body means printBody logs nothing for this request.
        super(null, deleteAppointmentRequest);
        mDeleteAppointmentRequest = deleteAppointmentRequest;
    }

    @Override
    protected Response<Void> doRequest() throws IOException, IllegalArgumentException {

        ApiGalaxyLab apiGalaxyLabRequest = buildGalaxyLabClient(ApiGalaxyLab.class);
        Response<Void> response = null;

        // A null request skips the call, and request() then returns a result with no response
        // code.
        if (mDeleteAppointmentRequest != null) {
            response = apiGalaxyLabRequest.deleteAppointment(GALAXY_LAB_VERSION, mDeleteAppointmentRequest.getAppointmentId(),
                    mDeleteAppointmentRequest.getComments(), mDeleteAppointmentRequest.getLastUpdate()).execute();
        }
        return response;
    }

    /**
     * This method blocks until the delete call ends and returns the result.
     */
    public RequestResultValues deleteAppointment() {
        return request();
    }
}
