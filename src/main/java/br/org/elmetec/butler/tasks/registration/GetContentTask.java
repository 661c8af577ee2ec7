/*
 * Runs the content request on a background thread and reports to the listener on the main thread:
 * first started, then either finished with the controller's RequestResultValues or cancelled.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;

/**
 * Requests the concierge content (call-center info and pages) and stores it; the listener may be null.
 */
public class GetContentTask extends AsyncTask<Void, Void, RequestResultValues> {

    private RequestTaskListener mListener;

    public GetContentTask(RequestTaskListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids) {
        // Naming the thread lets this work be told apart in thread dumps; the name stays on the
        // pooled thread after the task ends.
        Thread.currentThread().setName("GetContentTask");
        return CommunicationController.getInstance().requestContent();
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }

    @Override
    protected void onCancelled() {
        // Once the task is cancelled, AsyncTask calls onCancelled instead of onPostExecute, so the
        // listener gets either onTaskFinished or onTaskCancelled, never both.
        super.onCancelled();
        if (mListener != null) {
            mListener.onTaskCancelled();
        }
    }
}
