/*
 * Saves or updates the user's details on a background thread. doInBackground first stamps the
 * device serial number onto the details and then passes them to
 * CommunicationController.saveOrUpdateUserInfo. The optional listener hears onTaskStarted, then
 * onTaskFinished or onTaskCancelled, on the UI thread. Each step also records a CrashReport event.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.CrashReport;
import br.org.elmetec.butler.util.DeviceUtil;

public class UserInfoTask extends AsyncTask<Void, Void, RequestResultValues> {


    /**
     * The caller's own object. doInBackground changes it, so the caller sees the serial number
     * afterwards. It must be non-null or doInBackground throws.
     */
    private UserDetails mDetails;
    private RequestTaskListener mListener;

    public UserInfoTask(UserDetails details, RequestTaskListener listener) {
        mDetails = details;
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), CrashReport.getMethodCaller());
        // Listener callbacks are skipped when no listener was given.
        if (mListener != null) {
            mListener.onTaskStarted();
        }

    }

    @Override
    protected RequestResultValues doInBackground(Void... params) {
        Thread.currentThread().setName("UserInfoTask");
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), CrashReport.getMethodCaller());

		// The serial number is set just before the save so the request always carries this
		// device's value, whatever the caller had put in the details.
		String serialNumber = DeviceUtil.getSerialNumber();
		mDetails.setSerialNumber(serialNumber);

		// This is a blocking request, which is why it runs here on the worker thread rather than
		// in onPreExecute.
		RequestResultValues result =
				CommunicationController.getInstance().saveOrUpdateUserInfo(mDetails);

        return result;
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), CrashReport.getMethodCaller());
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), CrashReport.getMethodCaller());
        if (mListener != null) {
            mListener.onTaskCancelled();
        }
    }
}
