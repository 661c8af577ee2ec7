/*
 * Shows one booked workshop event, loaded from the local database by id, and lets the user save a
 * reminder or cancel the booking. onCreateView reads the id from the arguments or saved state,
 * loads the Event and fills the views, including a banner that Picasso fetches from a URL built
 * from string resources and the workshop id. The cancel button only opens a dialog through
 * mDialogManager. executeCancelEvent runs a PostUnsubscribeWorkshopTask, whose listener hides the
 * progress dialog and maps the response code to a success or error dialog. The mCanClickButton
 * flag, shared by the click listeners, the task listener and onResume, blocks repeated actions
 * while a reminder or request is in progress.
 */
package br.org.elmetec.butler.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.PicassoClient;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.tasks.galaxylab.PostUnsubscribeWorkshopTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.ScheduleUtil;
import br.org.elmetec.butler.util.StringUtils;
import br.org.elmetec.butler.util.Util;

import com.squareup.picasso.MemoryPolicy;

public class WorkshopDetailFragment extends BaseFragment {

    /**
     * Stays -1 until an id is read from the arguments or saved state; it is saved in
     * onSaveInstanceState so the same event reloads after recreation.
     */
    private long mEventId = -1;
    private Event mEvent;
    private PostUnsubscribeWorkshopTask mPostUnsubscribeWorkshopTask;

    private TextView mEventDate;
    private TextView mEventHour;
    private TextView mWorkshopTitle;
    private ImageView mWorkshopImage;
    private TextView mBrandshopName;
    private TextView mBrandshopCity;
    private TextView mPhoneNumber;
    private Button mButtonReminder;
    private Button mButtonCancel;

    /**
     * Shared guard for both buttons. It is false after a reminder tap, while a request runs and
     * after a successful cancellation. It is set true again in onResume and when a request ends
     * without success or is cancelled.
     */
    private boolean mCanClickButton = true;

