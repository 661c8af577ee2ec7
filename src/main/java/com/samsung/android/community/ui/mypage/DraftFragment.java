/*
 * Screen listing the user's saved post drafts in a RecyclerView backed by DraftRecyclerAdapter,
 * which reloads from the local database on every onResume. The toolbar title then shows the draft
 * count, and an empty-state text appears when there are none. Pull-to-refresh is turned off. A
 * go-to-top icon is hidden while the first row is fully visible or the list is empty, and shown
 * otherwise. It is recomputed on each scroll state change and restored from the last computed
 * value when the view is recreated. Taps on the icon, scroll state changes and back presses are
 * logged as usability events.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

public class DraftFragment extends CommunityBaseFragment {

    private TextView mNoContentTextView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private DraftRecyclerAdapter mDraftRecyclerAdapter;
    private ImageView mGoToTopIcon;
    /**
     * Last result of isFirstItemDisplaying, kept on the fragment so onCreateView can set the icon
     * before the new list has been laid out.
     */
    private boolean mFirstItemDisplaying = true;

    public static DraftFragment newInstance() {
        return new DraftFragment();
    }

    public DraftFragment() {
        // Created with the fragment, not the view, so it outlives view recreation and is
        // reattached in onCreateView.
        mDraftRecyclerAdapter = new DraftRecyclerAdapter(this, "BOARD");
    }

    public TextView getNoContentTextView() {
        return mNoContentTextView;
    }

    private void initGoToTopButton() {
        mGoToTopIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DRAFT_TOP_LIST);
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isFirstItemDisplaying()) {
                    mGoToTopIcon.setVisibility(View.INVISIBLE);
                } else {
                    mGoToTopIcon.setVisibility(View.VISIBLE);
                }
                // Logged on every scroll state change, so one drag followed by a fling logs more
                // than once.
                usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DRAFT_SCROLL);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.board_draft_fragment, container, false);
        mGoToTopIcon = (ImageView) view.findViewById(R.id.community_go_to_top);

        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.community_recycler_view_refresh);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.community_recycler_view);
        mNoContentTextView = (TextView) view.findViewById(R.id.community_no_content);
        mNoContentTextView.setText(getResources().getText(R.string.communityNoDrafts));
        view.findViewById(R.id.forum_chooser_view).setVisibility(View.GONE);

        // Swipe-to-refresh is off; drafts are reloaded only in onResume.
        mRefreshLayout.setEnabled(false);

        initRecyclerView();
        initGoToTopButton();

        mRecyclerView.setAdapter(mDraftRecyclerAdapter);
        // The new RecyclerView has not laid out yet, so the cached value is used instead of
        // querying the layout manager.
        if (isPreviousFirstItemDisplaying()) {
            mGoToTopIcon.setVisibility(View.INVISIBLE);
        } else {
            mGoToTopIcon.setVisibility(View.VISIBLE);
        }

        // onResume sets this back to false, so the fragment shows no options menu once resumed.
        setHasOptionsMenu(true);

        return view;
    }

    private boolean isFirstItemDisplaying() {
        // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, which counts as not
        // at the top.
        int firstVisibleItemPosition = ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // An empty list counts as at the top, so the icon stays hidden.
        if (mDraftRecyclerAdapter.getItemCount() == 0 || firstVisibleItemPosition == 0) {
            mFirstItemDisplaying = true;
        } else {
            mFirstItemDisplaying = false;
        }
        return mFirstItemDisplaying;
    }

    private boolean isPreviousFirstItemDisplaying() {
        return mFirstItemDisplaying;
    }

    @Override
    public void onResume() {
        // Reloaded before updateActionbar so the title and empty-state text use the new count.
        mDraftRecyclerAdapter.refresh();
        updateActionbar();
        setHasOptionsMenu(false);
        super.onResume();
    }

    @Override
    protected void updateActionbar() {
        getBaseActivityManager().setToolbarAsActionBar();
        getBaseActivityManager().setTitle(getString(R.string.communityMyPageListDrafts, mDraftRecyclerAdapter.getItemCount()));
        // The text view is null until onCreateView has run.
        if (getNoContentTextView() != null) {
            getNoContentTextView().setVisibility(mDraftRecyclerAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_DRAFT;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        usabilityLog(UserEventLog.InteractionObjectID.COMMUNITY_DRAFT_BACK);
    }
}
