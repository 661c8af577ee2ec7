/*
 * Fetches the remote configuration for the current user in the background and saves one entry from
 * it. doInBackground asks the communication controller for the config. On a SUCCESS response it
 * looks through the returned items for the one named "actions" and stores its value in shared
 * preferences. The raw result reaches the listener through onPostExecute, or the listener's cancel
 * callback runs instead if the task is cancelled.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.registration.Config;
import br.org.elmetec.butler.communication.model.response.registration.ConfigItem;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.SharedPreferenceManager;

public class GetRemoteConfigTask extends AsyncTask<Void,Void, RequestResultValues> {

    /**
     * Applied to the worker thread so that the thread can be identified in thread dumps and logs.
     */
    private final static String THREAD_NAME = "GetRemoteConfigTask";

    /**
     * This variable observes the task threads from others interaction
     */
    private RequestTaskListener mListener;

    /**
     * This variable holds UserDetails of the current session.
     */
    private UserDetails mUserDetails;

    public GetRemoteConfigTask(UserDetails userDetails, RequestTaskListener listener) {
        this.mUserDetails = userDetails;
        this.mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (null != mListener)
            mListener.onTaskStarted();
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids) {
        Thread.currentThread().setName(THREAD_NAME);
        RequestResultValues result = CommunicationController.getInstance().requestRemoteConfig(mUserDetails);

        // Any code other than SUCCESS leaves the stored actions value as it was; the result is
        // still returned to the listener.
        boolean success = result.getHeaderResponseCode() == RequestResultCode.SUCCESS;
        if (success) {
            Config config = (Config) result.getRequestResult();
            // Only the first "actions" item is stored
            for (ConfigItem item : config.getConfigItems()) {
                // Matched by exact, case-sensitive string equality, so an item named "Actions"
                // would not match.
                if (item.getConfigName().equals("actions")) {
                    SharedPreferenceManager.getInstance().setRemoteActions(item.getConfigValue());
                    break;
                }
            }
        }

        return result;
    }

    @Override
    protected void onPostExecute(RequestResultValues requestResultValues) {
        super.onPostExecute(requestResultValues);
        if (null != mListener)
            mListener.onTaskFinished(requestResultValues);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (null != mListener)
            mListener.onTaskCancelled();
    }
}
