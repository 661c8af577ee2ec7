/*
 * Searches brandshop stores for a given workshop id and city id on a worker thread through
 * GalaxyLabController. It reports start and finish to an optional listener. Both ids are fixed
 * when the task is built and are passed straight to requestGetBrandshopStoreSearch without
 * validation.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.util.LogButler;

public class GetBrandShopStoreSearchTask extends AsyncTask<Void, Void, RequestResultValues> {

    private RequestTaskListener mListener;
    private long mWorkshopId;
    /**
     * Passed through as is; no range or sentinel check happens here.
     */
    private int mCityId;

    /**
     * Takes the ids first and the listener last, unlike several sibling tasks that take the
     * listener first.
     */
    public GetBrandShopStoreSearchTask(long workshopId, int cityId, RequestTaskListener listener) {
        this.mListener = listener;
        this.mWorkshopId = workshopId;
        this.mCityId = cityId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids)
    {
        // Logged from the worker thread, so it marks the moment the background work actually
        // begins, not when execute() was called.
        LogButler.print("Task doInBackground.");
        Thread.currentThread().setName("getBrandshopStoreStoreSearchTask");

        return GalaxyLabController.getInstance().requestGetBrandshopStoreSearch(mWorkshopId, mCityId);
    }

    @Override
    protected void onPostExecute(RequestResultValues responseGetBrandshopStoreSearch)
    {
        super.onPostExecute(responseGetBrandshopStoreSearch);
        if (mListener != null) {
            // Result is delivered on the UI thread, unchanged.
            mListener.onTaskFinished(responseGetBrandshopStoreSearch);
        }
    }
}
