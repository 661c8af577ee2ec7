/*
 * Requests the brandshop stores of one city on a worker thread through
 * GalaxyLabController.requestBrandshopByCity. An optional listener hears onTaskStarted before the
 * request and onTaskFinished with the raw result on the UI thread.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class GetBrandshopStoreTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * City to query; forwarded unchanged, with no check for invalid values.
     */
    private int mCityId;
    private RequestTaskListener listener;

    public GetBrandshopStoreTask(int cityId, RequestTaskListener listener) {
        this.mCityId = cityId;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids)
    {
        // Labels the worker thread so the request is identifiable in thread dumps.
        Thread.currentThread().setName("getBrandshopStoreTask");

        return GalaxyLabController.getInstance().requestBrandshopByCity(mCityId);
    }

    @Override
    protected void onPostExecute(RequestResultValues cities)
    {
        super.onPostExecute(cities);
        if (listener != null) {
            // Forwarded whether the request succeeded or failed.
            listener.onTaskFinished(cities);
        }
    }
}
