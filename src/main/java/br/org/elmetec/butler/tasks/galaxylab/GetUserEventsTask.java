/*
 * Fetches the user's appointments and workshops within a date window around the current time, on a
 * worker thread. The window runs from three months ago to the end of the day six months ahead.
 * Appointment and workshop results are narrowed to fixed lists of status codes. The request result
 * goes to an optional listener on the UI thread.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatus;
import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatusWorkshop;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;

import java.util.Calendar;

public class GetUserEventsTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * Optional; callbacks are skipped when null.
     */
    private RequestTaskListener mListener;

    public GetUserEventsTask(RequestTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids)
    {
        // Logged on the worker thread, so it marks when the request actually starts.
        LogButler.print("Task doInBackground.");
        Thread.currentThread().setName("getUserEventsTask");

        Calendar firstDateCalendar = Calendar.getInstance();
        // The start keeps the current time of day. Run on 15 May at 10:30, it becomes 15 Feb at
        // 10:30. Calendar.add clamps the day, so 31 May becomes the last day of February.
        firstDateCalendar.add(Calendar.MONTH, -3);
        String firstDateFormatted = DateUtil.format(firstDateCalendar.getTime(), DateUtil.TypeFormatDate.DATE_AND_TIME);

        Calendar endDateCalendar = Calendar.getInstance();
        // The end is six months ahead and pushed to 23:59:59 so that whole final day is included.
        // Run on 15 May at 10:30, it becomes 15 Nov at 23:59:59.
        endDateCalendar.add(Calendar.MONTH, 6);
        endDateCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endDateCalendar.set(Calendar.MINUTE, 59);
        endDateCalendar.set(Calendar.SECOND, 59);

        // Both bounds use the same DATE_AND_TIME format, so they can be compared by the server in
        // one consistent form.
        String endDateFormatted = DateUtil.format(endDateCalendar.getTime(), DateUtil.TypeFormatDate.DATE_AND_TIME);

        // Seven appointment statuses are sent as their integer codes; appointments in any status
        // not listed here are not requested.
        int[] latestStatusAppointment = {
                LatestStatus.SCHEDULED.getLatestStatus(),
                LatestStatus.REDIRECTED.getLatestStatus(),
                LatestStatus.NO_SHOW.getLatestStatus(),
                LatestStatus.FINISHED.getLatestStatus(),
                LatestStatus.PENDING_CANCEL.getLatestStatus(),
                LatestStatus.RESCHEDULED.getLatestStatus(),
                LatestStatus.UNFINISHED.getLatestStatus()
        };

        // Three workshop statuses are sent the same way, as integer codes.
        int[] latestStatusWorkshop = {
                LatestStatusWorkshop.PUBLISHED.getLatestStatus(),
                LatestStatusWorkshop.UNFINISHED.getLatestStatus(),
                LatestStatusWorkshop.FINISHED.getLatestStatus()
        };


        // Request events
        return GalaxyLabController.getInstance().requestUserEvents(firstDateFormatted, endDateFormatted, latestStatusAppointment, latestStatusWorkshop);
    }


    @Override
    protected void onPostExecute(RequestResultValues userEvents) {
        super.onPostExecute(userEvents);
        if (mListener != null) {
            // The combined events result is forwarded unchanged on the UI thread.
            mListener.onTaskFinished(userEvents);
        }
    }
}
