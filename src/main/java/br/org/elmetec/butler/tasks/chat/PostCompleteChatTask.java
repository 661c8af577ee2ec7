/*
 * Runs the complete-chat request on an AsyncTask worker thread and reports to an optional
 * listener. The listener hears onTaskStarted on the UI thread before the request, then
 * onTaskFinished with whatever CommunicationController.requestCompleteChat returned. With a null
 * listener the request still runs, but nobody is told.
 */
package br.org.elmetec.butler.tasks.chat;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class PostCompleteChatTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * May be null, so every callback below is guarded.
     */
    private RequestTaskListener listener;

    public PostCompleteChatTask(RequestTaskListener listener) {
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
    protected RequestResultValues doInBackground(Void... voids) {
        // Renames the pooled worker thread so this request can be told apart in thread dumps and
        // logs.
        Thread.currentThread().setName("PostCompleteChatTask");
        return CommunicationController.getInstance().requestCompleteChat();
    }


    @Override
    protected void onPostExecute(RequestResultValues chatResultValues) {
        super.onPostExecute(chatResultValues);
        if (listener != null) {
            // The result is handed over as returned, without checking it here, so the listener
            // must handle failure codes itself.
            listener.onTaskFinished(chatResultValues);
        }
    }
}
