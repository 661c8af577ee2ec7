/*
 * Shows a summary of a chosen workshop session (image, title, date and store address) and lets the
 * user subscribe to it. onCreate reads the workshop and session from the fragment arguments and
 * takes the store info from the session; onCreateView inflates the layout and initView fills it. A
 * confirm tap starts PostSubscribeWorkshopTask, whose listener shows a progress dialog and then
 * either opens WorkshopConfirmationActivity or shows an error dialog chosen by the result code.
 * The neutral button of those dialogs then goes back to WorkshopsActivity or finishes the host,
 * which is cast to SummaryWorkshopScreenActivity and so must be one.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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
import br.org.elmetec.butler.communication.model.response.galaxylab.BrandshopStoreInfo;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.tasks.galaxylab.PostSubscribeWorkshopTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.SummaryWorkshopScreenActivity;
import br.org.elmetec.butler.ui.WorkshopConfirmationActivity;
import br.org.elmetec.butler.ui.WorkshopsActivity;
import br.org.elmetec.butler.ui.view.WizardStepView;
import br.org.elmetec.butler.util.BorderRadiusTransformation;
import br.org.elmetec.butler.util.DateUtil;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.Util;

import com.squareup.picasso.MemoryPolicy;

import java.util.Date;

public class SummaryWorkshopFragment extends BaseFragment {

    private Button mBtnWorkshopConfirm;
    /**
     * Read from the "workshop_session_key" argument; supplies the date text, the session id sent
     * on subscribe and the store info.
     */
    private WorkshopSession mWorkshopSessionInfo;
    /**
     * Derived from the session in onCreate; stays null when the session has no store info, and
     * then the address text keeps its layout content.
     */
    private BrandshopStoreInfo mBrandshopStoreInfo;
    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private PostSubscribeWorkshopTask mTask;
    /**
     * Read from the "workshop_key" argument; supplies the title, the image URL and the workshop id
     * sent on subscribe.
     */
    private Workshop mWorkshopInfo;

    /**
     * Instantiates a new {@link SummaryWorkshopFragment}
     */
    public SummaryWorkshopFragment() {
    }

    /**
     * Instantiate a new {@link SummaryWorkshopFragment}
     *
     * @return the created {@link SummaryWorkshopFragment} instance
     */
    public static SummaryWorkshopFragment newInstance() {
        // The instance has no arguments, so the caller must set a bundle with "workshop_key" and
        // "workshop_session_key" before onCreate runs; otherwise both fields stay null and a
        // confirm tap sends nothing.
        return new SummaryWorkshopFragment();
    }

    /**
     * Initializes Views instances and sets controls states
     */
    private void initView(View v) {
        // The button is looked up first because onConnectionChanged at the end of this method sets
        // its enabled state.
        mBtnWorkshopConfirm = (Button) v.findViewById(R.id.butler_confirm_registration_btn);
        mBtnWorkshopConfirm.setOnClickListener(mConfirmListener);
        ((WizardStepView) v.findViewById(R.id.butler_step_progress)).finishWizardSteps();
        setImages(v);
        setFontAndFillFields(v);
        // Sets the starting enabled state from current connectivity; later changes come through
        // onConnectionChanged.
        onConnectionChanged(Util.isInternetConnected(getActivity()));
    }

    private void setImages(View v) {
        ImageView imgWorkshop = (ImageView) v.findViewById(R.id.butler_workshop_image);
        int radiusImge = getResources().getInteger(R.integer.butler_workshop_summary_radius);
        ImageView imgLocation = (ImageView) v.findViewById(R.id.butler_workshop_store_icon);
        ImageView imgDate = (ImageView) v.findViewById(R.id.butler_workshop_date_icon);
        if (mWorkshopInfo != null && mWorkshopInfo.getImageUrlDownload() != null) {
            // The image loads only when a URL exists, with rounded corners from the integer
            // resource and resized to the summary dimensions; MemoryPolicy.NO_CACHE skips the
            // lookup in Picasso's memory cache.
            PicassoClient.with(ContextController.getInstance().getContext())
                    .load(mWorkshopInfo.getImageUrlDownload())
                    .transform(new BorderRadiusTransformation(radiusImge))
                    .centerCrop().resizeDimen(R.dimen.butler_workshop_summary_img_size_x, R.dimen.butler_workshop_summary_img_size_y)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(imgWorkshop);

        }
        // Context.getDrawable(int) needs API level 21 or higher.
        imgLocation.setImageDrawable(getActivity().getDrawable(R.drawable.butler_bts_place));
        imgDate.setImageDrawable(getActivity().getDrawable(R.drawable.butler_bts_hour));
    }

    private void setFontAndFillFields(View v) {
        TextView txtWorkshopTitle = (TextView) v.findViewById(R.id.butler_workshop_Title);
        TextView txtStoreAddressInfo = (TextView) v.findViewById(R.id.butler_workshop_store_name_address);
        // Lets a long store address scroll inside its TextView.
        txtStoreAddressInfo.setMovementMethod(new ScrollingMovementMethod());
        TextView txtDate = (TextView) v.findViewById(R.id.butler_workshop_date);
        if (mWorkshopInfo != null && mWorkshopInfo.getTitle() != null) {
            txtWorkshopTitle.setText(mWorkshopInfo.getTitle());
        }
        if (mWorkshopSessionInfo != null && mWorkshopSessionInfo.getDatetime() != null) {
            // If parsing fails and returns null, the date text keeps its layout content.
            final Date date = DateUtil.parse(mWorkshopSessionInfo.getDatetime(), DateUtil.TypeFormatDate.DATE_GALAXY_FORMAT);
            if (date != null) {
                txtDate.setText(DateUtil.formatHumanDate(date.getTime()));
            }
        }
        if (mBrandshopStoreInfo != null) {
            // Example: name "Store", address "Main St", city "Town", state acronym "ST" give
            // "Store," then "Store, Main St, " and finally "Store, Main St, Town - ST".
            String nameStore = "";
            String address = "";
            if (mBrandshopStoreInfo.getName() != null) {
                nameStore = mBrandshopStoreInfo.getName().concat(",");
            }
            if (mBrandshopStoreInfo.getAddress() != null) {
                address = " ".concat(mBrandshopStoreInfo.getAddress()).concat(",").concat(" ");
            }
            String fullAddress = nameStore.concat(address);
            // The text is only filled when the store has city information
            if (mBrandshopStoreInfo.getCity() != null) {
                String city = "";
                if (mBrandshopStoreInfo.getCity().getName() != null) {
                    city = mBrandshopStoreInfo.getCity().getName();
                }

                // The state acronym is added only after a non-empty city name, so a state with an
                // empty city name yields text ending in ", ".
                if (mBrandshopStoreInfo.getCity().getState() != null && mBrandshopStoreInfo.getCity().getState().getAcronym() != null && !city.isEmpty()) {
                    fullAddress = fullAddress.concat(city).concat(" - ").concat(mBrandshopStoreInfo.getCity().getState().getAcronym());
                } else {
                    fullAddress = fullAddress.concat(city);
                }
                txtStoreAddressInfo.setText(fullAddress);
            }
        }
    }

    /**
     * Public so that connectivity changes can reach it; the confirm button is enabled only while
     * connected.
     */
    public void onConnectionChanged(boolean islConnected) {
        LogButler.print("onConnectionChanged status: " + islConnected);
        mBtnWorkshopConfirm.setEnabled(islConnected);
    }

    private View.OnClickListener mConfirmListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // shouldClick and setClickControl(false) keep repeated taps from starting further
            // requests until onTaskFinished sets the control back to true.
            SummaryWorkshopScreenActivity activity = (SummaryWorkshopScreenActivity) getActivity();
            if (activity != null && activity.shouldClick()) {
                activity.setClickControl(false);
                if (mWorkshopInfo != null && mWorkshopSessionInfo != null) {
                    if (mWorkshopInfo != null && mWorkshopSessionInfo != null) {
                        mTask = new PostSubscribeWorkshopTask(mWorkshopInfo.getWorkshopId(), mWorkshopSessionInfo.getId(), mPostSubscribeWorkshopTaskListener);
                        // THREAD_POOL_EXECUTOR runs the task in parallel with other AsyncTasks
                        // instead of on the default serial executor.
                        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
    };

    private RequestTaskListener mPostSubscribeWorkshopTaskListener = new RequestTaskListener() {

        @Override
        public void onTaskStarted() {
            // The dialog shown here is hidden again in onTaskFinished or onTaskCancelled.
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            SummaryWorkshopScreenActivity activity = (SummaryWorkshopScreenActivity) getActivity();
            if (activity != null) {
                // Click control is restored first so the user can retry after any error outcome.
                activity.setClickControl(true);
            }
            // The result code from the response header picks one of three paths: success,
            // forbidden, or the generic handler.
            RequestResultCode resultCode = resultValues.getHeaderResponseCode();
            LogButler.print("GetWorkshopTask :: onTaskFinished. ResultCode = " + resultCode);
            mDialogManager.hideLastShownDialog(getFragmentManager());
            switch (resultCode) {
                case SUCCESS:
                    Intent intent = new Intent(getActivity(), WorkshopConfirmationActivity.class);
                    // Uses the same keys this fragment reads, so the confirmation screen gets both
                    // objects.
                    intent.putExtra("workshop_key", mWorkshopInfo);
                    intent.putExtra("workshop_session_key", mWorkshopSessionInfo);
                    startActivity(intent);
                    break;
                case FORBIDDEN:
                    handlerForbidden(resultValues);
                    break;
                default:
                    // Any code other than SUCCESS or FORBIDDEN is passed to the base class's
                    // generic error handling.
                    handleGalaxyLabGenericError(resultValues);
            }
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task in RUNNING state is cancelled; cancel(true) may interrupt its worker thread.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTask.cancel(true);
            mTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arguments = getArguments();
        // Each key is checked on its own, so a missing key leaves only that field null.
        if (arguments != null && arguments.containsKey("workshop_key")) {
            mWorkshopInfo = (Workshop) arguments.getSerializable("workshop_key");
        }
        if (arguments != null && arguments.containsKey("workshop_session_key")) {
            mWorkshopSessionInfo = (WorkshopSession) arguments.getSerializable("workshop_session_key");
        }
        // The store info is taken from the session so it is present whenever the session is.
        if (mWorkshopSessionInfo != null && mWorkshopSessionInfo.getStoreInfo() != null) {
            mBrandshopStoreInfo = mWorkshopSessionInfo.getStoreInfo();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.butler_fragment_summary_workshop, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The store info is not saved because onCreate derives it from the session.
        outState.putSerializable("workshop_key", mWorkshopInfo);
        outState.putSerializable("workshop_session_key", mWorkshopSessionInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Handles workshop data errors
     *
     * @param values The values obtained from the service reply
     */
    private void handlerForbidden(RequestResultValues values) {
        // The parser holds the service-specific error code; without it the header's own code picks
        // the message shown in the server error dialog.
        ErrorCodeParser errorCodeParser = values.getErrorCodeParser();
        if (errorCodeParser != null) {
            // Codes 3002 to 3005 pass the parser itself to their dialogs, while 3007, 3014 and any
            // unlisted code pass the message from MessageErrorUtil.MY_GALAXY for that code.
            switch (errorCodeParser.getResultCode()) {
                case 3002:
                    mDialogManager.showAlreadyFinishedWorkshop(getFragmentManager(), errorCodeParser);
                    break;
                case 3003:
                    mDialogManager.showWorkshopRegistrationsNotOpen(getFragmentManager(), errorCodeParser);
                    break;
                case 3004:
                    mDialogManager.showNoVacanciesAvailable(getFragmentManager(), errorCodeParser);
                    break;
                case 3005:
                    mDialogManager.showWorkshopWasCanceled(getFragmentManager(), errorCodeParser);
                    break;
                case 3007:
                    mDialogManager.showWorkshopAlreadyRegistered(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
                    break;
                case 3014:
                    mDialogManager.showWorkshopDatePassed(getFragmentManager(),MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), (MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode())));
                    break;
            }
        } else {
            mDialogManager.showServerErrorFragment(getFragmentManager(), (MessageErrorUtil.MY_GALAXY(values.getHeaderResponseCode().getCode())));
        }
    }
    @Override
    public void onNeutralButtonClick(int dialogId) {
        // Dialog ids 1029, 1031 and 1032 return to WorkshopsActivity, ids 1030 and 1033 close the
        // host activity, and any other id is only logged.
        super.onNeutralButtonClick(dialogId);
        switch (dialogId) {
            case 1029:
            case 1031:
            case 1032:
                Intent intent = new Intent(getActivity(), WorkshopsActivity.class);
                // Tells WorkshopsActivity it was opened from this summary screen.
                intent.putExtra("started_from_summary_workshop_screen_key",true);
                // With FLAG_ACTIVITY_CLEAR_TOP, if WorkshopsActivity is already in the task the
                // activities above it are finished instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            case 1030:
            case 1033:
                getActivity().finish();
                break;
            default:
                LogButler.print("Invalid Dialog ID");
                break;
        }
    }

}
