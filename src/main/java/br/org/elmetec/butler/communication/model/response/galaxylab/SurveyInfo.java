/*
 * Identifies a survey and holds its questions, which QuestionInfo's compareTo lets callers sort by
 * position.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class SurveyInfo {

    private int surveyId;
    private QuestionInfo[] questions;

    public int getSurveyId() {
        return surveyId;
    }

    public QuestionInfo[] getQuestions() {
        return questions;
    }
}
