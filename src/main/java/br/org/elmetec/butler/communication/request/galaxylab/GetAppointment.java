/*
 * Fetches one appointment by id through buildGalaxyLabClient, using GALAXY_LAB_VERSION.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetAppointment extends GenericRequest<Appointment> {

    private String mAppointmentId;

    /**
     * The implicit super() call still runs init(), so the keys are loaded before doRequest reads
     * them.
     */
    public GetAppointment(String appointmentId) {
        mAppointmentId = appointmentId;
    }

    @Override
    protected Response<Appointment> doRequest() throws IOException {
        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);
        // The id is sent without a null or empty check.
        return apiGalaxyLab.getAppointment(GALAXY_LAB_VERSION, mAppointmentId).execute();
    }

    /**
     * This method blocks until the call ends and returns the wrapped result.
     */
    public RequestResultValues getAppointment() {
        return request();
    }
}
