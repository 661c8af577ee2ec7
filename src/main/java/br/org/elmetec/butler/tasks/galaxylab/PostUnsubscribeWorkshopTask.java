/*
 * Removes a store's subscription to a workshop in the background. The constructor wraps the store
 * and workshop ids in an UnsubscribeWorkshopRequest, and doInBackground posts it through the
 * GalaxyLab controller. The listener is told when the task starts and is given the result on the
 * UI thread.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.UnsubscribeWorkshopRequest;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

/**
 * This task request in background the request to unsubscribe the workshop.
 */
public class PostUnsubscribeWorkshopTask extends AsyncTask<Void, Void, RequestResultValues> {
    private RequestTaskListener mListener;
    /**
     * Holds the same pair of ids as the subscribe request, but it is sent through
     * requestUnsubscribeWorkshop instead.
     */
    private UnsubscribeWorkshopRequest mUnsubscribeWorkshopRequest;

    public PostUnsubscribeWorkshopTask(long storeId, long workshopId, RequestTaskListener listener) {
        mUnsubscribeWorkshopRequest = new UnsubscribeWorkshopRequest(storeId, workshopId);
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
    protected RequestResultValues doInBackground(Void... params) {
        Thread.currentThread().setName("postUnsubscribeWorkshopTask");
        // The controller's return value is passed unchanged to onPostExecute; the task does not
        // inspect the response code.
        return GalaxyLabController.getInstance().requestUnsubscribeWorkshop(mUnsubscribeWorkshopRequest);
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }
}
