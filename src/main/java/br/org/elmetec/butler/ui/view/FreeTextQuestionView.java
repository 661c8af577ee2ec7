/*
 * Shows a free-text survey question as the hint of an EditText and reports the typed answer after
 * a one-second pause in typing. setQuestion fills the hint and either restores the given
 * SurveyResponse or creates one for this question. Each text change restarts a CountDownTimer, and
 * when the timer finishes the trimmed text is written into that same response and passed to the
 * listener. checkMandatoryAnswered reads the response as the timer last wrote it. setQuestion must
 * run before typing or checking, because both use mQuestionInfo and mSurveyResponse.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.QuestionInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;
import br.org.elmetec.butler.util.LogButler;

public class FreeTextQuestionView extends SurveyQuestionView implements TextWatcher {

    /**
     * Told about each response once the timer finishes; while it is null the response is still
     * updated but nobody is notified.
     */
    private FreeTextChoiceClickListener mAnswerClickListener;

    private LinearLayout mLinearLayout;
    private TextView mRequiredTextField;
    private EditText mFreeAnswer;
    private TextView mFreeAnswerError;

    private QuestionInfo mQuestionInfo;
    private SurveyResponse mSurveyResponse;

    /**
     * 0 while no timer is pending and 1 while one is counting down; afterTextChanged uses it to
     * know whether a timer must be cancelled first, and onFinish sets it back to 0.
     */
    private int mWatcherState = 0;
    /**
     * Timer for the latest edit, replaced on every text change.
     */
    private CountDownTimer mTextCountDownTimer;

    /**
     * Event used to inform the question response.
     */
    interface FreeTextChoiceClickListener {
        /**
         * Method called when the typed answer has been updated.
         */
        void onClick(SurveyResponse response);
    }

    public void setAnswerClickListener(FreeTextChoiceClickListener listener) {
        mAnswerClickListener = listener;
    }

    public FreeTextQuestionView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        String layoutInflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(layoutInflaterService);

        // With this view as root, the layout is attached here and inflate returns the root, so the
        // result is this LinearLayout itself.
        mLinearLayout = (LinearLayout) inflater.inflate(R.layout.butler_free_question, this);
        mFreeAnswer = mLinearLayout.findViewById(R.id.butler_free_answer);
        mFreeAnswerError = mLinearLayout.findViewById(R.id.butler_free_answer_error);
        mRequiredTextField = mLinearLayout.findViewById(R.id.butler_mandatory_text_free_question);

        // Every edit of the answer field goes through afterTextChanged.
        mFreeAnswer.addTextChangedListener(this);

        // While a finger is on the field, its parent is told not to intercept touches, so the
        // field can scroll its own text instead of the page scrolling.
        mFreeAnswer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.butler_free_answer) {
                        // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    // Masking strips the pointer index so multi-touch actions compare equal to the
                    // plain constants.
                    int action = event.getAction() & MotionEvent.ACTION_MASK;
                    switch (action) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // The gesture is over, so the parent may intercept again.
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            LogButler.print("Default on touch event.");
                            break;
                    }
                }
                // Returning false leaves the event to the EditText, so cursor placement and
                // selection still work.
                return false;
            }
        });

        // The error label is watched too, so a change to its text restarts the same timer as
        // typing does.
        mFreeAnswerError.addTextChangedListener(this);
    }


    //region - Set Hints
    @Override
    void setQuestion(QuestionInfo questionInfo, SurveyResponse answer) {
        mQuestionInfo = questionInfo;

        String question = mQuestionInfo.getQuestion();
        String questionText = question;

        // The hint doubles as the question label; for a mandatory question "Name" it becomes "Name
        // *".
        if (mQuestionInfo.isMandatory()) {
            String mandatorySign = " *";
            questionText = question + mandatorySign;
        }

        mFreeAnswer.setHint(questionText);

        if (answer != null) {
            mSurveyResponse = answer;
            // setText fires afterTextChanged, so a restored answer starts the timer and is
            // reported back to the listener about a second later.
            mFreeAnswer.setText(mSurveyResponse.getResponse());
            if (!TextUtils.isEmpty(mSurveyResponse.getResponse())) {
                // Puts the cursor after the restored text; skipped when that text is null or
                // empty.
                mFreeAnswer.setSelection(mSurveyResponse.getResponse().length());
            }
        } else {
            // With no earlier answer, an empty response tied to this question's id gives the timer
            // an object to write into.
            mSurveyResponse = new SurveyResponse();
            mSurveyResponse.setQuestionId(mQuestionInfo.getQuestionId());
        }
    }

    @Override
    public SurveyResponse getAnswer() {
        return mSurveyResponse;
    }

    @Override
    boolean checkMandatoryAnswered(Context context) {
        final String BUTLER_EMPTY_SPACE = " ";
        if (mQuestionInfo.isMandatory()) {
            // Null, empty and the literal text "null" all count as unanswered.
            if (mSurveyResponse.getResponse() == null || mSurveyResponse.getResponse().isEmpty() || mSurveyResponse.getResponse().equals("null")) {
                // The hint becomes a single space, so the field shows no question text, and the
                // separate error label is shown instead.
                setAnswerHint(context, R.color.butler_feedback_error, BUTLER_EMPTY_SPACE, View.VISIBLE);
                return false;
            } else {
                // Answered: the hint gets its question and mandatory sign back and the error label
                // is hidden.
                String question = mQuestionInfo.getQuestion() + " *";
                setAnswerHint(context, R.color.butler_feedback_free_text, question, View.INVISIBLE);
            }
        }
        return true;
    }

    /**
     * Only recolors the required-field label; nothing in this class sets it back.
     */
    public void changeRequiredFieldToErrorState() {
        if(mRequiredTextField != null) {
            mRequiredTextField.setTextColor(ContextCompat.getColor(getContext(), R.color.butler_feedback_error));
        }
    }
    //endregion - Set Hints

    private void setAnswerHint(Context context, int color, String question, int visibility) {
        // Turns the color resource id into an ARGB int; the same color tints the hint text and,
        // through SRC_ATOP, the field's background.
        int indicatorColor = ContextCompat.getColor(context, color);
        mFreeAnswer.setHintTextColor(indicatorColor);
        mFreeAnswer.getBackground().setColorFilter(indicatorColor, PorterDuff.Mode.SRC_ATOP);
        mFreeAnswer.setHint(question);
        mFreeAnswerError.setVisibility(visibility);
    }

    //region - TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing to do before text changed
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to do.
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(mWatcherState == 0) {
            // First edit since the last report, so there is no running timer to cancel.
            mWatcherState = 1;
            startTextWatcherTimer(s);
        } else {
            //reset watcher
            mTextCountDownTimer.cancel();
            // Another edit inside the second: the pending timer was dropped above, so only the
            // latest text gets reported.
            startTextWatcherTimer(s);
        }
    }
    //endregion

    private void startTextWatcherTimer(final Editable inputText) {
        // One interval of 1000 ms, so onTick does nothing useful and onFinish runs once; edits at
        // 0, 300 and 700 ms lead to a single report at about 1700 ms.
        mTextCountDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Does nothing on tick
            }

            @Override
            public void onFinish() {
                mWatcherState = 0;
                // Stored trimmed, e.g. "  ok " becomes "ok".
                mSurveyResponse.setResponse(inputText.toString().trim());
                if (mAnswerClickListener != null) {
                    String answer = mSurveyResponse.getResponse();
                    // The literal "null" is replaced with an empty string here, but only when a
                    // listener is set.
                    if (answer.isEmpty() ||answer.equals("null")) {
                        mSurveyResponse.setResponse("");
                    }
                    mAnswerClickListener.onClick(mSurveyResponse);
                }
            }
        };
        mTextCountDownTimer.start();
    }
}
