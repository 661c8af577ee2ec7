/*
 * Sends one appointment request to the server off the UI thread and reports back to a listener.
 * The caller builds the AppointmentRequest. The task only holds it, hands it to the GalaxyLab
 * controller in doInBackground and passes the returned result to the listener in onPostExecute.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.AppointmentRequest;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

/**
 * This task request in background an appointment.
 */
public class PostAppointmentTask extends AsyncTask<Void, Void, RequestResultValues> {
    private RequestTaskListener mListener;
    /**
     * Passed to the controller as given; this task neither checks nor modifies it.
     */
    private AppointmentRequest mAppointmentRequest;

    public PostAppointmentTask(AppointmentRequest appointmentRequest,
                               RequestTaskListener listener) {
        this.mListener = listener;
        this.mAppointmentRequest = appointmentRequest;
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
        Thread.currentThread().setName("postAppointmentTask");

        return GalaxyLabController.getInstance().requestPostAppointment(mAppointmentRequest);
    }

    @Override
    protected void onPostExecute(RequestResultValues result) {
        super.onPostExecute(result);
        if (mListener != null) {
            // Runs on the UI thread, so the listener may update views directly from here.
            mListener.onTaskFinished(result);
        }
    }
}
