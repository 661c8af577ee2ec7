/*
 * Shows the user's feedback entries read from the local database, refreshed by a GetSupportLogTask
 * that runs when the activity is created and on every resume. Each time the task finishes,
 * fillList rebuilds the list from the database and puts a blank Feedback first, so a list of size
 * 1 means there is no real feedback. The scroll position is kept in mListState across pauses,
 * state saving and recreation, and the next fillList restores it once.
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
import br.org.elmetec.butler.communication.model.RequestResultCode;
import br.org.elmetec.butler.communication.model.RequestResultValues;
import br.org.elmetec.butler.conciergeinterface.sa.ConciergeSAManager;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.model.Feedback;
import br.org.elmetec.butler.tasks.galaxylab.GetSupportLogTask;
import br.org.elmetec.butler.tasks.registration.RequestTaskListener;
import br.org.elmetec.butler.ui.FeedbackActivity;
import br.org.elmetec.butler.ui.adapter.YourExperienceAdapter;
import br.org.elmetec.butler.ui.view.GoToTopButton;
import br.org.elmetec.butler.util.LogButler;
import br.org.elmetec.butler.util.MessageErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class YourExperienceFragment extends BaseFragment implements YourExperienceAdapter.ClickYourExperienceListener,
        BaseFragment.TryAgainListener {

    private View mRoot;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private YourExperienceAdapter mYourExperienceAdapter;
    private GetSupportLogTask mGetSupportLogTask;
    private View mNoFeedbacksContainer;
    private List<Feedback> mFeedBackList;
    /**
     * Pending layout-manager state for the next fillList to restore; fillList clears it after use.
     */
    private Parcelable mListState = null;

    public static YourExperienceFragment newInstance() {
        return new YourExperienceFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Takes a fresh scroll position when the view exists; otherwise the last captured state is
        // saved unchanged.
        if (mRecyclerView != null && mLayoutManager != null) {
            mListState = mLayoutManager.onSaveInstanceState();
        }
        outState.putParcelable("key_list_state", mListState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first display, right after onActivityCreated; the running check in
        // loadGetSupportLogTask keeps that from starting a second request.
        loadGetSupportLogTask();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained across configuration changes, the fields, including the
        // feedback list and mListState, survive while the view is recreated.
        setRetainInstance(true);
        if (savedInstanceState != null) {
            mListState = savedInstanceState.getParcelable("key_list_state");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mRoot = inflater.inflate(R.layout.butler_fragment_your_experience, container, false);
        buildCantLoadContainer(mRoot,
                R.string.butler_comm_try_again_feedback,
                R.drawable.butler_no_connection_icon,
                this,
                false);

        initView(mRoot);
        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadGetSupportLogTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRecyclerView != null && mLayoutManager != null) {
            mListState = mLayoutManager.onSaveInstanceState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a running task is cancelled, and its progress dialog is dismissed along with it.
        if (mGetSupportLogTask != null && mGetSupportLogTask.getStatus() == AsyncTask.Status.RUNNING) {
            mDialogManager.hideLastShownDialog(getFragmentManager());
            mGetSupportLogTask.cancel(true);
            mGetSupportLogTask = null;
        }
    }

    /**
     * Click Listener
     */
    @Override
    public void clickYourExperience(Feedback feedback) {
        ConciergeSAManager.getInstance().eventLog("S000P908", "S000P9162");
        /* Apresenta a tela de detalhe de Feedback */
        Intent feedbackIntent = new Intent(getActivity(), FeedbackActivity.class);
        feedbackIntent.putExtra("feedback_key", feedback);
        startActivity(feedbackIntent);
    }

    private void initView(View rootView) {
        mNoFeedbacksContainer = rootView.findViewById(R.id.butler_no_feedbacks_container);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.butler_your_experience_RecyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Fills the list from the database before any request finishes; mLayoutManager must
        // already be set, because fillList reads and restores its state.
        fillList();
        GoToTopButton gotTopButton = (GoToTopButton) rootView.findViewById(R.id.butler_go_to_button);
        gotTopButton.init(mRecyclerView);
    }

    private void loadGetSupportLogTask() {
        // Starts a new request unless one is still running.
        if (mGetSupportLogTask == null || mGetSupportLogTask.getStatus() != AsyncTask.Status.RUNNING) {
            mGetSupportLogTask = new GetSupportLogTask(true, getSupportLogTaskListener);
            mGetSupportLogTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private RequestTaskListener getSupportLogTaskListener = new RequestTaskListener() {
        @Override
        public void onTaskStarted() {
            LogButler.print("getSupportLogTaskListener :: onTaskStarted.");
            mDialogManager.showProgressDialog(getFragmentManager());
        }

        @Override
        public void onTaskFinished(RequestResultValues requestResultValues) {
            RequestResultCode requestResultCode = requestResultValues.getHeaderResponseCode();
            LogButler.print("getSupportLogTaskListener :: onTaskFinished. ResultCode = " + requestResultCode);
            mDialogManager.hideLastShownDialog(getFragmentManager());

            switch (requestResultCode) {
                case SUCCESS:
                    hideCantLoadContent(mRecyclerView);
                    // A size of 1 means only the leading placeholder is present, so the
                    // no-feedback view is shown.
                    if (mFeedBackList.size() == 1) {
                        mNoFeedbacksContainer.setVisibility(View.VISIBLE);
                    } else {
                        mNoFeedbacksContainer.setVisibility(View.GONE);
                    }
                    break;
                case TIMEOUT:
                    mDialogManager.showNoConnectionFragment(getFragmentManager(), MessageErrorUtil.CONCIERGE(requestResultCode.getCode()));
                    break;
                case NO_CONNECTION_AVAILABLE:
                    // The can't-load view is shown only when there is no stored feedback to
                    // display without a connection.
                    if (mFeedBackList.size() == 1) {
                        showCantLoadContent(mRecyclerView);
                    }
                    break;
                default:
                    handleGalaxyLabGenericError(requestResultValues);
            }
            // Whatever the result, the list is rebuilt from the database, which also resets the
            // no-feedback view.
            fillList();
        }

        @Override
        public void onTaskCancelled() {
            LogButler.print("getSupportLogTaskListener :: onTaskCancelled.");
            // Only the field is replaced here; the adapter and views are not refreshed.
            mFeedBackList = DatabaseController.getInstance().getValidFeedbackList();
        }
    };

    private void fillList() {
        if (mFeedBackList == null) {
            mFeedBackList = new ArrayList<>();
        }

        // Index 0 holds a blank Feedback ahead of the stored items. Example: three stored entries
        // give a list of four and hide the no-feedback view, while none gives a list of one and
        // shows it.
        List<Feedback> feedbackList = DatabaseController.getInstance().getValidFeedbackList();
        Feedback feedbackToAdd = new Feedback();
        mFeedBackList.clear();
        mFeedBackList.add(feedbackToAdd);
        mFeedBackList.addAll(feedbackList);

        // Uses the pending saved position if there is one, else the current one, so replacing the
        // adapter below keeps the scroll position; mListState is cleared so it applies only once.
        Parcelable listState = mListState != null ? mListState : mLayoutManager.onSaveInstanceState();
        mListState = null;
        mYourExperienceAdapter = new YourExperienceAdapter(mFeedBackList, this,
                ContextController.getInstance().getContext());
        mRecyclerView.setAdapter(mYourExperienceAdapter);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Restored after the new adapter is set, so the position applies to the new items.
        mLayoutManager.onRestoreInstanceState(listState);

        if (mFeedBackList.size() > 1) {
            mNoFeedbacksContainer.setVisibility(View.GONE);
        } else {
            mNoFeedbacksContainer.setVisibility(View.VISIBLE);
        }
    }
}
