/*
 * Holds a question id and its answer, each read back exactly as stored.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

/**
 * The customer's answer to one survey question: the chosen alternative or the written text.
 */
public class SurveyResponse {

    private int questionId;
    /**
     * alternativeId is a primitive int, so an answer given only as text still carries 0 here, and
     * response stays null when only an alternative was set.
     */
    private int alternativeId;
    private String response;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAlternativeId() {
        return alternativeId;
    }

    public void setAlternativeId(int alternativeId) {
        this.alternativeId = alternativeId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
