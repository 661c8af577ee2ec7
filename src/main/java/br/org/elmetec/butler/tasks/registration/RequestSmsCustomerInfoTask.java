/*
 * Sends the stored details to the server again through saveOrUpdateCustomerInfo on a worker
 * thread. The listener receives the server result paired with the details that were sent. The
 * listener callbacks follow AsyncTask's order: started first, then finished or cancelled, and each
 * one is skipped when no listener was given.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.model.UserDetails;

/**
 * Sends the customer info again so that the server sends a new confirmation code by SMS to the
 * details' phone.
 */
public class RequestSmsCustomerInfoTask extends AsyncTask<Void, Void, Pair<RequestResultValues, UserDetails>> {

    private UserDetails mDetails;
    private RequestPairTaskListener mListener;

    public RequestSmsCustomerInfoTask(UserDetails details, RequestPairTaskListener listener) {
        mDetails = details;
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
    protected Pair<RequestResultValues, UserDetails> doInBackground(Void... voids) {
        Thread.currentThread().setName("RequestSmsCustomerInfoTask");
        RequestResultValues result = CommunicationController.getInstance().saveOrUpdateCustomerInfo(mDetails);
        // The details go back with the result, so one onTaskFinished call tells the listener both
        // what was sent and how the server answered.
        return new Pair<>(result, mDetails);
    }

    @Override
    protected void onPostExecute(Pair<RequestResultValues, UserDetails> result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mListener != null) {
            mListener.onTaskCancelled();
        }
    }
}
