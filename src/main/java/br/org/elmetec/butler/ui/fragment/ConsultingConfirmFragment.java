/*
 * Shows the last step of booking a consultation: the chosen store, date and hour, plus a comment
 * box limited to 130 characters, and on confirmation sends the appointment request in the
 * background. The hour's consultant list feeds the request: the first consultant is tried, and if
 * the server reports that consultant unavailable, that entry is removed from the list and the next
 * one is tried until the list runs out. Success passes the reply to the hosting
 * ConsultingConfirmActivity. Errors are routed by header code and then by server result code to
 * dialogs or to the host's ConfirmFragmentCallback. The remaining-characters label and the comment
 * box keep their accessibility descriptions in step with the text.
 */
package br.org.elmetec.butler.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.BookingMoodType;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.communication.model.request.galaxylab.AppointmentRequest;
import br.org.elmetec.butler.communication.model.response.galaxylab.Appointment;
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStore;
import br.org.elmetec.butler.communication.model.response.galaxylab.City;
import br.org.elmetec.butler.communication.model.response.galaxylab.Consultant;
import br.org.elmetec.butler.communication.model.response.galaxylab.Hour;
import br.org.elmetec.butler.communication.model.response.galaxylab.State;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.tasks.galaxylab.PostAppointmentTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ConsultingConfirmActivity;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;

import java.util.List;

public class ConsultingConfirmFragment extends BaseFragment {

    /**
     * Bundle key for the brandshop store.
     */
    private static final String KEY_BRANSHOP_STORE_ID = "KEY_BRANSHOP_STORE_ID";

    /**
     * Bundle key for the selected date.
     */
    private static final String DATETIME = "DATETIME";

    /**
     * Bundle key for the selected hour.
     */
    private static final String SELECTED_HOUR = "SELECTED_HOUR";

    // Maximum number of characters on additional comments box
    private static final Integer MAX_CHARACTERS = 130;

    // Views.
    private EditText mAdditionalComments;
    /**
     * Bound only by initView, so every view field stays null when the fragment is created without
     * a store.
     */
    private TextView mConfirmButton;
    private TextView mBrandshopName;
    private TextView mBrandshopCity;
    private TextView mAppointmentDate;
    private TextView mAppointmentHour;
    private TextView mRemainingCharacters;
    private LinearLayout mLinearLayoutComments;
    private FrameLayout mFrameLayoutRemainingCharacters;

    // Request parameters.
    private BrandshopStore mBrandshopStore;
    private String mDatetime;
    private Hour mHour;

    // Operational.
    private AppointmentRequest mAppointmentRequest;
    /**
     * Kept so onDestroy can cancel a request that is still running; each retry replaces it with a
     * new task.
     */
    private PostAppointmentTask mAppointmentTask;
    /**
     * Starts at MAX_CHARACTERS so the label reads 130 before anything is typed.
     */
    private Integer mRemainingCharactersNumber = MAX_CHARACTERS;
    private ConfirmFragmentCallback mConfirmFragmentCallback;
    /**
     * Set by handlerUnauthorizedError and read later by onNeutralButtonClick to decide whether
     * dialog 1014 closes the app's activities.
     */
    private ErrorCodeParser mLastErrorCodeParser;
    private String mContentDescription;

    /**
     * Puts the store, date string and hour into the arguments bundle, so onCreate can read them
     * back after the system recreates the fragment; both model objects must be Serializable.
     */
    public static ConsultingConfirmFragment newInstance(BrandshopStore brandshopStore, String datetime, Hour hour) {
        final Bundle args = new Bundle();
        final ConsultingConfirmFragment ConsultingConfirmFragment = new ConsultingConfirmFragment();
        args.putSerializable(KEY_BRANSHOP_STORE_ID, brandshopStore);
        args.putString(DATETIME, datetime);
        args.putSerializable(SELECTED_HOUR, hour);
        ConsultingConfirmFragment.setArguments(args);
        return ConsultingConfirmFragment;
    }

