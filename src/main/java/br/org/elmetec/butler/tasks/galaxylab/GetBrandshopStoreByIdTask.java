/*
 * Looks up a single brandshop store by id on a worker thread through GalaxyLabController. It
 * reports start and finish to an optional listener. The id is final, so one task instance always
 * queries the same store.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class GetBrandshopStoreByIdTask extends AsyncTask<Void, Void, RequestResultValues> {

    private RequestTaskListener listener;
    /**
     * Set once in the constructor and read on the worker thread; being final makes that hand-off
     * visible without extra synchronisation.
     */
    private final long mBrandshopId;

    public GetBrandshopStoreByIdTask(RequestTaskListener listener, long brandshopId) {
        this.listener = listener;
        mBrandshopId = brandshopId;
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
        Thread.currentThread().setName("GetBrandshopStoreByIdTask");
        return GalaxyLabController.getInstance().requestBrandshopById(mBrandshopId);
    }

    @Override
    protected void onPostExecute(RequestResultValues cities) {
        super.onPostExecute(cities);
        if (listener != null) {
            // The parameter name aside, this holds the by-id lookup result.
            listener.onTaskFinished(cities);
        }
    }
}
