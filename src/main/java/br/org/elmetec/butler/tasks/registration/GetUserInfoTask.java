/*
 * Runs a user-info lookup on a background thread and reports its progress to an optional listener.
 * onPreExecute and onPostExecute or onCancelled run on the UI thread and call onTaskStarted,
 * onTaskFinished or onTaskCancelled. doInBackground passes the details and IMEI flag to
 * CommunicationController.requestUserInfo. Each step also records a CrashReport event.
 */
package br.org.elmetec.butler.tasks.registration;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.CommunicationController;
import br.org.elmetec.butler.model.UserDetails;
import br.org.elmetec.butler.util.CrashReport;

/**
 * Task which requests user info to API
 */
public class GetUserInfoTask extends AsyncTask<Void, Void, RequestResultValues> {

    private UserDetails mDetails;

    private boolean mCheckImei;

    /**
     * May be null. Every callback checks it before use, so the task can run with no listener.
     */
    private RequestTaskListener mListener;


    public GetUserInfoTask(UserDetails details, boolean checkImei, RequestTaskListener listener) {
        mDetails = details;
        mCheckImei = checkImei;
        mListener = listener;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), CrashReport.getMethodCaller());
        // Runs on the UI thread before doInBackground starts, so the listener can show progress
        // first.
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... params) {
        // Renames the pooled worker thread so that it can be told apart in thread dumps and crash
        // traces.
        Thread.currentThread().setName("GetUserInfoTask");
        CrashReport.getInstance().addEvent(getClass().getSimpleName(), CrashReport.getMethodCaller());
        // Runs a blocking network request on the worker thread. The result is handed to
        // onPostExecute unchanged.
        return CommunicationController.getInstance().requestUserInfo(mDetails, mCheckImei);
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
