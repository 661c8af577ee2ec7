/*
 * Asks CommunicationController to start a chat on a worker thread and reports the outcome to an
 * optional listener. AsyncTask calls either onPostExecute or onCancelled after the background
 * work, never both. So the listener gets onTaskStarted and then exactly one of onTaskFinished or
 * onTaskCancelled.
 */
package br.org.elmetec.butler.tasks.chat;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class PostStartChatTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * Optional; with null the chat is still requested, but no callbacks fire.
     */
    private RequestTaskListener listener;

    public PostStartChatTask(RequestTaskListener listener) {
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
        // Identifies the worker thread in debugging output.
        Thread.currentThread().setName("PostStartChatTask");
        return CommunicationController.getInstance().requestStartChat();
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancel(), so the result of
     * requestStartChat is not passed to the listener in that case.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onTaskCancelled();
        }
    }

    @Override
    protected void onPostExecute(RequestResultValues requestResultValues)
    {
        super.onPostExecute(requestResultValues);
        if (listener != null) {
            // Reached only when the task was not cancelled.
            listener.onTaskFinished(requestResultValues);
        }
    }
}
