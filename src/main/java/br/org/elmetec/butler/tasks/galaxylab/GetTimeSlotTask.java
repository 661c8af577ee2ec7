/*
 * Requests time slots from GalaxyLabController for an array of users on a worker thread. It
 * reports start and finish to an optional listener. The availability flag is stored unchanged and
 * forwarded with the users to requestTimeSlot.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.User;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

/**
 * Requests the time slots for the given users.
 */
public class GetTimeSlotTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * Holds the caller's array reference, not a copy, so changes the caller makes before the
     * background work runs are what gets sent.
     */
    private User[] mUsers;
    /**
     * Forwarded as is to requestTimeSlot; its meaning is decided there.
     */
    private boolean mTimeSlotAvailable;
    private RequestTaskListener listener;

    /**
     * The parameter names carry the m prefix of the fields they fill; the listener comes first
     * here.
     */
    public GetTimeSlotTask(RequestTaskListener listener, User[] mUsers, boolean mTimeSlotAvailable) {
        this.listener = listener;
        this.mUsers = mUsers;
        this.mTimeSlotAvailable = mTimeSlotAvailable;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids)
    {
        // Names the worker thread for debugging.
        Thread.currentThread().setName("getTimeSlotTask");
        return GalaxyLabController.getInstance().requestTimeSlot(mUsers ,mTimeSlotAvailable);
    }

    @Override
    protected void onPostExecute(RequestResultValues response)
    {
        super.onPostExecute(response);
        if (listener != null) {
            // Runs on the UI thread with the raw response, success or not.
            listener.onTaskFinished(response);
        }
    }
}
