package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.widget.LinearLayout;

import br.org.elmetec.butler.communication.model.response.galaxylab.QuestionInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;

/**
 * Handle the differences in the views of each type of {@link SurveyQuestionView}
 */
public abstract class SurveyQuestionView extends LinearLayout {

    /**
     * Base for survey question views. Its abstract methods are package-private, so only classes in
     * this package can call or override them.
     */
    public SurveyQuestionView(Context context) {
        super(context);
    }

    /**
     * Method invoked to set view components in the question.
     */
    abstract void setQuestion(QuestionInfo questionInfo, SurveyResponse answer);

    /**
     * Method invoked when an answer to the question is required.
     */
    abstract SurveyResponse getAnswer();

    /**
     * Method to check if the question is mandatory and if it is answered.
     *
     * @return true when there is a mandatory question and it is answered or not mandatory.
     */
    abstract boolean checkMandatoryAnswered(Context context);
}
