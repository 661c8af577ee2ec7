/*
 * Shows a feedback reminder notification when a reminder is started for a feedback id.
 * startActionReminder sends an intent to this IntentService, and onHandleIntent runs on its worker
 * thread, one intent at a time. It checks the action and hands the id to handleActionReminder.
 * That method loads the open feedback from the database and picks a body text by support type.
 * Nothing is shown when no open feedback matches the id.
 */
package br.org.elmetec.butler.service;

import android.app.IntentService;
import android.content.Intent;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.notification.Notification;

/**
 * A service that handle alarm responsible for displaying notifications.
 */
public class AlarmService extends IntentService {

    /**
     * Both keys are prefixed with the class name so they cannot clash with actions or extras of
     * other components.
     */
    private static final String ACTION_REMINDER_ALARM = AlarmService.class.getName() + ".action.ACTION_REMINDER_ALARM";
    private static final String EXTRA_PARAM_ID_FEEDBACK = AlarmService.class.getName() + ".extra.PARAM_ID_FEEDBACK";

    public AlarmService() {
        super("AlarmService");
    }

    /**
     * Starts this service to perform action Reminder with the given parameters. If
     * the service is already performing a task this action will be queued.
     *
     * @see IntentService
     * @param recordId The feedback id.
     */
    public static void startActionReminder(long recordId) {
        // Uses the context held by ContextController, so that context must be set before any
        // reminder is started.
        Intent intent = new Intent(ContextController.getInstance().getContext(), AlarmService.class);
        intent.setAction(ACTION_REMINDER_ALARM);
        intent.putExtra(EXTRA_PARAM_ID_FEEDBACK, recordId);
        ContextController.getInstance().getContext().startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // A missing extra yields 0, which is then looked up like any other id.
            long recordId = intent.getLongExtra(EXTRA_PARAM_ID_FEEDBACK, 0);
            if (action != null && ACTION_REMINDER_ALARM.equals(action)) {
                handleActionReminder(recordId);
            }
        }
    }

    /**
     * Handle action Reminder in the provided background thread with the provided
     * parameters.
     */
    private void handleActionReminder(long recordId) {
        // Only a feedback that is still open gets a reminder; a null result ends the handling
        // silently.
        Feedback feedback = DatabaseController.getInstance().getOpenFeedback(recordId);
        if(feedback != null){
            String body = null;
            CustomerSupportType type = feedback.getType();
            String title = ContextController.getInstance().getContext().getString(R.string.butler_notification_feedback_reminder_title);
            // Types not listed here leave body null, and the notification is still shown with the
            // title.
            switch (type) {
                case workshop:
                    body = ContextController.getInstance().getContext().getString(R.string.butler_notification_feedback_workshop_body);
                    break;
                case inboundCall:
                case outboundCall:
                case chat:
                    body = ContextController.getInstance().getContext().getString(R.string.butler_notification_feedback_body);
                    break;
                case training:
                case technical_diagnosis:
                    body = ContextController.getInstance().getContext().getString(R.string.butler_notification_feedback_consultant_body);
                    break;

            }
            // Every reminder uses the same notification id, 2002, whatever the feedback.
            Notification.showNotification(2002, body, title);
        }
    }

}
