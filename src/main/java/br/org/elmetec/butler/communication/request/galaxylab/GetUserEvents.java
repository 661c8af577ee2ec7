/*
 * Fetches the user's events between two dates, filtered by appointment and workshop status arrays,
 * through buildGalaxyLabClient.
 */
package br.org.elmetec.butler.communication.request.galaxylab;

import android.text.TextUtils;

import br.org.elmetec.butler.communication.api.ApiGalaxyLab;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.EventResponse;
import br.org.elmetec.butler.communication.request.GenericRequest;

import java.io.IOException;

import retrofit2.Response;

public class GetUserEvents extends GenericRequest<EventResponse[]> {

    private String mDtStart;
    private String mDtEnd;
    /**
     * These status arrays are passed to the API as given, including when they are null.
     */
    private int[] mAppointmentStatus;
    private int[] mWorkshopStatus;

    public GetUserEvents(String dtStart, String dtEnd, int[] appointmentStatus, int[] workshopStatus) {
        mDtStart = dtStart;
        mDtEnd = dtEnd;
        mAppointmentStatus = appointmentStatus;
        mWorkshopStatus = workshopStatus;
    }

    @Override
    protected Response<EventResponse[]> doRequest() throws IOException, IllegalArgumentException {
        ApiGalaxyLab apiGalaxyLabRequest = buildGalaxyLabClient(ApiGalaxyLab.class);
        Response<EventResponse[]> response = null;

        // Both dates must be non-empty; otherwise no call is made, doRequest returns null, and
        // request() returns a result with no response code.
        if (!TextUtils.isEmpty(mDtStart) && !TextUtils.isEmpty(mDtEnd)) {
            response =  apiGalaxyLabRequest.getUserEvents(GALAXY_LAB_VERSION, mDtStart, mDtEnd, mAppointmentStatus, mWorkshopStatus).execute();
        }
        return response;
    }

    /**
     * This method blocks until the call ends, or returns at once when a date is missing.
     */
    public RequestResultValues getUserEvents() {
        return request();
    }
}
