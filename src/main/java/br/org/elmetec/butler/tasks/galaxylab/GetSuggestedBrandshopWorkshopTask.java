/*
 * Requests suggested brandshop workshops for one workshop id through CommunicationController
 * rather than GalaxyLabController. The work runs on a worker thread, and start and finish go to an
 * optional listener. Both inputs are final and fixed at construction.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class GetSuggestedBrandshopWorkshopTask extends AsyncTask<Void, Void, RequestResultValues> {

    private RequestTaskListener listener;
    /**
     * Maximum number of suggestions asked for; not validated here.
     */
    private final int numberOfSuggestions;
    private final long workshopId;

    /**
     * Takes workshopId before numberOfSuggestions, the same order the controller call uses.
     */
    public GetSuggestedBrandshopWorkshopTask(RequestTaskListener listener, long workshopId, int numberOfSuggestions) {
        this.listener = listener;
        this.numberOfSuggestions = numberOfSuggestions;
        this.workshopId = workshopId;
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
        // Renames the worker thread for debugging.
        Thread.currentThread().setName("GetSuggestedBrandshopWorkshopTask");
        return CommunicationController.getInstance().requestGetSuggestedBrandshopWorkshop(workshopId, numberOfSuggestions);
    }

    @Override
    protected void onPostExecute(RequestResultValues requestResultValues) {
        super.onPostExecute(requestResultValues);

        if (listener != null) {
            // Runs on the UI thread after doInBackground; not called if the task is cancelled,
            // since no cancel callback is overridden.
            listener.onTaskFinished(requestResultValues);
        }
    }
}
