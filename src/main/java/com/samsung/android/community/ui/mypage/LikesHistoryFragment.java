/*
 * Shows a like history as a divided vertical list and offers a menu entry that opens the leader
 * board. onCreateView sets the toolbar and title when an activity manager is present, inflates the
 * layout, refills a field list with three fixed sample entries, and wires a LikesHistoryAdapter to
 * the RecyclerView. updateActionbar turns on the options menu, so onCreateOptionsMenu replaces
 * existing items with this page's menu. Picking the leader board item swaps this screen for a
 * LeaderBoardFragment in the community container.
 */
package com.samsung.android.community.ui.mypage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.community.R;
import com.samsung.android.community.ui.CommunityBaseFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.usabilitylog.UserEventLog;

import java.util.ArrayList;
import java.util.List;

public class LikesHistoryFragment extends CommunityBaseFragment {
    /**
     * Kept as a field and handed to the adapter by reference, so it outlives any single view.
     */
    private List<LikesHistoryAdapter.LikesHistory> list = new ArrayList<>();

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.debug("onCreateView");
        // When the manager is null, toolbar and title setup are skipped and the view is still
        // built.
        if (null != getBaseActivityManager()) {
            getBaseActivityManager().setToolbarAsActionBar();
            getBaseActivityManager().setTitle(getText(R.string.communityMyCommunity).toString());
        }

        View v = inflater.inflate(R.layout.my_page_likes_history_fragment, container, false);

        // Clearing first matters because the field survives view recreation: without it, returning
        // to this screen would append another three samples.
        list.clear();
        list.add(new LikesHistoryAdapter.LikesHistory("Where is Samsung centre", 298));
        list.add(new LikesHistoryAdapter.LikesHistory("Where is Samsung centre", 24));
        list.add(new LikesHistoryAdapter.LikesHistory("Where is Samsung centre", 3482));
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.likesRecyView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // a full layout pass.
        recyclerView.setHasFixedSize(true);
        // Replaces the default divider with the page's own drawable.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.my_page_list_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);

        LikesHistoryAdapter adapter = new LikesHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        // Setting data after attaching the adapter lets the notify call in setData draw the three
        // rows.
        adapter.setData(list);

        return v;
    }

    @Override
    protected UserEventLog.ScreenID getUserEventLogScreenID() {
        // No screen ID is supplied for usability logging.
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items other menus added, so only this page's menu shows.
        menu.clear();
        inflater.inflate(R.menu.my_page_exp_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.action_leaderBoard) {
            getBaseActivityManager().replaceFragment(R.id.community_container,
                    new LeaderBoardFragment());
        }
        // Every item, the leader board one included, falls through to the superclass, whose return
        // value decides whether the selection counts as handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void updateActionbar() {
        // Enabling and then invalidating the options menu makes the activity call
        // onCreateOptionsMenu again.
        getBaseActivityManager().setToolbarAsActionBar();
        setHasOptionsMenu(true);
        getActivity().invalidateOptionsMenu();
    }
}
