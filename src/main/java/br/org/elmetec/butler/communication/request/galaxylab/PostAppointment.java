/*
 * Posts an appointment and returns the resulting Appointment from the response. The
 * AppointmentRequest goes to the single-argument superclass constructor. doRequest reads it back
 * from bodyParam, casts it and sends it as the request body in one synchronous call, and
 * postAppointment delegates to the inherited request().
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.AppointmentRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class PostAppointment extends GenericRequest<Appointment> {

        public PostAppointment(AppointmentRequest appointmentRequest) {
            super(appointmentRequest);
        }

        @Override
        protected Response<Appointment> doRequest() throws IOException, IllegalArgumentException {
            Response<Appointment> result = null;

            ApiGalaxyLab api = buildGalaxyLabClient(ApiGalaxyLab.class);
            // With no body stored, the client is still built, but no call is made and null is
            // returned.
            if (this.bodyParam != null) {
                AppointmentRequest appointmentRequest = (AppointmentRequest)bodyParam;
                Call<Appointment> call = null;
                call = api.postAppointment(GALAXY_LAB_VERSION,appointmentRequest);
                result = call.execute();
            }

            return result;
        }

        public RequestResultValues postAppointment()
        {
            return request();
        }

}
