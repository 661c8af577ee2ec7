/*
 * Extends RequestFeedback with the survey definition and the customer's answers, so it also
 * carries the inherited status, expiry and reminder values; SupportLog holds one as its survey.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class CustomerSurvey extends RequestFeedback {

    private SurveyInfo surveyInfo;
    private SurveyResponse[] surveyResponses;

    public SurveyInfo getSurveyInfo() {
        return surveyInfo;
    }

    public void setSurveyInfo(SurveyInfo surveyInfo) {
        this.surveyInfo = surveyInfo;
    }

    public SurveyResponse[] getSurveyResponses() {
        return surveyResponses;
    }

    public void setSurveyResponses(SurveyResponse[] surveyResponses) {
        this.surveyResponses = surveyResponses;
    }
}
