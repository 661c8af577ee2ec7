/*
 * Runs one customer-info request for the mobile business unit on a worker thread and reports to an
 * optional listener. AsyncTask calls onTaskStarted before the request on the main thread. It then
 * calls either onTaskFinished with the controller's result or, if the task was cancelled,
 * onTaskCancelled.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.model.UserDetails;

/**
 * Requests the customer info of the given user for the mobile business unit.
 */
public class GetCustomerInfoTask extends AsyncTask<Void, Void, RequestResultValues> {

    private UserDetails mDetails;
    private RequestTaskListener mListener;

    public GetCustomerInfoTask(UserDetails details, RequestTaskListener listener) {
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
    protected RequestResultValues doInBackground(Void... voids) {
        // Names the worker thread so this request can be told apart in thread listings while it
        // runs.
        Thread.currentThread().setName("GetCustomerInfoTask");
        return CommunicationController.getInstance().requestCustomerInfo(mDetails, BusinessUnitType.mobile);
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
        super.onCancelled();
        if (mListener != null) {
            mListener.onTaskCancelled();
        }
    }
}
