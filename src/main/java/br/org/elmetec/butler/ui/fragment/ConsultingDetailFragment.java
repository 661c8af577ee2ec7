/*
 * Shows one stored appointment, loaded from DatabaseController by its id, and lets the user save
 * it as a reminder or cancel it on the server. onCreateView finds the id, looks up the event once
 * and fills the views from it. The cancel button only opens a confirmation dialog;
 * executeCancelEvent sends the DeleteAppointmentRequest through DeleteAppointmentTask, and
 * mRequestTaskListener turns the result code into the dialog to show. The mCanClickButton flag is
 * shared by both buttons and by the task callbacks: it is cleared while a request runs, after a
 * reminder is saved and after a successful cancel, and set again on resume or failure.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.request.galaxylab.DeleteAppointmentRequest;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.tasks.galaxylab.DeleteAppointmentTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.ScheduleUtil;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

public class ConsultingDetailFragment extends BaseFragment {
    /**
     * -1 until an id is read in onCreateView; this is the only value written to the saved state,
     * so the event is looked up again from the database after recreation.
     */
    private long mEventId = -1;
    private Event mEvent;
    private Button mRemindButton;
    private Button mCancelButton;
    private TextView mBrandshopName;
    private TextView mBrandshopAddress;
    private TextView mBrandshopCity;
    private TextView mPhoneNumber;
    private TextView mAppointmentDate;
    private TextView mAppointmentHour;
    private TextView mComments;

    /**
     * Gate for both buttons: cleared by a reminder tap, task start and a successful cancel; set
     * again by onResume, a failed or cancelled task. Example: tap reminder (false), come back to
     * the screen (onResume, true), tap again and it works.
     */
    private boolean mCanClickButton = true;

    /**
     * Kept between calls so executeCancelEvent can skip starting a second request while one is
     * RUNNING.
     */
    private DeleteAppointmentTask mDeleteAppointmentTask;

    /**
     * Asks the user to confirm the cancellation of the consulting.
     */
    private View.OnClickListener mCancelEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the reminder listener this does not check mEvent; executeCancelEvent returns
            // early instead when there is no event.
            if (mCanClickButton) {
                ConciergeSAManager.getInstance().eventLog("S000P905", "S000P9076");
                mDialogManager.showCancelAppointment(getFragmentManager());
                LogButler.print("ConsultingDetailFragment - The Back home button was clicked");
            }
        }
    };
    /**
     * Save the consulting in the device agenda.
     */
    private View.OnClickListener mRemindListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEvent != null && mCanClickButton) {
                // Cleared before saving, so repeated taps are ignored until onResume sets the flag
                // back.
                mCanClickButton = false;
                ScheduleUtil.saveReminderInOtherApplications(getActivity(), mEvent);
                ConciergeSAManager.getInstance().eventLog("S000P905", "S000P9077");
            }
        }
    };

    /**
     * Return a new instance of the ConsultingDetailFragment.
     * 
     * @return The instance.
     */
    public static ConsultingDetailFragment newInstance() {
        return new ConsultingDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are read after this, so when both exist the argument id wins; the saved id
        // only matters when getArguments returns null.
        if (savedInstanceState != null) {
            mEventId = savedInstanceState.getLong("event_id");
        }

        Bundle extras = getArguments();
        if (extras != null) {
            // Bundle.getLong returns 0 when the key is absent, so arguments without "event_id"
            // give id 0, not -1.
            mEventId = extras.getLong("event_id");
        }

        // Null when no event has this id. Filling the fields and the reminder button check for
        // null, and so does executeCancelEvent.
        mEvent = getEventById();

        View view = inflater.inflate(R.layout.butler_fragment_consulting_details, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        // Reopens both buttons each time the fragment comes back to the foreground, which undoes
        // the block set by the reminder tap.
        mCanClickButton = true;
        super.onResume();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putLong("event_id", mEventId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Called when the neutral button of a dialog has been clicked.
     */
    @Override
    public void onNeutralButtonClick(int requestCode) {
        super.onNeutralButtonClick(requestCode);

        // Only request code 1041 closes the host activity; any other code only gets the base class
        // handling.
        if (requestCode == 1041) {
            getActivity().finish();
        }
    }

    /**
     * Initialize the view.
     * 
     * @param view The main view.
     */
    private void initView(View view) {
        mRemindButton = (Button) view.findViewById(R.id.butler_consulting_details_btn_reminder);
        mRemindButton.setOnClickListener(mRemindListener);
        mCancelButton = (Button) view.findViewById(R.id.butler_consulting_details_btn_cancel);
        mCancelButton.setOnClickListener(mCancelEventListener);
        mBrandshopName = (TextView) view.findViewById(R.id.butler_consulting_details_brandshop_name);
        mBrandshopAddress = (TextView) view.findViewById(R.id.butler_consulting_details_brandshop_address);
        mBrandshopCity = (TextView) view.findViewById(R.id.butler_consulting_details_brandshop_city);
        mPhoneNumber = (TextView) view.findViewById(R.id.butler_consulting_details_phone_number);
        mAppointmentDate = (TextView) view.findViewById(R.id.butler_consulting_details_date);
        mAppointmentHour = (TextView) view.findViewById(R.id.butler_consulting_details_hour);
        mComments = (TextView) view.findViewById(R.id.butler_consulting_details_comments);

        // Makes links inside the comments text clickable.
        mComments.setMovementMethod(LinkMovementMethod.getInstance());
        mComments.setOnTouchListener(new Button.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent from taking over the gesture while the finger is on the
                // comments, and releases it on ACTION_UP. ACTION_UP is handed to the TextView here
                // and then consumed; other events reach the TextView directly.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                boolean result = false;
                // ACTION_MASK drops the pointer index bits, so ACTION_UP matches even in
                // multi-touch events.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                if (action == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.onTouchEvent(event);
                    result = true;
                }
                return result;
            }
        });

        // Must run after every view above is found, as it writes into all the text fields.
        setFontAndFillFields();
    }

    private Event getEventById() {
        return DatabaseController.getInstance().getEvent(mEventId);
    }

    /**
     * Fill the fields with the event data.
     */
    private void setFontAndFillFields() {
        if (mEvent != null) {
            mBrandshopName.setText(mEvent.getBrandshopName());
            mBrandshopAddress.setText(mEvent.getAddress());
            String cityState = mEvent.getCity() + " - " + mEvent.getState();
            mBrandshopCity.setText(cityState);
            String brandshopPhoneNumberWithMask = getBrandshopPhoneNumberWithMask();
            mPhoneNumber.setText(brandshopPhoneNumberWithMask);

            // With a null description the comments view keeps its layout text; the default
            // description string itself is replaced by the no-comments message.
            if (mEvent.getDescription() != null) {
                String descriptionDefault = getString(R.string.butler_consulting_confirm_default_description);
                if (!mEvent.getDescription().equals(descriptionDefault)) {
                    mComments.setText(mEvent.getDescription());
                } else {
                    mComments.setText(getString(R.string.butler_consulting_summary_no_comments));
                }
            }

            // -1 marks a missing date and time, so both fields keep their layout text.
            if (mEvent.getDateTime() != -1L) {
                mAppointmentDate.setText(DateUtil.formatSessionItemDate(mEvent.getDateTime()));
                mAppointmentHour.setText(DateUtil.getHourFromMilliseconds(mEvent.getDateTime()));
            }
        }
    }

    /**
     * Return the brandshop phone number of the event with the phone mask applied.
     * 
     * @return mBrandshopPhone with mask or a empty string.
     */
    private String getBrandshopPhoneNumberWithMask() {
        // Local despite its m prefix; stays empty when there is no event or no phone.
        String mBrandshopPhone = "";
        if (mEvent != null) {
            String brandshopPhone = mEvent.getBrandshopPhone();
            if (brandshopPhone != null) {
                // Example: "(11)12345678" becomes "11)12345678", then "11 12345678", before the
                // mask is applied.
                brandshopPhone = brandshopPhone.replace("(", "").replace(")", " ");
                mBrandshopPhone = StringUtils.applyPhoneNumberMask(brandshopPhone);
            }
        }
        return mBrandshopPhone;
    }

    /**
     * Starts a delete request for the loaded event. The first call (no task yet) starts without
     * the internet check; later calls need the previous task not RUNNING and a connection,
     * otherwise nothing happens and no dialog is shown.
     */
    public void executeCancelEvent() {
        if (mEvent == null) {
            return;
        }
        if (mDeleteAppointmentTask == null
                || (mDeleteAppointmentTask.getStatus() != AsyncTask.Status.RUNNING && Util
                        .isInternetConnected(getActivity()))) {

            // The request carries the event id, its last update value as text and a fixed
            // cancellation reason from the string resources.
            DeleteAppointmentRequest request = new DeleteAppointmentRequest(mEvent.getEventId(),
                    String.valueOf(mEvent.getLastUpdate()), getString(R.string.butler_cancellation_reason));
            // A new task is made for each request, since an AsyncTask can only be executed once.
            mDeleteAppointmentTask = new DeleteAppointmentTask(mRequestTaskListener, request);
            mDeleteAppointmentTask.execute();
        }
    }

    private RequestTaskListener mRequestTaskListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            // Buttons stay blocked while the progress dialog is up.
            mCanClickButton = false;
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues requestResultValues) {
            // Progress dialog is closed before any result dialog is shown.
            mDialogManager.hideLastShownDialog(getFragmentManager());

            RequestResultCode headerResponseCode = requestResultValues.getHeaderResponseCode();
            // Re-enabled for every outcome except SUCCESS, which blocks the buttons again because
            // the appointment is already cancelled.
            mCanClickButton = true;
            switch (headerResponseCode) {
                case SUCCESS:
                    mCanClickButton = false;
                    mDialogManager.showCanceledSuccess(getFragmentManager());
                    break;

                case BAD_REQUEST:
                    ErrorCodeParser errorCodeParserCancelCommitment = requestResultValues.getErrorCodeParser();
                    if (errorCodeParserCancelCommitment != null) {
                        int resultCodeCancel = errorCodeParserCancelCommitment.getResultCode();
                        // Result code 1049 alone gets its own dialog; a bad request with any other
                        // code, or with no parser, falls through to the server error branch below.
                        if (resultCodeCancel == 1049) {
                            mDialogManager.showCantCancelAppointment(getFragmentManager());
                            break;
                        }
                    }
                    // Any other bad request is shown as a server error
                case NOT_FOUND:
                case INTERNAL_SERVER_ERROR:
                case METHOD_NOT_ALLOWED:
                    ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
                    // Header code by default, replaced by the parser's result code when that is
                    // non-zero. Example: NOT_FOUND with parser code 0 shows the NOT_FOUND code;
                    // with parser code 5 it shows 5.
                    int requestCode = headerResponseCode.getCode();
                    if (errorCodeParser != null) {
                        if (errorCodeParser.getResultCode() != 0) {
                            requestCode = errorCodeParser.getResultCode();
                        }
                    }
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(requestCode));
                    break;
                case UNAUTHORIZED:
                    handleUnauthorizedError(requestResultValues);
                    break;
                case NO_CONNECTION_AVAILABLE:
                case TIMEOUT:
                    // No connection and timeout share one dialog, keyed by the header code.
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(headerResponseCode.getCode()));
                    break;
                case SSL_FAIL:
                    mDialogManager.showWrongDateFragment(getFragmentManager());
                    LogButler.print("SSL FAIL:" + headerResponseCode.getCode());
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(headerResponseCode.getCode()));
                    break;
            }
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;
        }
    };

    /**
     * Result codes 2000, 2001, 2010, 2011 and 2019 pass the whole parser to a dedicated dialog;
     * any other parser code shows the generic server error with that code, and without a parser
     * the header code is shown.
     */
    private void handleUnauthorizedError(RequestResultValues httpResponse) {
        ErrorCodeParser errorCodeParser = httpResponse.getErrorCodeParser();
        if (errorCodeParser != null) {
            switch (errorCodeParser.getResultCode()) {
                case 2000:
                case 2001:
                case 2010:
                case 2011:
                case 2019:
                    mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(),
                            MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
                    break;
            }
        } else {
            mDialogManager.showServerErrorFragment(getFragmentManager(),
                    MessageErrorUtil.MY_GALAXY(httpResponse.getHeaderResponseCode().getCode()));
        }

    }

}
