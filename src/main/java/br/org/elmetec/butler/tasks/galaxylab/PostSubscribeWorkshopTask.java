/*
 * Subscribes a store to a workshop in the background. The constructor wraps the store and workshop
 * ids in a SubscribeWorkshopRequest up front, and doInBackground posts it through the GalaxyLab
 * controller. The listener is notified on the UI thread before the call and receives its result
 * afterwards.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.SubscribeWorkshopRequest;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

/**
 * This task request in background the request to subscribe the workshop.
 */
public class PostSubscribeWorkshopTask extends AsyncTask<Void, Void, RequestResultValues> {
    private RequestTaskListener mListener;
    private SubscribeWorkshopRequest mSubscribeWorkshopRequest;

    public PostSubscribeWorkshopTask(long storeId, long workshopId, RequestTaskListener listener) {
        // Built once at construction, so the ids are fixed for the task's single execution.
        mSubscribeWorkshopRequest = new SubscribeWorkshopRequest(storeId, workshopId);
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
        Thread.currentThread().setName("postSubscribeWorkshopTask");
        // A cancelled task skips onPostExecute, and this class has no onCancelled override, so in
        // that case the listener gets no result.
        return GalaxyLabController.getInstance().requestSubscribeWorkshop(mSubscribeWorkshopRequest);
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }
}
