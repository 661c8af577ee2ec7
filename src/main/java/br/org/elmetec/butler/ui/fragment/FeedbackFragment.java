/*
 * Shows one customer-support feedback item, passed in the fragment arguments, and lets the user
 * answer it either as a simple form (star rating, comment and two radio questions) or as a survey
 * drawn by SurveyView. Each onResume reloads the valid feedback list from DatabaseController. An
 * empty list shows the can't-load screen; otherwise buildFeedbackInfo makes the argument feedback
 * current and fills one of the two containers. Answers collect in mCurrentFeedback: the send
 * listener checks mandatory fields, marks the feedback responded and pending sync, saves it and
 * finishes the activity, while onPause saves partial answers of a feedback not yet pending and
 * onStop starts a sync. Star taps are also spoken through TextToSpeech when a matching
 * spoken-feedback accessibility service is enabled.
 */
package br.org.elmetec.butler.ui.fragment;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.Animator;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.CustomerSupportType;
import br.org.elmetec.butler.communication.model.enums.EvaluationReason;
import br.org.elmetec.butler.communication.model.enums.FeedbackStatus;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStoreInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.SurveyResponse;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.tasks.galaxylab.GetSupportLogTask;
import br.org.elmetec.butler.ui.FeedbackActivity;
import br.org.elmetec.butler.ui.view.SurveyView;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Passed as the try-again listener to buildCantLoadContainer, and registered as SurveyView's data
 * listener so survey answers arrive through onChange.
 */
