/*
 * Extends RequestFeedback with a rating, free-text comments, an evaluation reason and whether the
 * problem was solved, each kept as its setter stored it.
 */
package br.org.elmetec.butler.communication.model.response.registration;

import br.org.elmetec.butler.communication.model.response.galaxylab.RequestFeedback;

/**
 * The customer's rating of an attendance, with comments and the evaluation reason.
 */
public class CustomerFeedback extends RequestFeedback {

    private int rating;
    private String comments;
    private String evaluationReason;
    /**
     * problemSolved is a boxed Boolean, so it can be null as well as true or false; unboxing a
     * null result of isProblemSolved into a boolean throws NullPointerException.
     */
    private Boolean problemSolved;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getEvaluationReason() {
        return evaluationReason;
    }

    public void setEvaluationReason(String evaluationReason) {
        this.evaluationReason = evaluationReason;
    }

    public Boolean isProblemSolved() {
        return problemSolved;
    }

    public void setProblemSolved(Boolean problemSolved) {
        this.problemSolved = problemSolved;
    }
}
