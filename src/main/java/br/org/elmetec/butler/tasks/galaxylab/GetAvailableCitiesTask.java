/*
 * Fetches the list of available cities from GalaxyLabController on a worker thread. It tells an
 * optional listener when the fetch starts and hands it the RequestResultValues when done. No input
 * is needed beyond the listener.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class GetAvailableCitiesTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * Nullable; every callback is guarded.
     */
    private RequestTaskListener listener;

    public GetAvailableCitiesTask(RequestTaskListener listener) {
        this.listener = listener;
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
        // Renames the worker thread for easier debugging.
        Thread.currentThread().setName("getAvailableCitiesTask");

        return GalaxyLabController.getInstance().requestAvailableCities();
    }

    @Override
    protected void onPostExecute(RequestResultValues cities)
    {
        super.onPostExecute(cities);
        if (listener != null) {
            // Runs on the UI thread; the result is forwarded whether it reports success or not.
            listener.onTaskFinished(cities);
        }
    }
}