public class FeedbackFragment extends BaseFragment implements BaseFragment.TryAgainListener,
        SurveyView.SurveyDataChangedListener {

    /**
     * Valid feedbacks reloaded from the database on every resume; the shown code only checks its
     * size, to choose between the form and the can't-load screen.
     */
    private List<Feedback> mFeedbackList = new ArrayList<>();
    /**
     * Reset to 0 on every resume; buildFeedbackInfo only compares it with the list size, so any
     * non-empty list passes.
     */
    private int mFeedbackIndex = 0;
    /**
     * Feedback deserialized from the "current_feedback" argument in onCreateView;
     * buildFeedbackInfo copies it into mCurrentFeedback.
     */
    private Feedback mFeedback;
    /**
     * Feedback being edited; null until the first buildFeedbackInfo in onResume. The lifecycle
     * callbacks check it for null, while the send listener and onChange expect it to be set.
     */
    private Feedback mCurrentFeedback;
    private EditText edtComments;
    private TextView mandatoryLabel;
    private ImageButton mRatingStar1;
    private ImageButton mRatingStar2;
    private ImageButton mRatingStar3;
    private ImageButton mRatingStar4;
    private ImageButton mRatingStar5;
    private TextView mBtnSend;
    private View scrollView;
    private View feedbackSimple;
    private View feedbackSurveyContainer;
    private LinearLayout mFillMandatoryFields;
    /**
     * Set when the fill-mandatory-fields message is shown and cleared as soon as its fade-out is
     * scheduled; checkAllMandatoryAnswered reads it to re-show the message after a rebuild.
     */
    private boolean isShowingFillMandatoryFields;
    private TextView txtFillMandatoryFields;

    // feedback not survey
    private TextView txtServiceType;
    private TextView txtDateValue;
    private TextView txtHourValue;
    private TextView txtFeedbackQuestion;
    private TextView txtQuestionNumberOne;
    private TextView txtQuestionNumberThree;
    private TextView txtQuestionNumberTwo;
    private TextView txtFeedbackEvaluationReason;
    private TextView txtFeedbackProblemSolved;

    private RadioGroup rdgEvaluationReason;

    private RadioGroup rdgProblemSolved;
    /**
     * Cancelled in onPause while it is running.
     */
    private GetSupportLogTask mGetSupportLogTask = null;
    private RadioButton rdbDoubtPromotion;
    private RadioButton rdbTechnicalIssue;
    private RadioButton rdbOther;
    private RadioButton rdbAnswerYes;
    private RadioButton rdbAnswerNo;

    /**
     * Created on the first star tap and shut down in onDestroyView.
     */
    private TextToSpeech tts;
    /**
     * Localized label of the last tapped star. It is kept in a field so the onInit callback of a
     * newly created engine can speak it.
     */
    private String starNumber;

    // feedback survey
    private TextView txtSurveyComment;
    private ImageView mImgConsultantIcon;
    private TextView txtSurveyDate;
    private TextView txtSurveyHour;
    private TextView txtSurveyLocal;
    private TextView txtSurveyLocalState;

    /**
     * Latest survey answers; set from the feedback when a survey is built and replaced by every
     * SurveyView onChange.
     */
    private List<SurveyResponse> mSurveyResponseArray;

    /**
     * Answers to the two radio questions, updated by mCheckedChangeListener. A clearCheck does not
     * reset them, because the listener returns early on -1.
     */
    private EvaluationReason mEvaluationReason = null;
    private boolean mProblemSolved = false;
    /**
     * Star rating from 1 to 5, with 0 meaning no star chosen; handleMandatoryFields treats 0 as
     * missing.
     */
    private int starValue = 0;
    private SurveyView mSurveyView;

    /**
     * The feedback is passed as a Serializable under "current_feedback", which onCreateView reads
     * back, so Feedback must stay serializable.
     */
    public static FeedbackFragment newInstance(Feedback feedback) {
        FeedbackFragment fragment = new FeedbackFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("current_feedback", feedback);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Checks and submits the current feedback. Survey answers were already written to the feedback
     * by onChange, so only the mandatory check runs for surveys. For the simple form,
     * handleMandatoryFields returns true when something is missing; only when nothing is missing
     * are the collected values copied onto the feedback. A passed check ends by marking the
     * feedback responded and pending sync, saving it and finishing the activity.
     */
    private View.OnClickListener mSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P909", "S000P9172");
            boolean canFinish = true;
            if (mCurrentFeedback.isSurveyFeedback()) {
                if (mSurveyView.checkAllMandatoryAnswered(getActivity())) {
                    hideShowMandatoryFields();
                } else {
                    showMandatoryFields();
                    // Returns before the save, so an incomplete survey stays open with the message
                    // shown.
                    return;
                }
            } else {
                if (!handleMandatoryFields()) {
                    hideShowMandatoryFields();

                    mCurrentFeedback.setRating(starValue);
                    mCurrentFeedback.setComments(edtComments.getText().toString().trim());
                    mCurrentFeedback.setProblemSolved(mProblemSolved);
                    mCurrentFeedback.setEvaluationReason(mEvaluationReason);

                    // Runs only after the values were copied onto mCurrentFeedback, so clearing
                    // the widgets loses nothing that is saved below.
                    cleanSimpleFeedbackFields();
                } else {
                    showMandatoryFields();
                    canFinish = false;
                }
            }
            if (canFinish) {
                // PENDING also stops onPause from writing the cleared widgets back over the
                // submitted answers, because onPause skips feedbacks that are already pending.
                mCurrentFeedback.setStatus(FeedbackStatus.responded);
                mCurrentFeedback.setSyncStatus(Feedback.SyncStatus.PENDING);
                DatabaseController.getInstance().updateFeedback(mCurrentFeedback);
                getActivity().finish();
            }
        }
    };

    /**
     * Maps the checked button of either group to mEvaluationReason or mProblemSolved. The groups
     * are told apart by group id, and any group other than the evaluation-reason group is treated
     * as the problem-solved group.
     */
    private RadioGroup.OnCheckedChangeListener mCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int selectedId) {
            // clearCheck reports -1; returning here leaves the stored answers untouched.
            if (selectedId == -1) {
                return;
            }

            RadioButton radioButton = (RadioButton) group.findViewById(selectedId);
            boolean isChecked = radioButton.isChecked();
            if (group.getId() == R.id.butler_rdg_evaluation_reason) {
                if (radioButton.getId() == R.id.butler_doubt_promotion) {
                    if (isChecked) {
                        mEvaluationReason = EvaluationReason.doubtPromotion;
                    }
                } else if (radioButton.getId() == R.id.butler_technical_issue) {
                    if (isChecked) {
                        mEvaluationReason = EvaluationReason.technicalIssue;
                    }
                } else if (radioButton.getId() == R.id.butler_other) {
                    if (isChecked) {
                        mEvaluationReason = EvaluationReason.other;
                    }
                } else {
                    LogButler.print("Invalid resource");
                }
            } else {
                if (radioButton.getId() == R.id.butler_yes) {
                    if (isChecked) {
                        mProblemSolved = true;
                    }
                } else if (radioButton.getId() == R.id.butler_no) {
                    if (isChecked) {
                        mProblemSolved = false;
                    }
                } else {
                    LogButler.print("Invalid resource");
                }
            }

            // Enables send as soon as any button is checked; the full check of all three answers
            // happens in handleMandatoryFields when send is pressed.
            mBtnSend.setEnabled(isChecked);

        }
    };

    /**
     * Shared by all five star buttons; ratingBarSelection tells them apart by view id.
     */
    View.OnClickListener ratingStarListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ratingBarSelection(view);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so fields such as mCurrentFeedback and
        // starValue survive while the views are recreated.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the form from the argument feedback on every resume, including after returning
        // from another screen.
        loadGetSupportLogTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //  get instance state arguments
        final Bundle extra = getArguments();
        if (extra != null) {
            // Read on every view creation, including after a retained-instance recreation.
            mFeedback = (Feedback) extra.getSerializable("current_feedback");
        }
        // inflate the layout
        final View view = inflater.inflate(R.layout.butler_feedback_fragment, container, false);

        // Binds every view field and listener; the form-filling methods that run from onResume use
        // these fields without null checks.
        initView(view);

        // recovery when failure occurs loading the feedback fragment.
        buildCantLoadContainer(view, R.string.butler_msg_cant_load_feedbacks, R.drawable.butler_bts_feedback_cantload, this, true);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists partial answers only for a feedback that has not been submitted. After a send
        // the status is PENDING and the widgets are cleared, so saving them would overwrite the
        // answers. Comments are written whenever the field exists, even when empty, so needUpdate
        // is true whenever the view was built.
        if (mCurrentFeedback != null) {
            if (mCurrentFeedback.getSyncStatus() != Feedback.SyncStatus.PENDING) {
                boolean needUpdate = false;

                if (starValue > 0) {
                    mCurrentFeedback.setRating(starValue);
                    needUpdate = true;
                }

                if (edtComments != null) {
                    mCurrentFeedback.setComments(edtComments.getText().toString().trim());
                    needUpdate = true;
                }

                // Radio answers are written only when a button is checked, so the stored reason or
                // solved flag is not replaced by the field defaults, null and false.
                if (rdgEvaluationReason != null && rdgEvaluationReason.getCheckedRadioButtonId() != -1) {
                    mCurrentFeedback.setEvaluationReason(mEvaluationReason);
                    needUpdate = true;
                }

                if (rdgProblemSolved != null && rdgProblemSolved.getCheckedRadioButtonId() != -1) {
                    mCurrentFeedback.setProblemSolved(mProblemSolved);
                    needUpdate = true;
                }

                if (needUpdate) {
                    DatabaseController.getInstance().updateFeedback(mCurrentFeedback);
                }
            }
        }

        // Cancels only a running task; a pending or finished task is left alone.
        if(mGetSupportLogTask != null && mGetSupportLogTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetSupportLogTask.cancel(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after onPause has had its chance to save the feedback, so the sync sees the latest
        // answers.
        Util.syncFeedback();
        checkNotificationState();
    }

    @Override
    public void onDestroyView() {
        // Releases the engine together with the views. Setting the field to null makes the next
        // star tap create a new engine and stops a late onInit from speaking.
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        super.onDestroyView();
    }

    private void checkNotificationState(){
        // Clears the feedback notifications only when the database reports that no open valid
        // feedback is left.
        if (DatabaseController.getInstance().getOpenFeedbackValidCount() == 0) {
            Util.clearFeedbackNotifications();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // mCurrentFeedback is set only by buildFeedbackInfo during onResume, so on a first
        // creation it is null here and nothing is restored. The retained instance keeps it across
        // recreation, and only simple-form widgets are restored.
        if (mCurrentFeedback != null) {
            if (!mCurrentFeedback.isSurveyFeedback()) {
                handleSavedBundle(savedInstanceState);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the simple-form widgets under fixed keys that handleSavedBundle reads back.
        // "feedback_issue" holds the problem-solved group and "feedback_contact" holds the
        // evaluation-reason group. A group with nothing checked is saved as -1, and a rating of 0
        // is not saved at all.
        super.onSaveInstanceState(outState);
        // Text Comment
        if (edtComments != null) {
            outState.putString("comment", edtComments.getText().toString());
        }

        // Feedback rating
        if (starValue != 0) {
            outState.putInt("rating", starValue);
        }

        // Feedback issue
        if (rdgProblemSolved != null) {
            outState.putInt("feedback_issue", rdgProblemSolved.getCheckedRadioButtonId());
        }

        // Feedback contact
        if (rdgEvaluationReason != null) {
            outState.putInt("feedback_contact", rdgEvaluationReason.getCheckedRadioButtonId());
        }
    }

    /**
     * Returns true when any of the three simple-form answers is missing, and repaints each
     * question as it checks: its number and mandatory marker turn to the error color when missing
     * and back to normal when answered. For example, a rating of 3 with no reason and no solved
     * answer leaves question one normal, paints questions two and three red, and returns true.
     */
    private boolean handleMandatoryFields() {
        boolean isStarMissing = false;
        boolean isEvaluationMissing = false;
        boolean isSldvedMissing = false;
        boolean isAnySelectionMissing = true;

            // Label text is read back from the view each time, so repainting works on whatever
            // text buildFeedbackInfo set, with the marker as its last character.
            String mandatoryMark;
            if (starValue == 0) {
                isStarMissing = true;

                // The question is rebuilt from HTML instead of re-spanned, because its end-marker
                // color is chosen inside buildSpannableQuestion.
                txtFeedbackQuestion.setText(Html.fromHtml(buildSpannableQuestion(true)));
                paintMandatoryNumber(txtQuestionNumberOne, true);

            } else {
                txtFeedbackQuestion.setText(Html.fromHtml(buildSpannableQuestion(false)));
                paintMandatoryNumber(txtQuestionNumberOne, false);
            }

            if (rdgEvaluationReason.getCheckedRadioButtonId() == -1) {
                isEvaluationMissing = true;
                mandatoryMark = txtFeedbackEvaluationReason.getText().toString();
                txtFeedbackEvaluationReason.setText(paintMandatoryLbl(mandatoryMark, true));
                paintMandatoryNumber(txtQuestionNumberTwo, true);
            } else {
                mandatoryMark = txtFeedbackEvaluationReason.getText().toString();
                txtFeedbackEvaluationReason.setText(paintMandatoryLbl(mandatoryMark, false));
                paintMandatoryNumber(txtQuestionNumberTwo, false);
            }

            if (rdgProblemSolved.getCheckedRadioButtonId() == -1) {
                isSldvedMissing = true;
                mandatoryMark = txtFeedbackProblemSolved.getText().toString();
                txtFeedbackProblemSolved.setText(paintMandatoryLbl(mandatoryMark, true));
                paintMandatoryNumber(txtQuestionNumberThree, true);
            } else {
                mandatoryMark = txtFeedbackProblemSolved.getText().toString();
                txtFeedbackProblemSolved.setText(paintMandatoryLbl(mandatoryMark, false));
                paintMandatoryNumber(txtQuestionNumberThree, false);
            }

        if (isStarMissing || isEvaluationMissing || isSldvedMissing) {
            // Only the missing case changes the color of the general mandatory label.
            mandatoryLabel.setTextColor(ContextCompat.getColor(getActivity(), R.color.butler_feedback_error));
        }

        if (!isStarMissing && !isEvaluationMissing && !isSldvedMissing) {
            isAnySelectionMissing = false;
        }

        return isAnySelectionMissing;
    }

    /**
     * Colors only the last character of the label, the mandatory marker, with the error color or
     * the marker color. For "Reason*" the length is 7, so the span covers index 6 to 7, the
     * asterisk. The label must not be empty: an empty string gives a span from -1 to 0, which
     * SpannableString rejects with an exception.
     */
    private SpannableString paintMandatoryLbl(String mandatoryLabel, boolean isMissingFieldFill) {
        int length = mandatoryLabel.length();
        SpannableString mandatoryMark = new SpannableString(mandatoryLabel);
        ForegroundColorSpan spanMandatoryColor;
        int errorColor = ContextCompat.getColor(getActivity(), R.color.butler_feedback_error);
        int markerColor = ContextCompat.getColor(getActivity(), R.color.butler_mandatory_color_market);

        if (isMissingFieldFill) {
            spanMandatoryColor = new ForegroundColorSpan(errorColor);
        } else {
            spanMandatoryColor = new ForegroundColorSpan(markerColor);
        }
        mandatoryMark.setSpan(spanMandatoryColor, length - 1, length, 0);
        return mandatoryMark;
    }

    /**
     * Colors a question number with the error color when its answer is missing, and with the
     * butler_color_text_black color otherwise.
     */
    private void paintMandatoryNumber(TextView numberLabel, boolean isMissingFieldFill) {
        int whiteColor = ContextCompat.getColor(getActivity(), R.color.butler_color_text_black);
        int errorColor = ContextCompat.getColor(getActivity(), R.color.butler_feedback_error);

        if (isMissingFieldFill) {
            numberLabel.setTextColor(errorColor);
        } else {
            numberLabel.setTextColor(whiteColor);
        }
    }

    /**
     * Restores the simple-form widgets from the bundle written by onSaveInstanceState; a null
     * bundle means a fresh start and restores nothing. Missing int keys read as 0, so an absent
     * rating is skipped, and -1 marks a group with nothing checked.
     */
    private void handleSavedBundle(Bundle savedBundle) {
        if (savedBundle != null) {
            final String comment = savedBundle.getString("comment");
            final int feedback_issue = savedBundle.getInt("feedback_issue");
            final int feedback_contact = savedBundle.getInt("feedback_contact");
            final int rating = savedBundle.getInt("rating");

            // comment
            if (comment != null) {
                edtComments.setText(comment);
                if (!TextUtils.isEmpty(comment)) {
                    // Puts the cursor after the restored text instead of at its start.
                    edtComments.setSelection(comment.length());
                }
            }

            // feedback rating
            if (rating != 0) {
                // Only repaints the stars; starValue is not assigned here and keeps its retained
                // value.
                setRatingTint(rating);
            }

            // feedback issue
            if (feedback_issue != -1) {
                // check() fires mCheckedChangeListener, which sets mProblemSolved and enables
                // send.
                rdgProblemSolved.check(feedback_issue);
            }

            // feedback contact
            if (feedback_contact != -1) {
                // Through the same listener, this sets mEvaluationReason.
                rdgEvaluationReason.check(feedback_contact);
            }
        }
    }

    /**
     * Binds both form variants, because the container to show is chosen later in
     * showFeedbackContainer; the survey view and the send button serve both variants.
     */
    private void initView(View view) {
        scrollView = view.findViewById(R.id.butler_scroll_view);
        feedbackSimple = view.findViewById(R.id.butler_feedback_simple_container);
        feedbackSurveyContainer = view.findViewById(R.id.butler_feedback_survey_container);
        
        initSimpleFeedbackView(view);
        initSurveyFeedbackView(view);

        mSurveyView = (SurveyView) view.findViewById(R.id.butler_survey_view);
        // Makes onChange receive the survey answers.
        mSurveyView.setDataListener(FeedbackFragment.this);

        mBtnSend = (TextView) view.findViewById(R.id.butler_btn_send_feedback);
        mBtnSend.setOnClickListener(mSendListener);

        mFillMandatoryFields = (LinearLayout) view.findViewById(R.id.butler_fill_mandatory_fields);
        txtFillMandatoryFields = (TextView) view.findViewById(R.id.butler_txt_fill_mandatory_fields);
    }

    private void initSimpleFeedbackView(View view) {
        txtServiceType = (TextView) view.findViewById(R.id.butler_service_type);
        txtDateValue = (TextView) view.findViewById(R.id.butler_service_date_value);
        txtHourValue = (TextView) view.findViewById(R.id.butler_service_hour_value);
        txtFeedbackQuestion = (TextView) view.findViewById(R.id.butler_service_question);
        txtQuestionNumberOne = (TextView) view.findViewById(R.id.butler_question_number_one);
        edtComments = (EditText) view.findViewById(R.id.butler_edt_comments);
        mRatingStar1 = (ImageButton) view.findViewById(R.id.butler_star1);
        mRatingStar2 = (ImageButton) view.findViewById(R.id.butler_star2);
        mRatingStar3 = (ImageButton) view.findViewById(R.id.butler_star3);
        mRatingStar4 = (ImageButton) view.findViewById(R.id.butler_star4);
        mRatingStar5 = (ImageButton) view.findViewById(R.id.butler_star5);

        mRatingStar1.setOnClickListener(ratingStarListener);
        mRatingStar2.setOnClickListener(ratingStarListener);
        mRatingStar3.setOnClickListener(ratingStarListener);
        mRatingStar4.setOnClickListener(ratingStarListener);
        mRatingStar5.setOnClickListener(ratingStarListener);

        mandatoryLabel = (TextView) view.findViewById(R.id.butler_mandatory_label);
        rdgEvaluationReason = (RadioGroup) view.findViewById(R.id.butler_rdg_evaluation_reason);
        rdgProblemSolved = (RadioGroup) view.findViewById(R.id.butler_problem_solved);
        // Both groups share mCheckedChangeListener, which tells them apart by group id.
        rdgProblemSolved.setOnCheckedChangeListener(mCheckedChangeListener);
        rdgEvaluationReason.setOnCheckedChangeListener(mCheckedChangeListener);
        txtQuestionNumberTwo = (TextView) view.findViewById(R.id.butler_question_number_two);
        txtFeedbackEvaluationReason = (TextView) view.findViewById(R.id.butler_txt_feedback_evaluation_reason);
        txtQuestionNumberThree = (TextView) view.findViewById(R.id.butler_question_number_tree);
        txtFeedbackProblemSolved = (TextView) view.findViewById(R.id.butler_txt_feedback_problem_solved);

        rdbDoubtPromotion = (RadioButton) view.findViewById(R.id.butler_doubt_promotion);
        rdbTechnicalIssue = (RadioButton) view.findViewById(R.id.butler_technical_issue);
        rdbOther = (RadioButton) view.findViewById(R.id.butler_other);
        rdbAnswerYes = (RadioButton) view.findViewById(R.id.butler_yes);
        rdbAnswerNo = (RadioButton) view.findViewById(R.id.butler_no);

        // Lets the comment box scroll its own text inside the scroll view. While a gesture runs,
        // ancestors are asked not to intercept touches; on up or cancel, interception is allowed
        // again. Returning false keeps the EditText's own handling of the event.
        edtComments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int id = v.getId();
                if (id == R.id.butler_edt_comments) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            LogButler.print("Default on touch event.");
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Maps the tapped star id to starValue 1 to 5 and its spoken label; an unknown id keeps the
     * previous values. It then repaints the stars and announces the choice. The return value
     * equals starValue.
     */
    private int ratingBarSelection(View view) {
        final int i = view.getId();
        if (i == R.id.butler_star1) {
            starValue = 1;
            starNumber = getResources().getString(R.string.butler_star1);;
        } else if (i == R.id.butler_star2) {
            starValue = 2;
            starNumber = getResources().getString(R.string.butler_star2);;
        } else if (i == R.id.butler_star3) {
            starValue = 3;
            starNumber = getResources().getString(R.string.butler_star3);;
        } else if (i == R.id.butler_star4) {
            starValue = 4;
            starNumber = getResources().getString(R.string.butler_star4);;
        } else if (i == R.id.butler_star5) {
            starValue = 5;
            starNumber = getResources().getString(R.string.butler_star5);;
        }
        setRatingTint(starValue);

        // The TextToSpeech engine is created on the first star tap and reused afterwards. The first
        // announcement can only be made once the engine reports init, so speak() runs from onInit.
        if (tts == null) {
            tts  = new TextToSpeech(getActivity(),new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // Skips speaking when onDestroyView cleared tts before the engine finished
                    // initializing.
                    if (tts != null) {
                        speak(starNumber);
                    }
                }
            });
        } else {
            speak(starNumber);
        }
        return starValue;
    }

    /**
     * Fills stars 1 to n with the checked drawable and the rest with the empty one; a rating of 3
     * shows three checked stars and two empty ones. Values outside 1 to 5, including 0, match no
     * case and leave the backgrounds as they are.
     */
    private void setRatingTint(final int starValue) {
        switch (starValue) {
            case 1:
                mRatingStar1.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar2.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                mRatingStar3.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                mRatingStar4.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                mRatingStar5.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                break;
            case 2:
                mRatingStar1.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar2.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar3.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                mRatingStar4.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                mRatingStar5.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                break;
            case 3:
                mRatingStar1.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar2.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar3.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar4.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                mRatingStar5.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                break;
            case 4:
                mRatingStar1.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar2.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar3.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar4.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar5.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_empty));
                break;
            case 5:
                mRatingStar1.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar2.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar3.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar4.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                mRatingStar5.setBackground(getResources().getDrawable(R.drawable.butler_ic_star_check));
                break;
        }
    }

    /**
     * Speaks only while isTalkbackActive finds the matching service. The message resource and the
     * star label are joined with no separator. QUEUE_FLUSH drops whatever is still playing or
     * queued, so a rapid second tap cuts off the first announcement.
     */
    private void speak(String starNumber) {
        if (isTalkbackActive()) {
            String message = this.getResources().getString(R.string.butler_textToSpeech_message);
            tts.speak(message + starNumber, TextToSpeech.QUEUE_FLUSH, null, "");
        }
    }

    /**
     * Returns true only on API 23 or later, and only when an enabled spoken-feedback accessibility
     * service reports a settings activity equal to a fixed class name; older releases always get
     * false. The system service is fetched from ContextController's context, not from the
     * fragment.
     */
    private boolean isTalkbackActive() {
        boolean isActive = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AccessibilityManager am = (AccessibilityManager) ContextController.getInstance().getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            List<AccessibilityServiceInfo> services = null;
            if (am != null) {
                services = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
            }

            if (services != null) {
                for (AccessibilityServiceInfo service : services) {
                    String cls = service.getSettingsActivityName();
                    // TextUtils.isEmpty skips services that report no settings activity, whose
                    // name is null.
                    if (!TextUtils.isEmpty(cls) && cls.equals("com.samsung.accessibility.Activities$TalkBackPreferencesActivity")) {
                        isActive = true;
                    }
                }
            }
        }

        return isActive;
    }

    /**
     * Binds the survey header views; the survey questions themselves live in mSurveyView.
     */
    private void initSurveyFeedbackView(View view) {
        txtSurveyComment = (TextView) view.findViewById(R.id.butler_survey_comment);
        mImgConsultantIcon = (ImageView) view.findViewById(R.id.butler_theme_item);
        txtSurveyDate = (TextView) view.findViewById(R.id.butler_survey_date);
        txtSurveyHour = (TextView) view.findViewById(R.id.butler_survey_hour);
        txtSurveyLocal = (TextView) view.findViewById(R.id.butler_survey_local);
        txtSurveyLocalState = (TextView) view.findViewById(R.id.butler_survey_local_state);
    }

    /**
     * Fills the screen with the data of the current feedback.
     */
    private void buildFeedbackInfo() {
        // The list only acts as a gate here: when it is non-empty, the argument feedback becomes
        // current, whatever mFeedbackIndex points to. The labels receive the marker color as hex,
        // so an opaque color 0xFF336699 is passed into the HTML string resource as "ff336699".
        if (mFeedbackList != null && mFeedbackIndex < mFeedbackList.size()) {
            mCurrentFeedback = mFeedback;
            String mandatoryMarkerHex = Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.butler_mandatory_color_marker_html));
            txtFeedbackEvaluationReason.setText(Html.fromHtml(getString(R.string.butler_feedback_evaluation_reason, mandatoryMarkerHex)));
            txtFeedbackProblemSolved.setText(Html.fromHtml(getString(R.string.butler_feedback_problem_solved, mandatoryMarkerHex)));
            rdbDoubtPromotion.setText(getString(R.string.butler_feedback_answer_doubt));
            rdbTechnicalIssue.setText(getString(R.string.butler_feedback_answer_issue));
            rdbOther.setText(getString(R.string.butler_feedback_answer_other));
            rdbAnswerYes.setText(getString(R.string.butler_feedback_answer_yes));
            rdbAnswerNo.setText(getString(R.string.butler_feedback_answer_no));
        }
        // With no current feedback nothing below runs, and both containers stay as laid out.
        if (mCurrentFeedback != null) {
            ((FeedbackActivity) getActivity()).setToolbarTitle(mCurrentFeedback.getType());

            // Chooses the visible container from isSurveyFeedback before either one is filled.
            showFeedbackContainer();
            if (!mCurrentFeedback.isSurveyFeedback()) {
                txtDateValue.setText(DateUtil.formatHumanDateWithoutHour(mCurrentFeedback.getDateAndTime()));
                txtHourValue.setText(DateUtil.formatHumanHour(mCurrentFeedback.getDateAndTime()));
                setServiceTypeText(mCurrentFeedback.getType());
                txtFeedbackQuestion.setText(Html.fromHtml(buildSpannableQuestion(false)));

                // comments
                edtComments.setText(mCurrentFeedback.getComments());
                // Puts the cursor at the end of the saved comment.
                if (!TextUtils.isEmpty(mCurrentFeedback.getComments())) {
                    edtComments.setSelection(mCurrentFeedback.getComments().length());
                }

                // rating
                setRatingTint(mCurrentFeedback.getRating());
                // starValue is synced from the saved rating so handleMandatoryFields and onPause
                // see it; a saved rating above 0 also enables send.
                starValue = mCurrentFeedback.getRating();
                if (mCurrentFeedback.getRating() > 0) {
                    mBtnSend.setEnabled(true);
                }

                // evaluation reason
                int idEvaluationReason = getViewIdByEvaluationReason(mCurrentFeedback.getEvaluationReason());
                // A return of -1 means the reason has no radio button, and the group stays
                // unchecked. Checking a button fires mCheckedChangeListener, which copies the
                // answer back into mEvaluationReason.
                if (idEvaluationReason != -1) {
                    rdgEvaluationReason.check(idEvaluationReason);
                }

                // problem solved
                Boolean isProblemSolved = mCurrentFeedback.isProblemSolved();
                // A null value means the question was never answered, and both buttons stay
                // unchecked.
                if (isProblemSolved != null) {
                    if (isProblemSolved) {
                        rdgProblemSolved.check(R.id.butler_yes);
                    } else {
                        rdgProblemSolved.check(R.id.butler_no);
                    }
                }
            } else {
                // Survey feedbacks of any other type show the survey container with no header data
                // and no survey.
                if (mCurrentFeedback.getType() == CustomerSupportType.technical_diagnosis || mCurrentFeedback.getType() == CustomerSupportType.training) {
                    buildTrainingInfo();
                } else if (mCurrentFeedback.getType() == CustomerSupportType.workshop) {
                    buildWorkshopInfo();
                }
            }
        }
    }

    /**
     * Fills the survey header from the feedback's appointment: parsed date and hour, the
     * description or a placeholder when it is null, the store name, and the city with its state
     * acronym. It then passes the survey info and stored responses to SurveyView when survey info
     * exists. The appointment, its store info, its city and the parsed date are used without null
     * checks, so they must be present.
     */
    private void buildTrainingInfo() {
        // appointments
        final Appointment appointment = mCurrentFeedback.getObjectAppointment();
        final BrandshopStoreInfo storeInfo = appointment.getStoreInfo();

        // date format
        Date date = DateUtil.parse(appointment.getDatetime(), DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
        String dateString = DateUtil.formatHumanDateWithoutHour(date.getTime());
        String hourString = DateUtil.formatHumanHour(date.getTime());

        // set data
        String comment = appointment.getDescription();
        if (comment != null) {
            txtSurveyComment.setText(comment);
        } else {
            txtSurveyComment.setText(R.string.butler_feedback_without_comment);
        }
        txtSurveyDate.setText(dateString);
        txtSurveyHour.setText(hourString);
        txtSurveyLocal.setText(storeInfo.getName());
        txtSurveyLocalState.setText(storeInfo.getCity().getName() + " " + storeInfo.getCity().getState().getAcronym());

        // create survey
        SurveyInfo surveyInfo = mCurrentFeedback.getObjectSurveyInfo();
        if (surveyInfo != null) {
            mSurveyResponseArray = mCurrentFeedback.getObjectSurveyResponse();
            // SurveyView receives the stored responses together with the survey definition, and
            // reports later changes through onChange.
            mSurveyView.setSurveyFeedback(surveyInfo, mCurrentFeedback.getObjectSurveyResponse());
        }
    }

    /**
     * Follows the same flow as buildTrainingInfo, but for a workshop session: it sets the workshop
     * icon, shows the workshop title where training shows the description, and writes no city
     * line.
     */
    private void buildWorkshopInfo() {
        final WorkshopSession workshopSession = mCurrentFeedback.getObjectWorkshop();
        final BrandshopStoreInfo storeInfo = workshopSession.getStoreInfo();

        // date format
        Date date = DateUtil.parse(workshopSession.getDatetime(), DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
        String hour = DateUtil.formatHumanHour(date.getTime());
        String dateHuman = DateUtil.formatHumanDateWithoutHour(date.getTime());

        // set data
        mImgConsultantIcon.setImageResource(R.drawable.butler_ic_workshop_icon);
        txtSurveyComment.setText(workshopSession.getWorkshopTitle());
        txtSurveyDate.setText(dateHuman);
        txtSurveyHour.setText(hour);
        txtSurveyLocal.setText(storeInfo.getName());

        // create survey
        SurveyInfo surveyInfo = mCurrentFeedback.getObjectSurveyInfo();
        if (surveyInfo != null) {
            mSurveyResponseArray = mCurrentFeedback.getObjectSurveyResponse();
            mSurveyView.setSurveyFeedback(surveyInfo, mCurrentFeedback.getObjectSurveyResponse());
        }
    }

    /**
     * Maps a stored reason to its radio id, or to -1 for any other value. The reason must not be
     * null, because switching on a null enum throws NullPointerException.
     */
    private int getViewIdByEvaluationReason(EvaluationReason reason) {
        switch (reason) {
            case technicalIssue:
                return R.id.butler_technical_issue;
            case doubtPromotion:
                return R.id.butler_doubt_promotion;
            case other:
                return R.id.butler_other;
            default:
                return -1;
        }
    }

    /**
     * Exactly one of the two containers ends up VISIBLE and the other GONE; with no current
     * feedback, the simple form is shown.
     */
    private void showFeedbackContainer() {
        boolean isSurveyFeedback = (mCurrentFeedback != null && mCurrentFeedback.isSurveyFeedback());

        int visibilitySurveyFeedback = isSurveyFeedback ? View.VISIBLE : View.GONE;
        int visibilitySimpleFeedback = isSurveyFeedback ? View.GONE : View.VISIBLE;

        feedbackSurveyContainer.setVisibility(visibilitySurveyFeedback);
        feedbackSimple.setVisibility(visibilitySimpleFeedback);
    }

    /**
     * Builds the HTML for question one from StringUtils.capitalizeWords applied to the butler
     * name, trimmed, or from an empty name when that is blank. Workshops get a label with only the
     * name. Other types nest a name question, colored as a required field, inside a label whose
     * end marker uses the error color when fillMandatoryFields is true and the normal marker color
     * otherwise. Callers parse the result with Html.fromHtml.
     */
    private String buildSpannableQuestion(boolean fillMandatoryFields) {
        final String butlerName = StringUtils.capitalizeWords(mCurrentFeedback.getButlerName());
        String trimmedButlerName = "";

        if (!TextUtils.isEmpty(butlerName)) {
            trimmedButlerName = butlerName.trim();
        }
        int mandatoryMarkerColor = ContextCompat.getColor(getActivity(), R.color.butler_mandatory_color_marker_html);
        int request_fill_fields = ContextCompat.getColor(getActivity(), R.color.butler_feedback_error_hex);
        // toHexString treats the ARGB int as unsigned, so an opaque color yields eight digits
        // starting with "ff".
        String mandatoryMarkerHex = Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.butler_color_required_field));
        String endMandatoryMarkerHex = fillMandatoryFields ? Integer.toHexString(request_fill_fields) : Integer.toHexString(mandatoryMarkerColor);
        String questionHex = getString(R.string.butler_feedback_name, trimmedButlerName, mandatoryMarkerHex);

        return mCurrentFeedback.getType() == CustomerSupportType.workshop ?
                getString(R.string.butler_feedback_workshop_label, trimmedButlerName) :
                getString(R.string.butler_feedback_label, questionHex, endMandatoryMarkerHex);
    }

    /**
     * Writes the way and the type joined by one space. Unknown types keep the general way and an
     * empty type, which leaves a trailing space. A null type throws NullPointerException at the
     * switch.
     */
    private void setServiceTypeText(CustomerSupportType type) {
        String serviceWay = "";
        String serviceType = "";

        switch (type) {
            case inboundCall:
                serviceWay = getResources().getString(R.string.butler_service_way);
                serviceType = getResources().getString(R.string.butler_in_bound_call);
                break;
            case outboundCall:
                serviceWay = getResources().getString(R.string.butler_service_way);
                serviceType = getResources().getString(R.string.butler_out_bound_call);
                break;
            case chat:
                serviceWay = getResources().getString(R.string.butler_service_way);
                serviceType = getResources().getString(R.string.butler_service_type_chat);
                break;
            // Training and technical diagnosis share the same wording.
            case training:
            case technical_diagnosis:
                serviceWay = getResources().getString(R.string.butler_service_way_training);
                serviceType = getResources().getString(R.string.butler_service_type_samsung_store);
                break;
            case workshop:
                serviceWay = getResources().getString(R.string.butler_service_way_workshop);
                serviceType = getResources().getString(R.string.butler_service_type_samsung_store);
                break;
            default:
                serviceWay = getResources().getString(R.string.butler_service_way);
                serviceType = "";
                break;
        }

        txtServiceType.setText(serviceWay + " " + serviceType);
    }

    /**
     * Resets the form widgets once their values are on the feedback; starValue and the stored
     * radio answers are not reset here.
     */
    private void cleanSimpleFeedbackFields() {
        mBtnSend.setEnabled(false);
        setRatingTint(0);
        edtComments.setText("");
        rdgEvaluationReason.clearCheck();
        rdgProblemSolved.clearCheck();
    }

    /**
     * Closes any dialog last shown through mDialogManager, restarts at index 0 and reloads the
     * valid feedbacks from the database before redrawing.
     */
    private void loadGetSupportLogTask() {
        mDialogManager.hideLastShownDialog(getFragmentManager());
        mFeedbackIndex = 0;
        mFeedbackList = DatabaseController.getInstance().getValidFeedbackList();
        fillFeedbacks();
    }

    private void fillFeedbacks() {
        // A null or empty list shows the can't-load screen with the invalid toolbar title instead
        // of any form.
        if (mFeedbackList != null && mFeedbackList.size() > 0) {
            hideCantLoadContent(scrollView);
            buildFeedbackInfo();
            // Runs after buildFeedbackInfo, so the survey is rebuilt before its answers are
            // checked.
            checkAllMandatoryAnswered();
        } else {
            ((FeedbackActivity) getActivity()).setToolbarTitle(CustomerSupportType.invalid);
            showCantLoadContent(scrollView);
        }
    }

    /**
     * For a survey feedback, shows the fill mandatory fields message again when it is visible,
     * or flagged as shown, and a mandatory survey answer is still missing.
     */
    private void checkAllMandatoryAnswered() {
        // Needs the mCurrentFeedback set by buildFeedbackInfo. Visibility alone also counts, so a
        // message that is still fading out is shown again when an answer is missing.
        if (mCurrentFeedback.isSurveyFeedback()) {
            final boolean isFillMandatoryFieldsVisible = mFillMandatoryFields.getVisibility() == View.VISIBLE ||
                    isShowingFillMandatoryFields;
            if (isFillMandatoryFieldsVisible) {
                if (!mSurveyView.checkAllMandatoryAnswered(getActivity())) {
                    showMandatoryFields();
                }
            }
        }
    }

    /**
     * Stores each survey change on the feedback as a JSON string; the TypeToken keeps the
     * List<SurveyResponse> element type for Gson. Send is enabled when at least one response
     * exists and disabled for a null or empty list, in which case the stored JSON is left
     * unchanged. Mandatory answers are checked only when send is pressed.
     */
    @Override
    public void onChange(List<SurveyResponse> surveyResponses) {
        // survey responses
        mSurveyResponseArray = surveyResponses;
        if (mSurveyResponseArray != null && !mSurveyResponseArray.isEmpty()) {
            Gson gson = new Gson();
            try {
                final Type type = new TypeToken<List<SurveyResponse>>() {}.getType();
                String surveyResponseJson = gson.toJson(mSurveyResponseArray, type);
                mCurrentFeedback.setSurveyResponses(surveyResponseJson);
            } catch (JsonSyntaxException jsonError) {
                LogButler.printError(jsonError.getMessage(), jsonError);
            }

            if (!mBtnSend.isEnabled()) {
                mBtnSend.setEnabled(true);
            }
        } else if (mBtnSend.isEnabled()) {
            mBtnSend.setEnabled(false);
        }
    }

    /**
     * Fades in the fill mandatory fields message.
     */
    private void showMandatoryFields() {
        // Setting VISIBLE right away makes the fade-in visible from its start, and the end
        // callback sets it again. This listener replaces the one left on the same
        // ViewPropertyAnimator by hideShowMandatoryFields, whose end callback would otherwise make
        // the view INVISIBLE after this fade-in.
        if (mFillMandatoryFields != null) {
            mFillMandatoryFields.animate()
                    .alpha(1F).setDuration(1000)
                    .setInterpolator(new AccelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFillMandatoryFields.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            mFillMandatoryFields.setVisibility(View.VISIBLE);
            isShowingFillMandatoryFields = true;
        }
    }

    /**
     * Fades out the fill mandatory fields message after a delay.
     */
    private void hideShowMandatoryFields() {
        // Waits one second and then fades over one second, so the message stays up for a second
        // before fading. INVISIBLE at the end keeps its layout space. The flag is cleared at once,
        // before the fade starts.
        if (mFillMandatoryFields != null) {
            mFillMandatoryFields.animate()
                    .alpha(0f)
                    .setStartDelay(1000).setDuration(1000)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mFillMandatoryFields.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            isShowingFillMandatoryFields = false;
        }
    }
}
