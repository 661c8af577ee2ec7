/*
 * Requests the sessions of one workshop at one store in the background, restricted to two workshop
 * statuses. The constructor only stores the ids and the listener. doInBackground builds a
 * WorkshopSessionRequest from them and passes it to the GalaxyLab controller. The listener is told
 * when the task starts and receives the controller's result when it ends.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.galaxylab.LatestStatusWorkshop;
import br.org.elmetec.butler.communication.model.request.galaxylab.WorkshopSessionRequest;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

import java.util.ArrayList;
import java.util.List;

public class GetWorkshopSessionsTask extends AsyncTask<Void, Void, RequestResultValues> {
    /**
     * Optional; when null the task runs without reporting its start or its result.
     */
    private RequestTaskListener listener;
    private long mStoreId;
    private long mWorkshopId;

    public GetWorkshopSessionsTask(long storeId, long workshopId, RequestTaskListener listener) {
        this.mStoreId = storeId;
        this.mWorkshopId = workshopId;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null)
            listener.onTaskStarted();
    }

    @Override
    protected RequestResultValues doInBackground(Void... params) {
        Thread.currentThread().setName("GetWorkshopSessionsTask");

        // A fresh request object is built on each execution and filled from the constructor's ids.
        WorkshopSessionRequest workshopSessionRequest = new WorkshopSessionRequest();
        workshopSessionRequest.setStoreId(mStoreId);
        workshopSessionRequest.setWorkshopId(mWorkshopId);

        // The filter sent to the server holds the integer codes of PUBLISHED and UNFINISHED, in
        // that order, so sessions in other states are not asked for.
        List<Integer> latestStatusList = new ArrayList<>();
        int publishedStatus = LatestStatusWorkshop.PUBLISHED.getLatestStatus();
        int unfinishedStatus = LatestStatusWorkshop.UNFINISHED.getLatestStatus();
        latestStatusList.add(publishedStatus);
        latestStatusList.add(unfinishedStatus);
        workshopSessionRequest.setLatestStatus(latestStatusList);

        return GalaxyLabController.getInstance().requestWorkshopSessions(workshopSessionRequest);
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (listener != null)
            listener.onTaskFinished(result);
    }
}
