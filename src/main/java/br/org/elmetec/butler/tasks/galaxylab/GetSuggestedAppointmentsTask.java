/*
 * Fetches suggested appointments through GalaxyLabController on a worker thread. How many come
 * back is bounded by a count fixed when the task is built. Start and finish are reported to an
 * optional listener on the UI thread.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class GetSuggestedAppointmentsTask extends AsyncTask<Void, Void, RequestResultValues> {

    private RequestTaskListener listener;
    /**
     * Forwarded as is to requestGetAppointmentsAll; zero or negative values are not rejected here,
     * so their effect is up to the controller.
     */
    private final int mNumberOfSuggestions;

    public GetSuggestedAppointmentsTask(RequestTaskListener listener, int numberOfSuggestions) {
        this.listener = listener;
        this.mNumberOfSuggestions = numberOfSuggestions;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids) {
        // Names the worker thread for debugging.
        Thread.currentThread().setName("GetSuggestedAppointmentsTask");
        return GalaxyLabController.getInstance().requestGetAppointmentsAll(mNumberOfSuggestions);
    }

    @Override
    protected void onPostExecute(RequestResultValues apps) {
        super.onPostExecute(apps);
        if (listener != null) {
            // Result goes to the listener unchanged; any failure code must be checked there.
            listener.onTaskFinished(apps);
        }
    }
}
