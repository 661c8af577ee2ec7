/*
 * Lists the sessions of one workshop at one store, lets the user pick a session, and subscribes
 * the user to it. The Workshop comes from the fragment arguments. The store id, workshop id, store
 * name and city come from the host ChooseSessionActivity. onActivityCreated starts a
 * GetWorkshopSessionsTask, whose listener fills the SessionAdapter. Selecting a row records its
 * position and enables the continue button; the button's click posts a PostSubscribeWorkshopTask
 * for the session at that position. Success opens WorkshopConfirmationActivity, error responses
 * become dialogs, and some dialog buttons end the activity with a result.
 */
package br.org.elmetec.butler.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.ErrorCodeParser;
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.communication.model.response.galaxylab.WorkshopSession;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.model.Workshop;
import br.org.elmetec.butler.tasks.galaxylab.GetWorkshopSessionsTask;
import br.org.elmetec.butler.tasks.galaxylab.PostSubscribeWorkshopTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.ChooseSessionActivity;
import br.org.elmetec.butler.ui.WorkshopConfirmationActivity;
import br.org.elmetec.butler.ui.adapter.SessionAdapter;
import br.org.elmetec.butler.ui.adapter.SessionPresentation;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;
import br.org.elmetec.butler.util.Util;

public class ChooseSessionFragment extends BaseFragment implements SessionAdapter.OnSessionSelectedListener, BaseFragment.TryAgainListener {


    /**
     * The same key is used in the arguments bundle written by newInstance and in the bundle
     * written by onSaveInstanceState.
     */
    private static final String KEY_WORKSHOP = "key_workshop";
    private TextView mContinueButton;
    private ErrorCodeParser mLastErrorCodeParser;

    private SessionAdapter mSessionAdapter;
    private GetWorkshopSessionsTask mGetWorkshopSessionsTask;
    /**
     * -1 means no row is selected yet; setContinueButtonState keeps the button disabled while it
     * holds -1.
     */
    private int mSelectedPosition = -1;
    /**
     * After getSessionPresentations runs, this holds the sessions in the order the adapter shows
     * them, so an adapter position indexes this array directly.
     */
    private WorkshopSession[] mWorkshopSessions;
    private TextView mWorkshopTitle;
    /**
     * Stays null until the first onSaveInstanceState. onCreate, onCreateView and onActivityCreated
     * read this field instead of the bundle the framework passes them.
     */
    private Bundle mSavedInstanceState;
    private View mRoot;
    private Workshop mWorkshopInfo;
    private TextView mBrandshopName;
    private TextView mBrandshopCity;
    /**
     * The session chosen for the pending subscription; on success it is passed to the confirmation
     * screen.
     */
    private WorkshopSession mWorkshopSessionInfo;

    /**
     * The Workshop is stored as a Serializable under KEY_WORKSHOP; onCreate reads it back from the
     * arguments.
     */
    public static ChooseSessionFragment newInstance(Workshop workshop){
        Bundle args = new Bundle();
        args.putSerializable(KEY_WORKSHOP, workshop);
        final ChooseSessionFragment fragment = new ChooseSessionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the session load: it shows a progress dialog on start and fills the list or shows an
     * error when the load finishes.
     */
    private RequestTaskListener mGetWorkshopSessionTaskListener = new RequestTaskListener() {

        @Override
        public void onTaskStarted() {
            LogButler.print("getWorkshopSession :: onTaskStarted.");
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues result) {
            final Activity activity = getActivity();
            // A result that arrives after the activity is finishing or destroyed is dropped, so no
            // dialog is shown or hidden through that activity's fragment manager.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                mDialogManager.hideLastShownDialog(getFragmentManager());

                // A null result only hides the progress dialog and leaves the screen as it was.
                if (result != null) {
                    if (result.getHeaderResponseCode() == RequestResultCode.SUCCESS) {
                        hideCantLoadContent(mRoot);
                        // This array is in server order; getSessionPresentations reverses it in
                        // place of this field before the adapter sees it.
                        mWorkshopSessions = (WorkshopSession[]) result.getRequestResult();
                        if (mWorkshopSessions == null || mWorkshopSessions.length == 0) {
                            // Show unavailable sessions error
                            mDialogManager.showUnavailableSessions(getFragmentManager());
                        } else {
                            // Show the loaded sessions
                            mSessionAdapter.setSessionPresentations(getSessionPresentations());
                        }
                    } else {
                        handleGalaxyLabGenericError(result);
                    }
                }
            }
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getWorkshopSession :: onTaskCancelled.");
        }
    };

