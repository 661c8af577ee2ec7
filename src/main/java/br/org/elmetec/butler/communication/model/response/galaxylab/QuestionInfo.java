/*
 * Describes one survey question: its id, text, type, mandatory flag, position and answer
 * alternatives; SurveyInfo holds an array of these.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

public class QuestionInfo implements Comparable<QuestionInfo> {

    private int questionId;
    private String question;
    private QuestionType type;
    private boolean mandatory;
    private int position;
    private AlternativeInfo[] alternatives;

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public QuestionType getType() {
        return type;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getPosition() {
        return position;
    }

    public AlternativeInfo[] getAlternatives() {
        return alternatives;
    }

    /**
     * Orders questions by ascending position: comparing a question at position 2 with one at
     * position 5 yields 2 - 5 = -3, so the first sorts earlier.
     */
    @Override
    public int compareTo(QuestionInfo questionInfo) {
        return this.position - questionInfo.getPosition();
    }
}
