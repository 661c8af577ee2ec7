/*
 * Builds a list of question widgets from a survey and keeps a running list of responses that the
 * widgets report back through click callbacks. setSurveyFeedback sorts the questions, pairs each
 * one with any earlier response that has the same question id, and adds a multi-choice or
 * free-text child for it. onClick then replaces, adds or removes that question's entry and passes
 * the whole list to the data listener. getAnswers and checkAllMandatoryAnswered read the children
 * back in display order. The response list passed in is stored as given, so onClick edits the
 * caller's list.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.QuestionInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.QuestionType;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SurveyView extends LinearLayout implements FreeTextQuestionView.FreeTextChoiceClickListener, MultiChoiceQuestionView.MultiChoiceClickListener {

    private LinearLayout mQuestionnaireContainer;
    private LinearLayout mSurveyList;
    private LayoutInflater mLayoutInflater;
    private QuestionInfo[] mQuestionsList;
    private SurveyDataChangedListener mDataListener;
    private List<SurveyResponse> mSurveyResponseArray;

    public void setDataListener(SurveyDataChangedListener dataListener) {
        mDataListener = dataListener;
    }

    public SurveyView(Context context) {
        super(context);
        init(context);
    }

    public SurveyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a root given, inflate attaches the layout to this view and returns the root, so
        // mQuestionnaireContainer is this view itself.
        mQuestionnaireContainer = (LinearLayout) mLayoutInflater.inflate(R.layout.butler_survey_layout, this);
        mSurveyList = (LinearLayout) mQuestionnaireContainer.findViewById(R.id.butler_survey_container);
    }

    public void setSurveyFeedback(SurveyInfo surveyInfo, List<SurveyResponse> surveyResponse) {

        // Clearing first makes a repeated call replace the questions rather than append to them.
        mSurveyList.removeAllViews();
        if(surveyResponse!=null){
            mSurveyResponseArray = surveyResponse;
        }else{
            mSurveyResponseArray = new ArrayList<>();
        }
        mQuestionsList = surveyInfo.getQuestions();
        // Sorts the array from getQuestions in place by QuestionInfo's natural ordering, so the
        // children appear in that order.
        Arrays.sort(mQuestionsList);

        for(QuestionInfo question : mQuestionsList){
            SurveyResponse surveyResponseAux=null;
            if(mSurveyResponseArray!=null) {
                surveyResponseAux = findQuestionResponse(question.getQuestionId());
            }
            if(question.getType()== QuestionType.multiChoice) {
                MultiChoiceQuestionView v = new MultiChoiceQuestionView(getContext());
                v.setAnswerClickListener(this);
                v.build(question, surveyResponseAux);
                mSurveyList.addView(v);
            }else{
                FreeTextQuestionView v = new FreeTextQuestionView(getContext());
                v.setAnswerClickListener(this);
                mSurveyList.addView(v);
                v.setQuestion(question,surveyResponseAux);
            }
        }
    }

    /**
     * Linear search in which the first match wins among duplicate ids; it stops at the first null
     * entry, so later entries are never seen, and it returns null when nothing matches.
     */
    private SurveyResponse findQuestionResponse(int questionId) {
        for(SurveyResponse response :mSurveyResponseArray){
            if(response==null) break;
            if(questionId==response.getQuestionId()){
                return response;
            }
        }
        return null;
    }


    /**
     * Yields one entry per child in display order; every child must be a SurveyQuestionView or the
     * cast throws.
     */
    public SurveyResponse[] getAnswers(){
        SurveyResponse []result = new SurveyResponse[mSurveyList.getChildCount()];

        for(int i=0;i<mSurveyList.getChildCount();++i){
            result[i]= ((SurveyQuestionView)mSurveyList.getChildAt(i)).getAnswer();
        }
        return result;
    }

    /**
     * Checks every child rather than stopping at the first failure, and freeText ends as the index
     * of the last free-text child, or -1 if there is none.
     */
    public boolean checkAllMandatoryAnswered(Context context){

        boolean result= true;
        int freeText=-1;
        SurveyQuestionView question;
        for(int i=0;i<mSurveyList.getChildCount();++i){
            question=((SurveyQuestionView)mSurveyList.getChildAt(i));

                if(question instanceof FreeTextQuestionView) {
                    freeText = i;
                }
                if(!question.checkMandatoryAnswered(context)){
                    result=false;

                }

        }
        handleRequiredFieldState(result,freeText);
        return result;
    }

    /**
     * Puts the last free-text child into its error state only when some mandatory answer is
     * missing.
     */
    private void handleRequiredFieldState(boolean result, int freeText) {
        if(!result&&freeText!=-1) {
            SurveyQuestionView question = ((SurveyQuestionView) mSurveyList.getChildAt(freeText));
            if (question instanceof FreeTextQuestionView) {
                ((FreeTextQuestionView) question).changeRequiredFieldToErrorState();
            }
        }
    }

    /**
     * Returns the list index of the first response for the question id, or -1, so onClick can
     * update that entry in place.
     */
    private int checkAnswered(int questionId){
        for(int i=0;i<mSurveyResponseArray.size();++i){
            if(mSurveyResponseArray.get(i).getQuestionId()==questionId){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(SurveyResponse input) {

        // A response with null text and alternative id 0 counts as a cleared answer. For example,
        // list [q3] plus a cleared q3 becomes [].
        if(input.getResponse()==null&&input.getAlternativeId()==0){
            int questionIndex=checkAnswered(input.getQuestionId());
            if(questionIndex!=-1){
                mSurveyResponseArray.remove(questionIndex);
            }
        }else {
            // Replacing at the found index, or appending otherwise, keeps one entry per question
            // id for updates made here.
            int questionIndex=checkAnswered(input.getQuestionId());
            if(questionIndex!=-1){
                mSurveyResponseArray.set(questionIndex, input);
            }else {
                mSurveyResponseArray.add(input);
            }
        }
        if(mDataListener!=null) {
            // The listener gets the live list, not a copy.
            mDataListener.onChange(mSurveyResponseArray);
        }
    }

    public interface SurveyDataChangedListener{
        void onChange(List<SurveyResponse> responses);
    }
}
