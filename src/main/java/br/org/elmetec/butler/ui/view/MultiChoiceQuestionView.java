/*
 * Shows a four-level rating question as a numbered title above a RadioGroup with one inflated
 * button per alternative, and records the chosen alternative's id in a SurveyResponse. build sets
 * everything up and must run before any check or selection, since onCheckedChanged and
 * checkMandatoryAnswered use mQuestionInfo and mSurveyResponse. A checked button id is mapped to
 * one of four fixed labels, the alternative with that same label supplies the id, and the listener
 * then receives the updated response. The mandatory marker is drawn by formatting an HTML string
 * resource with a color and rendering it through Html.fromHtml.
 */
package br.org.elmetec.butler.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.response.galaxylab.AlternativeInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.QuestionInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.Util;

public class MultiChoiceQuestionView extends SurveyQuestionView implements RadioGroup.OnCheckedChangeListener {

    /**
     * Receives the response after every change of the checked button; may be null.
     */
    private MultiChoiceClickListener mAnswerClickListener;

    private TextView mQuestionNumber;
    private TextView mQuestionTitle;
    private RadioGroup mOptionsRadioGroup;

    private QuestionInfo mQuestionInfo;
    private SurveyResponse mSurveyResponse;
    /**
     * Label of the last checked button, one of "Ruim", "Regular", "Bom" or "Muito Bom"; it keeps
     * its value between calls.
     */
    private String mAnswer;

    public void setAnswerClickListener(MultiChoiceClickListener listener) {
        mAnswerClickListener = listener;
    }

    public MultiChoiceQuestionView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        String layoutInflaterService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(layoutInflaterService);

        // Attaches the layout to this view; the returned root is this view itself.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.butler_multi_choice_question, this);

        mOptionsRadioGroup = linearLayout.findViewById(R.id.butler_alternatives_radio_group);

        LinearLayout textContainer = linearLayout.findViewById(R.id.butler_question_text_container);
        mQuestionNumber = textContainer.findViewById(R.id.butler_question_number);
        mQuestionTitle = textContainer.findViewById(R.id.butler_multi_choice_question_title);

