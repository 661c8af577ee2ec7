/*
 * Base for retryable background requests: subclasses give the request in doBackgroundWork and a
 * fresh copy through newInstance, since an AsyncTask instance can be executed only once. The
 * optional listener set by setRetryFeedbackListener hears start, the result, and cancel on the UI
 * thread.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;

public abstract class RetryWork extends AsyncTask<Void,Void,RequestResultValues> {

    /**
     * May stay null; every callback checks it first.
     */
    private RequestTaskListener listener;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(listener != null)
            listener.onTaskStarted();
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids) {
        Thread.currentThread().setName("RetryWork");
        return doBackgroundWork();
    }

    public abstract RequestResultValues doBackgroundWork();

    public abstract RetryWork newInstance();

    @Override
    protected void onPostExecute(RequestResultValues values) {
        super.onPostExecute(values);
        if(listener != null)
            listener.onTaskFinished(values);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(listener != null)
            listener.onTaskCancelled();
    }

    public void setRetryFeedbackListener(RequestTaskListener listener) {
        this.listener = listener;
    }
}
