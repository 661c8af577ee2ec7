/*
 * Sends the customer info update to SPP in the background when shared preferences say it is
 * needed. No result callback is used.
 */
package br.org.elmetec.butler.controller.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.tasks.registration.UpdateToSppCustomerInfoTask;
import br.org.elmetec.butler.util.SharedPreferenceManager;

/**
 * Class responsible to update the SPP asynchronously
 */
public class PutNotificationUserController extends AbstractRemoteController<UpdateToSppCustomerInfoTask, Void> {

    public void performRequest() {
        mTask = new UpdateToSppCustomerInfoTask();
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancelRequest() {
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
        }
        mTask = null;
    }

    public void updateUserInfoFcmToSpp() {
        // This check is what gates the update; performRequest itself starts the task
        // unconditionally.
        if (SharedPreferenceManager.getInstance().needUpdateFcmToSpp()) {
            performRequest();
        }
    }
}
