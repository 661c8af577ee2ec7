/*
 * Fetches customer info on the thread pool and reports the outcome to the callback set through
 * setCallback. A success result hands over user details read back from the database. An
 * unauthorized result, or the task's unauthorized hook, reports an expired account. cancelRequest
 * clears the task, so a result that arrives later is ignored.
 */
package br.org.elmetec.butler.controller.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.tasks.registration.GetCustomerInfoHomeTask;
import br.org.elmetec.butler.util.LogButler;

public class GetCustomerController extends
        AbstractRemoteController<GetCustomerInfoHomeTask, GetCustomerController.OnGetCustomerCallback> {

    /**
     * This field, not the inherited mTask, is the one performRequest and cancelRequest work on.
     */
    private GetCustomerInfoHomeTask mTask;

    public void performRequest() {
        mTask = new GetCustomerInfoHomeTask(new GetCustomerInfoHomeTask.RequestGetCustomerInfoTaskListener() {
            @Override
            public void onTaskStarted() {
                LogButler.print("getCustomerInfoTaskListener :: onTaskStarted.");
            }

            @Override
            public void onUnauthorized() {
                LogButler.print("getCustomerInfoTaskListener :: onSamsungAccountExpired.");
                if(mCallback != null) {
                    mCallback.onSamsungAccountExpired();
                }
            }

            @Override
            public void onTaskFinished(final RequestResultValues requestResultValues) {
                final RequestResultCode resultCode = requestResultValues.getHeaderResponseCode();
                LogButler.print("handlerGetCustomerInfoTaskFinish :: onTaskFinished. ResultCode = " + resultCode);
                // Results are dropped once cancelRequest has cleared the reference or the task
                // reports itself cancelled.
                if(mTask != null && !mTask.isCancelled()) {
                    switch (resultCode) {
                        case SUCCESS:
                            if(mCallback != null) {
                                // User details are read from the database, not from the result
                                // object.
                                UserDetails userDetails = DatabaseController.getInstance().getUserDetails();
                                mCallback.onSuccess(userDetails);
                            }
                            break;
                        // Any result code other than SUCCESS or UNAUTHORIZED triggers no callback.
                        case UNAUTHORIZED:
                            if(mCallback != null) {
                                mCallback.onSamsungAccountExpired();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onTaskCancelled() {
                LogButler.print("getCustomerInfoTaskListener :: onTaskCancelled.");
            }
        });
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // queuing on the serial executor.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void cancelRequest() {
        // Only a running task is cancelled, but the reference is cleared either way. This makes
        // onTaskFinished ignore whatever the old task delivers.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
        }
        mTask = null;
    }

    public interface OnGetCustomerCallback {
        void onSamsungAccountExpired();

        void onSuccess(UserDetails userDetails);
    }
}
