/*
 * Runs one chat sync off the main thread. onPreExecute notifies the listener, doInBackground calls
 * the controller and passes it this task, and onPostExecute reports the outcome. Every listener
 * call is skipped when the listener is null.
 */
package br.org.elmetec.butler.tasks.chat;

import android.os.AsyncTask;

import br.org.elmetec.butler.controller.CommunicationController;

/**
 * Fetches the chat's new messages once; the controller stops early when this task is cancelled.
 */
public class SyncChatTask extends AsyncTask<Void, Void, Boolean> {

    private RequestSyncChatTaskListener mListener;

    public SyncChatTask(RequestSyncChatTaskListener listener) {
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
    protected Boolean doInBackground(Void... voids) {
        Thread.currentThread().setName("SyncChatTask");
        return CommunicationController.getInstance().requestSyncChat(this);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        if (mListener != null) {
            // Boolean.TRUE.equals turns a null result into false instead of unboxing it and
            // throwing.
            mListener.onTaskFinished(Boolean.TRUE.equals(success));
        }
    }
}
