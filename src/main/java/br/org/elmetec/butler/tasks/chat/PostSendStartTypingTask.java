/*
 * Sends a start-typing notification through CommunicationController on a worker thread. An
 * optional listener is told on the UI thread when the request begins and when its
 * RequestResultValues comes back. No input is carried, so each call only needs the listener.
 */
package br.org.elmetec.butler.tasks.chat;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class PostSendStartTypingTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * Optional; a null listener makes the task fire-and-forget.
     */
    private RequestTaskListener listener;

    public PostSendStartTypingTask(RequestTaskListener listener) {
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
        // Labels the worker thread for debugging, since AsyncTask threads are otherwise generic
        // pool threads.
        Thread.currentThread().setName("PostSendStartTypingTask");
        return CommunicationController.getInstance().requestSendStartTypingNotification();
    }


    @Override
    protected void onPostExecute(RequestResultValues requestResultValues)
    {
        super.onPostExecute(requestResultValues);
        if (listener != null) {
            // Runs on the UI thread, so the listener can update views directly from the result.
            listener.onTaskFinished(requestResultValues);
        }
    }
}