    /**
     * When the response carries an ErrorCodeParser, the parser is kept for onNeutralButtonClick.
     * Result codes 2000, 2001, 2009, 2010, 2011 and 2019 get the parser-specific server dialog,
     * and any other code gets a generic server error titled by MessageErrorUtil. Without a parser,
     * the title comes from the header response code.
     */
    private void handlerUnauthorizedError(RequestResultValues requestResultValues) {

        if (requestResultValues.getErrorCodeParser()!=null) {
            // onNeutralButtonClick reads this for dialog 1014 to decide whether to finish the
            // activity.
            mLastErrorCodeParser = requestResultValues.getErrorCodeParser();
            String title = MessageErrorUtil.MY_GALAXY(requestResultValues.getErrorCodeParser().getResultCode());

            int resultCode = requestResultValues.getErrorCodeParser().getResultCode();
            switch (resultCode) {
                case 2000:
                case 2001:
                case 2009:
                case 2010:
                case 2011:
                case 2019:
                    mDialogManager.showMyGalaxyServerErrorDialog(getFragmentManager(), requestResultValues.getErrorCodeParser());
                    break;
                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), title);
                    break;
            }
        }else{
            String title = MessageErrorUtil.MY_GALAXY(requestResultValues.getHeaderResponseCode().getCode());
            mDialogManager.showServerErrorFragment(getFragmentManager(),title);
        }
    }


    /**
     * Handles the subscription request for the session chosen in handleConfirmWorkshop.
     */
    private RequestTaskListener mPostSubscribeWorkshopTaskListener = new RequestTaskListener() {

        @Override
        public void onTaskStarted() {
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues result) {
            RequestResultCode resultCode = result.getHeaderResponseCode();
            LogButler.print("GetWorkshopTask :: onTaskFinished. ResultCode = " + resultCode);

            mDialogManager.hideLastShownDialog(getFragmentManager());

            // SUCCESS opens the confirmation screen. UNAUTHORIZED and FORBIDDEN have dedicated
            // handlers. Every other header code goes to the generic error handler.
            switch (resultCode) {
                case SUCCESS:
                    Intent intent = new Intent(getActivity(), WorkshopConfirmationActivity.class);
                    intent.putExtra("workshop_key", mWorkshopInfo);
                    intent.putExtra("workshop_session_key", mWorkshopSessionInfo);
                    startActivity(intent);
                    break;

                case UNAUTHORIZED:
                    handlerUnauthorizedError(result);
                    break;

                case FORBIDDEN:
                    handlerForbidden(result);
                    break;

                default:
                    handleGalaxyLabGenericError(result);
                    break;
            }
        }

        @Override
        public void onTaskCancelled() {
            mDialogManager.hideLastShownDialog(getChildFragmentManager());
        }
    };

    /**
     * The click indexes mWorkshopSessions with the position recorded by onSessionSelected. Because
     * of the reversal in getSessionPresentations, that position matches the row the user tapped.
     */
    private View.OnClickListener mContinueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9139");
            handleConfirmWorkshop(mWorkshopSessions[mSelectedPosition]);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(mSavedInstanceState);
        // The retained instance keeps its fields, such as the loaded sessions, the running task
        // and mSavedInstanceState, across configuration changes. This lets onActivityCreated skip
        // a reload.
        setRetainInstance(true);
        Bundle bundle = this.getArguments();
        if(bundle != null){
            // Without arguments mWorkshopInfo stays null: the title is not filled and
            // handleConfirmWorkshop posts nothing.
            mWorkshopInfo = (Workshop) bundle.getSerializable(KEY_WORKSHOP);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a load that is still running is cancelled; cancel(true) may interrupt its worker
        // thread.
        if (mGetWorkshopSessionsTask != null && mGetWorkshopSessionsTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetWorkshopSessionsTask.cancel(true);
            mGetWorkshopSessionsTask = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, mSavedInstanceState);
        final View root = inflater.inflate(R.layout.butler_fragment_choose_session, container, false);

        // A workshop in the saved bundle replaces the one taken from the arguments.
        if (mSavedInstanceState != null && mSavedInstanceState.getSerializable(KEY_WORKSHOP) != null)
            mWorkshopInfo = (Workshop) mSavedInstanceState.getSerializable(KEY_WORKSHOP);

        initView(root);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mWorkshopInfo != null)
            outState.putSerializable(KEY_WORKSHOP, mWorkshopInfo);
        // The bundle reference also serves as a marker: once set, onActivityCreated skips
        // reloading sessions that were already loaded.
        mSavedInstanceState = outState;
    }

    /**
     * Sets up the list, the continue button, the store labels and the can't-load container. The
     * adapter is built from the sessions already held, which is null on first creation; the load
     * listener fills it later.
     */
    private void initView(View root) {
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.butler_session_recycle_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        mSessionAdapter = new SessionAdapter(getSessionPresentations(), this, getActivity());
        recyclerView.setAdapter(mSessionAdapter);

        mRoot = root.findViewById(R.id.butler_root);

        mContinueButton = (TextView) root.findViewById(R.id.butler_choose_session_btn);
        mContinueButton.setOnClickListener(mContinueClickListener);

        mWorkshopTitle = (TextView) root.findViewById(R.id.butler_workshop_session_title);
        mBrandshopName = (TextView) root.findViewById(R.id.butler_workshop_session_brandshop_name);
        mBrandshopCity = (TextView) root.findViewById(R.id.butler_workshop_session_brandshop_city);
        // Registers this fragment as the try-again listener of the can't-load container, which
        // showCantLoadContent and hideCantLoadContent toggle through mRoot.
        buildCantLoadContainer(root, R.string.butler_comm_try_again, R.drawable.butler_no_connection_icon,
                ChooseSessionFragment.this, false);
        fillBreadcrumbs();
    }

    private void fillBreadcrumbs() {
        if (mWorkshopInfo != null) {
            mWorkshopTitle.setText(mWorkshopInfo.getTitle());
        }
        mBrandshopName.setText(getBrandshopName());
        mBrandshopCity.setText(getBrandshopCity());
    }

    /**
     * Casts the host activity, so this fragment must be attached to ChooseSessionActivity or a
     * ClassCastException is thrown; the same holds for the other activity getters.
     */
    private String getBrandshopName() {
        return ((ChooseSessionActivity) getActivity()).getBrandshopStoreName();
    }

    private String getBrandshopCity() {
        return ((ChooseSessionActivity) getActivity()).getBrandshopCity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(mSavedInstanceState);
        // Sessions are requested on a fresh start, or after state was saved if none were loaded.
        if (mSavedInstanceState == null || mWorkshopSessions == null) {
            requestScreenData();
        }
    }


    /**
     * With no connection, the can't-load container is shown and no task is started.
     */
    private void requestScreenData() {
        if (Util.isInternetConnected(getActivity())) {
            loadSessions();
        } else {
            showCantLoadContent(mRoot);
        }
    }

    private void loadSessions() {
        // Prevents a second load while one is running, for example when dialog 1030 or 1033 asks
        // to retry during a load.
        if (mGetWorkshopSessionsTask == null || mGetWorkshopSessionsTask.getStatus() != AsyncTask.Status.RUNNING) {
            long workshopId = getWorkshopId();
            long brandShopStoreId = getBrandShopStoreId();
            mGetWorkshopSessionsTask = new GetWorkshopSessionsTask(brandShopStoreId, workshopId, mGetWorkshopSessionTaskListener);
            // The thread pool executor lets this task run in parallel with other AsyncTasks
            // instead of queuing on the default serial executor.
            mGetWorkshopSessionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Builds the presentations in reverse server order and stores the reversed sessions back into
     * mWorkshopSessions. For example, server order [A, B, C] becomes mWorkshopSessions [C, B, A],
     * with presentations for C, B and A, so row 0 is C. It returns null when there are no
     * sessions.
     */
    private SessionPresentation[] getSessionPresentations() {
        if (mWorkshopSessions != null && mWorkshopSessions.length > 0) {
            WorkshopSession[] sessionsArray = new WorkshopSession[mWorkshopSessions.length];
            SessionPresentation[] sessionsArrayP = new SessionPresentation[mWorkshopSessions.length];
            for (int i = 0; i < mWorkshopSessions.length; i++) {
                WorkshopSession session = mWorkshopSessions[mWorkshopSessions.length - (i + 1)];
                sessionsArray[i] = session;

                sessionsArrayP[i] = new SessionPresentation(session.getId(),
                        session.getDatetime(),
                        session.getSeatsAvailable(), session.getWorkshopDuration());
            }

            // Replacing the field keeps array indexes aligned with adapter positions. Each call
            // reverses the current order again.
            mWorkshopSessions = sessionsArray;
            return sessionsArrayP;
        }

        return null;
    }

    private long getWorkshopId() {
        return ((ChooseSessionActivity) getActivity()).getWorkshopId();
    }

    private long getBrandShopStoreId() {
        return ((ChooseSessionActivity) getActivity()).getBrandShopStoreId();
    }

    /**
     * The session is stored before the task starts so that the success branch of the subscribe
     * listener can pass it on. Nothing is posted if either the workshop or the session is null.
     */
    private void handleConfirmWorkshop(WorkshopSession workshopSession) {
        mWorkshopSessionInfo = workshopSession;

        if (mWorkshopInfo != null && mWorkshopSessionInfo != null) {
            PostSubscribeWorkshopTask task = new PostSubscribeWorkshopTask(mWorkshopInfo.getWorkshopId(),
                    mWorkshopSessionInfo.getId(), mPostSubscribeWorkshopTaskListener);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Dialog 1014 finishes the activity only when the last parser code was 2010. Dialogs 1028,
     * 1029, 1031, 1032 and 1040 finish the activity with result 1000 and the dialog id. Dialogs
     * 1030 and 1033 reload the sessions.
     */
    @Override
    public void onNeutralButtonClick(int dialogId) {
        switch (dialogId) {
            case 1014:
                // mLastErrorCodeParser is set only by handlerUnauthorizedError, so it must have
                // run before this case is reached.
                if (mLastErrorCodeParser.getResultCode() == 2010) {
                    finishWithError(1000, dialogId);
                }
                break;
            case 1028:
            case 1029:
            case 1031:
            case 1032:
            case 1040:
                finishWithError(1000, dialogId);
                break;
            case 1030:
            case 1033:
                loadSessions();
                break;
            default:
                LogButler.print("Invalid Dialog ID");
                break;
        }
    }


    /**
     * The position is the adapter position, which indexes mWorkshopSessions directly.
     */
    @Override
    public void onSessionSelected(int position) {
        ConciergeSAManager.getInstance().eventLog("S000P907", "S000P9138");
        mSelectedPosition = position;
        mContinueButton.setEnabled(true);
    }

    /**
     * Maps forbidden responses with a parser to dialogs: 3002, 3003, 3004 and 3005 get
     * parser-based dialogs, 3007 and 3014 get title-based dialogs, and any other code gets a
     * generic server error. Without a parser, the title comes from the header response code.
     */
    private void handlerForbidden(RequestResultValues requestResultValues) {

        if (requestResultValues.getErrorCodeParser()!=null) {
            ErrorCodeParser errorCodeParser = requestResultValues.getErrorCodeParser();

            int resultCode = errorCodeParser.getResultCode();
            String title = MessageErrorUtil.MY_GALAXY(resultCode);
            switch (resultCode) {

                case 3005:
                    mDialogManager.showWorkshopWasCanceled(getFragmentManager(),errorCodeParser);
                    break;

                case 3003:
                    mDialogManager.showWorkshopRegistrationsNotOpen(getFragmentManager(),errorCodeParser);
                    break;

                case 3002:
                    mDialogManager.showAlreadyFinishedWorkshop(getFragmentManager(),errorCodeParser);
                    break;

                case 3004:
                    mDialogManager.showNoVacanciesAvailable(getFragmentManager(),errorCodeParser);
                    break;

                case 3007:
                    mDialogManager.showWorkshopAlreadyRegistered(getFragmentManager(),title);
                    break;

                case 3014:
                    mDialogManager.showWorkshopDatePassed(getFragmentManager(),title);
                    break;

                default:
                    mDialogManager.showServerErrorFragment(getFragmentManager(), title);
                    break;
            }
        }else{
            String title = MessageErrorUtil.MY_GALAXY(requestResultValues.getHeaderResponseCode().getCode());
            mDialogManager.showServerErrorFragment(getFragmentManager(),title);
        }
    }

    /**
     * The activity returns resultCode to its caller, with errorCode under
     * "booking_session_error_code"; the fragment must be attached, or getActivity returns null.
     */
    public void finishWithError(int resultCode, int errorCode) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("booking_session_error_code", errorCode);
        data.putExtras(bundle);
        getActivity().setResult(resultCode, data);
        getActivity().finish();
    }

    public void setContinueButtonState(boolean enabled) {
        // For example, enabled=true with mSelectedPosition -1 gives false, so the button stays
        // disabled until a row is picked.
        enabled = enabled && mSelectedPosition != -1;
        mContinueButton.setEnabled(enabled);
    }

}
