/*
 * Fetches the cities for one workshop off the UI thread: onPreExecute notifies the listener,
 * doInBackground calls the GalaxyLab controller with the stored workshop id, and onPostExecute
 * hands the controller's result back to the listener on the UI thread.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

/**
 * This task requests in background the cities where workshop will be happening.
 *
 */
public class GetWorkshopCitiesTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * May be null; every callback checks it before use, so the task can run without reporting
     * anything.
     */
    private RequestTaskListener mListener;
    private long mWorkshopId;

    public GetWorkshopCitiesTask(RequestTaskListener listener, long workshopId) {
        this.mListener = listener;
        this.mWorkshopId = workshopId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... params) {
        Thread.currentThread().setName("getWorkshopCities");
        // Whatever the controller returns, null included, becomes the argument to onPostExecute.
        return GalaxyLabController.getInstance().requestWorkshopCities(mWorkshopId);
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }
}
