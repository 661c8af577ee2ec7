/*
 * Abstract base for feedback requests, holding a FeedbackStatus plus expiry and reminder values
 * kept as strings. Subclasses such as CustomerSurvey add the actual content. Every field has both
 * a getter and a setter, and no date handling happens here, so the strings pass through unchanged.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

import br.org.elmetec.butler.communication.model.enums.FeedbackStatus;

public abstract class RequestFeedback {

    private FeedbackStatus status;
    private String requestExpiry;
    private String requestReminder;

    public String getRequestExpiry() {
        return requestExpiry;
    }

    public void setRequestExpiry(String requestExpiry) {
        this.requestExpiry = requestExpiry;
    }

    public String getRequestReminder() {
        return requestReminder;
    }

    public void setRequestReminder(String requestReminder) {
        this.requestReminder = requestReminder;
    }

    public FeedbackStatus getStatus() {
        return status;
    }

    public void setStatus(FeedbackStatus status) {
        this.status = status;
    }
}
