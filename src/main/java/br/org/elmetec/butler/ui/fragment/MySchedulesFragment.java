/*
 * Shows the user's scheduled events in a list, with a placeholder offering consulting and workshop
 * entry points when there are none. On each resume the fragment either starts a background
 * GetUserEventsTask or, when offline or a fetch is already running, reads the cached events
 * straight from DatabaseController. Once the task finishes, the list is read back from the
 * database, so the database is the only source the adapter ever shows. Scroll position is kept
 * across adapter rebuilds by capturing the layout manager state in onPause and
 * onSaveInstanceState, then restoring it in updateDataChange. Non-success results are routed
 * through handlerError to dialogs chosen by HTTP result and server error code.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.enums.galaxylab.Type;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Event;
import br.org.elmetec.butler.tasks.galaxylab.GetUserEventsTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ChooseBrandshopActivity;
import br.org.elmetec.butler.ui.ConsultingDetailActivity;
import br.org.elmetec.butler.ui.ConsultingInfoActivity;
import br.org.elmetec.butler.ui.WorkshopDetailsActivity;
import br.org.elmetec.butler.ui.WorkshopsActivity;
import br.org.elmetec.butler.ui.adapter.SchedulesAdapter;
import br.org.elmetec.butler.ui.view.GoToTopButton;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.SharedPreferenceManager;
import br.org.elmetec.butler.util.Util;

import java.util.List;

public class MySchedulesFragment extends ConciergeBaseFragment implements SchedulesAdapter.ClickScheduleListener ,BaseFragment.TryAgainListener {

    /**
     * Kept as a field so its state can be saved and restored independently of the adapter, which
     * is replaced on every refresh.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Held so a second refresh does not start while one is RUNNING, and so onDestroy can cancel
     * it.
     */
    private GetUserEventsTask mGetUserEventsTask;

    private List<Event> mEventList;

    private RecyclerView mRecyclerView;

    private View mNoSchedulesContainer;

    /**
     * Fallback scroll target used only when no saved layout state exists; narrowed to int before
     * scrolling.
     */
    private long mFirstVisiblePosition = 0;

    private GoToTopButton mGoToButton;

    private View mBtnNoEventSchedulesConsulting;

    private View mBtnNoEventSchedulesWorkshop;

    private boolean savedInstance;

    /**
     * Layout manager state captured in onPause or read from the saved bundle; it takes priority
     * over mFirstVisiblePosition when restoring scroll.
     */
    private Parcelable mListState = null;

    public MySchedulesFragment() {
        // Required empty public constructor
    }

    public static MySchedulesFragment newInstance() {
        return new MySchedulesFragment();
    }

    /**
     * Callbacks from GetUserEventsTask; a progress dialog is shown at start and hidden on both
     * finish and cancel, so it never stays up.
     */
    private RequestTaskListener mGetUserEventsListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues resultValues) {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            // Called on every finish, including failures, so cached events are still shown before
            // any error dialog appears.
            handleGetAllAppointments(resultValues);
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getFragmentManager());
        }
    };

    /**
     * Reloads events from the database rather than reading them from resultValues, then picks the
     * visible container only on SUCCESS; other result codes go to handlerError.
     */
    private void handleGetAllAppointments(RequestResultValues resultValues) {
        mEventList = DatabaseController.getInstance().getAllEventsFormatted();

        updateDataChange();

        if (resultValues.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
            if (mEventList == null || mEventList.isEmpty()) {
                showSchedulesContainer(View.VISIBLE, View.GONE);
            } else {
                showSchedulesContainer(View.GONE, View.VISIBLE);
            }

        } else {
            handlerError(resultValues);
        }
    }

    /**
     * Builds a fresh SchedulesAdapter each call, so the go-to-top button is re-attached to the
     * RecyclerView afterwards.
     */
    private void updateDataChange() {
        mEventList = DatabaseController.getInstance().getAllEventsFormatted();

        SchedulesAdapter adapter = new SchedulesAdapter(mEventList, this);
        mRecyclerView.setAdapter(adapter);
        mGoToButton.init(mRecyclerView);

        // Restoring after setAdapter matters: with data present, the layout manager can reapply
        // the saved position, e.g. returning from a detail screen keeps the user's place.
        if (mListState != null) {
            mLayoutManager.onRestoreInstanceState(mListState);
        } else {
            mRecyclerView.scrollToPosition((int) mFirstVisiblePosition);
        }

        // Null and empty lists are treated alike and show the no-schedules placeholder.
        if (mEventList != null && !mEventList.isEmpty()) {
            showSchedulesContainer(View.GONE, View.VISIBLE);
        } else {
            showSchedulesContainer(View.VISIBLE, View.GONE);
        }

    }

    /**
     * Takes visibility constants for the placeholder and the list in that order, e.g. (GONE,
     * VISIBLE) shows the list.
     */
    private void showSchedulesContainer(int empty, int recycler) {
        mNoSchedulesContainer.setVisibility(empty);
        mRecyclerView.setVisibility(recycler);
    }

    private void handlerError(RequestResultValues resultValues) {

        RequestResultCode resultCode = resultValues.getHeaderResponseCode();
        ErrorCodeParser errorCodeParser = resultValues.getErrorCodeParser();

        // UNAUTHORIZED and BAD_REQUEST show nothing when the response carried no parsable error
        // body.
        switch (resultCode) {
            case UNAUTHORIZED:
                if (errorCodeParser != null) {
                    handlerUnauthorized(errorCodeParser);
                }
                break;
            case BAD_REQUEST:
                if (errorCodeParser != null) {
                    handlerBadRequest(errorCodeParser);
                }
                break;
            case TIMEOUT:
                mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                LogButler.print("GET /appointments - No connection!");
                break;
            case NO_CONNECTION_AVAILABLE:
                // Only logged; no dialog is shown for this case.
                LogButler.print("GET /appointments - No connection!(NO_CONNECTION_AVAILABLE)");
                break;
            case UNKNOWN_ERROR:
                // mEventList was just reloaded from the database, so the server-error screen
                // appears only when that returned null and the device is online.
                if (mEventList == null && Util.isInternetConnected(getActivity())) {
                    mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                    LogButler.print("Server error: " + resultCode.getCode());
                }
                break;
            case SSL_FAIL:
                mDialogManager.showWrongDateFragment(getFragmentManager());
                LogButler.print("SSL FAIL:" + resultCode.getCode());
                break;
            default:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(resultCode.getCode()));
                LogButler.print("Server error: " + resultCode.getCode());
        }
    }

    /**
     * The listed server codes get a dialog built from the parser's own content; any other code
     * falls back to the generic server-error screen labelled with that code.
     */
    private void handlerUnauthorized(ErrorCodeParser errorCodeParser) {
        switch (errorCodeParser.getResultCode()) {
            case 2000:
            case 2001:
            case 2009:
            case 2010:
            case 2011:
                mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
                break;
            default:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
        }
    }

    /**
     * Only server code 1014 gets the parser-driven dialog; every other bad-request code shows the
     * generic server-error screen.
     */
    private void handlerBadRequest(ErrorCodeParser errorCodeParser) {
        switch (errorCodeParser.getResultCode()) {
            case 1014:
                mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), errorCodeParser);
                break;
            default:
                mDialogManager.showServerErrorFragment(getFragmentManager(), MessageErrorUtil.MY_GALAXY(errorCodeParser.getResultCode()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields such as mListState and mGetUserEventsTask across
        // configuration changes.
        setRetainInstance(true);
        if (savedInstanceState != null)
            mListState = savedInstanceState.getParcelable("key_list_state");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.butler_fragment_my_schedules, container, false);

        initView(rootView);
        // Passes this fragment as the retry listener for the can't-load container.
        buildCantLoadContainer(rootView, R.string.butler_comm_try_again, R.drawable.butler_no_connection_icon, this, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null){
            // Defaults to false when the flag was never written.
            savedInstance = savedInstanceState.getBoolean("savedInstanceState",false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("savedInstanceState",true);
        Parcelable listState = null;

        // Before the view exists there is no state to capture, so null is stored and onCreate then
        // leaves mListState null.
        if (mRecyclerView != null && mLayoutManager != null)
            listState = mLayoutManager.onSaveInstanceState();

        outState.putParcelable("key_list_state", listState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so returning from a detail or booking screen reloads the
        // list.
        getAllAppointments();
    }

    private void initView(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.butler_recyclerView);
        // Allowed because item changes never resize the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mNoSchedulesContainer = rootView.findViewById(R.id.butler_no_schedules_container);
        mBtnNoEventSchedulesConsulting = rootView.findViewById(R.id.butler_card_schedules_consulting);
        mBtnNoEventSchedulesWorkshop = rootView.findViewById(R.id.butler_card_schedules_workshop);

        mBtnNoEventSchedulesConsulting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored preference decides whether the consulting info screen or the brandshop
                // chooser opens.
                boolean mustShownConsultingScreen = SharedPreferenceManager.getInstance().mustShownConsultingScreen();
                // Logs the placeholder tap with this screen's event identifiers before navigating.
                ConciergeSAManager.getInstance().eventLog("S000P904", "S000P9072");
                Intent intent = mustShownConsultingScreen ?
                        new Intent(getActivity(), ConsultingInfoActivity.class) :
                        new Intent(getActivity(), ChooseBrandshopActivity.class);
                startActivity(intent);
            }
        });

        mBtnNoEventSchedulesWorkshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConciergeSAManager.getInstance().eventLog("S000P904", "S000P9073");
                Intent intent = new Intent(getActivity(), WorkshopsActivity.class);
                startActivity(intent);
            }
        });

        mGoToButton = (GoToTopButton) rootView.findViewById(R.id.butler_go_to_button);
        // Attached here so the button works before any data loads; updateDataChange attaches it
        // again after each adapter swap.
        mGoToButton.init(mRecyclerView);
    }

    private void getAllAppointments() {
        // A running fetch or no connectivity both fall back to cached database events, so the
        // screen fills without a network round trip.
        if ((mGetUserEventsTask != null && mGetUserEventsTask.getStatus() == AsyncTask.Status.RUNNING) ||
                !Util.isInternetConnected(getActivity())) {
            //DATABASE
            mEventList = DatabaseController.getInstance().getAllEventsFormatted();
            updateDataChange();
        } else {
            mGetUserEventsTask = new GetUserEventsTask(mGetUserEventsListener);
            // Runs on the shared thread pool so it does not queue behind other AsyncTasks on the
            // serial executor.
            mGetUserEventsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling with interruption stops a fetch whose listener would otherwise touch views of
        // a destroyed fragment.
        if (mGetUserEventsTask != null && mGetUserEventsTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetUserEventsTask.cancel(true);
            mGetUserEventsTask = null;
        }
    }

    @Override
    public void clickSchedule(View v, int position, Event event) {
        ConciergeSAManager.getInstance().eventLog("S000P904", "S000P9074");
        if (event.getTypeEvent() == Type.WORKSHOP) {
            Intent intent = new Intent(getActivity(), WorkshopDetailsActivity.class);
            // Both detail screens receive the event by id under the "event_id" extra and load it
            // themselves.
            intent.putExtra("event_id", event.getId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ConsultingDetailActivity.class);
            intent.putExtra("event_id", event.getId());
            startActivity(intent);
        }

    }

    /**
     * Only logs the new connectivity state; no reload is triggered here.
     */
    public void onConnectionChanged(boolean status) {
        LogButler.print("onConnectionChanged status: " + status);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Captured here because onResume rebuilds the adapter, and this state lets
        // updateDataChange put the list back where the user left it.
        if (mRecyclerView != null && mLayoutManager != null) {
            mListState = mLayoutManager.onSaveInstanceState();
        }
    }
}
