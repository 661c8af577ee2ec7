/*
 * Downloads the support log list, reconciles it with the local feedback table, and hands the
 * original response to a listener. Reconciliation has three parts: open local feedback is first
 * closed against the list, then each log is inserted if unknown or has its survey info refreshed
 * if it is an existing survey. Survey feedback with no stored appointment also gets its
 * appointment or workshop session fetched and saved as JSON. All network and database work runs in
 * doInBackground; the listener receives either onTaskFinished or onTaskCancelled.
 */
package br.org.elmetec.butler.tasks.galaxylab;

import android.os.AsyncTask;

import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.controller.GalaxyLabController;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.parser.CommunicationParser;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;

import com.google.gson.Gson;

import java.util.List;

/**
 * Class to download, store information and return when complete a full support log.
 */
public class GetSupportLogTask extends AsyncTask<Void, Void, RequestResultValues> {

    /**
     * Optional; every callback is guarded.
     */
    private RequestTaskListener mListener;
    // Input
    private boolean mPending;

    public GetSupportLogTask(boolean pending, RequestTaskListener listener) {
        this.mPending = pending;
        this.mListener = listener;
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
        Thread.currentThread().setName("GetSupportLogTask");

        // One Gson instance serves every JSON conversion in this run.
        Gson gson = new Gson();
        RequestResultValues requestResultValues = GalaxyLabController.getInstance().requestSupportLog(mPending);
        // On any non-success code the database is left untouched, and the failed result is still
        // returned to the listener.
        if (requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {

            // Unchecked cast: the success result is assumed to be a List of SupportLog, and a
            // different payload would fail here at runtime.
            List<SupportLog> supportLogs = (List<SupportLog>) requestResultValues.getRequestResult();

            // Runs before the loop, so it works against the downloaded list before any rows below
            // are inserted or updated.
            DatabaseController.getInstance().updateAllOpenFeedbackToClosed(supportLogs);

            for (SupportLog support : supportLogs) {

                // Looks up local feedback by the server's support log id, which is what ties a
                // downloaded log to a stored row.
                Feedback feedback = DatabaseController.getInstance().getFeedback(support.getSupportLogId());
                if (feedback == null) {
                    // For an unknown log, the parsed feedback may be null; the log is then skipped
                    // for insertion and for the survey checks below.
                    feedback = CommunicationParser.parseToFeedbackFromSupportLog(support);
                    if (feedback != null) {
                        // Stores the returned row id on the object so the updateFeedback calls
                        // later in this iteration address the newly inserted row.
                        feedback.setId(DatabaseController.getInstance().insertFeedback(feedback));
                    }
                } else if (feedback.isSurveyFeedback() && support.getSurvey() != null) {
                    String surveyInfo = gson.toJson(support.getSurvey().getSurveyInfo());
                    feedback.setSurveyInfo(surveyInfo);
                    DatabaseController.getInstance().updateFeedback(feedback);
                }

                // Applies to both new and existing feedback once it is known to be a survey.
                if (feedback != null && feedback.isSurveyFeedback()) {
                    String trackingId = feedback.getTrackingId();
                    // The appointment is fetched only while nothing is stored yet. Once one is
                    // saved, later runs skip the extra request for that feedback.
                    if (feedback.getSurveyAppointment() == null || feedback.getSurveyAppointment().isEmpty()) {
                        // The feedback type chooses the lookup: technical diagnosis and training
                        // use the appointment endpoint, workshop uses the workshop session
                        // endpoint. Any other type gets no lookup.
                        if (feedback.getType() == CustomerSupportType.technical_diagnosis || feedback.getType() == CustomerSupportType.training) {
                            RequestResultValues appointmentRequestResultValues = GalaxyLabController.getInstance().requestGetAppointment(trackingId);
                            // A failed appointment request is ignored; the field stays empty and
                            // is retried on the next run.
                            if (appointmentRequestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                                Appointment newAppointment = (Appointment) appointmentRequestResultValues.getRequestResult();
                                if (newAppointment != null) {
                                    // Saved as JSON text in the same field that the workshop
                                    // branch uses for a session.
                                    String appointmentJson = gson.toJson(newAppointment);
                                    feedback.setSurveyAppointment(appointmentJson);
                                    DatabaseController.getInstance().updateFeedback(feedback);
                                }
                            }
                        } else if (feedback.getType() == CustomerSupportType.workshop) {
                            RequestResultValues workshopRequestResultValues = GalaxyLabController.getInstance().requestGetWorkshopSessionById(trackingId);
                            // As with appointments, a failure leaves the field empty for a later
                            // retry and does not affect the task's result.
                            if (workshopRequestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                                WorkshopSession workshopSession = (WorkshopSession) workshopRequestResultValues.getRequestResult();
                                if (workshopSession != null) {
                                    String appointmentJson = gson.toJson(workshopSession);
                                    feedback.setSurveyAppointment(appointmentJson);
                                    DatabaseController.getInstance().updateFeedback(feedback);
                                }
                            }
                        }
                    }
                }
            }

        }

        // Always the support log response itself; the results of the per-feedback lookups are not
        // reflected in it.
        return requestResultValues;
    }

    @Override
    protected void onPostExecute(RequestResultValues responseLogSupport) {
        super.onPostExecute(responseLogSupport);
        if (mListener != null) {
            // Delivered on the UI thread once all database writes above have finished.
            mListener.onTaskFinished(responseLogSupport);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (mListener != null) {
            mListener.onTaskCancelled();
        }
    }
}
