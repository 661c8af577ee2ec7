/*
 * Sends the given user details to the server and keeps the locally stored copy in step with the
 * answer. doInBackground makes the request and reads the details saved in the database. On a
 * SUCCESS response it merges the returned CustomerInfo into those details and writes them back.
 * Whatever the response, the resulting details are cached and returned paired with the raw result.
 * The listener is told on start, receives that pair on finish, and is told separately if the task
 * is cancelled.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import androidx.core.util.Pair;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.request.registration.CustomerInfo;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.util.CacheUtil;

/**
 * This task requests the customer info in background and updates the stored and cached user details.
 */
public class EditCustomerInfoTask extends AsyncTask<Void, Void, Pair<RequestResultValues, UserDetails>> {
    /**
     * This variable observes the task threads from others interaction.
     */
    private RequestPairTaskListener mListener;

    /**
     * This variable holds the details of the user data.
     */
    private UserDetails mDetails;

    /**
     * This variable holds the business unit type of the application.
     */
    private BusinessUnitType mBusinessUnitType;

    /**
     * The business unit is always mobile; callers cannot choose another.
     */
    public EditCustomerInfoTask(UserDetails details, RequestPairTaskListener listener) {
        this.mDetails = details;
        this.mBusinessUnitType = BusinessUnitType.mobile;

        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != mListener) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected Pair<RequestResultValues, UserDetails> doInBackground(Void... voids) {
        Thread.currentThread().setName("GetCustomerInfoTask");
        RequestResultValues result = CommunicationController.getInstance().requestCustomerInfo(mDetails, this.mBusinessUnitType);
        // Read before the result is checked, so a failed or null response still yields the stored
        // details to cache and return.
        UserDetails cachedDetails = DatabaseController.getInstance().getUserDetails();
        if (result != null && result.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
            CustomerInfo info = (CustomerInfo) result.getRequestResult();
            cachedDetails = CommunicationParser.getInstance().buildUserDetails(info, cachedDetails);

            DatabaseController.getInstance().updateUserDetails(cachedDetails);
        }

        // Also reached on failure, so the cache then holds the database copy unchanged.
        CacheUtil.getInstance().cacheUserDetails(cachedDetails);
        return new Pair<>(result, cachedDetails);
    }

    @Override
    protected void onPostExecute(Pair<RequestResultValues, UserDetails> result) {
        super.onPostExecute(result);
        if (null != mListener) {
            mListener.onTaskFinished(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != mListener) {
            mListener.onTaskCancelled();
        }
    }
}
