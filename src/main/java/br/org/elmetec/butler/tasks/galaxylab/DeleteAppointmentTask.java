/*
 * Deletes an appointment on a worker thread using the id, comments and last-update value held in a
 * DeleteAppointmentRequest. The request object is read only inside doInBackground. The
 * RequestResultValues from GalaxyLabController.deleteAppointment goes to the optional listener on
 * the UI thread.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.DeleteAppointmentRequest;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

public class DeleteAppointmentTask extends AsyncTask<Void, Void, RequestResultValues> {

    private RequestTaskListener mListener;
    /**
     * Must be non-null by the time the task runs, because doInBackground dereferences it without a
     * check.
     */
    private DeleteAppointmentRequest mDeleteAppointmentRequest;

    public DeleteAppointmentTask(RequestTaskListener listener, DeleteAppointmentRequest deleteAppointmentRequest) {
        this.mListener = listener;
        this.mDeleteAppointmentRequest = deleteAppointmentRequest;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onTaskStarted();
        }
    }

    @Override
    protected RequestResultValues doInBackground(Void... voids) {
        Thread.currentThread().setName("DeleteAppointmentsTask");
        // The fields are read on the worker thread when the task runs, not at construction.
        // Changes made to the request after execute() but before this point are therefore still
        // sent.
        final long appointmentId = mDeleteAppointmentRequest.getAppointmentId();
        final String comments = mDeleteAppointmentRequest.getComments();
        final String lastUpdate = mDeleteAppointmentRequest.getLastUpdate();
        // The controller takes lastUpdate before comments, the reverse of the order they are read
        // above.
        return GalaxyLabController.getInstance().deleteAppointment(appointmentId, lastUpdate, comments);
    }


    @Override
    protected void onPostExecute(RequestResultValues responseCancelAppointment) {
        super.onPostExecute(responseCancelAppointment);
        if (mListener != null) {
            // The parameter name aside, this is the plain delete result, passed on unchanged.
            mListener.onTaskFinished(responseCancelAppointment);
        }
    }
}
