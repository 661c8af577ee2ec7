/*
 * Checks that a SupportLog carries every field needed for a feedback record. It counts each
 * missing or invalid item and passes only when the count is zero. As a side effect, it fills a
 * null tracking id with an empty string.
 */
package br.org.elmetec.butler.validator;

import android.text.TextUtils;

import br.org.elmetec.butler.communication.model.enums.FeedbackStatus;
import br.org.elmetec.butler.communication.model.response.galaxylab.CustomerSurvey;
import br.org.elmetec.butler.communication.model.response.registration.CustomerFeedback;
import br.org.elmetec.butler.communication.model.response.registration.SupportLog;

public class ValidatorUtil {

    public static boolean validateFeedbackRequiredFields(SupportLog feedbackLog) {

        int errors = 0;
        if (feedbackLog != null) {

            if (TextUtils.isEmpty(feedbackLog.getSupportLogId())) {
                errors++;
            }

            if (isDateInvalid(feedbackLog.getDateAndTime())) {
                errors++;
            }

            // A null tracking id is not counted as an error; it is replaced in place by an empty
            // string, so the caller's object changes even when validation fails.
            if (feedbackLog.getTrackingId() == null) {
                feedbackLog.setTrackingId("");
            }

            if (TextUtils.isEmpty(feedbackLog.getDuration())) {
                errors++;
            }

            if (feedbackLog.getType() == null) {
                errors++;
            }

            if (TextUtils.isEmpty(feedbackLog.getButlerName())) {
                errors++;
            }

            if (feedbackLog.getButlerType() == null) {
                errors++;
            }

            if (feedbackLog.getSourceType() == null) {
                errors++;
            }

            CustomerFeedback feedback = feedbackLog.getFeedback();
            CustomerSurvey survey = feedbackLog.getSurvey();
            String requestExpiry;
            String requestReminder;
            FeedbackStatus status;

            // A log needs a feedback or a survey. When both are present, only the feedback's
            // expiry, reminder and status are checked and the survey is ignored.
            if (feedback == null && survey == null) {
                errors++;
            } else {
                if (feedback != null) {
                    requestExpiry = feedback.getRequestExpiry();
                    requestReminder = feedback.getRequestReminder();
                    status = feedback.getStatus();
                } else {
                    requestExpiry = survey.getRequestExpiry();
                    requestReminder = survey.getRequestReminder();
                    status = survey.getStatus();
                }

                if (isDateInvalid(requestExpiry)) {
                    errors++;
                }

                if (isDateInvalid(requestReminder)) {
                    errors++;
                }
                if (status == null) {
                    errors++;
                }
            }
        } else {
            // A null log counts as one error, so the method returns false rather than throwing.
            errors++;
        }
        return errors == 0;
    }

    /**
     * Treats null, an empty string or the literal "0" as invalid; any other text passes, with no
     * check of its date format, so "abc" counts as valid.
     */
    public static boolean isDateInvalid(String date) {
        if (date == null || TextUtils.isEmpty(date) || date.equals("0")) {
            return true;
        }
        return false;
    }
}
