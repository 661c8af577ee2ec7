/*
 * Records one customer support session: when it happened and how long it lasted, the support type,
 * the butler's name and type, plus an id and a tracking id. Feedback, survey, tracking id and
 * source type have setters, so they can be filled in or replaced after the log is created, while
 * the other fields can only be read.
 */
package br.org.elmetec.butler.communication.model.response.registration;

import br.org.elmetec.butler.communication.model.enums.ButlerType;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.communication.model.enums.SupportLogSourceType;
import br.org.elmetec.butler.communication.model.response.galaxylab.CustomerSurvey;

/**
 * Contains the details of support sessions.
 */

public class SupportLog {

    private String dateAndTime;
    private String duration;
    private CustomerSupportType type;
    private String butlerName;
    private ButlerType butlerType;
    private CustomerFeedback feedback;
    private String trackingId;
    private String id;
    /**
     * A CustomerSurvey, which also carries the feedback status, expiry and reminder inherited from
     * RequestFeedback.
     */
    private CustomerSurvey survey;
    private SupportLogSourceType sourceType;

    public String getDateAndTime() {
        return dateAndTime;
    }

    public String getDuration() {
        return duration;
    }

    public CustomerSupportType getType() {
        return type;
    }

    public String getButlerName() {
        return butlerName;
    }

    public ButlerType getButlerType() {
        return butlerType;
    }

    public CustomerFeedback getFeedback() {
        return feedback;
    }

    public void setFeedback(CustomerFeedback feedback) {
        this.feedback = feedback;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Exposes the id field under the name getSupportLogId; the class has no getId.
     */
    public String getSupportLogId() {
        return id;
    }

    public CustomerSurvey getSurvey() {
        return survey;
    }

    public void setSurvey(CustomerSurvey survey) {
        this.survey = survey;
    }

    public SupportLogSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(SupportLogSourceType sourceType) {
        this.sourceType = sourceType;
    }
}