    /**
     * Leaves the bundle without a store key, so onCreate reads nothing and onCreateView skips
     * initView.
     */
    public static ConsultingConfirmFragment newInstance() {
        final Bundle args = new Bundle();
        final ConsultingConfirmFragment ConsultingConfirmFragment = new ConsultingConfirmFragment();
        ConsultingConfirmFragment.setArguments(args);
        return ConsultingConfirmFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Reading is keyed on the store entry alone; the date and hour are assumed to have been
        // put in by the same newInstance call.
        if (args != null && args.containsKey(KEY_BRANSHOP_STORE_ID)) {
            mBrandshopStore = (BrandshopStore) args.getSerializable(KEY_BRANSHOP_STORE_ID);
            mDatetime = args.getString(DATETIME);
            mHour = (Hour) args.getSerializable(SELECTED_HOUR);
        }
        // A retained instance keeps its fields, including the shrinking consultant list and the
        // running task, across configuration changes, while onCreateView still runs again to
        // rebind the views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.butler_fragment_consulting_confirm, container, false);

        // Without a store the layout is shown with none of its views bound or filled.
        if (mBrandshopStore != null) initView(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity, not the passed context, is cast; the rethrown exception adds
            // which activity lacks the interface.
            mConfirmFragmentCallback = (ConfirmFragmentCallback) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().toString() + "must implement ConfirmFragmentCallback");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancel request.
        if (mAppointmentTask != null && mAppointmentTask.getStatus() == AsyncTask.Status.RUNNING) {
            mAppointmentTask.cancel(true);
            mAppointmentTask = null;
        }
    }

