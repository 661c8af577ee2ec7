/*
 * Fetches time slots for a consultant within a date range. All inputs are unpacked from a
 * TimeSlotRequest and sent through buildGalaxyLabClient.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.TimeSlotRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.TimeSlot;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class GetTimeSlot extends GenericRequest<List<TimeSlot>> {

    /**
     * This request must be non-null, because doRequest dereferences it without a check.
     */
    private TimeSlotRequest mTimeSlotRequest;

    public GetTimeSlot(TimeSlotRequest timeSlotRequest) {
        mTimeSlotRequest = timeSlotRequest;
    }


    @Override
    protected Response<List<TimeSlot>> doRequest() throws IOException {
        ApiGalaxyLab apiGalaxyLab = buildGalaxyLabClient(ApiGalaxyLab.class);

        // The values are read out one by one so they can be sent as separate call arguments.
        int consultant = mTimeSlotRequest.getConsultant();
        boolean isAvailableOnly = mTimeSlotRequest.isAvailableOnly();
        // The date strings are sent unchanged, so their format is set entirely by the caller.
        String dateStart = mTimeSlotRequest.getDateStart();
        String dateEnd = mTimeSlotRequest.getDateEnd();


        return apiGalaxyLab.getTimeslot(GALAXY_LAB_VERSION, consultant, isAvailableOnly, dateStart, dateEnd).execute();
    }

    /**
     * This method blocks until the call ends and returns the wrapped list.
     */
    public RequestResultValues getTimeSlot() {
        return request();
    }

}