        // Any checked change, including one made from code in build, goes through
        // onCheckedChanged.
        mOptionsRadioGroup.setOnCheckedChangeListener(this);
    }

    public void build(QuestionInfo questionInfo, SurveyResponse answer) {
        if (questionInfo != null) {
            mQuestionInfo = questionInfo;
            // A saved response is reused so its alternative id can re-check the matching button;
            // otherwise a new one is tied to this question.
            if (answer != null) {
                mSurveyResponse = answer;
            } else {
                mSurveyResponse = new SurveyResponse();
                mSurveyResponse.setQuestionId(mQuestionInfo.getQuestionId());
            }

            // Two-digit position followed by a dash, e.g. position 3 shows "03-".
            mQuestionNumber.setText(String.format("%02d-", questionInfo.getPosition()));

            String question = questionInfo.getQuestion();
            String questionText = question;

            if (questionInfo.isMandatory()) {
                String mandatory = " *";
                questionText = question + mandatory;
            }
            mQuestionTitle.setText(questionText);

            AlternativeInfo[] alternatives = questionInfo.getAlternatives();
            // With fewer than two alternatives no buttons are added.
            if(alternatives != null && alternatives.length >= 2) {
                for (AlternativeInfo alternative : alternatives) {
                    RadioButton button = buildRadioButton(alternative.getAlternative());
                    // Positions are 1-based, and each index must not exceed the number of buttons
                    // already added; positions 1, 2, 3, 4 in that order go to indices 0 to 3.
                    mOptionsRadioGroup.addView(button, alternative.getPosition() - 1);

                    if (mSurveyResponse != null && mSurveyResponse.getAlternativeId() == alternative.getAlternativeId()) {
                        // Checked after being added to the group, so onCheckedChanged runs for the
                        // restored answer too.
                        button.setChecked(true);
                    }
                }
            }

            // Mandatory questions show their marker right away, not only after a failed check.
            if (mQuestionInfo.isMandatory()) {
                Context context = ContextController.getInstance().getContext();
                setQuestionHint(context, R.color.butler_mandatory_color_marker_html, R.color.dark_color);
            }
        }
    }

    @Override
    void setQuestion(QuestionInfo questionInfo, SurveyResponse answer) {
        // Only puts the bare position number in the title; build does the full setup.
        mQuestionTitle.setText(String.valueOf(questionInfo.getPosition()));
    }

    @Override
    public SurveyResponse getAnswer() {
        return mSurveyResponse;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every label is made transparent first, so only the checked button shows its text.
        for (int i = 0; i < mOptionsRadioGroup.getChildCount(); i++){
            ((RadioButton)mOptionsRadioGroup.getChildAt(i)).setTextColor(Color.TRANSPARENT);
        }
        RadioButton radioButton = group.findViewById(checkedId);

        // The button id, not its text, picks the label; an id outside these four only logs.
        if (checkedId == R.id.butler_radio_sad) {
            radioButton.setTextColor(Util.getColor(getResources(), R.color.butler_alternative_subtitle_survey));
            mAnswer = "Ruim";
        } else if (checkedId == R.id.butler_radio_not_happy) {
            radioButton.setTextColor(Util.getColor(getResources(), R.color.butler_alternative_subtitle_survey));
            mAnswer = "Regular";
        } else if (checkedId == R.id.butler_radio_happy) {
            radioButton.setTextColor(Util.getColor(getResources(), R.color.butler_alternative_subtitle_survey));
            mAnswer = "Bom";
        } else if (checkedId == R.id.butler_radio_very_happy) {
            radioButton.setTextColor(Util.getColor(getResources(), R.color.butler_alternative_subtitle_survey));
            mAnswer = "Muito Bom";
        } else {
            LogButler.print("Invalid Option");
        }

        AlternativeInfo[] alternatives = mQuestionInfo.getAlternatives();
        // The first alternative whose label equals mAnswer supplies the id; if none matches, the
        // stored id stays as it was.
        for (AlternativeInfo alternative : alternatives) {
            if (alternative.getAlternative().equals(mAnswer)) {
                mSurveyResponse.setAlternativeId(alternative.getAlternativeId());
                break;
            }
        }

        // Called on every checked change, even when the stored id did not change.
        if (mAnswerClickListener != null) {
            mAnswerClickListener.onClick(mSurveyResponse);
        }
    }

    private RadioButton buildRadioButton(String radioAnswer) {
        String layout = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(layout);

        // The label text chooses the button layout; attachToRoot is false so build can insert the
        // button at its own index, and an unknown label logs and returns null.
        switch (radioAnswer) {
            case "Ruim":
                return (RadioButton) inflater.inflate(R.layout.butler_alternative_radio_buttom_bad_mood, mOptionsRadioGroup, false);
            case "Regular":
                return (RadioButton) inflater.inflate(R.layout.butler_alternative_radio_buttom_neutral_mood, mOptionsRadioGroup, false);

            case "Bom":
                return (RadioButton) inflater.inflate(R.layout.butler_alternative_radio_buttom_good_mood, mOptionsRadioGroup, false);
            case "Muito Bom":
                return (RadioButton) inflater.inflate(R.layout.butler_alternative_radio_buttom_excellent_mood, mOptionsRadioGroup, false);

            default:
                LogButler.print("Invalid option");
                return null;
        }
    }

    @Override
    boolean checkMandatoryAnswered(Context context) {
        if (mQuestionInfo.isMandatory()) {
            // An alternative id of 0 is treated as nothing picked.
            if (mSurveyResponse.getAlternativeId() == 0) {
                // A failed check paints the marker and the question number in error colors; a
                // passed one restores the normal marker color and black number.
                setQuestionHint(context, R.color.butler_feedback_error_hex, R.color.butler_feedback_error);
                return false;
            } else {
                setQuestionHint(context, R.color.butler_mandatory_color_marker_html, R.color.butler_color_text_black);
            }
        }
        return true;
    }

    private void setQuestionHint(Context context, int mandatory_color, int error_color) {
        // ContextCompat.getColor returns an ARGB int, so an opaque color such as 0xFFFF0000
        // becomes "ffff0000", alpha digits first.
        String indicatorColor = Integer.toHexString(ContextCompat.getColor(context, mandatory_color));
        String question = mQuestionInfo.getQuestion();
        String mandatorySign = " *";
        // The resource is formatted with the color, the question and the sign as its three
        // arguments.
        String questionWithIndicator = context.getString(R.string.butler_free_text_error_html, indicatorColor, question, mandatorySign);

        mQuestionNumber.setTextColor(ContextCompat.getColor(context, error_color));
        // The two-argument fromHtml exists from API 24 (N); older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mQuestionTitle.setText(Html.fromHtml(questionWithIndicator, Html.FROM_HTML_MODE_LEGACY));
        } else {
            mQuestionTitle.setText(Html.fromHtml(questionWithIndicator));
        }
    }

    interface MultiChoiceClickListener {
        void onClick(SurveyResponse response);
    }
}