    private void initView(View view) {
        mAdditionalComments = (EditText) view.findViewById(R.id.butler_confirm_consulting_comments);
        mLinearLayoutComments = (LinearLayout) view.findViewById(R.id.butler_confirm_consulting_comments_box);
        mConfirmButton = (TextView) view.findViewById(R.id.butler_confirm_consulting_btn_next);

        mBrandshopName = (TextView) view.findViewById(R.id.butler_consulting_confirm_brandshop_name);
        mBrandshopCity = (TextView) view.findViewById(R.id.butler_consulting_confirm_brandshop_city);
        mAppointmentDate = (TextView) view.findViewById(R.id.butler_consulting_confirm_date);
        mAppointmentHour = (TextView) view.findViewById(R.id.butler_consulting_confirm_hour);

        mRemainingCharacters = (TextView) view.findViewById(R.id.butler_consulting_confirm_remaining_number);
        mFrameLayoutRemainingCharacters = (FrameLayout) view.findViewById(R.id.butler_frame_layout_consulting_confirm_characters_label);
        // Must run after the label is found and before its watcher is added, so the first
        // description is set directly from the starting count.
        mRemainingCharacters.setText(mRemainingCharactersNumber.toString());
        setRemainingCharactersContentDescripton();
        // Each time the count label changes, its frame's description is rebuilt from the new text.
        mRemainingCharacters.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setRemainingCharactersContentDescripton();
            }
        });

        mAdditionalComments.addTextChangedListener(mTextWatcher);
        // Stops the scrolling parent from taking the drag gestures inside the multi-line comment
        // box, handing control back on ACTION_UP; returning false lets the EditText still handle
        // the touch itself.
        mAdditionalComments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (v.getId() == R.id.butler_confirm_consulting_comments) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((ev.getAction() == MotionEvent.ACTION_UP)) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mLinearLayoutComments.setContentDescription(getDefaultContentDescription());
        mConfirmButton.setOnClickListener(mConfirmButtonListener);
        fillBreadcrumbs();
    }

    /**
     * With nothing typed this reads the default box text, then 130, then the remaining-characters
     * text, each separated by a space.
     */
    private String getDefaultContentDescription() {
        return getResources().getString(R.string.butler_consulting_content_default_edit_box) + " " +
                mRemainingCharacters.getText() + " " +
                getResources().getString(R.string.butler_consulting_confirm_remaining_characters);
    }

    private void setRemainingCharactersContentDescripton() {
        // The count and the text are joined with no space, unlike the two comment-box
        // descriptions.
        mContentDescription = mRemainingCharacters.getText() + getString(R.string.butler_consulting_confirm_remaining_characters);
        mFrameLayoutRemainingCharacters.setContentDescription(mContentDescription);
    }

    private void fillBreadcrumbs() {
        mBrandshopName.setText(mBrandshopStore.getName());
        mBrandshopCity.setText(getBrandshopCity());

        // mDatetime is parsed with the galaxy date format and then reformatted for display, so it
        // must match that format; mHour must be non-null here.
        String breadcrumbsStrDate = DateUtil.getBreadcrumbsStrDate(DateUtil.parse(mDatetime, DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT));
        mAppointmentDate.setText(breadcrumbsStrDate);

        mAppointmentHour.setText(mHour.getHour());
    }

    private String getBrandshopCity() {
        City city = mBrandshopStore.getCity();
        // A missing city gives an empty string; a city without a state gives the city text alone;
        // otherwise it is the city text, " - ", then the state acronym.
        String cityAndState = "";
        if (city != null) {
            State state = city.getState();
            cityAndState += city.toString();
            if (state != null) {
                cityAndState += " - ";
                cityAndState += state.getAcronym();
            }
        }
        return cityAndState;
    }

    /**
     * On click confirm button method.
     */
    private View.OnClickListener mConfirmButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleConfirmButtonClick();
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: 20 typed characters give 130 minus 20, which is 110. This runs before
            // afterTextChanged, so the comment-box description built there already reads the new
            // count.
            mRemainingCharactersNumber = Math.abs(MAX_CHARACTERS - mAdditionalComments.getText().length());
            mRemainingCharacters.setText(mRemainingCharactersNumber.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied box goes back to the default description so the typed text is not read
            // out.
            if (editable.length() == 0) {
                mLinearLayoutComments.setContentDescription(getDefaultContentDescription());
            } else {
                mLinearLayoutComments.setContentDescription(getContentDescriptionWithText());
            }
        }
    };

    private String getContentDescriptionWithText() {
        // The typed comment is read first, then the same sentence as the default description.
        return mAdditionalComments.getText() + ". "
                + getResources().getString(R.string.butler_consulting_content_default_edit_box) + " "
                + mRemainingCharacters.getText() + " "
                + getResources().getString(R.string.butler_consulting_confirm_remaining_characters);
    }
    
    /**
     * On click confirm button method.
     */
    public void handleConfirmButtonClick() {
        // The progress dialog shown here is hidden in onTaskFinished once the first answer
        // arrives.
        mDialogManager.showProgressDialog(getFragmentManager());
        hideKeyboard(mAdditionalComments);
        // The first consultant of the selected hour is tried; when the list is empty this still
        // sends a request, with -1 as the consultant.
        tryBookAppointment(getAvailableConsultant());
    }

    /**
     * Hide the Android keyboard.
     *
     * @param eds the focused EditText
     */
    private void hideKeyboard(View eds) {
        // Uses the given view's window token, so the view must be attached when this is called.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(eds.getWindowToken(), 0);
    }

    /**
     * Takes the first entry of the hour's list, which removeConsultantById shrinks after each
     * unavailable answer; -1 means no hour or no consultants left.
     */
    private long getAvailableConsultant() {
        if (mHour != null) {
            List<Consultant> listConsultants = mHour.getListConsultants();
            if (listConsultants != null && !listConsultants.isEmpty()) {
                return listConsultants.get(0).getIdConsultant();
            }
        }
        return -1;
    }

    /**
     * Answers from PostAppointmentTask arrive here; nothing is done unless the activity is still
     * alive, so no dialog is shown on a finishing or destroyed activity.
     */
    private RequestTaskListener mPostAppointmentListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("postAppointment :: onTaskStarted.");
        }

        @Override
        public void onTaskFinished(RequestResultValues requestResultValues) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                mDialogManager.hideLastShownDialog(getFragmentManager());
                if (requestResultValues != null) {
                    if (requestResultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                        // The consultant just booked is dropped from the retained hour list before
                        // the reply is handed to the summary screen.
                        removeConsultantById(mAppointmentRequest.getConsultant());

                        Appointment appointmentReply = (Appointment) requestResultValues.getRequestResult();
                        ((ConsultingConfirmActivity) getActivity()).callSummaryActivity(appointmentReply);

                    } else if (requestResultValues.getHeaderResponseCode() == RequestResultCode.BAD_REQUEST) {
                        ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
                        if (errorCodeParser != null) {
                            if (errorCodeParser.getResultCode() == 1029) { // consultant unavailable, try the next one
                                // mAppointmentRequest still holds the consultant just tried, so
                                // that consultant is removed before the next first entry is read;
                                // this repeats once per server answer until one books or the list
                                // empties.
                                removeConsultantById(mAppointmentRequest.getConsultant());
                                long availableConsultant = getAvailableConsultant();
                                if(availableConsultant!=-1){
                                    tryBookAppointment(availableConsultant);
                                } else {
                                    // Result code 1 tells the host that every consultant for this
                                    // hour was tried.
                                    mConfirmFragmentCallback.finishWithError(1, requestResultValues.getErrorCodeParser());
                                }
                            } else if (errorCodeParser.getResultCode() == 1026) { // customer not found
                                mDialogManager.showCustomerNotFound(getFragmentManager(),requestResultValues.getErrorCodeParser());
                            } else if (errorCodeParser.getResultCode() == 1028 || errorCodeParser.getResultCode() == 1051) {
                                mDialogManager.showVerifyDateTimeOnCellphone(getFragmentManager(),requestResultValues.getErrorCodeParser());
                            } else {
                                // When a bad request carries a parser with none of these result
                                // codes, it goes to the generic handler, which sends BAD_REQUEST
                                // on to showServerErrorFragmentBadRequest.
                                handleGenericError(requestResultValues);
                            }
                        }
                    } else {
                        handleGenericError(requestResultValues);
                    }
                }
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("postAppointment :: onTaskCancelled.");
        }
    };

    private void tryBookAppointment(long availableConsultant){
        long idShopStore = mBrandshopStore.getId();
        int createdByCustomer = Type.CREATED_BY_CUSTOMER.getType();
        String datetime = mDatetime;
        String notes_particular = mAdditionalComments.getText().toString();
        if (notes_particular.isEmpty() || notes_particular.trim().isEmpty()) {
            notes_particular = getString(R.string.butler_consulting_summary_no_comments);
        }
        int bookingMoodType = BookingMoodType.CREATED_BY_CUSTOMER.getBookingMoodType();

        mAppointmentRequest = new AppointmentRequest(availableConsultant, idShopStore, createdByCustomer,
                datetime, notes_particular,
                bookingMoodType);

        // Start request.
        mAppointmentTask = new PostAppointmentTask(mAppointmentRequest, mPostAppointmentListener);
        // The thread pool executor lets this task run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        mAppointmentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Records an event through ConciergeSAManager each time a request is sent, retries
        // included.
        ConciergeSAManager.getInstance().eventLog("S000P906", "S000P9102");
    }

    /**
     * Removes only the first entry whose id matches, and changes the hour's list in place, which
     * is the same list getAvailableConsultant reads; a missing id leaves the list as it was.
     */
    public void removeConsultantById(long idConsultant) {
        if (mHour != null) {
            Consultant remove =null;
            List<Consultant> listConsultants = mHour.getListConsultants();
            if (listConsultants != null && !listConsultants.isEmpty()) {
                for (int i=0; i < listConsultants.size(); i++) {
                    Consultant consultant = listConsultants.get(i);
                    if (consultant != null && consultant.getIdConsultant() == idConsultant) {
                        remove = consultant;
                        break;
                    }
                }
                if(remove!=null)
                    listConsultants.remove(remove);
            }
        }
    }

    /**
     * Picks a dialog from the HTTP-level result code; NO_CONNECTION_AVAILABLE is only logged, and
     * unlisted codes get the generic server error built from the header code.
     */
    private void handleGenericError(RequestResultValues requestResultValues) {
        RequestResultCode headerResponseCode = requestResultValues.getHeaderResponseCode();
        switch(headerResponseCode){
            case NO_CONNECTION_AVAILABLE:
                LogButler.print("Consulting calendar Fragment :: NO_CONNECTION_AVAILABLE.");
                break;
            case NOT_FOUND:
                mDialogManager.showUnavailableBrandshopStore(getFragmentManager());
                break;
            case INTERNAL_SERVER_ERROR:
            case METHOD_NOT_ALLOWED:
            case BAD_REQUEST:
                showServerErrorFragmentBadRequest(headerResponseCode, requestResultValues);
                break;
            case UNAUTHORIZED:
                handlerUnauthorizedError(requestResultValues);
                break;
            case TIMEOUT:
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

    /**
     * Result codes 2000, 2001, 2009, 2010, 2011 and 2019 show the parser's own dialog; any other
     * result code, or no parser at all, shows the generic server error with the matching code.
     */
    private void handlerUnauthorizedError(RequestResultValues requestResultValues) {
        ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
        if (errorCodeParser != null) {
            mLastErrorCodeParser = errorCodeParser;
            switch (errorCodeParser.getResultCode()) {
                case 2000:
                case 2001:
                case 2019:
                case 2009:
                case 2010:
                case 2011: {
                    mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
                    break;
                }
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
                    break;
            }
        } else {
            mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(requestResultValues.getHeaderResponseCode().getCode()));
        }
    }

    /**
     * Dialogs 1022, 1023, 1025 and 1043 end the flow through the host with result -1 and no
     * parser; dialog 1014 closes this activity and the ones below it in its task only when the
     * last unauthorized result was 2010.
     */
    @Override
    public void onNeutralButtonClick(int dialogId) {
        super.onNeutralButtonClick(dialogId);
        switch (dialogId) {
            case 1022:
            case 1023:
            case 1025:
            case 1043:
                mConfirmFragmentCallback.finishWithError(-1, null);
                break;
            case 1014:
                if(mLastErrorCodeParser.getResultCode() == 2010){
                    getActivity().finishAffinity();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the parser's result code when it is present and non-zero; result codes 1004 and 1025
     * share one dialog and 1052 has its own. Otherwise it falls back to the header code and shows
     * the generic server error. The code it used is returned.
     */
    private int showServerErrorFragmentBadRequest(RequestResultCode headerResponseCode, RequestResultValues requestResultValues) {
        int code = 0;
        ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();
        if (errorCodeParser != null && errorCodeParser.getResultCode() != 0) {
            code = errorCodeParser.getResultCode();
            switch (code) {
                case 1004:
                case 1025:
                    mDialogManager.showNoBrandshopAvailableForBookingConsult(getFragmentManager());
                    break;
                case 1052:
                    mDialogManager.showNoConsultantAvailableForBookingConsult(getFragmentManager(), errorCodeParser);
                    break;
            }
        } else {
            code = headerResponseCode.getCode();
            mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(code));

        }
        return code;
    }

    /**
     * Implemented by the hosting activity; onAttach fails when it is not.
     */
    public interface ConfirmFragmentCallback {

        /**
         * Finish activity with error.
         */
        void finishWithError(int resultCode, ErrorCodeParser errorCodeParser);
    }
}