    private View.OnClickListener mCancelEventListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Only opens a confirmation dialog; no request is sent from here.
            if (mCanClickButton) {
                ConciergeSAManager.getInstance().eventLog("S000P905", "S000P9076");

                mDialogManager.showCancelAppointment(getFragmentManager());
            }
        }
    };

    private View.OnClickListener mReminderListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (mEvent != null && mCanClickButton) {
                // Locks both buttons until onResume so repeated taps don't save duplicate
                // reminders.
                mCanClickButton = false;

                ScheduleUtil.saveReminderInOtherApplications(getActivity(), mEvent);

                ConciergeSAManager.getInstance().eventLog("S000P905", "S000P9077");
            }
        }
    };

    public static WorkshopDetailFragment newInstance() {
        return new WorkshopDetailFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are read after saved state, so they win. Bundle.getLong returns 0 for a
        // missing key, so an argument bundle without "event_id" sets the id to 0 instead of
        // keeping -1.
        if (savedInstanceState != null) {
            mEventId = savedInstanceState.getLong("event_id");
        }

        final Bundle bundle = getArguments();

        if (bundle != null) {
            mEventId = bundle.getLong("event_id");
        }

        // Loaded before inflation. If no event matches the id, mEvent is null and
        // fillWorkshopDetails leaves every view at its layout default.
        mEvent = getEventById();

        final View workshopDetail = inflater.inflate(R.layout.butler_fragment_workshop_details, container, false);

        initView(workshopDetail);

        return workshopDetail;
    }


    @Override
    public void onResume() {
        // Re-enables the buttons each time the fragment returns to the foreground, undoing the
        // lock set by a reminder tap.
        mCanClickButton = true;
        super.onResume();
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putLong("event_id", mEventId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending unsubscribe request, allowing its thread to be interrupted, and drops
        // the reference so the task is not kept after the fragment is destroyed.
        if (mPostUnsubscribeWorkshopTask != null) {
            mPostUnsubscribeWorkshopTask.cancel(true);
            mPostUnsubscribeWorkshopTask = null;
        }
        super.onDestroy();
    }

    private void initView(final View view) {
        mButtonReminder = (Button) view.findViewById(R.id.butler_workshop_details_btn_reminder);
        mButtonReminder.setOnClickListener(mReminderListener);

        mButtonCancel = (Button) view.findViewById(R.id.butler_workshop_details_btn_cancel);
        mButtonCancel.setOnClickListener(mCancelEventListener);

        mWorkshopImage = (ImageView) view.findViewById(R.id.butler_workshop_details_workshop_banner);
        mWorkshopTitle = (TextView) view.findViewById(R.id.butler_workshop_details_workshop_title);
        mBrandshopName = (TextView) view.findViewById(R.id.butler_workshop_details_brandshop_name);
        mBrandshopCity = (TextView) view.findViewById(R.id.butler_workshop_details_brandshop_city);
        mPhoneNumber = (TextView) view.findViewById(R.id.butler_workshop_details_phone_number);
        mEventDate = (TextView) view.findViewById(R.id.butler_workshop_details_date);
        mEventHour = (TextView) view.findViewById(R.id.butler_workshop_details_hour);
        fillWorkshopDetails();
    }

    @Override
    public void onNeutralButtonClick(final int requesterId) {
        super.onNeutralButtonClick(requesterId);

        // Only the dialog with requester id 1042 closes the host activity; other ids get just the
        // base behaviour.
        if (requesterId == 1042) {
            getActivity().finish();
        }
    }

    private Event getEventById() {
        return DatabaseController.getInstance().getEvent(mEventId);
    }

    private void fillWorkshopDetails() {
        if (mEvent != null) {
            // -1 means the event has no date/time filled
            if (mEvent.getDateTime() != -1L) {
                mEventDate.setText(DateUtil.formatGalaxyDateWithoutHour(mEvent.getDateTime()));
                mEventHour.setText(DateUtil.getHourFromMilliseconds(mEvent.getDateTime()));
            }

            final String workshopImageUrl = buildWorkshopImageUrl(mEvent.getWorkshopId());
            // Shows the placeholder until the image loads and scales it to the ImageView with
            // fit(). NO_CACHE skips the memory cache, so the banner is fetched again on each
            // visit.
            PicassoClient.with(getActivity().getApplicationContext()).load(workshopImageUrl).placeholder(R.drawable.butler_placeholder_detail_horizontal)
                    .fit().memoryPolicy(MemoryPolicy.NO_CACHE).into(mWorkshopImage);
            mWorkshopTitle.setText(mEvent.getWorkshopName());
            mBrandshopName.setText(mEvent.getBrandshopName());

            final String cityName = mEvent.getCity();
            final String stateName = mEvent.getState();
            // Joins city and state with " - ", for example "Campinas" and "SP" give "Campinas -
            // SP".
            final String city = cityName + " - " + stateName;
            mBrandshopCity.setText(city);

            final String brandshopPhoneNumber = getBrandshopPhoneNumberWithMask();

            if (brandshopPhoneNumber != null) {
                mPhoneNumber.setText(brandshopPhoneNumber);
            }
        }
    }

    private String getBrandshopPhoneNumberWithMask() {
        String phoneNumber = "";

        if (mEvent != null) {
            String brandshopPhoneNumber = mEvent.getBrandshopPhone();

            if (brandshopPhoneNumber != null) {
                // Drops "(" and turns ")" into a space before masking, for example "(11)12345678"
                // becomes "11 12345678" and is then passed to StringUtils.applyPhoneNumberMask.
                brandshopPhoneNumber = brandshopPhoneNumber.replace("(", "");
                brandshopPhoneNumber = brandshopPhoneNumber.replace(")", " ");

                phoneNumber = StringUtils.applyPhoneNumberMask(brandshopPhoneNumber);
            }
        }

        // Returns an empty string, not null, when there is no event or no phone number.
        return phoneNumber;
    }

    private String buildWorkshopImageUrl(final long workshopId) {
        String imageUrl = "";

        // Joins the address resource, the key resource, the workshops path and the id with no
        // separator between the first two. For id 42 the result ends with
        // "/pt/concierge/workshops/42/resource".
        imageUrl += getActivity().getApplicationContext().getString(R.string.galaxy_lab_address);
        imageUrl += getActivity().getApplicationContext().getString(R.string.apikey_galaxy_lab);
        imageUrl += "/pt/concierge/workshops/";
        imageUrl += workshopId;
        imageUrl += "/resource";

        return imageUrl;
    }

    public void executeCancelEvent() {
        if (mEvent == null) {
            return;
        }
        // A new task starts when none has been created yet, or when the previous one is not
        // running and the device is online. Connectivity is not checked before the first request,
        // and a running task blocks a second one.
        if (mPostUnsubscribeWorkshopTask == null ||
                (mPostUnsubscribeWorkshopTask.getStatus() != AsyncTask.Status.RUNNING && Util.isInternetConnected(getActivity()))) {
            mPostUnsubscribeWorkshopTask = new PostUnsubscribeWorkshopTask(mEvent.getWorkshopId(), mEvent.getEventId(), mRequestTaskListener);
            mPostUnsubscribeWorkshopTask.execute();
        }
    }

    private RequestTaskListener mRequestTaskListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            // Buttons stay locked while the progress dialog is visible.
            mCanClickButton = false;
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(final RequestResultValues requestResultValues) {
            mDialogManager.hideLastShownDialog(getFragmentManager());

            final RequestResultCode headerResponseCode = requestResultValues.getHeaderResponseCode();
            // Unlocks the buttons for every result except SUCCESS, which locks them again so the
            // booking can't be cancelled or reminded twice after it is gone.
            mCanClickButton = true;

            switch (headerResponseCode) {
                case SUCCESS: {
                    mCanClickButton = false;
                    mDialogManager.showWorkshopCanceledSuccess(getFragmentManager());
                    break;
                }

                case BAD_REQUEST:
                case NOT_FOUND:
                case INTERNAL_SERVER_ERROR:
                case METHOD_NOT_ALLOWED: {
                    int messageCode;
                    final ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();

                    // The server's own result code is preferred over the HTTP code; a result code
                    // of 0 counts as absent.
                    if (errorCodeParser != null && errorCodeParser.getResultCode() != 0) {
                        messageCode = errorCodeParser.getResultCode();
                    } else {
                        messageCode = headerResponseCode.getCode();
                    }

                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(messageCode));

                    break;
                }

                case UNAUTHORIZED: {
                    handleUnauthorizedError(requestResultValues);

                    break;
                }

                case TIMEOUT:
                case NO_CONNECTION_AVAILABLE:
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(headerResponseCode.getCode()));

                    break;

                case SSL_FAIL:
                    mDialogManager.showWrongDateFragment(getFragmentManager());
                    LogButler.print("SSL FAIL:" + headerResponseCode.getCode());

                    break;

                case FORBIDDEN: {
                    final ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();

                    // Only result code 3005 gets its own dialog. Any other FORBIDDEN response, or
                    // one without a parsed result code, falls through to the default branch.
                    if (errorCodeParser != null && errorCodeParser.getResultCode() != 0) {
                        // 3005: the workshop can no longer be cancelled
                        if (errorCodeParser.getResultCode() == 3005) {
                            mDialogManager.showCantCancelWorkshop(getFragmentManager());
                            break;
                        }
                    }
                }
                default:
                    // Reached by FORBIDDEN responses not handled above and by any code not listed,
                    // for example SUCCESS-like codes the switch doesn't name.
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(headerResponseCode.getCode()));
            }
        }

        @Override
        public void onTaskCancelled() {
            // A cancelled request only hides the progress dialog and unlocks the buttons; no
            // result dialog is shown.
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mCanClickButton = true;
        }
    };

    private void handleUnauthorizedError(final RequestResultValues requestResultValues) {
        final ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();

        if (errorCodeParser != null) {
            final int resultCode = errorCodeParser.getResultCode();

            // These result codes are handled by the MyGalaxy server error dialog
            if (resultCode == 2000 ||
                    resultCode == 2001 ||
                    resultCode == 2010 ||
                    resultCode == 2011 ||
                    resultCode == 2019) {

                mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
            } else {
                // Any other result code, including 0, goes to the generic server error dialog with
                // that result code.
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
            }
        } else {
            // With no parsed body, the dialog uses the header response code.
            mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(requestResultValues.getHeaderResponseCode().getCode()));
        }
    }
}
