/*
 * Builds a board list of favorite posts by giving the inherited BoardFragment an adapter set up
 * with "BOARD" and "favorite", with the floating action button and options menu turned off and the
 * forum chooser hidden. When the view is created, the fragment sets up the adapter, sets the
 * toolbar title with the adapter's total count and registers an observer. The observer turns each
 * BoardItemSelectedEvent into a deep link that opens the post detail screen. onDestroyView
 * unregisters the observer, so taps are handled only while a view exists. Later load and count
 * callbacks refresh the title only while the fragment is attached and visible.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.community.CommunityPerformerFactory;
import com.samsung.android.community.R;
import com.samsung.android.community.ui.board.BoardFragment;
import com.samsung.android.community.ui.board.BoardItemSelectedEvent;
import com.samsung.android.community.ui.board.BoardRecyclerAdapter;
import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.Observable;
import java.util.Observer;

@Deprecated
public class FavoritesFragment extends BoardFragment {
    public static FavoritesFragment newInstance() {
        return new FavoritesFragment();
    }

    /**
     * The adapter is installed in the constructor, before onCreateView runs, so initAdapter and
     * updateActionBarTitle can already reach it through getBoardRecyclerAdapter.
     */
    public FavoritesFragment()
    {
        setBoardRecyclerAdapter(
                new BoardRecyclerAdapter(this, this, "BOARD", "favorite")
        );
    }


    @Override
    protected boolean isFabButtonSupport() {
        return false;
    }


    @Override
    public void forceRefresh() {
        refresh();
    }


    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        return UserEventLog.ScreenID.COMMUNITY_MY_FAVORITES;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(false);
        // Resets the inherited mInitAdapterCalled flag each time a view is created, just before
        // initAdapter; MyPostFragment calls initAdapter without this reset.
        mInitAdapterCalled = false;
        initAdapter();
        hideForumChooser();

        updateActionBarTitle();

        // Each registration here is paired with deleteObserver in onDestroyView.
        addObserver(mObserver);

        return view;
    }


    @Override
    public void onDestroyView() {
        deleteObserver(mObserver);
        super.onDestroyView();
    }


    /**
     * Only BoardItemSelectedEvent arguments lead to navigation; all other notifications are
     * ignored.
     */
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if(arg instanceof BoardItemSelectedEvent)
            {
                Log.debug("BoardItemSelectedEvent received.");
                BoardItemSelectedEvent boardEvent = (BoardItemSelectedEvent)arg;
                int postId = boardEvent.getPostId();
                launchDetailActivity(postId);
            }
        }
    };

    private void launchDetailActivity(int postId)
    {
        String actionPath = "voc://activity/community/detail" + "?topicId=" + postId + "&projectId=" + CommunityInitializer.getProjectId();
        CommunityPerformerFactory.action(getActivity(), actionPath, null);
    }

    public void updateActionBarTitle() {
        BaseActivityManager baseActivityManager = getBaseActivityManager();
        if (baseActivityManager != null) {
            baseActivityManager.setToolbarAsActionBar();
            // The title format resource receives the adapter's current total count. When no
            // BaseActivityManager is available, the title is left unchanged.
            baseActivityManager.setTitle(getString(R.string.communityMyPageListFavorites, getBoardRecyclerAdapter().getTotalCount()));
        }
    }


    @Override
    public void onBoardRecyclerLoadFinish() {
        super.onBoardRecyclerLoadFinish();

        Log.debug("onBoardRecyclerLoadFinish");
        // A load can finish after the fragment detached or while it is hidden; getString in
        // updateActionBarTitle needs an attached fragment, so the update is skipped.
        if(getActivity() == null || isVisible() == false)
        {
            Log.info("onBoardRecyclerLoadFinish called when already detached.");
            return;
        }

        updateActionBarTitle();
    }


    @Override
    public void onTotalItemChanged(int total)
    {
        // Uses the same attached-and-visible guard as the load callback; the title reads its count
        // from the adapter, not from total.
        Log.debug("onTotalItemChanged");
        if(getActivity() == null || isVisible() == false)
        {
            Log.warning("onTotalItemChanged called when already detached. Ignoring");
            return;
        }

        updateActionBarTitle();
    }
}
