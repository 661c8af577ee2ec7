/*
 * Loads one range of workshops in the background, optionally with a sort order. The two numeric
 * bounds are kept as ints, converted to strings on the worker thread and passed with the order to
 * the GalaxyLab controller. The listener sees the start on the UI thread and then the controller's
 * result.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.galaxylab.WorkshopOrderBy;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

/**
 * This task requests in background the workshops.
 *
 */
public class GetWorkshopsTask extends AsyncTask<Void, Void, RequestResultValues> {

    private final int beginNumber;
    private final int endNumber;
    private final WorkshopOrderBy mOrderBy;
    private RequestTaskListener mListener;

    /**
     * Without an explicit order the task sends WorkshopOrderBy.INVALID_ARGUMENT to the controller
     * rather than null.
     */
    public GetWorkshopsTask(RequestTaskListener listener,
                            int beginNumber,
                            int endNumber) {
        this(listener, beginNumber, endNumber, WorkshopOrderBy.INVALID_ARGUMENT);
    }

    public GetWorkshopsTask(RequestTaskListener listener,
                            int beginNumber,
                            int endNumber,
                            WorkshopOrderBy arguments) {
        this.mListener = listener;
        this.beginNumber = beginNumber;
        this.endNumber = endNumber;
        this.mOrderBy = arguments;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... params) {
        Thread.currentThread().setName("getWorkshopsTask");
        // The controller takes the bounds as text; "%d" yields the plain decimal form, so begin 0
        // and end 20 become "0" and "20".
        String begin = String.format("%d", beginNumber);
        String end = String.format("%d", endNumber);
        return GalaxyLabController.getInstance().requestWorkshops(begin, end, mOrderBy);
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (mListener != null) {
            mListener.onTaskFinished(result);
        }
    }
}
